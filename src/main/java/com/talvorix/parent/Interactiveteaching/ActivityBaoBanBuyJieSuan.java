/*
 * Checkout for class registrations. The unpaid registrations arrive as JSON in the intent. They
 * are priced with the coupons chosen for each one, which are kept in a static map, and shown in a
 * single adapter as class rows, one fee summary and one pay-method row. Submitting adds an order
 * once and keeps it. A total of zero or less then goes to the zero-price payment call; any other
 * total goes to WeChat or Alipay, depending on the chosen method and the order's flags. Each
 * server call is a small static presenter that posts through OkGo and reports back through a view
 * interface this activity implements; any successful payment toasts, clears the coupon map and
 * closes the screen.
 */
package com.talvorix.parent.Interactiveteaching;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Chat.ToastUtil;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Entity.JiaofeiMingXi;
import com.talvorix.parent.Entity.WxResultBean;
import com.talvorix.parent.Entity.YouHuiJuan;
import com.talvorix.parent.Entity.ZhiFu;
import com.talvorix.parent.Interactiveteaching.view.AddOrderView;
import com.talvorix.parent.Interactiveteaching.view.AliPayView;
import com.talvorix.parent.Interactiveteaching.view.QueryClassPayIfZeroView;
import com.talvorix.parent.Interactiveteaching.view.QueryYouHuiView;
import com.talvorix.parent.Interactiveteaching.view.WeixinPayView;
import com.talvorix.parent.Interactiveteaching.view.ZhiFuView;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplication;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.AccountUtils;
import com.talvorix.parent.Utils.GsonImpl;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;
import com.talvorix.parent.wxapi.WxPayManager;
import com.talvorix.parent.yinlianpay.AliOrderRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 报班结算: the classes chosen in the preview with their coupons, the fee summary and the pay
 * method; submitting adds the order, a zero-price order is paid at once, any other is paid by
 * WeChat or Alipay.
 */
