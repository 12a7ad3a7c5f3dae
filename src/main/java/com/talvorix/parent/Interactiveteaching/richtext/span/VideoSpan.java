package com.talvorix.parent.Interactiveteaching.richtext.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Marks a video in a question's text: drawn as its drawable, the video's URL is the source.
 */
public class VideoSpan extends ImageSpan {

    public VideoSpan(Drawable drawable, String source) {
        super(drawable, source);
    }
}
