/*
 * Callback interface with a single method, onClick, which takes one boolean argument.
 */
package com.talvorix.parent.Interactiveteaching.widget.callback;

public interface OnClickListenerCallBack {

    void onClick(boolean iscollet);
}
