package com.fenbetor.app.ui;

import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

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
		activity.progressView.setText("正在下载：" + (total > 0 ? current * 100 / total : 0) + "%");
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", responseInfo.result), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		activity.startActivityForResult(intent, 0);
	}

	@Override
	public void onFailure(HttpException error, String msg)
	{
		Toast.makeText(activity, "下载失败：" + msg, Toast.LENGTH_SHORT).show();
		activity.openMainActivity();
	}
}
