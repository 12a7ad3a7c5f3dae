package com.talvorix.parent.Utils;

import android.os.Environment;

import java.io.File;

/**
 * External storage helpers.
 */
public class SDUtil {

    /**
     * Makes the directory path (e.g. "/zhikao/apk/") under the external storage root and returns
     * its full path.
     */
    public static String creatpath(String path) {
        File dir = new File(Environment.getExternalStorageDirectory(), path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
