/*
 * Splash screen that shows the installed version and posts SplashDelayTask after two seconds.
 * checkVersion compares the installed version with the server's "lastVersion": a strictly newer
 * one stores its URL and opens an update dialog. Every other path, including missing or malformed
 * data, opens MainActivity. downloadApk saves the package to external storage and reveals
 * progressView.
 */
package com.fenbetor.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.fenbetor.app.ConfigStore;
import com.fenbetor.stsb.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;

//启动界面
public class SplashActivity extends Activity
{
	private static final String TAG = SplashActivity.class.getSimpleName();

	TextView progressView;

	/**
	 * Set by checkVersion and read by downloadApk, so checkVersion must run first.
	 */
	private String apkUrl;

	private String latestVersion;


	private TextView versionView;


	private RelativeLayout rootLayout ;
	/**
	 * 下载对话框
	 */

	private void showUpdateDialog(String version, String description)
	{
		Log.i("", "调用showUpdateDialo方法");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("最新版本" + version);
		builder.setMessage(description);
		// Not cancelable, so the back key cannot dismiss the dialog; the user has to pick a
		// button.
		builder.setCancelable(false);
		builder.setPositiveButton("立即更新", new UpdateNowListener(this));
		builder.setNegativeButton("以后再说", new UpdateLaterListener(this));
		builder.setOnCancelListener(new UpdateCancelListener(this));

		Dialog noticeDialog = builder.create();
		noticeDialog.show();
	}

	/*
	检测版本信息
	 */
	final void checkVersion(JSONObject obj)
	{
		String versionName = ConfigStore.getInstance().getPackageInfo().versionName;
		if (obj != null)
		{
			// has and isNull together reject both an absent key and a JSON null.
			if (obj.has("lastVersion") && !obj.isNull("lastVersion"))
			{
				try
				{
					JSONObject vObj = obj.getJSONObject("lastVersion");
					String version = vObj.getString("version");
					apkUrl = vObj.getString("url");
					String description = vObj.getString("description");
					Log.i(TAG, String.format("当前版本:%s,最新版本:%s,描述信息:%s,apk下载地址:%s", versionName, version, description, apkUrl));
					// Only a strictly greater server version counts: "1.2" against "1.2.0"
					// compares equal and goes to MainActivity.
					if (compareVersions(versionName, version) < 0)
					{
						Log.d(TAG, "发现最新版本");
						latestVersion = version;
						showUpdateDialog(version, description);
					} else
					{
						openMainActivity();
						Log.d(TAG, "当前已是最新版本");
					}

				} catch (JSONException e)
				{
					openMainActivity();
				}
			} else
			{
				Log.e(TAG, "no versionInfo!" + obj.toString());
				openMainActivity();
			}

		} else
		{
			openMainActivity();
		}
	}

	/** Compares dotted versions part by part, by number where both parts are numbers: 1.10 is above 1.9 */
	static int compareVersions(String a, String b)
	{
		// split takes a regex, hence the escaped dot. Missing trailing parts count as "0", and
		// BigInteger avoids overflow on long digit runs. "1.01" equals "1.1" numerically, while
		// "1.0a" against "1.0b" falls back to text order and is negative. Only the sign matters,
		// since String.compareTo can return values beyond -1 and 1.
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++)
		{
			String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
			int c = p.matches("\\d+") && q.matches("\\d+") ? new BigInteger(p).compareTo(new BigInteger(q)) : p.compareTo(q);
			if (c != 0)
			{
				return c;
			}
		}
		return 0;
	}

	final void openMainActivity()
	{
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		// finish drops the splash screen, so pressing back in MainActivity does not return here.
		finish();
	}

	final void downloadApk()
	{
		String storage = Environment.getExternalStorageState();
		// Without mounted external storage, a toast appears and the app moves on to MainActivity
		// without updating.
		if (storage.equals(Environment.MEDIA_MOUNTED))
		{

			progressView.setVisibility(View. VISIBLE);

			HttpUtils http = new HttpUtils();
			String target = Environment.getExternalStorageDirectory() + "/update.apk";
			http.download(apkUrl, target, new ApkDownloadCallback(this));

		} else
		{
			Toast.makeText(SplashActivity.this, "找不到sd卡！", Toast.LENGTH_SHORT)
					.show();
			openMainActivity();
		}
	}


	/**
	 * Returns null if the package lookup fails, and onCreate would then show "null" in the label.
	 */
	public String getAppVersionName()
	{
		String versionName = null;
		PackageManager manager = this.getPackageManager();
		try
		{
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			versionName = info.versionName;

		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return versionName;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		super.onActivityResult(requestCode, resultCode, data);

		// Every returning activity, whatever requestCode or resultCode, leads to MainActivity.
		openMainActivity();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		progressView = (TextView) findViewById(R.id.tv_progress);

		rootLayout  = (RelativeLayout) findViewById(R.id.splash_root) ;

		versionView = (TextView) findViewById(R.id.tv_version);

		versionView.setText("版本号：" + getAppVersionName());

		int SPLASH_DISPLAY_LENGHT = 2000; // 延迟2秒
		// Handler() binds to the main thread here, so SplashDelayTask runs there after 2000 ms.
		new Handler().postDelayed(new SplashDelayTask(this), SPLASH_DISPLAY_LENGHT);

	}


}
