/*
 * Checking the box swaps in HideReturnsTransformationMethod, which shows the password as plain
 * text, and sets the selected icon. Unchecking restores PasswordTransformationMethod masking and
 * the plain icon. Both branches set the icon, so it always matches the checkbox state. The
 * listener reads passwordView and showPasswordBox through MeFragment, so bindLoginViews must
 * assign them before it is attached.
 */
package com.fenbetor.app.fragments;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.fenbetor.stsb.R;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final MeFragment meFragment;

    PasswordVisibilityListener(MeFragment meFragment) {
        this.meFragment = meFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            meFragment.passwordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            meFragment.showPasswordBox.setBackgroundResource(R.mipmap.ic_show_password_selected);
        } else {
            meFragment.passwordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            meFragment.showPasswordBox.setBackgroundResource(R.mipmap.ic_show_password);
        }
    }
}
