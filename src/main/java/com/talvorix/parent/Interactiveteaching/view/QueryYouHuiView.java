/*
 * Callbacks for a YouHui lookup with three separate outcomes: a loaded result, no data, or an
 * error with code and message.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Interactiveteaching.ActivityBaoBanBuyJieSuan;

public interface QueryYouHuiView extends BaseLoadDataView {
    void loadYouHuiSuccess(ActivityBaoBanBuyJieSuan.YouHui youHui);
    void showYouHuiNoData();
    void showYouHuiNoError(String code,String message);
}
