// Stand-in for OkGo's download progress (served by no registry): fraction done and total size
// in bytes (-1 when the server names none).
package com.c.a.i;

public class d_2 {
    public float fraction;
    public long totalSize;
}
