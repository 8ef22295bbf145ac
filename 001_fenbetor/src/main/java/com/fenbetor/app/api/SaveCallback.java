/*
 * Wraps the callback for saveResult: it logs on resultCode 1, then always forwards the result to
 * the delegate, which must not be null.
 */
package com.fenbetor.app.api;

import android.util.Log;

import com.fenbetor.net.ApiResult;
import com.fenbetor.net.ResponseCallback;

final class SaveCallback extends ResponseCallback {
    final ResponseCallback delegate;

    SaveCallback(ResponseCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(ApiResult result) {
        if (result.resultCode == 1) {
            Log.d(UserApi.TAG, "保存成功");
        }
        delegate.onResult(result);
    }
}
