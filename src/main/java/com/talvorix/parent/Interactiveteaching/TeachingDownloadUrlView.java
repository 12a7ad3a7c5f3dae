/*
 * Callbacks for the download-URL request on top of BaseLoadDataView: loadSubjectDataSuccess
 * receives the data, and showTeachingDownloadUrlError receives a code string and message.
 */
package com.talvorix.parent.Interactiveteaching;

import com.talvorix.parent.Chat.BaseLoadDataView;

public interface TeachingDownloadUrlView extends BaseLoadDataView {
    /**
     * 获取到数据
     * @param teachingDownloadUrlList
     */
    void loadSubjectDataSuccess(TeachingdownloadUrl teachingDownloadUrlList);
    /**
     * 加载失败
     */
    void showTeachingDownloadUrlError(String code,String message);
}
