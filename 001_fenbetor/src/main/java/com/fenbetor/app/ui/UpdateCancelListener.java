/*
 * When the update dialog is cancelled instead of answered, start-up continues straight to the main
 * screen.
 */
package com.fenbetor.app.ui;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnCancelListener
{
	final SplashActivity activity;

	UpdateCancelListener(SplashActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		activity.openMainActivity();
	}
}
