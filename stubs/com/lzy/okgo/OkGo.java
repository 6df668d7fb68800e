// Stand-in for OkGo (served by no registry): OkGo.<T>get(url) makes a GET request, OkGo.<T>post(url)
// a POST request (com.lzy.okgo.request.base.Request), run with HttpURLConnection.
package com.lzy.okgo;

import com.lzy.okgo.request.base.Request;

public class OkGo {
    public static <T> Request<T, Request<T, ?>> get(String url) {
        return new Request<>("GET", url);
    }

    public static <T> Request<T, Request<T, ?>> post(String url) {
        return new Request<>("POST", url);
    }
}
