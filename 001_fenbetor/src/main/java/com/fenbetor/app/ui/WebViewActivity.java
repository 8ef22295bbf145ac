/*
 * Base activity hosting one WebView, with subclasses supplying the layout and the start URL.
 * onCreate binds views, configures and loads the page, then registers the JavaScript bridge and
 * its handler. PageLoadClient toggles the loading label, while WebTitleClient and JsMessageHandler
 * write the title. Both the back icon and the back key step through page history before finishing.
 */
package com.fenbetor.app.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbetor.stsb.R;

//显示web页
public abstract class WebViewActivity extends Activity
{
	
	public abstract String getUrl();

	public abstract int getLayoutId();


	/**
	 * Written by WebTitleClient and JsMessageHandler, so the layout must provide tv_title.
	 */
	public TextView titleView;

	private ImageView backButton;

	WebView webView;

	Handler jsHandler;

	TextView loadingView;


	private void initWebView()
	{
		webView = (WebView) findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();

		// JavaScript is needed for the bridge and for the "javascript:" calls JsMessageHandler
		// loads.
		settings.setJavaScriptEnabled(true);
		// setAllowUniversalAccessFromFileURLs exists only from API 16, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			settings.setAllowUniversalAccessFromFileURLs(false);
		}

		//设置webview缩放
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(false);
		//设置是否显示缩放控制条
		settings.setDisplayZoomControls(false);


		settings.setUseWideViewPort(false);

		webView.setWebViewClient(new PageLoadClient(this));

		webView.setWebChromeClient(new WebTitleClient(this));
		webView.loadUrl(getUrl());
	}

	protected void goBack()
	{
		if (webView.canGoBack())
		{
			webView.goBack();
		} else
		{
			this.finish();
		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		ButterKnife.bind(this);

		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		loadingView = (TextView) findViewById(R.id.show_loading);

		backButton.setOnClickListener(new BackClickListener(this));
		initWebView();

		webView.addJavascriptInterface(new JsBridge(this), "jsbrige");

		// Created on the main thread, so the title and callback messages are handled there.
		jsHandler = new JsMessageHandler(this);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		// Only the first key-down of a held back key is taken; repeats fall through to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK &&
				event.getRepeatCount() == 0)
		{
			goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
