// Stands in for the Tencent IM SDK: a file element; here the file stays at its local path.
package com.tencent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class TIMFileElem extends TIMElem {

    private String path;
    private String fileName;
    private long fileSize;

    public void setPath(String path) {
        this.path = path;
        this.fileSize = new File(path).length();
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    /** Reads the file's bytes; the answer comes on the main thread. */
    public void getFile(final TIMValueCallBack<byte[]> cb) {
        try {
            final byte[] bytes = Files.readAllBytes(new File(path).toPath());
            TIMManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(bytes);
                }
            });
        } catch (final IOException | RuntimeException e) {
            TIMManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    cb.onError(TIMManager.ERR_FAILED, "file not readable: " + path);
                }
            });
        }
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.File;
    }
}
