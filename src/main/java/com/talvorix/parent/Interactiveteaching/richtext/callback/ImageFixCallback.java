package com.talvorix.parent.Interactiveteaching.richtext.callback;

import com.talvorix.parent.Interactiveteaching.richtext.ImageHolder;

/**
 * 图片加载回调
 */
public interface ImageFixCallback {
    /**
     * @param imageHolder ImageHolder
     */
    void onFix(ImageHolder imageHolder, boolean isGif);
}
