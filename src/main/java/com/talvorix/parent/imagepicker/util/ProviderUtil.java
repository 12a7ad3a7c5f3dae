/*
 * Returns the app's package name with ".provider" appended, e.g. a.b becomes a.b.provider.
 */
package com.talvorix.parent.imagepicker.util;

import android.content.Context;

public class ProviderUtil {
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".provider";
    }
}