public class ActivityBaoBanBuyJieSuan extends BaseActivity implements ZhiFuView, QueryYouHuiView,
        AddOrderView, QueryClassPayIfZeroView, AliPayView, WeixinPayView {

    /**
     * Coupons chosen per registration: registId -> (coupon id -> coupon). ActivityBaoBanYouHuiJuan
     * fills it; every request of this screen sends it.
     */
    public static HashMap<String, HashMap<String, YouHuiJuan>> registClassUseYouHuiJuan = new HashMap<>();

    /**
     * Bound in onCreate: rlv_jiesuan shows every row, tv_account the checkout total from the
     * latest pricing, and tv_tijiao is the submit button.
     */
    RecyclerView rlv_jiesuan;
    TextView tv_account;
    TextView tv_tijiao;

    BaoBanBuyZhiFuAdapter mBaoBanBuyZhiFuAdapter;
    /**
     * The unpaid registrations from the intent extra "list". Each id is a registId: it is the key
     * into registClassUseYouHuiJuan and is sent in every pricing and order request.
     */
    List<ActivityBaoBanBuyPreview.NotPayBaoBan> list;
    /**
     * Mixed row list handed to the adapter: all RegistDto rows first, then mJiaofeiMingXi, then
     * mZhiFu. It is cleared and rebuilt on every pricing result, so that order always holds.
     */
    List<Object> mObjectList = new ArrayList<>();
    /**
     * One fee summary reused across pricings; each result overwrites its fields instead of
     * creating a new object.
     */
    JiaofeiMingXi mJiaofeiMingXi = new JiaofeiMingXi();
    /**
     * Holds the chosen pay method. "weixin" selects WeChat in loadAddOrderSuccess, and any other
     * value selects Alipay. The same instance is put in the row list, so the adapter reads the
     * current choice.
     */
    ZhiFu mZhiFu = new ZhiFu();
    // the order once added; submitting again pays it instead of adding another
    Order mOrder;

    /**
     * Each presenter holds this activity as its view. They are created once in onCreate, before
     * the click listener or the first pricing request can use them.
     */
    QueryYouHuiPresenter mQueryYouHuiPresenter;
    AddOrderPresenter mAddOrderPresenter;
    QueryClassPayIfZeroPresenter mQueryClassPayIfZeroPresenter;
    AliPayPresenter mAliPayPresenter;
    WeiXinPayPresenter mWeiXinPayPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SampleApplication.colloectActivitys(this);
        ifReportModuleTime = true;
        setContentView(R.layout.activity_yewubanli_jiesuan);
        setTitBarName("结算", true, false);
        setLifeNameImage("", R.dimen.px_78);
        setLiftImageMenu(true);

        rlv_jiesuan = (RecyclerView) findViewById(R.id.rlv_jiesuan);
        tv_account = (TextView) findViewById(R.id.tv_account);
        tv_tijiao = (TextView) findViewById(R.id.tv_tijiao);

        //默认微信支付
        mZhiFu.setFangshi("weixin");
        // a new checkout starts with no coupons chosen
        registClassUseYouHuiJuan.clear();
        // Parsed before the first pricing request at the end of onCreate, because registCoupons
        // iterates this list.
        list = GsonImpl.GsonToList(getIntent().getStringExtra("list"), ActivityBaoBanBuyPreview.NotPayBaoBan.class);

        mQueryYouHuiPresenter = new QueryYouHuiPresenter(this);
        mAddOrderPresenter = new AddOrderPresenter(this);
        mQueryClassPayIfZeroPresenter = new QueryClassPayIfZeroPresenter(this);
        mAliPayPresenter = new AliPayPresenter(this);
        mWeiXinPayPresenter = new WeiXinPayPresenter(this);

        mBaoBanBuyZhiFuAdapter = new BaoBanBuyZhiFuAdapter(this, this, true);
        rlv_jiesuan.setLayoutManager(new LinearLayoutManager(this));
        rlv_jiesuan.setAdapter(mBaoBanBuyZhiFuAdapter);

        tv_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrder == null) {
                    mAddOrderPresenter.loadData(registCoupons());
                } else {
                    // Re-running the price and pay-method branch on the stored order lets a user
                    // switch method after a refused, failed or cancelled payment without adding a
                    // second order. The coupons sent are the ones in place when the order was
                    // added.
                    loadAddOrderSuccess(mOrder);
                }
            }
        });

        // First pricing. The map was just cleared, so every class goes out with an empty coupon
        // list and the server returns undiscounted fees.
        mQueryYouHuiPresenter.loadData(registCoupons());
    }

    /**
     * Every class of the checkout with the ids of the coupons chosen for it.
     */
    List<ActivityBaoBanYouHuiJuan.QueryCouponClassPayPresenter.ReqArg> registCoupons() {
        List<ActivityBaoBanYouHuiJuan.QueryCouponClassPayPresenter.ReqArg> regists = new ArrayList<>();
        for (ActivityBaoBanBuyPreview.NotPayBaoBan notPayBaoBan : list) {
            ActivityBaoBanYouHuiJuan.QueryCouponClassPayPresenter.ReqArg reqArg = new ActivityBaoBanYouHuiJuan.QueryCouponClassPayPresenter.ReqArg();
            reqArg.setRegistId(notPayBaoBan.getId());
            // A class with no entry in the map sends an empty list. Example: class A with coupons
            // c1 and c2 and class B with none give [{A,[c1,c2]},{B,[]}]. The order of ids follows
            // HashMap key order, which is unspecified.
            HashMap<String, YouHuiJuan> coupons = registClassUseYouHuiJuan.get(notPayBaoBan.getId());
            reqArg.setCouponIds(coupons == null ? new ArrayList<String>() : new ArrayList<>(coupons.keySet()));
            regists.add(reqArg);
        }
        return regists;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // coupons chosen (result 123) or dropped (back): price the classes again
        if (requestCode == 1) {
            // Any result code with request code 1 reprices, so backing out of the coupon screen
            // still refreshes the totals with whatever the map now holds.
            mQueryYouHuiPresenter.loadData(registCoupons());
        }
    }

    @Override
    public void onUseYouHuiJuan(RegistDto registDto) {
        // Passes the registId so the coupon screen can file its choice under that key in
        // registClassUseYouHuiJuan. Request code 1 is what onActivityResult checks.
        Intent intent = new Intent(this, ActivityBaoBanYouHuiJuan.class);
        intent.putExtra("registId", registDto.getId());
        intent.putExtra("classId", registDto.getXesClassDto().getId());
        startActivityForResult(intent, 1);
    }

    @Override
    public void onZhiFuChange(String zhifufangshi) {
        // Only redraws so the pay row shows the new choice; nothing is repriced and no new order
        // is made. The next submit reads the method from mZhiFu.
        mZhiFu.setFangshi(zhifufangshi);
        mBaoBanBuyZhiFuAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadYouHuiSuccess(YouHui youHui) {
        // Copies the server's figures into the shared summary row. The total is also written to
        // tv_account through AccountUtils, so the bottom bar and the summary always come from the
        // same response.
        mJiaofeiMingXi.setYingjiaoxuefei(youHui.getTuition());
        mJiaofeiMingXi.setRegFeeOffers(youHui.getRegFeeOffers());
        mJiaofeiMingXi.setYouhuijine(youHui.getCouponPrice());
        mJiaofeiMingXi.setBaomingfeiyong(youHui.getStandardRegFee());
        mJiaofeiMingXi.setTotalPrice(youHui.getTotalPrice());
        AccountUtils.setAcountInt(tv_account, youHui.getTotalPrice());
        // The list is rebuilt rather than patched, so repricing after a coupon change replaces
        // every class row with the server's new per-class figures.
        mObjectList.clear();
        mObjectList.addAll(youHui.getRegistDtos());
        mObjectList.add(mJiaofeiMingXi);
        mObjectList.add(mZhiFu);
        mBaoBanBuyZhiFuAdapter.setData(mObjectList);
    }

    @Override
    public void showYouHuiNoData() {
        ToastUtil.showShortToast(getApplicationContext(), "没有要结算的班级");
    }

    @Override
    public void showYouHuiNoError(String code, String message) {
        ToastUtil.showShortToast(getApplicationContext(), message);
    }

    @Override
    public void loadAddOrderSuccess(Order order) {
        mOrder = order;
        // The total arrives as a string and is parsed here; a null or non-numeric value throws.
        // Example: "0.00" or "-1" takes the zero-price path, while "0.01" goes on to the method
        // branch.
        if (Double.parseDouble(order.getTotalPrice()) <= 0) {
            // 0元订单直接支付
            mQueryClassPayIfZeroPresenter.loadData(order.getOrderId());
        } else if (mZhiFu.getFangshi().equals("weixin")) {
            // Only the exact string "1" opens WeChat; null or any other value shows the refusal
            // toast. mOrder is already kept, so the user can pick Alipay and submit again.
            if ("1".equals(order.getCanWeChatPay())) {
                mWeiXinPayPresenter.loadData(order.getOrderId(), order.getTotalPrice());
            } else {
                ToastUtil.showLongToast(this, "该订单暂不支持微信支付");
            }
        } else {
            if ("1".equals(order.getCanAliPay())) {
                mAliPayPresenter.loadData(order.getOrderId(), order.getTotalPrice());
            } else {
                ToastUtil.showLongToast(this, "该订单暂不支持支付宝支付");
            }
        }
    }

    @Override
    public void showAddOrderNoData() {
        ToastUtil.showShortToast(getApplicationContext(), "提交订单失败");
    }

    @Override
    public void showAddOrderNoError(String code, String message) {
        ToastUtil.showShortToast(getApplicationContext(), message);
    }

    @Override
    public void loadClassPayIfZeroSuccess(ClassPayIfZero classPayIfZero) {
        // The flag is compared ignoring case, so "TRUE" also counts. Any other flag, including
        // null, shows the server's msg and leaves the screen open.
        if ("true".equalsIgnoreCase(classPayIfZero.getFlag())) {
            paySuccess();
        } else {
            ToastUtil.showShortToast(getApplicationContext(), classPayIfZero.getMsg());
        }
    }

    @Override
    public void showClassPayIfZeroNoData() {
        ToastUtil.showShortToast(getApplicationContext(), "支付失败");
    }

    @Override
    public void showClassPayIfZeroError(String code, String message) {
        ToastUtil.showShortToast(getApplicationContext(), message);
    }

    @Override
    public void loadAliPaySuccess(AliPay aliPay) {
        // The sign string is the whole order info for PayTask. The result comes back later through
        // mHandler on the main thread.
        payV2(this, aliPay.getSign(), mHandler);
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
        // WeChat reports through the callback: success closes the screen, while failure or cancel
        // only toasts and keeps mOrder for another try.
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

    /**
     * The common end of the zero-price, Alipay and WeChat paths. The coupon map is cleared so
     * choices from a paid checkout do not remain in the static map.
     */
    void paySuccess() {
        ToastUtil.showShortToast(getApplicationContext(), "支付成功");
        registClassUseYouHuiJuan.clear();
        finish();
    }

    /**
     * Built with the no-argument Handler constructor during field initialisation on the main
     * thread, so handleMessage runs there, where toasts and finish can be called.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (aliPayResult(ActivityBaoBanBuyJieSuan.this, msg)) {
                paySuccess();
            }
        }
    };

    /**
     * 在子线程中调起支付宝支付, 结果 (msg.what 1) 交给 handler
     */
    public static void payV2(final Activity activity, final String orderInfo, final Handler handler) {
        // PayTask.payV2 blocks until Alipay returns, so it runs on its own thread. The second
        // argument asks the SDK to show its loading UI.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * true when Alipay's resultStatus is 9000 or 8000 (完成订单); otherwise says why not.
     */
    @SuppressWarnings("unchecked")
    public static boolean aliPayResult(Activity activity, Message msg) {
        // Reads the result map that payV2 stored in msg.obj; resultStatus is a string, compared
        // with TextUtils.equals so null simply falls through to the failure toast.
        Map<String, String> payResult = (Map<String, String>) msg.obj;
        String resultStatus = payResult.get("resultStatus");
        if (TextUtils.equals(resultStatus, "9000") || TextUtils.equals(resultStatus, "8000")) {
            return true;
        } else if (TextUtils.equals(resultStatus, "6001")) {
            ToastUtil.showShortToast(activity, "您已中途取消支付");
        } else {
            ToastUtil.showShortToast(activity, "支付失败");
        }
        return false;
    }

    @Override
    protected void init() {

    }

    /**
     * The left title button just closes the screen; the coupon map is cleared the next time the
     * checkout opens.
     */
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
     * Empty, so the progress calls every presenter makes before and after its request have no
     * visible effect on this screen.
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

    /**
     * 优惠算账: prices the classes with the coupons chosen for each.
     */
    public static class QueryYouHuiPresenter {
        /**
         * The screen that receives the pricing result or error; it is set once in the constructor.
         */
        QueryYouHuiView mQueryYouHuiView;

        public QueryYouHuiPresenter(QueryYouHuiView queryYouHuiView) {
            mQueryYouHuiView = queryYouHuiView;
        }

        /**
         * Sends {"regists":[...]} built from the given list, with an md5 header made from the
         * student id alone. Success with data and registDtos goes to loadYouHuiSuccess; success
         * without them counts as no data; a false success passes on the server's code and message.
         */
        public void loadData(List<ActivityBaoBanYouHuiJuan.QueryCouponClassPayPresenter.ReqArg> regists) {
            mQueryYouHuiView.showProgress();
            RegistsArg registsArg = new RegistsArg();
            registsArg.setRegists(regists);
            OkGo.post(UrlCinfig.BaoBanYouHui).tag(this)
                    .headers("md5", MD5Utils.toMD5Str(UserInfoUtil.getStudentIdInMerchant()))
                    .upJson(GsonImpl.GsonString(registsArg)).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    mQueryYouHuiView.hideProgress();
                    Lg.mE("优惠算账" + s);
                    YouHuiInfo youHuiInfo = GsonTools.getPerson(s, YouHuiInfo.class);
                    if (youHuiInfo.isSuccess()) {
                        if (youHuiInfo.getData() != null && youHuiInfo.getData().getRegistDtos() != null) {
                            mQueryYouHuiView.loadYouHuiSuccess(youHuiInfo.getData());
                        } else {
                            mQueryYouHuiView.showYouHuiNoData();
                        }
                    } else {
                        mQueryYouHuiView.showYouHuiNoError(youHuiInfo.getCode(), youHuiInfo.getMessage());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // Network or HTTP failures use the same error callback as server errors, with
                    // a fixed code and the load_failed string, so the screen shows one toast
                    // either way.
                    mQueryYouHuiView.showYouHuiNoError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                }
            });
        }
    }

    /**
     * 提交订单: adds the order of the classes with their coupons.
     */
    public static class AddOrderPresenter {
        AddOrderView mAddOrderView;

        public AddOrderPresenter(AddOrderView addOrderView) {
            mAddOrderView = addOrderView;
        }

        /**
         * Sends the same body shape as pricing, so the order is added with exactly the coupon
         * choice that was last priced from the map.
         */
        public void loadData(List<ActivityBaoBanYouHuiJuan.QueryCouponClassPayPresenter.ReqArg> regists) {
            mAddOrderView.showProgress();
            RegistsArg registsArg = new RegistsArg();
            registsArg.setRegists(regists);
            OkGo.post(UrlCinfig.BaoBanAddOrder).tag(this)
                    .headers("md5", MD5Utils.toMD5Str(UserInfoUtil.getStudentIdInMerchant()))
                    .upJson(GsonImpl.GsonString(registsArg)).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    mAddOrderView.hideProgress();
                    Lg.mE("提交订单" + s);
                    OrderInfo orderInfo = GsonTools.getPerson(s, OrderInfo.class);
                    // Only a success with a non-null order reaches loadAddOrderSuccess, which
                    // stores it; on any other outcome mOrder stays null and the next submit adds
                    // again.
                    if (orderInfo.isSuccess()) {
                        if (orderInfo.getData() != null) {
                            mAddOrderView.loadAddOrderSuccess(orderInfo.getData());
                        } else {
                            mAddOrderView.showAddOrderNoData();
                        }
                    } else {
                        mAddOrderView.showAddOrderNoError(orderInfo.getCode(), orderInfo.getMessage());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    mAddOrderView.showAddOrderNoError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                }
            });
        }
    }

    /**
     * 0元订单: the server pays an order whose price is zero (flag "true").
     */
    public static class QueryClassPayIfZeroPresenter {
        QueryClassPayIfZeroView mQueryClassPayIfZeroView;

        public QueryClassPayIfZeroPresenter(QueryClassPayIfZeroView queryClassPayIfZeroView) {
            mQueryClassPayIfZeroView = queryClassPayIfZeroView;
        }

        public void loadData(String orderId) {
            mQueryClassPayIfZeroView.showProgress();
            // A GET with orderId as a query parameter. Unlike pricing, its md5 header is computed
            // over the student id followed by the orderId.
            OkGo.get(UrlCinfig.BaoBanClassPayIfZero).tag(this)
                    .headers("md5", MD5Utils.toMD5Str(UserInfoUtil.getStudentIdInMerchant() + orderId))
                    .params("orderId", orderId).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    mQueryClassPayIfZeroView.hideProgress();
                    Lg.mE("0元支付" + s);
                    ClassPayIfZeroInfo info = GsonTools.getPerson(s, ClassPayIfZeroInfo.class);
                    if (info.isSuccess()) {
                        if (info.getData() != null) {
                            mQueryClassPayIfZeroView.loadClassPayIfZeroSuccess(info.getData());
                        } else {
                            mQueryClassPayIfZeroView.showClassPayIfZeroNoData();
                        }
                    } else {
                        mQueryClassPayIfZeroView.showClassPayIfZeroError(info.getCode(), info.getMessage());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    mQueryClassPayIfZeroView.showClassPayIfZeroError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                }
            });
        }
    }

    /**
     * 支付宝下单: the signed order string for PayTask.
     */
    public static class AliPayPresenter {
        AliPayView mAliPayView;

        public AliPayPresenter(AliPayView aliPayView) {
            mAliPayView = aliPayView;
        }

        public void loadData(String orderId, String totalPrice) {
            mAliPayView.showProgress();
            // The body carries the order id and total and is serialized by AliOrderRequest's own
            // toString; the md5 header covers the student id plus orderId.
            AliOrderRequest request = new AliOrderRequest();
            request.orderId = orderId;
            request.totalPrice = totalPrice;
            OkGo.post(UrlCinfig.BaoBanAliPay).tag(this)
                    .headers("md5", MD5Utils.toMD5Str(UserInfoUtil.getStudentIdInMerchant() + orderId))
                    .upJson(request.toString()).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    mAliPayView.hideProgress();
                    Lg.mE("支付宝下单" + s);
                    AliPayInfo info = GsonTools.getPerson(s, AliPayInfo.class);
                    if (info.isSuccess()) {
                        // An empty or missing sign counts as no data, so PayTask is never started
                        // without an order string.
                        if (info.getData() != null && !TextUtils.isEmpty(info.getData().getSign())) {
                            mAliPayView.loadAliPaySuccess(info.getData());
                        } else {
                            mAliPayView.showAliPayNoData();
                        }
                    } else {
                        mAliPayView.showAlipayNoError(info.getCode(), info.getMessage());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    mAliPayView.showAlipayNoError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                }
            });
        }
    }

    /**
     * 微信下单: the prepay request for WxPayManager.
     */
    public static class WeiXinPayPresenter {
        WeixinPayView mWeixinPayView;

        public WeiXinPayPresenter(WeixinPayView weixinPayView) {
            mWeixinPayView = weixinPayView;
        }

        public void loadData(String orderId, String totalPrice) {
            mWeixinPayView.showProgress();
            // The WeChat prepay request uses the same request shape and header as the Alipay one;
            // only the endpoint and the parsed reply differ.
            AliOrderRequest request = new AliOrderRequest();
            request.orderId = orderId;
            request.totalPrice = totalPrice;
            OkGo.post(UrlCinfig.BaoBanWeiXinPay).tag(this)
                    .headers("md5", MD5Utils.toMD5Str(UserInfoUtil.getStudentIdInMerchant() + orderId))
                    .upJson(request.toString()).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    mWeixinPayView.hideProgress();
                    Lg.mE("微信下单" + s);
                    WeiXinPayInfo info = GsonTools.getPerson(s, WeiXinPayInfo.class);
                    if (info.isSuccess()) {
                        // The returned WxResultBean is handed unchanged to WxPayManager in
                        // loadWeiXinPaySuccess.
                        if (info.getData() != null) {
                            mWeixinPayView.loadWeiXinPaySuccess(info.getData());
                        } else {
                            mWeixinPayView.showWeiXinPayNoData();
                        }
                    } else {
                        mWeixinPayView.showWeiXinpayNoError(info.getCode(), info.getMessage());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    mWeixinPayView.showWeiXinpayNoError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                }
            });
        }
    }

    /**
     * Request body of 优惠算账 and 提交订单: each class (registId) with its coupon ids.
     */
    public static class RegistsArg {
        /**
         * Gson serializes this private field under the name "regists", which is the single key of
         * both request bodies.
         */
        private List<ActivityBaoBanYouHuiJuan.QueryCouponClassPayPresenter.ReqArg> regists;

        public void setRegists(List<ActivityBaoBanYouHuiJuan.QueryCouponClassPayPresenter.ReqArg> regists) {
            this.regists = regists;
        }
    }

    /**
     * 优惠算账的结果: the classes with their coupon discount and the fees of the whole checkout.
     */
    public static class YouHui {
        /**
         * All amounts stay strings as the server sends them; the screen displays them without
         * parsing.
         */
        private String tuition;
        private String regFeeOffers;
        private String couponPrice;
        private String standardRegFee;
        private String totalPrice;
        /**
         * A null list makes the pricing presenter report no data, so loadYouHuiSuccess always
         * receives a list.
         */
        private List<RegistDto> registDtos;

        public String getTuition() {
            return tuition;
        }

        public String getRegFeeOffers() {
            return regFeeOffers;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public String getStandardRegFee() {
            return standardRegFee;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public List<RegistDto> getRegistDtos() {
            return registDtos;
        }
    }

    /**
     * One class of the checkout (id is the registId); ifCoupon "true" when coupons can be used.
     */
    public static class RegistDto {
        private String id;
        private String couponPrice;
        private String ifCoupon;
        /**
         * Its id is what onUseYouHuiJuan sends to the coupon screen, which it sends with this
         * class's id.
         */
        private XesClassDto xesClassDto;

        public String getId() {
            return id;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public String getIfCoupon() {
            return ifCoupon;
        }

        public XesClassDto getXesClassDto() {
            return xesClassDto;
        }

        public void setXesClassDto(XesClassDto xesClassDto) {
            this.xesClassDto = xesClassDto;
        }
    }

    /** A class of the checkout: the same bean as the preview's. */
    public static class XesClassDto extends ActivityBaoBanBuyPreview.XesClassDto {
    }

    /**
     * An added order; the can* flags are "1" when that way of paying is open.
     */
    public static class Order implements Serializable {
        /**
         * Serializable so an order can be put in an Intent or Bundle. totalPrice is parsed as a
         * double when the screen picks the payment path.
         */
        private String orderId;
        private String totalPrice;
        private String canAliPay;
        private String canWeChatPay;
        private String useUnionpay;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getCanAliPay() {
            return canAliPay;
        }

        public void setCanAliPay(String canAliPay) {
            this.canAliPay = canAliPay;
        }

        public String getCanWeChatPay() {
            return canWeChatPay;
        }

        public void setCanWeChatPay(String canWeChatPay) {
            this.canWeChatPay = canWeChatPay;
        }

        public void setUseUnionpay(String useUnionpay) {
            this.useUnionpay = useUnionpay;
        }
    }

    /**
     * Reply of the zero-price call: flag decides success, and msg is shown when the flag is
     * anything but "true".
     */
    public static class ClassPayIfZero {
        private String flag;
        private String msg;

        public String getFlag() {
            return flag;
        }

        public String getMsg() {
            return msg;
        }
    }

    /**
     * Only the sign is read, and it is passed whole to PayTask.payV2.
     */
    public static class AliPay {
        private String sign;

        public String getSign() {
            return sign;
        }
    }

    /**
     * The reply envelope shared by every call: success decides between the data and the
     * code/message path; a null data with success true is reported as no data.
     */
    public static class YouHuiInfo {
        private boolean success;
        private String message;
        private String code;
        private YouHui data;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public String getCode() {
            return code;
        }

        public YouHui getData() {
            return data;
        }
    }

    /**
     * Envelope for the order reply; data is the Order that is kept in mOrder.
     */
    public static class OrderInfo {
        private boolean success;
        private String message;
        private String code;
        private Order data;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public String getCode() {
            return code;
        }

        public Order getData() {
            return data;
        }
    }

    /**
     * Envelope for the zero-price reply; data carries the flag and msg.
     */
    public static class ClassPayIfZeroInfo {
        private boolean success;
        private String message;
        private String code;
        private ClassPayIfZero data;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public String getCode() {
            return code;
        }

        public ClassPayIfZero getData() {
            return data;
        }
    }

    /**
     * Envelope for the Alipay reply; data must carry a non-empty sign to count as a result.
     */
    public static class AliPayInfo {
        private boolean success;
        private String message;
        private String code;
        private AliPay data;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public String getCode() {
            return code;
        }

        public AliPay getData() {
            return data;
        }
    }

    /**
     * Envelope for the WeChat reply; data is the prepay bean handed to WxPayManager.
     */
    public static class WeiXinPayInfo {
        private boolean success;
        private String message;
        private String code;
        private WxResultBean data;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public String getCode() {
            return code;
        }

        public WxResultBean getData() {
            return data;
        }
    }
}
