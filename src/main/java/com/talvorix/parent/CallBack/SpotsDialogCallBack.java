/*
 * Abstract hook whose single method supplies the text a dialog displays.
 */
package com.talvorix.parent.CallBack;

public abstract class SpotsDialogCallBack {
    /**
     * 获取dialog 显示文字
     */
    public abstract String setContentText();

}
