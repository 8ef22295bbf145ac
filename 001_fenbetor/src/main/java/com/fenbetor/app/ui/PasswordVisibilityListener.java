/*
 * Switches the password field between plain and masked text as the show-password checkbox changes,
 * and swaps the checkbox background to match.
 */
package com.fenbetor.app.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.fenbetor.stsb.R;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener
{
	final LoginActivity activity;

	PasswordVisibilityListener(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		//显示隐藏密码
		if (isChecked)
		{
			// HideReturnsTransformationMethod shows the characters and
			// PasswordTransformationMethod masks them again. Both come from getInstance, so each
			// toggle reuses the same shared objects.
			activity.tvPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			activity.cbShowPassword.setBackgroundResource(R.mipmap.ic_show_password_selected);
		} else
		{
			activity.tvPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
			activity.cbShowPassword.setBackgroundResource(R.mipmap.ic_show_password);
		}

	}


}
