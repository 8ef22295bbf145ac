/*
 * Wraps the login callback. On resultCode 1 it builds a UserInfo from the reply, makes it the
 * current user and broadcasts USER_CHANGE. It then always passes the result to the delegate, which
 * must not be null.
 */
package com.fenbetor.app.api;

import android.content.Intent;
import android.util.Log;

import com.fenbetor.app.AppContext;
import com.fenbetor.app.user.UserInfo;
import com.fenbetor.net.ApiResult;
import com.fenbetor.net.ResponseCallback;

import org.json.JSONException;

final class LoginCallback extends ResponseCallback {
    final String username;
    final ResponseCallback delegate;

    LoginCallback(String username, ResponseCallback delegate) {
        this.username = username;
        this.delegate = delegate;
    }

    @Override
    public void onResult(ApiResult result) {
        if (result.resultCode == 1) {
            AppContext context = AppContext.getInstance();
            UserInfo user = new UserInfo();
            // fillUser replaces this with aac003 when that field parses; if parsing throws first,
            // the typed name remains and the user is still saved and broadcast.
            user.setUsername(username);
            try {
                UserApi.fillUser(result.body, user);
            } catch (JSONException x) {
                Log.e(UserApi.TAG, "json parse error ", x);
            }
            Log.d(UserApi.TAG, "save user:" + user);
            context.setUser(user);
            AppContext.getInstance().sendBroadcast(new Intent("com.fenbetor.action.USER_CHANGE"));
        }
        delegate.onResult(result);
    }
}
