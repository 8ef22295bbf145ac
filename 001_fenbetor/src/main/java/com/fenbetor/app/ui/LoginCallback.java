/*
 * Finishes a login request on the main thread. It clears the activity's progress and in-flight
 * flag, then either stores the username and swaps the password form for the signed-in user's name
 * and id card, or toasts the server's message.
 */
package com.fenbetor.app.ui;

import android.view.View;
import android.widget.TextView;

import com.fenbetor.app.AppContext;
import com.fenbetor.app.common.MessageUtils;
import com.fenbetor.app.common.PrefsUtil;
import com.fenbetor.net.ApiResult;
import com.fenbetor.net.ResponseCallback;
import com.fenbetor.stsb.R;

class LoginCallback extends ResponseCallback
{
	final LoginActivity activity;
	final String username;

	LoginCallback(LoginActivity activity, String username)
	{
		this.activity = activity;
		this.username = username;
	}

	@Override
	public void onResult(ApiResult result)
	{
		activity.dismissProgress();
		// Reset on every outcome, success or failure.
		activity.loggingIn = false;
		// Only resultCode 1 counts as success; the -1 from ResponseCallback.onError lands in the
		// else branch with the exception's message.
		if (result.resultCode == 1)
		{
			PrefsUtil.putPref(activity, "userName", username);
			((TextView) activity.rootView.findViewById(R.id.user_name)).setText(AppContext.getInstance().getUserInfo().getUsername());
			((TextView) activity.rootView.findViewById(R.id.id_card)).setText(AppContext.getInstance().getUserInfo().getIdCard());
			activity.llPassword.setVisibility(View.INVISIBLE);
			activity.llUsername.setVisibility(View.VISIBLE);
		} else
		{
			MessageUtils.showMessage(activity, result.resultMsg);
		}
	}
}
