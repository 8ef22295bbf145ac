/*
 * Base activity for screens with a title bar. Subclasses supply the layout and title text;
 * onCreate inflates the layout, fills in the title and makes the back icon finish the activity.
 */
package com.fenbetor.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetor.stsb.R;

//显示标题栏的页面
public abstract class TitledActivity extends Activity
{

	//标题栏所需控件
	private TextView titleView;

	private ImageView backButton;

	public abstract String getTitleText();

	public abstract int getLayoutId();


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		// The layout must contain iv_back and tv_title, otherwise the lookups return null.
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(getTitleText());
		backButton.setOnClickListener(new FinishClickListener(this));

	}
}
