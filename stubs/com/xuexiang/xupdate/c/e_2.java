// Stand-in for XUpdate's HTTP service interface (the library is served by no registry): the app
// registers its implementation (util.OkGoUpdateHttp) with com.xuexiang.xupdate.b_2.setHttpService.
package com.xuexiang.xupdate.c;

import java.io.File;
import java.util.Map;

public interface e_2 {
    /** GET url with params; the answer or the error goes to callback. */
    void a(String url, Map<String, Object> params, a_2 callback);

    /** POST url with params. */
    void b(String url, Map<String, Object> params, a_2 callback);

    /** Downloads url to dir/fileName. */
    void a(String url, String dir, String fileName, b_2 callback);

    /** Cancels the download of url. */
    void a(String url);

    interface a_2 {
        void a(String result);

        void a(Throwable error);
    }

    interface b_2 {
        void a();

        void a(float progress, long total);

        void a(File file);

        void a(Throwable error);
    }
}
