/*
 * Sets up the confirm screen from a status reply. resultCode 0 shows "not confirmed" with the
 * button visible; 1 marks the screen confirmed, hides the button and locks the phone field.
 */
package com.fenbetor.app.ui;

import android.view.View;

import com.fenbetor.net.ApiResult;
import com.fenbetor.net.ResponseCallback;

class ConfirmStateCallback extends ResponseCallback {

    final LifeConfirmAcitivity activity;

    ConfirmStateCallback(LifeConfirmAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult result) {

        if (result.resultCode == 0) {
            activity.tvState.setText("未认证");
            activity.btnConfirm.setVisibility(View.VISIBLE);
        } else if (result.resultCode == 1) {
            activity.tvState.setText("已认证");
            activity.btnConfirm.setText("已认证");
            activity.etPhoneNumber.setEnabled(false);
            activity.btnConfirm.setVisibility(View.INVISIBLE);
        }
    }

}
