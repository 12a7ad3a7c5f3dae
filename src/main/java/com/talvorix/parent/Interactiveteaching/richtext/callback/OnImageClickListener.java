/*
 * Tap callback for image spans, given every image URL and the tapped index.
 */
package com.talvorix.parent.Interactiveteaching.richtext.callback;

import java.util.List;

/**
 * ImageSpan 点击事件回调
 */
public interface OnImageClickListener {
    void imageClicked(List<String> imageUrls, int position);
}
