/*
 * Handles the reply to the person-info query that the treatment grid starts for the certification
 * entry. It first closes the progress dialog opened before the request. Result code 0 shows a
 * one-button notice that this year's certification conditions are not met. Result code 1 opens the
 * life-confirmation screen.
 */
package com.fenbetor.app.fragments;

import android.content.Intent;

import com.fenbetor.app.common.DialogUtil;
import com.fenbetor.app.ui.LifeConfirmAcitivity;
import com.fenbetor.net.ApiResult;
import com.fenbetor.net.ResponseCallback;

class CertificationCallback extends ResponseCallback {

    final TreatmentItemClickListener itemClickListener;
    CertificationCallback(TreatmentItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onResult(ApiResult ar) {
        DialogUtil.dismissProgress();
        // Any other result code only closes the progress dialog and shows nothing.
        if (ar.resultCode == 0) {
            DialogUtil.showSingleButtonDialog(itemClickListener.homeFragment.getActivity(), "提示",
                    "本年度未达到认证条件，无需认证",
                    "确定", new DismissCallback(this));

        } else if (ar.resultCode == 1) {
            itemClickListener.homeFragment.startActivity(new Intent(itemClickListener.homeFragment.getActivity(), LifeConfirmAcitivity.class));
        }
    }
}
