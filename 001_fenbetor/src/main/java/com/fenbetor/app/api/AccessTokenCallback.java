/*
 * Wraps a caller's callback for the init request. On resultCode 1 with a body it stores the
 * returned access token, sets or clears the current user depending on isLogin, and broadcasts the
 * USER_CHANGE action. A JSON error is logged and skips the broadcast. The wrapped callback, when
 * not null, still receives the result in every case, failures included.
 */
package com.fenbetor.app.api;

import android.content.Intent;
import android.util.Log;

import com.fenbetor.app.AppContext;
import com.fenbetor.app.user.UserInfo;
import com.fenbetor.net.ApiResult;
import com.fenbetor.net.ResponseCallback;

import org.json.JSONException;

final class AccessTokenCallback extends ResponseCallback {
    final ResponseCallback delegate;

    AccessTokenCallback(ResponseCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(ApiResult result) {
        if (result.resultCode == 1 && result.body != null) {
            try {
                AppContext context = AppContext.getInstance();
                // Stored before isLogin is read, so if isLogin is missing the new token is still
                // persisted even though the user is not updated.
                context.setAccessToken(result.body.getString("accessToken"));
                if (result.body.getBoolean("isLogin")) {
                    UserInfo user = new UserInfo();
                    UserApi.fillUser(result.body, user);
                    Log.d(UserApi.TAG, "save user:" + user);
                    context.setUser(user);
                } else {
                    context.clearUser();
                }
                AppContext.getInstance().sendBroadcast(new Intent("com.fenbetor.action.USER_CHANGE"));
            } catch (JSONException x) {
                Log.e(UserApi.TAG, "json parse error", x);
            }
        }
        if (delegate != null) {
            delegate.onResult(result);
        }
    }
}
