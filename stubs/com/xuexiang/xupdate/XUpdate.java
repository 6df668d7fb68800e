// Stand-in for XUpdate (served by no registry): XUpdate.newBuild(context).updateUrl(url).update()
// checks for an update through the HTTP service registered with XUpdate.get().setIUpdateHttpService
// (the app registers util.OkGoUpdateHttp). The check GETs url, whose answer is a small JSON object:
//     {"versionCode": 2, "versionName": "1.1", "downloadUrl": "http://host/path/app.apk"}
// When versionCode is greater than the app's own versionCode a dialog offers the update; accepting
// downloads downloadUrl through the service into <cache dir>/xupdate/<last part of the url>.
// An error or an answer that is not such an object ends the check quietly (logged only).
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

public class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();

    private IUpdateHttpService httpService;

    public static XUpdate get() {
        return INSTANCE;
    }

    /** Registers the HTTP service every check uses. */
    public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
        httpService = service;
        return this;
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    /** One update check. */
    public static class Builder {
        private final Context context;
        private String url;

        private Builder(Context context) {
            this.context = context;
        }

        /** The url the check GETs. */
        public Builder updateUrl(String url) {
            this.url = url;
            return this;
        }

        /** Runs the check. */
        public void update() {
            if (INSTANCE.httpService == null) {
                Log.e("aaa", "XUpdate: no http service registered");
                return;
            }
            INSTANCE.httpService.asyncGet(url, new HashMap<String, Object>(), new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(String result) {
                    onAnswer(result);
                }

                @Override
                public void onError(Throwable error) {
                    Log.e("aaa", "XUpdate: check failed: " + error);
                }
            });
        }

        private void onAnswer(String result) {
            final String downloadUrl;
            String versionName;
            int versionCode;
            try {
                JSONObject answer = new JSONObject(result);
                versionCode = answer.getInt("versionCode");
                versionName = answer.optString("versionName");
                downloadUrl = answer.getString("downloadUrl");
            } catch (JSONException e) {
                Log.e("aaa", "XUpdate: bad answer: " + result);
                return;
            }
            if (versionCode <= appVersionCode()) {
                return;
            }
            new AlertDialog.Builder(context)
                    .setTitle("发现新版本")
                    .setMessage("新版本 " + versionName + " 可以更新")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            download(downloadUrl);
                        }
                    })
                    .show();
        }

        private void download(String downloadUrl) {
            String dir = new File(context.getCacheDir(), "xupdate").getPath();
            String fileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
            INSTANCE.httpService.download(downloadUrl, dir, fileName, new IUpdateHttpService.DownloadCallback() {
                @Override
                public void onStart() {
                    Log.e("aaa", "XUpdate: download started");
                }

                // This stub shows no download progress, whereas XUpdate's own prompter shows the
                // progress in its dialog.
                @Override
                public void onProgress(float progress, long total) {
                }

                @Override
                public void onSuccess(File file) {
                    // This stub stops at a toast and leaves the APK in the cache directory,
                    // whereas XUpdate goes on to start installing the downloaded APK.
                    Log.e("aaa", "XUpdate: downloaded " + file);
                    Toast.makeText(context, "新版本下载完成", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(Throwable error) {
                    Log.e("aaa", "XUpdate: download failed: " + error);
                }
            });
        }

        private int appVersionCode() {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                return 0;
            }
        }
    }
}
