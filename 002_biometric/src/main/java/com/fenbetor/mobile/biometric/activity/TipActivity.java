/*
 * Shows the activity_tip layout and nothing else; it has no logic or input handling.
 */
package com.fenbetor.mobile.biometric.activity;

import android.app.Activity;
import android.os.Bundle;

import com.fenbetor.mobile.biometric.R;

/**
 * 退出采集后的提示页
 */
public class TipActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tip);
	}
}
