/*
 * Adds to the loading-view callbacks one that receives a list of image URL strings; the progress
 * and error methods repeat inherited ones.
 */
package com.talvorix.parent.CallBack;

import com.talvorix.parent.Chat.BaseLoadDataView;

import java.util.List;

public interface CommitView extends BaseLoadDataView {

    /**
     * 获取图片地址
     */
    public void commitImages(List<String> imageurl);

    /**
     * 显示进度条
     */
    public void showProgress();

    /**
     * 隐藏进度条
     */
    public void hideProgress();

    public void showError(String errorEvent, String message);
}
