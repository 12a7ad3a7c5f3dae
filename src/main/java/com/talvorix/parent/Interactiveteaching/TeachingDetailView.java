package com.talvorix.parent.Interactiveteaching;

import com.talvorix.parent.Chat.BaseLoadDataView;

public interface TeachingDetailView extends BaseLoadDataView {
    void onTeachingDetail(TeachingDetail teachingDetails);
    /**
     *  获取到教材详情数据
     * @param teachingDetail
     */
    void loadTeachingDetailDataSuccess(TeachingDetail teachingDetail);
}
