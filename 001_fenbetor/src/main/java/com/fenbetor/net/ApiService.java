/*
 * Sends JSON POST requests to the backend on a shared cached thread pool and delivers the parsed
 * ApiResult on the main thread. init must run before any request, since mainHandler is set only
 * there. postToBaseUrl prefixes the base URL, postAbsolute reads the access token on the calling
 * thread and queues the work, and post does the blocking HTTP exchange. Any failure in connecting,
 * reading or parsing goes to the callback's onError instead of onResult.
 */
package com.fenbetor.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fenbetor.app.AppContext;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 以 JSON POST 调用后台接口，持有 accessToken 时放在请求头中；结果回到主线程
 */
public class ApiService {
    private static final String TAG = ApiService.class.getSimpleName();
    public static final String BASE_URL = "http://server.example:7009/app";

    /**
     * Cached pool: a thread for each concurrent request, with idle threads reused.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static Handler mainHandler;

    public static void init(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    public static void postToBaseUrl(String path, JSONObject body, ResponseCallback callback) {
        postAbsolute(BASE_URL + path, body, callback);
    }

    public static void postAbsolute(final String url, final JSONObject body, final ResponseCallback callback) {
        // Read once at call time, so a token renewed while the request waits in the pool is not
        // used for it.
        final String accessToken = AppContext.getInstance().getAccessToken();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject reply = new JSONObject(post(url, body, accessToken));
                    final ApiResult result = new ApiResult();
                    // getInt throws when resultCode is missing or not numeric, which sends the
                    // reply to onError; resultMsg and body are optional.
                    result.resultCode = reply.getInt("resultCode");
                    result.resultMsg = reply.optString("resultMsg");
                    result.body = reply.optJSONObject("body");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(result);
                        }
                    });
                } catch (final Exception e) {
                    Log.e(TAG, "request failed: " + url, e);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        });
    }

    private static String post(String url, JSONObject body, String accessToken) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // With no token held, the header is left out entirely rather than sent empty.
        if (accessToken != null) {
            connection.setRequestProperty("accessToken", accessToken);
        }
        OutputStream out = connection.getOutputStream();
        // A null body still sends an empty JSON object.
        out.write((body == null ? "{}" : body.toString()).getBytes("UTF-8"));
        out.close();
        // getInputStream throws on an HTTP error status of 400 or above, so such a reply ends in
        // onError.
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at end of stream; the loop also stops on a read of 0.
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
