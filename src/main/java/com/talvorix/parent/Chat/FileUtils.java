/*
 * Two static helpers for file messages. One turns a byte count into a short size text using
 * 1024-based units. The other opens a saved file: it guesses the MIME type from the extension and
 * shares the file through a content URI with read permission.
 */
package com.talvorix.parent.Chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * File helpers of the chat's file messages: size text and opening a saved file.
 */
public class FileUtils {

    /**
     * 1023 gives "1023B", 2048 gives "2.0KB", then MB and GB with one decimal.
     */
    public static String convertFileSize(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        // Units are tested largest first, so each size takes the biggest unit it reaches. For
        // example, 1536 is below mb but at least kb, so it gives 1536/1024 = "1.5KB".
        if (size >= gb) {
            // Locale.CHINA keeps "." as the decimal mark whatever the device locale.
            return String.format(Locale.CHINA, "%.1fGB", (float) size / gb);
        } else if (size >= mb) {
            return String.format(Locale.CHINA, "%.1fMB", (float) size / mb);
        } else if (size >= kb) {
            return String.format(Locale.CHINA, "%.1fKB", (float) size / kb);
        }
        return size + "B";
    }

    /**
     * Opens the file in an app that views its type (by extension), through the app's FileProvider.
     */
    public static void openFile(File file, Context context) {
        String name = file.getName();
        // With no dot, lastIndexOf gives -1, so the whole name becomes the extension and usually
        // maps to no type.
        String extension = name.substring(name.lastIndexOf(".") + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (type == null) {
            // An unknown type falls back to any type, so apps can still be offered.
            type = "*/*";
        }
        // The authority must match a declared FileProvider, and the file must lie under one of
        // that provider's paths; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, "com.talvorix.parent.fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this start from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, type);
        context.startActivity(intent);
    }
}
