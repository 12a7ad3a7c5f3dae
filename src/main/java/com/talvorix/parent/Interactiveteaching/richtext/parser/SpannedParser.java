/*
 * Contract for turning source markup into styled text, fetching images through an ImageGetter.
 */
package com.talvorix.parent.Interactiveteaching.richtext.parser;

import android.text.Html;
import android.text.Spanned;

/**
 * Spanned 内容解析器
 */
public interface SpannedParser {
    Spanned parse(String source, Html.ImageGetter imageGetter);
}
