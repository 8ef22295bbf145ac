/*
 * Positive-button handler of the logout dialog. It sends the logout request and passes itself to
 * LogoutCallback so the reply can reach LoginActivity.
 */
package com.fenbetor.app.ui;

import android.content.DialogInterface;

import com.fenbetor.app.api.UserApi;

class LogoutConfirmListener implements DialogInterface.OnClickListener
{

	final LogoutClickListener listener;

	LogoutConfirmListener(LogoutClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		UserApi.logout(new LogoutCallback(this));
	}
}
