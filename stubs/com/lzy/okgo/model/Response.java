// Stand-in for OkGo's response (served by no registry): body() the body, getException() the error.
package com.lzy.okgo.model;

/**
 * This stub holds only the body and the exception. OkGo's response also gives the HTTP code, the
 * message, the headers and the raw OkHttp response.
 */
public class Response<T> {
    public T body;
    public Throwable exception;

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
