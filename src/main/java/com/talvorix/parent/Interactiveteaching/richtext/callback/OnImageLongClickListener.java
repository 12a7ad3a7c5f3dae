/*
 * Long-press callback for image spans, given every image URL and the pressed index.
 */
package com.talvorix.parent.Interactiveteaching.richtext.callback;

import java.util.List;

/**
 * ImageSpan 长按事件回调
 */
public interface OnImageLongClickListener {
    boolean imageLongClicked(List<String> imageUrls, int position);
}
