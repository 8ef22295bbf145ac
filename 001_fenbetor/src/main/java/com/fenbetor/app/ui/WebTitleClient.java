/*
 * Copies the page title into the activity's title bar. It skips titles containing ".html" or
 * ".htm", which WebView reports when a page has no title of its own.
 */
package com.fenbetor.app.ui;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebTitleClient extends WebChromeClient
{
	final WebViewActivity activity;

	WebTitleClient(WebViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title)
	{
		Log.i("得到的标题是：", title);

		//标题不能是网址
		if (!title.contains(".html") &&!title.contains(".htm"))
		{
			activity.titleView.setText(title);
		}

	}
}
