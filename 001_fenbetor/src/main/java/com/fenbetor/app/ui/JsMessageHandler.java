/*
 * Runs on the thread that created it and applies page requests to the activity. what 1 sets the
 * title from msg.obj; what 2 calls the JavaScript function named in the bundle with a latitude and
 * longitude.
 */
package com.fenbetor.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class JsMessageHandler extends Handler
{
	final WebViewActivity activity;

	public JsMessageHandler(WebViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);

		switch (msg.what)
		{
			case 1:
			{
				String title = (String) msg.obj;
				activity.titleView.setText(title);
				break;
			}
			case 2:
			{
				Bundle bundle = msg.getData();
				double lat = bundle.getDouble("LAT");
				double lng = bundle.getDouble("LNG");
				String callback = bundle.getString("CALLBACK");
				// For CALLBACK "f" with 1.5 and 2.0, this loads "javascript:f(1.500000,2.000000)".
				activity.webView.loadUrl(String.format("javascript:%s(%f,%f)", callback, lat, lng));
				break;
			}
		}
	}
}
