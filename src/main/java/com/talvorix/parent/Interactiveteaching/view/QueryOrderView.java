/*
 * Callbacks for a list of ActivityDaiJiaoFei.OrderList entries: loading them, selecting one, error
 * and no-data signals, and two actions on each order. onQuZhiFu receives the id, number and entry,
 * while onQuXiaoDingDan receives only the id.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Interactiveteaching.ActivityDaiJiaoFei;

import java.util.List;

public interface QueryOrderView extends BaseLoadDataView {
    void loadOrderListSuccess(List<ActivityDaiJiaoFei.OrderList> orderLists);
    void onOrderListSelected(ActivityDaiJiaoFei.OrderList bean);
	void showOrderListNoError(String code, String message);
	void showOrderListNoData();
    void onQuZhiFu(String orderId, String orderNo, ActivityDaiJiaoFei.OrderList bean);
    void onQuXiaoDingDan(String orderId);
}
