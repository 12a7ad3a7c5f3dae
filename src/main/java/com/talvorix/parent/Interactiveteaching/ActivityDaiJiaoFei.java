/*
 * Shows the list of orders still awaiting payment (titled "待缴费订单") and lets the user open, pay or
 * cancel each one. Every onResume asks QueryOrderPresenter for the list, and the presenter answers
 * through the QueryOrderView methods this activity implements, which swap between the list and the
 * rl_tip placeholder. Cancelling takes two steps: onQuXiaoDingDan shows the rl_back_zhifu banner
 * and remembers the order id, then tv_querenlikai sends it through CancelOrderPresenter, whose
 * success callback reloads the list. Paying copies the order's payment flags into an
 * ActivityBaoBanBuyJieSuan.Order and opens ActivityPay, but only when canOnlinePay is "1". The
 * nested static classes are the Gson models for the list response and the request helpers.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Chat.ToastUtil;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.Interactiveteaching.view.CancelOrderView;
import com.talvorix.parent.Interactiveteaching.view.QueryOrderView;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplication;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.GsonImpl;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for both presenters, so every network result comes back into the UI through one
 * of the overrides below.
 */
public class ActivityDaiJiaoFei extends BaseActivity implements QueryOrderView, CancelOrderView {

    /**
     * Receives the activity twice. The list it shows is only replaced through setData in
     * loadOrderListSuccess.
     */
    BaoBanDaiJiaoFeiAdapter mBaoBanDaiJiaoFeiAdapter;
    RecyclerView rlv_orderlist;
    /**
     * Placeholder shown instead of rlv_orderlist when the list is empty; the two views are always
     * toggled in opposite directions.
     */
    RelativeLayout rl_tip;


    //几个按钮有关事件的操作
    RelativeLayout rl_back_zhifu;
    TextView tv_querenlikai;
    TextView tv_jixvzhifu;

    /**
     * Id of the order waiting for cancel confirmation. onQuXiaoDingDan sets it and the confirm
     * button reads it, so a second cancel tap before confirming replaces the earlier id.
     */
    String orderId;
    String zhifu = "weixin";

    /**
     * Both presenters are built in onCreate, which runs before the first onResume, so loadData
     * always has a presenter to call.
     */
    QueryOrderPresenter mQueryOrderPresenter;
    CancelOrderPresenter mCancelOrderPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SampleApplication.colloectActivitys(this);
        ifReportModuleTime = true;
        setContentView(R.layout.activity_daijiaofei);
        rlv_orderlist = (RecyclerView) findViewById(R.id.rlv_orderlist);
        mBaoBanDaiJiaoFeiAdapter = new BaoBanDaiJiaoFeiAdapter(this, this);
        rl_tip = (RelativeLayout) findViewById(R.id.rl_tip);

        rl_back_zhifu = (RelativeLayout) findViewById(R.id.rl_back_zhifu);
        tv_querenlikai = (TextView) findViewById(R.id.tv_querenlikai);
        tv_jixvzhifu = (TextView) findViewById(R.id.tv_jixvzhifu);


