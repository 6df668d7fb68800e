// Stand-in for OkGo's file callback (served by no registry): writes the body to destDir/fileName,
// reporting downloadProgress(progress) on the main thread as it goes.
package com.lzy.okgo.callback;

import android.os.Handler;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class FileCallback extends Callback<File> {
    private final String destDir;
    private final String fileName;

    public FileCallback(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    @Override
    public File convert(InputStream body, long contentLength, Handler main) throws IOException {
        File dir = new File(destDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // A null fileName makes new File(dir, null) throw a NullPointerException in this stub, and
        // a null destDir fails at new File(destDir). OkGo instead takes the name from the response
        // and the folder from its default download folder.
        File file = new File(dir, fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            long current = 0;
            int n;
            while ((n = body.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                final Progress progress = new Progress();
                progress.totalSize = contentLength;
                progress.fraction = contentLength > 0 ? (float) current / contentLength : 0;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadProgress(progress);
                    }
                });
            }
        } finally {
            out.close();
        }
        return file;
    }
}
