/*
 * A dialog with no title, built from dialog_loading, whose one text view shows a message. Back and
 * outside touches do not close it, so the caller must dismiss it. The show helper returns the
 * dialog so the caller can change its text or dismiss it later.
 */
package com.talvorix.parent.Chat;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talvorix.parent.R;

/**
 * A spinner with a message that the user can't cancel.
 */
public class LoadingDialog extends Dialog {
    private final TextView tvMessage;

    public LoadingDialog(Context context, String message) {
        super(context);
        // Must come before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the root's layout params are dropped and the dialog window
        // sizes the view.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        // Assigned before setMessage runs below, since setMessage writes to this view.
        tvMessage = (TextView) view.findViewById(R.id.tv_loading_message);
        setContentView(view);
        setCancelable(false);
        setMessage(message);
    }

    /** Makes a dialog with the message and shows it. */
    public static LoadingDialog show(Context context, String message) {
        LoadingDialog dialog = new LoadingDialog(context, message);
        dialog.show();
        return dialog;
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }
}
