/*
 * Callback reporting an embedded element's class, type, URL, size and text range.
 */
package com.talvorix.parent.Interactiveteaching.richtext.callback;

public interface CreateViewUpdatePosition {

    void updatePosition(Class cls, String type, String url, int width, int height, int startPosition, int endPosition);
}
