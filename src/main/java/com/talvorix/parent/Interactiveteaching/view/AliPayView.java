/*
 * Callbacks that deliver an Alipay request's result to a view: an ActivityBaoBanBuyJieSuan.AliPay
 * on success, an error code and message, or a no-data signal.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Interactiveteaching.ActivityBaoBanBuyJieSuan;

public interface AliPayView extends BaseLoadDataView {
    void loadAliPaySuccess(ActivityBaoBanBuyJieSuan.AliPay aliPay);
	void showAlipayNoError(String code, String message);
	void showAliPayNoData();
}
