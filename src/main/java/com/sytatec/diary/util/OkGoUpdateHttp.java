/*
 * Adapts XUpdate's IUpdateHttpService to OkGo. GET and POST send the given parameters as
 * key-sorted strings and pass the response body or its exception to the XUpdate callback. download
 * saves into the given directory and file name and forwards start, progress, success and error.
 * Every call is asynchronous, and results arrive through OkGo's callbacks.
 */
package com.sytatec.diary.util;

import android.support.annotation.NonNull;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.zalrotia.adcommon.util.KLog;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

public class OkGoUpdateHttp implements IUpdateHttpService {
    /**
     * Set only by the constructors.
     */
    private boolean debug = false;

    public OkGoUpdateHttp() {
        // The no-argument form is the same as passing false.
        this(false);
    }

    public OkGoUpdateHttp(boolean debug) {
        this.debug = debug;
    }

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> map, @NonNull Callback callBack) {
        OkGo.<String>get(url)
                .params(sortParams(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        // The GET body is logged before the callback is given it.
                        KLog.e("data-->",result+"--->get");
                        callBack.onSuccess(result);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The base handler runs first, then XUpdate receives the exception carried
                        // by the response.
                        super.onError(response);
                        callBack.onError(response.getException());
                    }
                });
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> map, @NonNull Callback callBack) {
        OkGo.<String>post(url)
                .params(sortParams(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callBack.onError(response.getException());
                    }
                });

    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull DownloadCallback downloadCallBack) {
        OkGo.<File>get(url)
                .execute(new FileCallback(path, fileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        downloadCallBack.onSuccess(response.body());
                    }

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        // The base class runs its start handling before XUpdate is told the
                        // download began.
                        downloadCallBack.onStart();
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        downloadCallBack.onError(response.getException());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // fraction runs from 0 to 1, and totalSize is the expected length in
                        // bytes.
                        downloadCallBack.onProgress(progress.fraction, progress.totalSize);
                    }
                });
    }

    @Override
    public void cancelDownload(@NonNull String url) {
    }

    /**
     * 将map根据key排序
     *
     * @param params 参数
     * @return TreeMap<String, String>
     */
    private Map<String, String> sortParams(Map<String, Object> params) {
        // A TreeMap orders keys naturally: for example {b=2, a=1} becomes a=1, b=2.
        Map<String, String> map = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Each value is sent as its toString text, so a null value throws.
            map.put(entry.getKey(), entry.getValue().toString());
        }
        return map;
    }
}
