/*
 * Asks for confirmation before logging out. The positive button hands off to
 * LogoutConfirmListener; the negative button has no listener and only dismisses the dialog.
 */
package com.fenbetor.app.ui;

import android.app.AlertDialog;
import android.view.View;

class LogoutClickListener implements View.OnClickListener
{


	final LoginActivity activity;

	LogoutClickListener(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{

		AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle("提示").setMessage("确定退出登录吗？")
				.setPositiveButton("确定", new LogoutConfirmListener(this))
				.setNegativeButton("取消", null)
				.show();
	}

}
