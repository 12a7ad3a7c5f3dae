/*
 * Shows the dialog_loading layout as a dialog that the user cannot dismiss. It asks the
 * SpotsDialogCallBack for its message on every show, so one instance can show changing text.
 */
package com.talvorix.parent.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talvorix.parent.CallBack.SpotsDialogCallBack;
import com.talvorix.parent.R;

/**
 * Loading dialog whose text is asked from the callback each time it is shown.
 */
public class SpotsDialog extends Dialog {
    private final SpotsDialogCallBack callBack;
    private final TextView tvMessage;

    public SpotsDialog(Context context, SpotsDialogCallBack callBack) {
        super(context);
        this.callBack = callBack;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        tvMessage = (TextView) view.findViewById(R.id.tv_loading_message);
        setContentView(view);
        // Back presses and taps outside the dialog do not close it, so the owner must call
        // dismiss.
        setCancelable(false);
    }

    @Override
    public void show() {
        // The text is set before super.show() so the dialog never appears with the message from
        // the previous call.
        tvMessage.setText(callBack.setContentText());
        super.show();
    }
}
