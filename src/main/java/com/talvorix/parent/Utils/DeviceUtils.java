package com.talvorix.parent.Utils;

import android.os.Build;

/**
 * Facts about the device.
 */
public class DeviceUtils {

    /** The Android API level the device runs. */
    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }
}
