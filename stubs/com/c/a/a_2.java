// Stand-in for OkGo (served by no registry; the callers use its short names): a_2.<T>a(url) makes a
// GET request, a_2.<T>b(url) a POST request (com.c.a.j.a.d_2), run with HttpURLConnection.
package com.c.a;

import com.c.a.j.a.d_2;

public class a_2 {
    public static <T> d_2<T, d_2<T, ?>> a(String url) {
        return new d_2<>("GET", url);
    }

    public static <T> d_2<T, d_2<T, ?>> b(String url) {
        return new d_2<>("POST", url);
    }
}
