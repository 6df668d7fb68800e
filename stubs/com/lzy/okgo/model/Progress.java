// Stand-in for OkGo's download progress (served by no registry): fraction done and total size
// in bytes (-1 when the server names none).
package com.lzy.okgo.model;

public class Progress {
    public float fraction;
    public long totalSize;
}
