/*
 * Colours the text between a matching opening and closing custom tag while Html.fromHtml builds
 * the Spanned text. The opening call records where the tag's text starts, and the closing call
 * colours from there to the current end, so the two calls must come as a pair.
 */
package com.talvorix.parent.Activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

/**
 * Html.TagHandler for one custom tag (e.g. "myfont"): the text inside it is shown in the app's
 * blue, so it stands out (the agreement names in the user alert).
 */
public class HtmlTagHandler implements Html.TagHandler {
    private final String tagName;
    private int startIndex;

    public HtmlTagHandler(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!tag.equalsIgnoreCase(tagName)) {
            return;
        }
        if (opening) {
            // The output length at the opening tag is where the coloured text begins.
            startIndex = output.length();
        } else {
            // If the tag opened at length 10 and closes at 18, characters 10 to 17 are coloured.
            output.setSpan(new ForegroundColorSpan(Color.parseColor("#3392e1")), startIndex,
                    output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
