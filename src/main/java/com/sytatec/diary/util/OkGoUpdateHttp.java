package com.sytatec.diary.util;

import android.support.annotation.NonNull;

import com.zalrotia.adcommon.util.KLog;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

public class OkGoUpdateHttp implements com.xuexiang.xupdate.c.e_2 {
    private boolean debug = false;

    public OkGoUpdateHttp() {
        this(false);
    }

    public OkGoUpdateHttp(boolean debug) {
        this.debug = debug;
    }

    @Override
    public void a(@NonNull String s, @NonNull Map<String, Object> map, @NonNull com.xuexiang.xupdate.c.e_2.a_2 callBack) {
        com.c.a.a_2.<String>a(s)
                .params(sortParams(map))
                .execute(new com.c.a.c.d_2() {
                    @Override
                    public void c(com.c.a.i.e_2<String> response) {
                        String result = response.c();
                        KLog.e("data-->",result+"--->get");
                        callBack.a(result);
                    }

                    @Override
                    public void b(com.c.a.i.e_2<String> response) {
                        super.b(response);
                        callBack.a(response.d());
                    }
                });
    }

    @Override
    public void b(@NonNull String s, @NonNull Map<String, Object> map, @NonNull com.xuexiang.xupdate.c.e_2.a_2 callBack) {
        com.c.a.a_2.<String>b(s)
                .params(sortParams(map))
                .execute(new com.c.a.c.d_2() {
                    @Override
                    public void c(com.c.a.i.e_2<String> response) {
                        String result = response.c();
                        callBack.a(result);
                    }

                    @Override
                    public void b(com.c.a.i.e_2<String> response) {
                        super.b(response);
                        callBack.a(response.d());
                    }
                });

    }

    @Override
    public void a(@NonNull String s, @NonNull String s1, @NonNull String s2, @NonNull com.xuexiang.xupdate.c.e_2.b_2 downloadCallBack) {
        com.c.a.a_2.<File>a(s)
                .execute(new com.c.a.c.c_2(s1, s2) {
                    @Override
                    public void c(com.c.a.i.e_2<File> response) {
                        downloadCallBack.a(response.c());
                    }

                    @Override
                    public void a(com.c.a.j.a.d_2<File, ? extends com.c.a.j.a.d_2> request) {
                        super.a(request);
                        downloadCallBack.a();
                    }

                    @Override
                    public void b(com.c.a.i.e_2<File> response) {
                        super.b(response);
                        downloadCallBack.a(response.d());
                    }

                    @Override
                    public void b(com.c.a.i.d_2 progress) {
                        super.b(progress);
                        downloadCallBack.a(progress.fraction, progress.totalSize);
                    }
                });
    }

    @Override
    public void a(@NonNull String s) {
    }

    /**
     * 将map根据key排序
     *
     * @param params 参数
     * @return TreeMap<String, String>
     */
    private Map<String, String> sortParams(Map<String, Object> params) {
        Map<String, String> map = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            map.put(entry.getKey(), entry.getValue().toString());
        }
        return map;
    }
}
