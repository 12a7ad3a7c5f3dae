/*
 * Callbacks for the coupon class-pay query: an ActivityBaoBanYouHuiJuan.CouponClassPay on success,
 * plus separate callbacks for an error with a code and message and for no data.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Interactiveteaching.ActivityBaoBanYouHuiJuan;

public interface QueryCouponClassPayView extends BaseLoadDataView {
    void loadCouponClassPaySuccess(ActivityBaoBanYouHuiJuan.CouponClassPay couponClassPay);
	void showCouponClassPayError(String code, String message);
	void showCouponClassPayNoData();
}
