// Stand-in for OkGo 2.x's com.lzy.okgo.callback.FileCallback: writes the body into destFileDir/destFileName,
// reports downloadProgress on the main thread and hands the File to onSuccess.
package com.lzy.okgo.callback;

import android.os.SystemClock;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    /**
     * Both names are required here, unlike OkGo's FileCallback, which also has constructors that
     * choose a default folder or take the file name from the response.
     */
    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /** progress is 0..1, networkSpeed in bytes per second. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        long total = response.body().contentLength();
        long current = 0;
        long start = SystemClock.elapsedRealtime();
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= 200) {
                    lastReport = now;
                    postProgress(current, total, now - start);
                }
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        postProgress(current, total, SystemClock.elapsedRealtime() - start);
        return file;
    }

    private void postProgress(final long current, long total, long elapsedMillis) {
        final long totalSize = total > 0 ? total : current;
        final float progress = totalSize > 0 ? current * 1f / totalSize : 0f;
        final long speed = elapsedMillis > 0 ? current * 1000 / elapsedMillis : current;
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, totalSize, progress, speed);
            }
        });
    }
}
