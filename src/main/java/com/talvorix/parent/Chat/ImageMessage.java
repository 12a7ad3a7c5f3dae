/*
 * Shows an image message as one line of text in the chat bubble. Each bind clears the row, adds a
 * new 16sp TextView holding the image summary, then calls showStatus. save does nothing. The
 * summary is read through the application, so it needs no Context.
 */
package com.talvorix.parent.Chat;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.tencent.TIMMessage;

/**
 * 图片消息: the chat shows no pictures (the IM stand-in carries none), so the bubble shows the summary.
 */
public class ImageMessage extends Message {

    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // Runs before the new view is added, because a reused row may still show the last message
        // bound to it.
        clearView(viewHolder);
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(context.getResources().getColor(R.color.color_333333));
        tv.setText(getSummary());
        getBubbleView(viewHolder).addView(tv);
        showStatus(viewHolder);
    }

    @Override
    public void save() {
    }

    @Override
    public String getSummary() {
        // Every image message gets the same summary text, whatever it holds.
        return SampleApplicationLike.getInstance().getApplication().getString(R.string.summary_image);
    }
}
