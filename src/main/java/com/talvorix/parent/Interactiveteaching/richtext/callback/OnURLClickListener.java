/*
 * Tap callback for link spans, receiving the URL and returning a boolean.
 */
package com.talvorix.parent.Interactiveteaching.richtext.callback;

/**
 * URLSpan 点击事件回调
 */
public interface OnURLClickListener {
    boolean urlClicked(String url);
}
