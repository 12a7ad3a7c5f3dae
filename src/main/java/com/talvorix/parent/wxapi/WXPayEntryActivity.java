/*
 * Receives the pay result that the WeChat SDK delivers in this activity's intent and passes it on,
 * without showing anything.
 */
package com.talvorix.parent.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.talvorix.parent.Config.UrlCinfig;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果: WeChat starts this activity with its pay result, which goes on to WxPayManager.onResp.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, UrlCinfig.WEIXIN_APPKEY);
        // Calls back onReq or onResp on this activity before it returns.
        api.handleIntent(getIntent(), this);
        // Finishes at once, since the activity exists only to take the result.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WxPayManager.onResp(resp);
    }
}
