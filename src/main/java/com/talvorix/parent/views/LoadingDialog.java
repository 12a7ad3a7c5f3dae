/*
 * Exposes Chat.LoadingDialog under this package and adds close().
 */
package com.talvorix.parent.views;

import android.content.Context;

/**
 * The loading dialog under the name the study screens import; it is Chat.LoadingDialog.
 */
public class LoadingDialog extends com.talvorix.parent.Chat.LoadingDialog {

    public LoadingDialog(Context context, String message) {
        super(context, message);
    }

    /**
     * Does the same as dismiss.
     */
    public void close() {
        dismiss();
    }
}
