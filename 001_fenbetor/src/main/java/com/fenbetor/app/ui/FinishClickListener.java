/*
 * Click handler that only finishes the given activity; TitledActivity attaches it to its back
 * icon.
 */
package com.fenbetor.app.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener
{
	final TitledActivity activity;

	FinishClickListener(TitledActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
