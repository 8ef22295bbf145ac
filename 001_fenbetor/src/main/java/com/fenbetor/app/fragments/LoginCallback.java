/*
 * Handles the login reply for MeFragment and always closes the progress dialog first. Code 1 saves
 * the username under "userName", which MeFragment.onCreateView reads back to prefill the form,
 * shows the user info and asks whether to return home. Code 0 and any other code show the server
 * message as a long toast, kept up by showToastFor, and clear loggingIn.
 */
package com.fenbetor.app.fragments;

import android.widget.Toast;

import com.fenbetor.app.common.DialogUtil;
import com.fenbetor.app.common.PrefsUtil;
import com.fenbetor.net.ApiResult;
import com.fenbetor.net.ResponseCallback;

class LoginCallback extends ResponseCallback {

    final MeFragment meFragment;
    final String username;

    LoginCallback(MeFragment meFragment, String username) {
        this.meFragment = meFragment;
        this.username = username;
    }

    @Override
    public void onResult(ApiResult ar) {
        meFragment.dismissProgress();
        if (1 == ar.resultCode) {
            PrefsUtil.putPref(meFragment.getActivity(), "userName", username);
            meFragment.showUserInfo();
            DialogUtil.showConfirmDialog(meFragment.getActivity(), "提示", "是否回到主页",
                    "取消", "确定", new ReturnHomeListener(this));
        } else if (0 == ar.resultCode) {
            Toast toast = Toast.makeText(meFragment.getActivity(), ar.resultMsg, Toast.LENGTH_LONG);
            // With showToastFor re-showing the toast every 3000 ms, 12000 ms shows it at 0, 3000,
            // 6000 and 9000 ms, and possibly once more at 12000 ms before the cancel task runs.
            meFragment.showToastFor(toast, 12000);
            meFragment.loggingIn = false;
        } else {
            meFragment.loggingIn = false;
            Toast toast = Toast.makeText(meFragment.getActivity(), ar.resultMsg, Toast.LENGTH_LONG);
            meFragment.showToastFor(toast, 12000);
        }
    }
}
