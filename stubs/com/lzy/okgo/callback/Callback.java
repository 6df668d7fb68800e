// Stand-in for OkGo's callback base (served by no registry; no caller names it): onStart(request) at
// the start, onSuccess(response) on success, onError(response) on an error, downloadProgress(progress)
// while downloading, all on the main thread; convert reads the body on the worker thread.
package com.lzy.okgo.callback;

import android.os.Handler;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.io.InputStream;

/**
 * This stub has no onFinish, onCacheSuccess or uploadProgress, unlike OkGo's callback, which has
 * all three. OkGo's converter also reads the body through convertResponse(okhttp3.Response), where
 * this stub uses convert(body, length, handler).
 */
public abstract class Callback<T> {
    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void downloadProgress(Progress progress) {
    }

    /** Reads the body (contentLength -1 when unknown); progress goes through main. */
    public abstract T convert(InputStream body, long contentLength, Handler main) throws IOException;
}
