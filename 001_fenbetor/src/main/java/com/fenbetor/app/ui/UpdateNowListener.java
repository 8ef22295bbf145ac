/*
 * The update dialog's now button: closes the dialog, then starts downloading the new APK through
 * the splash activity.
 */
package com.fenbetor.app.ui;

import android.content.DialogInterface;

final class UpdateNowListener implements DialogInterface.OnClickListener
{
	final SplashActivity activity;

	UpdateNowListener(SplashActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.downloadApk();
	}
}
