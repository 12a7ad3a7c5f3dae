package com.talvorix.parent.Interactiveteaching.richtext.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A plain picture inside a question's text, aligned as the parser asks.
 */
public class StickerSpan extends ImageSpan {

    public StickerSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
}
