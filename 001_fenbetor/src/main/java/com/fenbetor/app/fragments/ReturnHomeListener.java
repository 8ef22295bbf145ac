/*
 * Buttons of the "return to home?" dialog shown after login. The left button does nothing, and the
 * right one casts the host activity to MainActivity and switches it to tab 0.
 */
package com.fenbetor.app.fragments;

import com.fenbetor.app.common.DialogCallback;
import com.fenbetor.app.ui.MainActivity;

class ReturnHomeListener implements DialogCallback {

    final LoginCallback loginCallback;

    ReturnHomeListener(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {
        ((MainActivity)loginCallback.meFragment.getActivity()).setTab(0);
    }
}
