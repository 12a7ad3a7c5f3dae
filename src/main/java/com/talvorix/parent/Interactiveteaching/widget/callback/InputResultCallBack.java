/*
 * Callback interface with one method. OptionsView calls onResultChange after a click or long click
 * changes which options are selected.
 */
package com.talvorix.parent.Interactiveteaching.widget.callback;

public interface InputResultCallBack {

    void onResultChange();
}
