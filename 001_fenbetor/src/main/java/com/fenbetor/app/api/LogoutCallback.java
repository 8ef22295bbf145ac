/*
 * Wraps the logout callback: on resultCode 1 it clears the current user and broadcasts
 * USER_CHANGE, then always passes the result to the delegate. The stored access token is left as
 * it is.
 */
package com.fenbetor.app.api;

import android.content.Intent;

import com.fenbetor.app.AppContext;
import com.fenbetor.net.ApiResult;
import com.fenbetor.net.ResponseCallback;

final class LogoutCallback extends ResponseCallback {
    final ResponseCallback delegate;

    LogoutCallback(ResponseCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(ApiResult result) {
        if (result.resultCode == 1) {
            AppContext.getInstance().clearUser();
            AppContext.getInstance().sendBroadcast(new Intent("com.fenbetor.action.USER_CHANGE"));
        }
        delegate.onResult(result);
    }
}
