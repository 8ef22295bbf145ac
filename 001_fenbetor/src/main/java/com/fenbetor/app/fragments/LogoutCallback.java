/*
 * Handles the logout reply. Any result code other than 1 shows a failure message through the
 * MeFragment reached via the confirm and click listeners; code 1 does nothing here.
 */
package com.fenbetor.app.fragments;

import com.fenbetor.app.common.MessageUtils;
import com.fenbetor.net.ApiResult;
import com.fenbetor.net.ResponseCallback;

class LogoutCallback extends ResponseCallback {

    final LogoutConfirmListener dialogListener;

    LogoutCallback(LogoutConfirmListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onResult(ApiResult ar) {
        if (1 != ar.resultCode) {
            MessageUtils.showMessage(dialogListener.logoutClickListener.meFragment.getActivity(), "注销失败！");
        }
    }
}
