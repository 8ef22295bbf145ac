/*
 * Runs when logout is confirmed and sends the logout request. The callback reaches MeFragment
 * through this listener's logoutClickListener.
 */
package com.fenbetor.app.fragments;

import android.content.DialogInterface;

import com.fenbetor.app.api.UserApi;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

    final LogoutClickListener logoutClickListener;

    LogoutConfirmListener(LogoutClickListener logoutClickListener) {
        this.logoutClickListener = logoutClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserApi.logout(new LogoutCallback(this));
    }
}
