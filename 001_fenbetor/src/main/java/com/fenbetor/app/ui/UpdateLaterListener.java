/*
 * The update dialog's later button: closes the dialog, skips the download and continues to the
 * main screen.
 */
package com.fenbetor.app.ui;

import android.content.DialogInterface;

final class UpdateLaterListener implements DialogInterface.OnClickListener
{
	final SplashActivity activity;

	UpdateLaterListener(SplashActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.openMainActivity();
	}
}
