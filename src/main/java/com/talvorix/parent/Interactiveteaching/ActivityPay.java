/*
 * Takes the order passed in the intent, shows its total price and lets the user pick WeChat or
 * Alipay before paying. The chosen method lives in mZhiFu: both option clicks change it, and the
 * pay button reads it; WeChat is chosen at start. A tap on pay first checks the order's own flag
 * for that method, then asks the matching presenter for payment data by order id and price.
 * Presenters answer through the AliPayView and WeixinPayView callbacks. Alipay data goes to payV2
 * with mHandler, and WeChat data goes to WxPayManager; both success paths end in paySuccess, which
 * closes the screen.
 */
package com.talvorix.parent.Interactiveteaching;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Chat.ToastUtil;
import com.talvorix.parent.Entity.WxResultBean;
import com.talvorix.parent.Entity.ZhiFu;
import com.talvorix.parent.Interactiveteaching.view.AliPayView;
import com.talvorix.parent.Interactiveteaching.view.WeixinPayView;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplication;
import com.talvorix.parent.Utils.AccountUtils;
import com.talvorix.parent.wxapi.WxPayManager;

/**
 * 支付订单: pays an unpaid order (extra "order") by WeChat or Alipay.
 */
public class ActivityPay extends BaseActivity implements AliPayView, WeixinPayView {

    TextView tv_price;
    TextView tv_zhifu;
    /**
     * Holds the two option views. bindData redraws them from mZhiFu, so every change of the method
     * must be followed by bindData.
     */
    BaoBanBuyZhiFuFangShiViewHolder mZhiFuFangShiViewHolder;
    /**
     * Payment method as a string, either "weixin" or "zhifubao".
     */
    ZhiFu mZhiFu = new ZhiFu();
    ActivityBaoBanBuyJieSuan.Order mOrder;

    ActivityBaoBanBuyJieSuan.AliPayPresenter mAliPayPresenter;
    ActivityBaoBanBuyJieSuan.WeiXinPayPresenter mWeiXinPayPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SampleApplication.colloectActivitys(this);
        ifReportModuleTime = true;
        setContentView(R.layout.activity_baoban_pay);
        setTitBarName("支付订单", true, false);
        setLifeNameImage("", R.dimen.px_78);
        setLiftImageMenu(true);

        // The intent must carry an Order under "order", because it is read right away for the
        // price below.
        mOrder = (ActivityBaoBanBuyJieSuan.Order) getIntent().getSerializableExtra("order");
        // Both presenters get this activity as their view, so their results come back through the
        // callbacks below.
        mAliPayPresenter = new ActivityBaoBanBuyJieSuan.AliPayPresenter(this);
        mWeiXinPayPresenter = new ActivityBaoBanBuyJieSuan.WeiXinPayPresenter(this);

        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_zhifu = (TextView) findViewById(R.id.tv_zhifu);
        AccountUtils.setAcountInt(tv_price, mOrder.getTotalPrice());

        //支付方式, 默认微信
        mZhiFu.setFangshi("weixin");
        mZhiFuFangShiViewHolder = new BaoBanBuyZhiFuFangShiViewHolder(findViewById(R.id.ll_zhifufangshi));
        mZhiFuFangShiViewHolder.bindData(mZhiFu);
        mZhiFuFangShiViewHolder.iv_weixin_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZhiFu.setFangshi("weixin");
                mZhiFuFangShiViewHolder.bindData(mZhiFu);
            }
        });
        mZhiFuFangShiViewHolder.iv_zhifubao_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZhiFu.setFangshi("zhifubao");
                mZhiFuFangShiViewHolder.bindData(mZhiFu);
            }
        });

        tv_zhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any method other than "weixin" takes the Alipay branch.
                if (mZhiFu.getFangshi().equals("weixin")) {
                    // Only the exact string "1" allows WeChat; null or any other value shows the
                    // toast. Calling "1".equals keeps a null flag from throwing.
                    if ("1".equals(mOrder.getCanWeChatPay())) {
                        mWeiXinPayPresenter.loadData(mOrder.getOrderId(), mOrder.getTotalPrice());
                    } else {
                        ToastUtil.showLongToast(ActivityPay.this, "该订单暂不支持微信支付");
                    }
                } else {
                    if ("1".equals(mOrder.getCanAliPay())) {
                        mAliPayPresenter.loadData(mOrder.getOrderId(), mOrder.getTotalPrice());
                    } else {
                        ToastUtil.showLongToast(ActivityPay.this, "该订单暂不支持支付宝支付");
                    }
                }
            }
        });
    }

    /**
     * Shared end of both payment paths. The toast uses the application context, so it can still
     * show after finish() closes this screen.
     */
    void paySuccess() {
        ToastUtil.showShortToast(getApplicationContext(), "支付成功");
        finish();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message from the Alipay call arrives here, and the payment counts as done only
            // when aliPayResult returns true.
            if (ActivityBaoBanBuyJieSuan.aliPayResult(ActivityPay.this, msg)) {
                paySuccess();
            }
        }
    };

    @Override
    public void loadAliPaySuccess(ActivityBaoBanBuyJieSuan.AliPay aliPay) {
        // The sign from the presenter's answer starts the Alipay call, and mHandler is how its
        // result comes back.
        ActivityBaoBanBuyJieSuan.payV2(this, aliPay.getSign(), mHandler);
    }

    @Override
    public void showAliPayNoData() {
        ToastUtil.showShortToast(getApplicationContext(), "生成订单信息失败");
    }

    @Override
    public void showAlipayNoError(String code, String message) {
        ToastUtil.showShortToast(getApplicationContext(), message);
    }

    @Override
    public void loadWeiXinPaySuccess(WxResultBean wxResultBean) {
        // Builds a WeChat pay request from the presenter's answer. Only success closes the screen;
        // failure and cancel show a toast and leave the screen open, so pay can be tapped again.
        new WxPayManager.Builder().setActivity(this)
                .setReqBean(wxResultBean)
                .setWxPayCallback(new WxPayManager.wxPayCallback() {
                    @Override
                    public void onPaySuccess(int errCode) {
                        paySuccess();
                    }

                    @Override
                    public void onPayFailure(int errCode) {
                        ToastUtil.showShortToast(getApplicationContext(), "支付失败！");
                    }

                    @Override
                    public void onPayCancel(int errCode) {
                        ToastUtil.showShortToast(getApplicationContext(), "支付取消！");
                    }
                })
                .startPay();
    }

    @Override
    public void showWeiXinPayNoData() {
        ToastUtil.showShortToast(getApplicationContext(), "生成订单信息失败");
    }

    @Override
    public void showWeiXinpayNoError(String code, String message) {
        ToastUtil.showShortToast(getApplicationContext(), message);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void lifeOnClick() {
        finish();
    }

    @Override
    protected void rightOnClick() {

    }

    @Override
    protected String setDialogText() {
        return null;
    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    @Override
    public void onRefresh() {

    }

    /**
     * The progress and general error callbacks do nothing here; payment errors arrive through the
     * pay-specific callbacks above.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String code, String message) {

    }

    @Override
    public void showNodata() {

    }
}
