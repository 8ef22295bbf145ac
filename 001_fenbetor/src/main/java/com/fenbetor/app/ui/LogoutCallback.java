/*
 * Handles the logout reply, reaching LoginActivity through the confirm listener and its click
 * listener. resultCode 1 hides the username row and shows the password row; any other code reports
 * failure.
 */
package com.fenbetor.app.ui;

import android.view.View;

import com.fenbetor.app.common.MessageUtils;
import com.fenbetor.net.ApiResult;
import com.fenbetor.net.ResponseCallback;

class LogoutCallback extends ResponseCallback
{
	final LogoutConfirmListener listener;

	LogoutCallback(LogoutConfirmListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onResult(ApiResult result)
	{
		if (result.resultCode == 1)
		{
			listener.listener.activity.llUsername.setVisibility(View.INVISIBLE);
			listener.listener.activity.llPassword.setVisibility(View.VISIBLE);
		} else
		{
			MessageUtils.showMessage(listener.listener.activity, "注销失败！");
		}
	}
}
