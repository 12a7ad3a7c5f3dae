/*
 * A text message that either wraps a received IM message or builds a new outgoing one from a
 * string. Its text, used both in the bubble and as the conversation summary, is every text element
 * joined in order with no separator. Binding follows the same clear, add and showStatus steps as
 * the other message kinds.
 */
package com.talvorix.parent.Chat;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.talvorix.parent.R;
import com.tencent.TIMElem;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

/**
 * 文本消息: the text of its text elements, shown in the bubble.
 */
public class TextMessage extends Message {

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * A new message to send, holding one text element.
     */
    public TextMessage(String text) {
        // The new message holds only the given text, in a single element.
        this.message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // Runs first, because a reused row may still hold the previous message's views.
        clearView(viewHolder);
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(context.getResources().getColor(R.color.color_333333));
        tv.setText(getText());
        getBubbleView(viewHolder).addView(tv);
        showStatus(viewHolder);
    }

    @Override
    public void save() {
        // a text message has no file to save
    }

    @Override
    public String getSummary() {
        return getText();
    }

    private String getText() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            // Elements of other kinds are skipped. For example, text "a", then an image, then text
            // "b" gives "ab".
            if (elem instanceof TIMTextElem) {
                text.append(((TIMTextElem) elem).getText());
            }
        }
        // A message with no text elements gives "", and that is also its summary.
        return text.toString();
    }
}
