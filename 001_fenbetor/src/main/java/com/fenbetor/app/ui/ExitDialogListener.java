/*
 * Dialog button callback that closes the confirm activity, reaching it through the result callback
 * that created it.
 */
package com.fenbetor.app.ui;

import com.fenbetor.app.common.SingleButtonCallback;

class ExitDialogListener implements SingleButtonCallback {

    final ConfirmResultCallback callback;

    ExitDialogListener(ConfirmResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onButtonClick() {
        callback.activity.finish();
    }
}
