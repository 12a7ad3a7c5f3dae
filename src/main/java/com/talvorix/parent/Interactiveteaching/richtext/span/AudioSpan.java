package com.talvorix.parent.Interactiveteaching.richtext.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Marks an audio in a question's text: drawn as its drawable, the audio's URL is the source.
 */
public class AudioSpan extends ImageSpan {

    public AudioSpan(Drawable drawable, String source) {
        super(drawable, source);
    }
}
