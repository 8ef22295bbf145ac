/*
 * Drives the new-version download started from the splash screen. Progress goes into the
 * activity's progress text, and a finished file is handed to the installer through
 * startActivityForResult. A failure shows a toast and lets start-up continue to the main screen.
 */
package com.fenbetor.app.ui;

import android.widget.Toast;

import com.fenbetor.app.common.InstallApkTask;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

//下载新版本：显示进度，完成后打开安装界面
final class ApkDownloadCallback extends RequestCallBack<File>
{
	final SplashActivity activity;

	ApkDownloadCallback(SplashActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading)
	{
		// Percent is current*100/total in long arithmetic, so 512 of 2048 bytes shows 25; a total
		// of 0 or less (unknown) shows 0 rather than dividing by zero.
		activity.progressView.setText("正在下载：" + (total > 0 ? current * 100 / total : 0) + "%");
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo)
	{
		activity.startActivityForResult(InstallApkTask.installIntent(activity, responseInfo.result), 0);
	}

	@Override
	public void onFailure(HttpException error, String msg)
	{
		Toast.makeText(activity, "下载失败：" + msg, Toast.LENGTH_SHORT).show();
		activity.openMainActivity();
	}
}
