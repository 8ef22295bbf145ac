/*
 * Receives the startup renewAccessToken reply after AccessTokenCallback has handled it. On
 * resultCode 1 with a body it stores that body as AppContext.initData; any other result is only
 * logged, leaving initData unchanged.
 */
package com.fenbetor.app;

import android.util.Log;

import com.fenbetor.net.ApiResult;
import com.fenbetor.net.ResponseCallback;

class InitCallback extends ResponseCallback {
    final AppContext app;

    InitCallback(AppContext app) {
        this.app = app;
    }

    @Override
    public void onResult(ApiResult result) {
        if (result.resultCode == 1 && result.body != null) {
            app.initData = result.body;
        } else {
            Log.e(AppContext.TAG, "init fail");
        }
    }
}
