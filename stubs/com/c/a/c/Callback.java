// Stand-in for OkGo's callback base (served by no registry; no caller names it): a(request) at the
// start, c(response) on success, b(response) on an error, b(progress) while downloading, all on
// the main thread; convert reads the body on the worker thread.
package com.c.a.c;

import android.os.Handler;

import com.c.a.i.e_2;
import com.c.a.j.a.d_2;

import java.io.IOException;
import java.io.InputStream;

public abstract class Callback<T> {
    public void a(d_2<T, ? extends d_2> request) {
    }

    public abstract void c(e_2<T> response);

    public void b(e_2<T> response) {
    }

    public void b(com.c.a.i.d_2 progress) {
    }

    /** Reads the body (contentLength -1 when unknown); progress goes through main. */
    public abstract T convert(InputStream body, long contentLength, Handler main) throws IOException;
}
