/*
 * Callbacks for a list of unpaid entries. The view receives the loaded
 * ActivityBaoBanBuyPreview.NotPayBaoBanReceive, handles select and delete actions on each entry,
 * and gets separate signals for no data and for an error with a code and message.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Interactiveteaching.ActivityBaoBanBuyPreview;

public interface NotPayBaoBanView extends BaseLoadDataView {
    void loadNotPayBaoBanDataSuccess(ActivityBaoBanBuyPreview.NotPayBaoBanReceive notPayBaoBanReceive);
    void onNotPayBaoBanSelected(ActivityBaoBanBuyPreview.NotPayBaoBan bean);
    void onNotpayDelete(ActivityBaoBanBuyPreview.NotPayBaoBan bean);
    void showNotPayClassNodata();
    void showNotPayClassError(String code, String msg);
}
