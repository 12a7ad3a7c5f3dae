/*
 * Callbacks that bring an order-creation result to a view: an ActivityBaoBanBuyJieSuan.Order on
 * success, a code and message on error, or a separate no-data signal.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Interactiveteaching.ActivityBaoBanBuyJieSuan;

public interface AddOrderView extends BaseLoadDataView {
    void loadAddOrderSuccess(ActivityBaoBanBuyJieSuan.Order order);
	void showAddOrderNoError(String code, String message);
	void showAddOrderNoData();
}
