/*
 * Base screen with a title bar. Subclasses call the two-argument onCreate, which sets a shared
 * layout and inflates their own layout into its content area, then override the two button hooks.
 * The setters act on views found there, so they need that onCreate to have run first. The dialog
 * and toast helpers move their work to the UI thread, so worker threads may call them.
 */
package com.fenbetor.mobile.biometric.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbetor.mobile.biometric.R;

/**
 * 带标题栏的页面：标题、背景、左右按钮，以及可在任意线程调用的进度框与提示
 */
public class CommonActivity extends Activity {

	private View titleBar;
	private TextView titleText;
	private View leftBtn1;
	private View rightBtn2;
	private ProgressDialog progressDialog;

	/**
	 * This is an overload, not an override: Activity's onCreate(Bundle) does not call it, so a
	 * subclass must call this one itself.
	 */
	protected void onCreate(Bundle savedInstanceState, int layoutResId) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common);
		titleBar = findViewById(R.id.title_bar);
		titleText = (TextView) findViewById(R.id.title_text);
		leftBtn1 = findViewById(R.id.title_left_btn1);
		rightBtn2 = findViewById(R.id.title_right_btn2);
		getLayoutInflater().inflate(layoutResId, (ViewGroup) findViewById(R.id.common_content));
		leftBtn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onTitleLeftBtn1Click(v);
			}
		});
		rightBtn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onTitleRightBtn2Click(v);
			}
		});
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		// A title can be reported before the views are found, so a null titleText is skipped.
		if (titleText != null) {
			titleText.setText(title);
		}
	}

	protected void setTitleBarBackground(int colorResId) {
		titleBar.setBackgroundResource(colorResId);
	}

	protected void setTitlebarVisible(boolean visible) {
		titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	protected void setTitleLeftBtn1(int drawableResId) {
		leftBtn1.setBackgroundResource(drawableResId);
	}

	protected void setTitleLeftBtn1Visible(boolean visible) {
		leftBtn1.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Unlike the left button, setting the right image also makes the button visible.
	 */
	protected void setTitleRightBtn2(int drawableResId) {
		rightBtn2.setBackgroundResource(drawableResId);
		rightBtn2.setVisibility(View.VISIBLE);
	}

	protected void onTitleLeftBtn1Click(View btnFrame) {
	}

	protected void onTitleRightBtn2Click(View btnFrame) {
	}

	protected void showProgressDialogInThread(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The dialog is indeterminate and cannot be cancelled. The field keeps only the
				// latest dialog, so each show should be paired with one close.
				progressDialog = ProgressDialog.show(CommonActivity.this, null, message, true, false);
			}
		});
	}

	protected void closeProgressDialogInThread() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Guards against a close that comes before any show.
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			}
		});
	}

	protected void showToastInThread(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(CommonActivity.this, message, Toast.LENGTH_LONG).show();
			}
		});
	}
}
