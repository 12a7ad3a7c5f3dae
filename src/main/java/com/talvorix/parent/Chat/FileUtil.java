/*
 * Reads and writes files under the app's own directories. It reaches the Application through
 * SampleApplicationLike's instance, so callers need no Context. The existence check and the writer
 * both treat a null external directory as "no file" and return false or null. Cache paths are only
 * built here; nothing is created in the cache directory.
 */
package com.talvorix.parent.Chat;

import com.talvorix.parent.SampleApplicationLike;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the app: saved chat files in the app's external files directory of a given type
 * (e.g. Environment.DIRECTORY_DOWNLOADS), and paths in the cache directory.
 */
public class FileUtil {

    /**
     * Path of the file named fileName in the app's cache directory.
     */
    public static String getCacheFilePath(String fileName) {
        // Only builds the path string; the file itself may not exist.
        return SampleApplicationLike.getInstance().getApplication().getCacheDir().getAbsolutePath()
                + File.separator + fileName;
    }

    /**
     * True when fileName exists in the app's external files directory of the given type.
     */
    public static boolean isFileExist(String fileName, String type) {
        // getExternalFilesDir gives null when shared storage is not available.
        File dir = SampleApplicationLike.getInstance().getApplication().getExternalFilesDir(type);
        if (dir == null) {
            return false;
        }
        return new File(dir, fileName).exists();
    }

    /**
     * Writes bytes to fileName in the app's external files directory of the given type; null
     * when that fails.
     */
    public static File createFile(byte[] bytes, String fileName, String type) {
        File dir = SampleApplicationLike.getInstance().getApplication().getExternalFilesDir(type);
        if (dir == null) {
            return null;
        }
        File file = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            // FileOutputStream replaces any existing file of the same name rather than appending
            // to it.
            out = new FileOutputStream(file);
            out.write(bytes);
            // Returning inside try still runs finally, so the stream is closed before the caller
            // gets the file.
            return file;
        } catch (IOException e) {
            // A write failure is only logged; the caller sees null.
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    // A failure to close is logged and does not change the result; the file
                    // returned from try still stands.
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
