/*
 * WebViewActivity screen that loads the bundled sbgx.html asset with two query parameters in its
 * own layout. onCreate adds nothing to the base setup.
 */
package com.fenbetor.app.ui;

import android.os.Bundle;

import com.fenbetor.stsb.R;

/**
 * 职工医保
 */
public class WorkerMedicareActivity extends WebViewActivity
{

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_worker_medicare;
	}

	@Override
	public String getUrl()
	{
		return "file:///android_asset/phone/html/model/sbgx.html?code100=phone/YiBao/queryZgGrCbJbxx&controller2=phone/YiBao/queryZggrcbls";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

}
