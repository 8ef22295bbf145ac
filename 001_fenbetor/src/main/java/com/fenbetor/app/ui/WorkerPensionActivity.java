/*
 * Loads the same sbgx.html asset as WorkerMedicareActivity, but with different parameter values
 * and its own layout. Everything else comes from WebViewActivity.
 */
package com.fenbetor.app.ui;

import android.os.Bundle;

import com.fenbetor.stsb.R;

/**
 * 职工养老
 */
public class WorkerPensionActivity extends WebViewActivity
{

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_worker_pension;
	}

	@Override
	public String getUrl()
	{
		return "file:///android_asset/phone/html/model/sbgx.html?code100=phone/YangLao/queryZgGrCbJbxx&controller2=phone/YangLao/queryZggrcbls";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

}
