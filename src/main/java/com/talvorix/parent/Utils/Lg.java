/*
 * Static shortcuts that write messages to the Android log under one fixed tag.
 */
package com.talvorix.parent.Utils;

import android.util.Log;

public class Lg {

    public static final String TAG = "song";





    public static void mE(String errmsg) {
        Log.e(TAG,errmsg);
    }


    public static void mD(String debugmsg) {
        Log.d(TAG,debugmsg);
    }


    /**
     * Writes at error level, as V and mW also do; only mD uses debug level.
     */
    public static void mI(String infomsg) {
        Log.e(TAG,infomsg);
    }



    public static void V(String Verbosemsg) {
        Log.e(TAG,Verbosemsg);
    }


    public static void mW(String Warningmsg) {
        Log.e(TAG,Warningmsg);
    }
}
