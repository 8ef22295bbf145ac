/*
 * Stand-in for xUtils 2 (not served by any registry): downloads a URL to a file on a worker thread and reports
 * progress and the outcome to the callback on the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Returns nothing, unlike xUtils, whose download gives back an HttpHandler that can cancel it;
     * here a started download can't be stopped.
     */
    public void download(final String url, final String target, final RequestCallBack<File> callback) {
        new Thread(() -> {
            File file = new File(target);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new java.io.IOException("HTTP " + connection.getResponseCode());
                }
                final long total = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long current = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        current += n;
                        final long done = current;
                        handler.post(() -> callback.onLoading(total, done, false));
                    }
                }
                handler.post(() -> callback.onSuccess(new ResponseInfo<>(file)));
            } catch (final Exception e) {
                handler.post(() -> callback.onFailure(new HttpException(e), e.getMessage()));
            }
        }).start();
    }
}
