/*
 * Runnable for the end of the splash delay; when it runs, it passes the app's start-up init data
 * to the activity's version check.
 */
package com.fenbetor.app.ui;

import com.fenbetor.app.AppContext;

//启动页延时结束后检查版本
final class SplashDelayTask implements Runnable
{
	final SplashActivity activity;

	SplashDelayTask(SplashActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.checkVersion(AppContext.getInstance().getInitData());
	}
}
