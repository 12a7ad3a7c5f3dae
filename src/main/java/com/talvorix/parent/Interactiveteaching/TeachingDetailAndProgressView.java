/*
 * Callbacks for the detail-with-progress screen on top of BaseLoadDataView;
 * TeachingDetailAndMyProgressPresenter calls loadTeachingDetailDataSuccess with a
 * TeachingDetailAndMyprogress.
 */
package com.talvorix.parent.Interactiveteaching;

import com.talvorix.parent.Chat.BaseLoadDataView;

public interface TeachingDetailAndProgressView extends BaseLoadDataView {
    /**
     *  获取到数据
     * @param teachingDetails
     */
    void onTeachingDetail(TeachingDetailAndMyprogress teachingDetails);
    /**
     *  获取到教材详情数据
     * @param teachingDetail
     */
    void loadTeachingDetailDataSuccess(TeachingDetailAndMyprogress teachingDetail);
}
