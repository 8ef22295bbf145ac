/*
 * Stand-in for the zbox mobile library (not served by any registry): posts a service's parameters as JSON to
 * url + service on a worker thread and hands the answer to the listener on that thread.
 */
package org.zbox.mobile.net;

import com.google.gson.Gson;

import org.zbox.mobile.exception.ZBoxException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class RemoteService {
    private final String url;
    private final int connectTimeout;
    private final int readTimeout;
    private final String username;
    private final String vcode;

    public RemoteService(String url, int connectTimeout, int readTimeout, String username, String vcode) {
        this.url = url;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.username = username;
        this.vcode = vcode;
    }

    public void sendParameterInThread(final String service, final Map<String, Object> params,
                                      final IResponseListener listener) {
        new Thread(() -> {
            String answer;
            try {
                answer = post(service, params);
            } catch (Exception e) {
                listener.fault(new ZBoxException(e));
                return;
            }
            listener.success(answer.trim().isEmpty() ? null : new Gson().fromJson(answer, ResponseEntity.class));
        }).start();
    }

    private String post(String service, Map<String, Object> params) throws Exception {
        Map<String, Object> body = new HashMap<>(params);
        body.put("username", username);
        body.put("vcode", vcode);
        HttpURLConnection connection = (HttpURLConnection) new URL(url + service).openConnection();
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
