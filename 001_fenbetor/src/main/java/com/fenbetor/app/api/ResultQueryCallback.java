/*
 * Wraps the callback for the result query: it logs on resultCode 1 and always forwards the result
 * to the delegate, which must not be null.
 */
package com.fenbetor.app.api;

import android.util.Log;

import com.fenbetor.net.ApiResult;
import com.fenbetor.net.ResponseCallback;

final class ResultQueryCallback extends ResponseCallback {
    final ResponseCallback delegate;

    ResultQueryCallback(ResponseCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(ApiResult result) {
        if (result.resultCode == 1) {
            Log.d(UserApi.TAG, "该人员存在");
        }
        delegate.onResult(result);
    }
}
