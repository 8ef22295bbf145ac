/*
 * Single-button dialog callback whose click runs no code; the activity it holds is not read here.
 */
package com.fenbetor.app.ui;

import com.fenbetor.app.common.SingleButtonCallback;

class NoopDialogListener implements SingleButtonCallback {

    final LifeConfirmAcitivity activity;

    NoopDialogListener(LifeConfirmAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick() {

    }
}
