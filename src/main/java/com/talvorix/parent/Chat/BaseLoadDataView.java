/*
 * Declares the callbacks a data-loading screen receives: no data, progress start and end, and an
 * error with its code and message.
 */
package com.talvorix.parent.Chat;

public interface BaseLoadDataView {


    public void showNodata();

    /**
     * 显示进度条
     */
    public void showProgress();

    /**
     * 隐藏进度条
     */
    public void hideProgress();

    /**
     * 显示错误事件
     */
    public void showError(String errorEvent, String message);

}
