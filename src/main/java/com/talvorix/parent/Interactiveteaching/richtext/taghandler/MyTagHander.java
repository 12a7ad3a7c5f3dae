package com.talvorix.parent.Interactiveteaching.richtext.taghandler;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import com.talvorix.parent.Interactiveteaching.richtext.callback.CreateViewUpdatePosition;
import com.talvorix.parent.Interactiveteaching.richtext.span.AudioSpan;
import com.talvorix.parent.Interactiveteaching.richtext.span.InputSpan1;
import com.talvorix.parent.Interactiveteaching.richtext.span.VideoSpan;

import org.xml.sax.XMLReader;

/**
 * Handles the question tags Html does not know. The text of a &lt;Nums&gt; tag is a blank: it
 * becomes an InputSpan1 tagged with the blank's number (from 1, in order). The text of an
 * &lt;audio&gt; or &lt;video&gt; tag is the media's URL: it becomes an AudioSpan or VideoSpan,
 * drawn as a grey square. Other tags keep their text.
 */
public class MyTagHander implements Html.TagHandler {

    private static final String OBJECT = "\uFFFC";

    private CreateViewUpdatePosition updatePosition;
    private int inputCount;
    private int start;

    public void setUpdatePosition(CreateViewUpdatePosition updatePosition) {
        this.updatePosition = updatePosition;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!tag.equalsIgnoreCase("nums") && !tag.equalsIgnoreCase("audio") && !tag.equalsIgnoreCase("video")) {
            return;
        }
        if (opening) {
            start = output.length();
            return;
        }
        String content = output.subSequence(start, output.length()).toString().trim();
        Object span;
        if (tag.equalsIgnoreCase("nums")) {
            inputCount++;
            span = new InputSpan1(new ColorDrawable(Color.TRANSPARENT), String.valueOf(inputCount), updatePosition);
        } else if (tag.equalsIgnoreCase("audio")) {
            span = new AudioSpan(mediaDrawable(), content);
        } else {
            span = new VideoSpan(mediaDrawable(), content);
        }
        output.replace(start, output.length(), OBJECT);
        output.setSpan(span, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private Drawable mediaDrawable() {
        int size = (int) (24 * Resources.getSystem().getDisplayMetrics().density);
        Drawable drawable = new ColorDrawable(Color.LTGRAY);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }
}
