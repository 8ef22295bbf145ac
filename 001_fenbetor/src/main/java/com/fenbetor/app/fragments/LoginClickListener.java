/*
 * Copies the trimmed ID number and password into MeFragment. If either is empty after trimming
 * (for example "  " becomes ""), it shows a message and sends nothing. Otherwise it starts the
 * login request and then shows the progress dialog that LoginCallback dismisses.
 */
package com.fenbetor.app.fragments;

import android.text.TextUtils;
import android.view.View;

import com.fenbetor.app.common.MessageUtils;

class LoginClickListener implements View.OnClickListener {

    final MeFragment meFragment;

    LoginClickListener(MeFragment meFragment) {
        this.meFragment = meFragment;
    }

    @Override
    public void onClick(View v) {
        meFragment.username = meFragment.usernameView.getText().toString().trim();
        meFragment.password = meFragment.passwordView.getText().toString().trim();
        if (TextUtils.isEmpty(meFragment.username) || TextUtils.isEmpty(meFragment.password)) {
            MessageUtils.showMessage(meFragment.getActivity(), "身份证号或者社保卡密码不能为空！");
        }  else
        {
            meFragment.login(meFragment.username, meFragment.password);
            meFragment.showProgress(null, "登录中...");
        }
    }
}
