/*
 * Thin wrappers that build and show a Toast at once. Toast needs a thread with a Looper, normally
 * the main thread.
 */
package com.talvorix.parent.Chat;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts.
 */
public class ToastUtil {

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /** Shows the number itself (the caller passes an error code, not a string resource). */
    public static void showLongToast(Context context, int code) {
        // String.valueOf shows the code as plain text, so 7 appears as "7".
        showLongToast(context, String.valueOf(code));
    }
}
