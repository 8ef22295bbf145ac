/*
 * Reads the login form into the activity. When both fields are non-empty it starts the login and
 * shows a progress message; otherwise it asks for both fields.
 */
package com.fenbetor.app.ui;

import android.text.TextUtils;
import android.view.View;

import com.fenbetor.app.common.MessageUtils;

class LoginClickListener implements View.OnClickListener
{
	final LoginActivity activity;

	LoginClickListener(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.username = activity.tvUsername.getText().toString().trim();
		activity.password = activity.tvPassword.getText().toString().trim();
		// Because the input is trimmed first, a field holding only spaces counts as empty.
		if (!TextUtils.isEmpty(activity.username) && !TextUtils.isEmpty(activity.password))
		{

			activity.doLogin(activity.username, activity.password);

			activity.showProgress(null, "登录中...");

		} else
		{
			MessageUtils.showMessage(activity, "用户名或者密码不能为空！");
		}

	}
}
