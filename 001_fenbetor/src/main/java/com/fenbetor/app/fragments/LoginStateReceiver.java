/*
 * On each user-change broadcast it checks login state again through AppContext. When logged in it
 * shows the user info. Otherwise it hides the logged-in layout, which as INVISIBLE still takes its
 * space, and shows the login form.
 */
package com.fenbetor.app.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenbetor.app.AppContext;

class LoginStateReceiver extends BroadcastReceiver {

    final MeFragment meFragment;

    LoginStateReceiver(MeFragment meFragment) {
        this.meFragment = meFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppContext.getInstance().isLoggedIn())
        {
            meFragment.showUserInfo();
        } else {
            meFragment.afterLoginLayout.setVisibility(View.INVISIBLE);
            meFragment.beforeLoginLayout.setVisibility(View.VISIBLE);
        }
    }
}
