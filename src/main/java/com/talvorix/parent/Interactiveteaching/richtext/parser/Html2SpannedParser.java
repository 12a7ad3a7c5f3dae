/*
 * Turns HTML into a Spanned with Html.fromHtml and a fresh MyTagHander, which is given the stored
 * position callback, then rewrites the result in place. Plain image spans (those that are not
 * input, audio or video spans) become baseline-aligned StickerSpans over the same range. Subscript
 * and superscript ranges also get half-size text. setUpdatePosition has to be called before parse,
 * or the handler receives null. The casts require fromHtml to return a SpannableStringBuilder.
 */
package com.talvorix.parent.Interactiveteaching.richtext.parser;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;

import com.talvorix.parent.Interactiveteaching.richtext.callback.CreateViewUpdatePosition;
import com.talvorix.parent.Interactiveteaching.richtext.span.AudioSpan;
import com.talvorix.parent.Interactiveteaching.richtext.span.InputSpan1;
import com.talvorix.parent.Interactiveteaching.richtext.span.StickerSpan;
import com.talvorix.parent.Interactiveteaching.richtext.span.VideoSpan;
import com.talvorix.parent.Interactiveteaching.richtext.taghandler.MyTagHander;

public class Html2SpannedParser implements SpannedParser {
    private Html.TagHandler tagHandler;


    private CreateViewUpdatePosition updatePosition;

    public void setUpdatePosition(CreateViewUpdatePosition updatePosition) {
         this.updatePosition = updatePosition;
    }


    @Override
    public Spanned parse(String source, Html.ImageGetter imageGetter) {
        StringBuilder builder = new StringBuilder(source);
        boolean isFirstKong = false;
        // A source that opens with a <tihao tag gets one '#' in front. After parsing, deleting
        // index 0 drops it again and moves every span back one place.
        if (source.startsWith("<tihao")) {
            isFirstKong = true;
            builder.insert(0, "#");
        }
        MyTagHander myTagHander = new MyTagHander();
       myTagHander.setUpdatePosition(updatePosition);

        Spanned spanned = Html.fromHtml(builder.toString(), imageGetter, myTagHander);

        if (isFirstKong) {
            ((SpannableStringBuilder) spanned).delete(0, 1);
        }
        ImageSpan[] imageSpans = spanned.getSpans(0, spanned.length(), ImageSpan.class);

        for (ImageSpan imageSpan : imageSpans) {
            // Input, audio and video spans keep their own type. Any other image span is swapped
            // for a StickerSpan with the same drawable and range, and the original is removed so
            // only one span remains there.
            if (!(imageSpan instanceof InputSpan1 || imageSpan instanceof AudioSpan|| imageSpan instanceof VideoSpan)) {
                int start = spanned.getSpanStart(imageSpan);
                int end = spanned.getSpanEnd(imageSpan);
                Drawable d = imageSpan.getDrawable();

                StickerSpan newImageSpan = new StickerSpan(d, ImageSpan.ALIGN_BASELINE);
                ((SpannableStringBuilder) spanned).setSpan(newImageSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ((SpannableStringBuilder) spanned).removeSpan(imageSpan);
            }
        }

        SubscriptSpan[] subscriptSpans = spanned.getSpans(0, spanned.length(), SubscriptSpan.class);
        for (SubscriptSpan subscriptSpan : subscriptSpans) {
            int start = spanned.getSpanStart(subscriptSpan);
            int end = spanned.getSpanEnd(subscriptSpan);
            // The subscript span stays in place; the added span halves the text size over the same
            // range, so 16px text draws at 8px.
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.5f);
            ((SpannableStringBuilder) spanned).setSpan(relativeSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        SuperscriptSpan[] superscriptSpans = spanned.getSpans(0, spanned.length(), SuperscriptSpan.class);
        for (SuperscriptSpan superscriptSpan : superscriptSpans) {
            int start = spanned.getSpanStart(superscriptSpan);
            int end = spanned.getSpanEnd(superscriptSpan);
            // Superscript ranges get the same half-size span as subscripts.
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.5f);
            ((SpannableStringBuilder) spanned).setSpan(relativeSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spanned;
    }

}
