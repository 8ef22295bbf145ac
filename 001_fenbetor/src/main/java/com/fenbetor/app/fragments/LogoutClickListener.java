/*
 * Logout button handler that shows a confirm dialog. The positive button runs
 * LogoutConfirmListener, and the negative button has a null listener, so it only closes the
 * dialog.
 */
package com.fenbetor.app.fragments;

import android.app.AlertDialog;
import android.view.View;

class LogoutClickListener implements View.OnClickListener{

    final MeFragment meFragment;

    LogoutClickListener(MeFragment meFragment) {
        this.meFragment = meFragment;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(meFragment.getActivity())
                .setTitle("温馨提示")
                .setMessage("确定退出登录吗？")
                .setPositiveButton("确定", new LogoutConfirmListener(this))
                .setNegativeButton("取消", null)
                .show();
    }
}
