/*
 * Callbacks for a TeachingAlreadyBuyDetail: a success delivery, an error with code and message,
 * and a separate hand-off of one detail object through onTeachingAlreadyBuyDetail.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Interactiveteaching.data.TeachingAlreadyBuyDetail;

public interface TeachingAlreadyBuyDetailView extends BaseLoadDataView {
    void loadTeachingAlreadyBuyDetailSuccess(TeachingAlreadyBuyDetail teachingAlreadyBuyDetail);
    void showTeachingAlreadyBuyDetailError(String code,String message);
    void onTeachingAlreadyBuyDetail(TeachingAlreadyBuyDetail teachingAlreadyBuyDetail);
}
