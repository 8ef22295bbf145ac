/*
 * Callback base whose default onError folds any exception into onResult as resultCode -1, so
 * subclasses handle a single path.
 */
package com.fenbetor.net;

/**
 * 接口回调，在主线程执行。网络或解析错误默认以 resultCode -1 交给 onResult
 */
public abstract class ResponseCallback {

    public abstract void onResult(ApiResult result);

    public void onError(Exception e) {
        ApiResult result = new ApiResult();
        result.resultCode = -1;
        // String.valueOf turns a null exception message into the text "null".
        result.resultMsg = String.valueOf(e.getMessage());
        onResult(result);
    }
}
