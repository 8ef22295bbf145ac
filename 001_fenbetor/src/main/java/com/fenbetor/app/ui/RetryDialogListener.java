/*
 * Callback for the failure dialog's button. Its click runs no code, so the confirm screen stays
 * open.
 */
package com.fenbetor.app.ui;

import com.fenbetor.app.common.SingleButtonCallback;

class RetryDialogListener implements SingleButtonCallback {

    final ConfirmResultCallback callback;

    RetryDialogListener(ConfirmResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onButtonClick() {

    }
}
