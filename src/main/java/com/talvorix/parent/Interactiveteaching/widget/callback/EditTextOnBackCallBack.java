/*
 * Callback interface with a single method, onBack, which takes no arguments and returns nothing.
 */
package com.talvorix.parent.Interactiveteaching.widget.callback;

public interface EditTextOnBackCallBack {

    void onBack();
}
