// Stand-in for OkGo's response (served by no registry): c() the body, d() the error.
package com.c.a.i;

public class e_2<T> {
    public T body;
    public Throwable exception;

    public T c() {
        return body;
    }

    public Throwable d() {
        return exception;
    }
}