        // Confirm leaving: the banner is hidden first, then the cancel request goes out for the
        // remembered orderId; the list refreshes only once cancelOrderSuccess arrives.
        tv_querenlikai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消顶部弹出框
                rl_back_zhifu.setVisibility(View.GONE);
                mCancelOrderPresenter.loadData(orderId);

            }
        });
        // Continue paying: only dismisses the banner; orderId keeps its value and no request is
        // sent.
        tv_jixvzhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_back_zhifu.setVisibility(View.GONE);

            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityDaiJiaoFei.this);
        rlv_orderlist.setLayoutManager(linearLayoutManager);
        rlv_orderlist.setAdapter(mBaoBanDaiJiaoFeiAdapter);
        // Adds a 10-unit gap between rows using the decoration from YewubanliFragment.
        rlv_orderlist.addItemDecoration(new YewubanliFragment.LineSpaceItemDecoration(10));

        mQueryOrderPresenter = new QueryOrderPresenter(this);
        mCancelOrderPresenter = new CancelOrderPresenter(this);

        setTitBarName("待缴费订单", true, false);
        setLifeNameImage("", R.dimen.px_78);
        setLiftImageMenu(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fresh again after returning from the detail or
        // payment screen. The call asks for finishStatus 0, no detailed price, and an empty
        // orderInfoId, meaning no single order is picked.
        mQueryOrderPresenter.loadData(0, false, "");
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
     * Left empty, so the showProgress/hideProgress calls from both presenters have no visible
     * effect on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Shows a presenter error message as a short toast; the code argument is ignored.
     */
    @Override
    public void showError(String code, String message) {
        ToastUtil.showShortToast(getApplicationContext(), message);

    }

    @Override
    public void showNodata() {

    }

    /**
     * The query presenter calls this only with a non-null, non-empty list, so the placeholder can
     * be hidden unconditionally.
     */
    @Override
    public void loadOrderListSuccess(List<OrderList> orderList) {
        rl_tip.setVisibility(View.GONE);
        rlv_orderlist.setVisibility(View.VISIBLE);
        mBaoBanDaiJiaoFeiAdapter.setData(orderList);

    }

    /**
     * Reached when the response succeeded but data was null or had size 0.
     */
    @Override
    public void showOrderListNoData() {
        rl_tip.setVisibility(View.VISIBLE);
        rlv_orderlist.setVisibility(View.GONE);
    }

    @Override
    public void onOrderListSelected(OrderList orderList) {
        // Passes the order's orderInfoId to the detail screen under the extra key "orderId".
        Intent intent = new Intent(ActivityDaiJiaoFei.this, ActivityOrderDetail.class);
        intent.putExtra("orderId", orderList.getOrderInfoId());
        startActivity(intent);
    }

    @Override
    public void showOrderListNoError(String code, String msg) {
        ToastUtil.showShortToast(getApplicationContext(), msg);
    }

    /**
     * Sends nothing yet; it only opens the confirmation banner and stores the id that
     * tv_querenlikai will use.
     */
    @Override
    public void onQuXiaoDingDan(String id) {
        rl_back_zhifu.setVisibility(View.VISIBLE);
        orderId = id;

    }

    /**
     * Builds the payment payload from the passed orderId and totalPrice plus the Ali, WeChat and
     * UnionPay flags of the row. canOnlinePay must not be null because equals is called on it; any
     * value other than "1" ends in a long toast instead of opening ActivityPay.
     */
    @Override
    public void onQuZhiFu(String orderId, String totalPrice, OrderList orderList) {
        ActivityBaoBanBuyJieSuan.Order order = new ActivityBaoBanBuyJieSuan.Order();
        order.setOrderId(orderId);
        order.setTotalPrice(totalPrice);
        order.setCanAliPay(orderList.getCanAliPay());
        order.setCanWeChatPay(orderList.getCanWeChatPay());
        order.setUseUnionpay(orderList.getUseUnionpay());
        if (orderList.getCanOnlinePay().equals("1")) {
            Intent intent = new Intent(ActivityDaiJiaoFei.this, ActivityPay.class);
            intent.putExtra("order", order);
            startActivity(intent);
        } else {
            ToastUtil.showLongToast(this, "该订单暂不支持在线支付");
        }

    }

    /**
     * CancelOrderPresenter always passes null here, so baoBen carries nothing; the list is simply
     * queried again with the same arguments as onResume.
     */
    @Override
    public void cancelOrderSuccess(YewubanliFragment.BaoBan baoBen) {
        ToastUtil.showShortToast(getApplicationContext(), "取消订单成功");
        mQueryOrderPresenter.loadData(0, false, "");
    }

    @Override
    public void cancelOrderFailure(String code, String message) {
        ToastUtil.showShortToast(getApplicationContext(), message);
    }


    /**
     * 查询订单这块
     */
    public static class QueryOrderPresenter {
        /**
         * The view that receives every callback; it is held for as long as the presenter lives.
         */
        QueryOrderView mQueryOrderView;

        public QueryOrderPresenter(QueryOrderView mQueryOrderView) {
            this.mQueryOrderView = mQueryOrderView;

        }

        /**
         * GET on UrlCinfig.BaoBanOrderList. The "md5" header is the MD5 of merchant id
         * concatenated with student id, so it does not depend on the arguments. The request is
         * tagged with the presenter, which lets OkGo match it by tag. Outcomes: non-empty data
         * goes to loadOrderListSuccess, empty or null data to showOrderListNoData, a parsed
         * success of false to showOrderListNoError, and a transport failure to
         * showOrderListNoError with code "12".
         */
        public void loadData(int finishStatus, boolean ifDetailPrice, String orderInfoId) {
            mQueryOrderView.showProgress();
            OkGo.get(UrlCinfig.BaoBanOrderList)
                    .tag(this)
                    .headers("md5", MD5Utils.toMD5Str(UserInfoUtil.getMerchantId() + UserInfoUtil.getStudentIdInMerchant()))
                    .params("finishStatus", finishStatus)
                    .params("ifDetailPrice", ifDetailPrice)
                    .params("orderInfoId", orderInfoId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // Progress is hidden before parsing, but only on this success path;
                            // onError never calls hideProgress.
                            mQueryOrderView.hideProgress();
                            Lg.mE("订单查询" + s);
                            try {
                                // getBoolean throws JSONException when "success" is missing or not
                                // a boolean; the catch below only prints it, so the view gets no
                                // callback in that case.
                                boolean SUCCESS = new JSONObject(s).getBoolean("success");
                                // When the top-level success is false, the whole branch is skipped
                                // and neither a data nor an error callback reaches the view.
                                if (SUCCESS) {
                                    OrderListInfo notPayBaoBanInfo = GsonTools.getPerson(s, OrderListInfo.class);
                                    Lg.mE(notPayBaoBanInfo.toString());
                                    if (notPayBaoBanInfo.isSuccess()) {
                                        // Treats a missing data array and an empty one the same
                                        // way: both show the placeholder.
                                        if (notPayBaoBanInfo.getData() != null && notPayBaoBanInfo.getData().size() > 0) {
                                            mQueryOrderView.loadOrderListSuccess(notPayBaoBanInfo.getData());
                                        } else {
                                            mQueryOrderView.showOrderListNoData();
                                        }
                                    } else {
                                        mQueryOrderView.showOrderListNoError(notPayBaoBanInfo.getCode(), notPayBaoBanInfo.getMessage());
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // Network or HTTP failures are reported with the fixed code "12" and
                            // the localized load_failed text.
                            mQueryOrderView.showOrderListNoError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }

        /**
         * String-typed mirror of the three query fields; loadData passes its values directly as
         * params.
         */
        public static class ReuqeutJson {
            private String finishStatus;
            private String ifDetailPrice;
            private String orderInfoId;

            public String getFinishStatus() {
                return finishStatus;
            }

            public void setFinishStatus(String finishStatus) {
                this.finishStatus = finishStatus;
            }

            public String getIfDetailPrice() {
                return ifDetailPrice;
            }

            public void setIfDetailPrice(String ifDetailPrice) {
                this.ifDetailPrice = ifDetailPrice;
            }

            public String getOrderInfoId() {
                return orderInfoId;
            }

            public void setOrderInfoId(String orderInfoId) {
                this.orderInfoId = orderInfoId;
            }


        }
    }

    /**
     * Gson model of the whole list response: a success flag, a message and code for errors, and
     * the orders in data.
     */
    public static class OrderListInfo {
        private boolean success;
        private String message;
        private String code;
        /**
         * Stays null when the response has no data key, which the presenter checks before reading
         * size().
         */
        private List<OrderList> data;

        @Override
        public String toString() {
            return "AddorderInfo{" +
                    "success=" + success +
                    ", message='" + message + '\'' +
                    ", code='" + code + '\'' +
                    ", data=" + data +
                    '}';
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<OrderList> getData() {
            return data;
        }

        public void setData(List<OrderList> data) {
            this.data = data;
        }
    }

    /**
     * One order row as received from the server. Amounts are kept as strings exactly as sent, and
     * the payment capability flags are strings (canOnlinePay is compared against "1").
     */
    public static class OrderList {

        private String createDate;
        private String orderInfoId;
        private String expireTime;
        private String finishStatus;
        /**
         * Primitive boolean, so it defaults to false when the key is absent from the JSON.
         */
        private boolean ifExpire;
        private String totalPrice;
        private String couponPrice;
        private String regFeeOffers;
        private String tuition;
        private String standardRegFee;
        /**
         * useUnionpay, canAliPay and canWeChatPay are copied unchanged into the payment Order by
         * onQuZhiFu.
         */
        private String useUnionpay;

        private String canOnlinePay;
        private String canAliPay;
        private String canWeChatPay;
        /**
         * The registrations contained in this order, each described by a RegistDto.
         */
        private List<RegistDto> registDtos;

        public String getStandardRegFee() {
            return standardRegFee;
        }

        public void setStandardRegFee(String standardRegFee) {
            this.standardRegFee = standardRegFee;
        }

        public String getTuition() {
            return tuition;
        }

        public void setTuition(String tuition) {
            this.tuition = tuition;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getOrderInfoId() {
            return orderInfoId;
        }

        public void setOrderInfoId(String orderInfoId) {
            this.orderInfoId = orderInfoId;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public String getFinishStatus() {
            return finishStatus;
        }

        public void setFinishStatus(String finishStatus) {
            this.finishStatus = finishStatus;
        }


        public List<RegistDto> getRegistDtos() {
            return registDtos;
        }

        public void setRegistDtos(List<RegistDto> registDtos) {
            this.registDtos = registDtos;
        }


        public String getRegFeeOffers() {
            return regFeeOffers;
        }

        public void setRegFeeOffers(String regFeeOffers) {
            this.regFeeOffers = regFeeOffers;
        }

        public void setIfExpire(boolean ifExpire) {
            this.ifExpire = ifExpire;
        }

        public boolean isIfExpire() {
            return ifExpire;
        }

        public String getUseUnionpay() {
            return useUnionpay;
        }

        public void setUseUnionpay(String useUnionpay) {
            this.useUnionpay = useUnionpay;
        }

        public String getCanOnlinePay() {
            return canOnlinePay;
        }

        public void setCanOnlinePay(String canOnlinePay) {
            this.canOnlinePay = canOnlinePay;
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
    }


    /**
     * One registration line inside an order: class name, dates, price, location, times and
     * teachers, all as strings.
     */
    public static class RegistDto {
        private String id;
        private String name;
        private String startDate;
        private String endDate;
        private String claPrice;
        private String areaName;
        private String servicecenterName;
        private String classTimeNames;
        private String teacherNames;

        public String getTeacherNames() {
            return teacherNames;
        }

        public void setTeacherNames(String teacherNames) {
            this.teacherNames = teacherNames;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getClassTimeNames() {
            return classTimeNames;
        }

        public void setClassTimeNames(String classTimeNames) {
            this.classTimeNames = classTimeNames;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getServicecenterName() {
            return servicecenterName;
        }

        public void setServicecenterName(String servicecenterName) {
            this.servicecenterName = servicecenterName;
        }

        public String getClaPrice() {
            return claPrice;
        }

        public void setClaPrice(String claPrice) {
            this.claPrice = claPrice;
        }
    }

    /**
     * 取消订单
     */
    public static class CancelOrderPresenter {
        /**
         * Receives cancelOrderSuccess/cancelOrderFailure; in this activity it is the same object
         * as the query view.
         */
        CancelOrderView mCancelOrderView;

        public CancelOrderPresenter(CancelOrderView cancelOrderView) {
            mCancelOrderView = cancelOrderView;
        }

        /**
         * POSTs a JSON body built from ReqArg to UrlCinfig.CancelOrder. Unlike the list query, the
         * "md5" header here is the MD5 of the student id concatenated with orderInfoId, so it
         * changes with each order. The reply is parsed as YewubanliFragment.AddRegistInfo, and
         * only its success flag decides between the two callbacks.
         */
        public void loadData(String orderInfoId) {
            mCancelOrderView.showProgress();
            ReqArg reqArg = new ReqArg();
            reqArg.setOrderInfoId(orderInfoId);
            OkGo.post(UrlCinfig.CancelOrder)
                    .tag(this)
                    .headers("md5", MD5Utils.toMD5Str(UserInfoUtil.getStudentIdInMerchant() + orderInfoId))
                    .upJson(GsonImpl.GsonString(reqArg))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            mCancelOrderView.hideProgress();
                            Lg.mE(s);
                            YewubanliFragment.AddRegistInfo addRegistInfo = GsonTools.getPerson(s, YewubanliFragment.AddRegistInfo.class);
                            Lg.mE(addRegistInfo.toString());
                            if (addRegistInfo.isSuccess()) {
                                // No payload is forwarded on success; the caller must not rely on
                                // the argument.
                                mCancelOrderView.cancelOrderSuccess(null);
                            } else {
                                mCancelOrderView.cancelOrderFailure(addRegistInfo.getCode(), addRegistInfo.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // Same fixed code "12" and load_failed text as the query presenter
                            // uses for transport errors.
                            mCancelOrderView.cancelOrderFailure("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }

        /**
         * Request body holder; GsonImpl.GsonString serializes it and the result is sent as the
         * POST body.
         */
        public static class ReqArg {
            String orderInfoId;

            public String getOrderInfoId() {
                return orderInfoId;
            }

            public void setOrderInfoId(String orderInfoId) {
                this.orderInfoId = orderInfoId;
            }
        }
    }
}
