/*
 * Callbacks for a Weixin pay request: a WxResultBean on success, a no-data case, or a coded error.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Entity.WxResultBean;

public interface WeixinPayView extends BaseLoadDataView {
    void loadWeiXinPaySuccess(WxResultBean wxResultBean);
    void showWeiXinPayNoData();
    void showWeiXinpayNoError(String code,String message);
}
