// Stand-in for XUpdate's HTTP service interface (the library is served by no registry): the app
// registers its implementation (util.OkGoUpdateHttp) with XUpdate.get().setIUpdateHttpService.
package com.xuexiang.xupdate.proxy;

import java.io.File;
import java.util.Map;

public interface IUpdateHttpService {
    /** GET url with params; the answer or the error goes to callback. */
    void asyncGet(String url, Map<String, Object> params, Callback callback);

    /** POST url with params. */
    void asyncPost(String url, Map<String, Object> params, Callback callback);

    /** Downloads url to dir/fileName. */
    void download(String url, String dir, String fileName, DownloadCallback callback);

    /** Cancels the download of url. */
    void cancelDownload(String url);

    interface Callback {
        void onSuccess(String result);

        void onError(Throwable error);
    }

    interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable error);
    }
}
