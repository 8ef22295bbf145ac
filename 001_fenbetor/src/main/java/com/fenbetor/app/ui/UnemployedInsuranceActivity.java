/*
 * Web page screen that loads a bundled HTML asset in its own layout; loading, title and back
 * handling all come from WebViewActivity.
 */
package com.fenbetor.app.ui;

import android.os.Bundle;

import com.fenbetor.stsb.R;

/**
 * 失业保险
 */
public class UnemployedInsuranceActivity extends WebViewActivity
{


	@Override
	public int getLayoutId()
	{
		return R.layout.activity_unemployed_insurance;
	}

	@Override
	public String getUrl()
	{
		return "file:///android_asset/phone/html/model/listServices.html?code100=phone/ShiYe";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

}
