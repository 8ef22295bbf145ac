/*
 * Callback for the success dialog's button. It runs no code, leaving the confirm screen open in
 * its locked state.
 */
package com.fenbetor.app.ui;

import com.fenbetor.app.common.SingleButtonCallback;

class SuccessDialogListener implements SingleButtonCallback {

    final ConfirmResultCallback callback;

    SuccessDialogListener(ConfirmResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onButtonClick() {
        //认证成功  留在此界面
    }
}
