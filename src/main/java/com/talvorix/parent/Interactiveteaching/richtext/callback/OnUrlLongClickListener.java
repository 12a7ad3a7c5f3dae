/*
 * Long-press callback for link spans, receiving the URL and returning a boolean.
 */
package com.talvorix.parent.Interactiveteaching.richtext.callback;

public interface OnUrlLongClickListener {

	boolean urlLongClick(String url);
}
