/*
 * Result callbacks for the class-pay-if-zero query: an ActivityBaoBanBuyJieSuan.ClassPayIfZero on
 * success, an error code and message, or a no-data signal.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Interactiveteaching.ActivityBaoBanBuyJieSuan;

public interface QueryClassPayIfZeroView extends BaseLoadDataView {
    void loadClassPayIfZeroSuccess(ActivityBaoBanBuyJieSuan.ClassPayIfZero ClassPayIfZero);
	void showClassPayIfZeroError(String code, String message);
	void showClassPayIfZeroNoData();
}
