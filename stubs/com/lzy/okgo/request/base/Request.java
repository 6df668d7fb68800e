// Stand-in for OkGo's request (served by no registry): params, then execute(callback) runs the
// request with HttpURLConnection on a worker thread and calls the callback on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class Request<T, R extends Request> {
    private final String method;
    private final String url;
    private final StringBuilder query = new StringBuilder();

    public Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    /** Adds the params: to the url for GET, as a form body for POST. */
    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                query.append(query.length() == 0 ? "" : "&")
                        .append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return (R) this;
    }

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Response<T> response = new Response<>();
                HttpURLConnection connection = null;
                try {
                    boolean get = "GET".equals(method);
                    String target = get && query.length() > 0 ? url + (url.contains("?") ? "&" : "?") + query : url;
                    connection = (HttpURLConnection) new URL(target).openConnection();
                    // This stub fixes the timeouts at 15 s to connect and 30 s to read. OkGo takes
                    // its timeouts from the OkHttpClient it is configured with.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    connection.setRequestMethod(method);
                    if (!get) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        OutputStream out = connection.getOutputStream();
                        out.write(query.toString().getBytes("UTF-8"));
                        out.close();
                    }
                    int code = connection.getResponseCode();
                    if (code >= 400) {
                        throw new java.io.IOException("HTTP " + code + " for " + target);
                    }
                    response.body = callback.convert(connection.getInputStream(), connection.getContentLength(), main);
                } catch (Exception e) {
                    response.exception = e;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.exception == null) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(response);
                        }
                    }
                });
            }
        }, "okgo").start();
    }
}
