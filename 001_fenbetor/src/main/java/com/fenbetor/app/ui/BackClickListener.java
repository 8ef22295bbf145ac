/*
 * Makes the title bar's back icon step back through the web view's history, closing the activity
 * once no page is left.
 */
package com.fenbetor.app.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
	final WebViewActivity activity;

	BackClickListener(WebViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (activity.webView.canGoBack())
		{
			activity.webView.goBack();
		} else
		{
			activity.finish();
		}
	}
}
