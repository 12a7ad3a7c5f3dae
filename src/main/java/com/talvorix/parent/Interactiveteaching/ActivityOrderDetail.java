/*
 * Shows one order's details, looked up by the "orderId" intent extra, and lets the user cancel the
 * order or go on to payment. Each onResume calls loadData, which empties the row list and asks the
 * query presenter for the order. loadOrderListSuccess fills the shared fee summary from the first
 * returned order and turns its registrations into display rows. It hands the adapter those rows
 * with the summary last. The pay button builds an Order from that loaded state. The cancel button
 * sends the id to the cancel presenter, and its success callback opens ActivityDaiJiaoFei.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Chat.ToastUtil;
import com.talvorix.parent.Entity.JiaofeiMingXi;
import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.Interactiveteaching.view.CancelOrderView;
import com.talvorix.parent.Interactiveteaching.view.QueryOrderView;
import com.talvorix.parent.Interactiveteaching.view.ZhiFuView;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplication;
import com.talvorix.parent.Utils.AccountUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityOrderDetail extends BaseActivity
        implements CancelOrderView, QueryOrderView, ZhiFuView{

    RecyclerView rlv_order;
    TextView tv_price, tv_quxiaodingdan, tv_quzhifu;
    ActivityDaiJiaoFei.QueryOrderPresenter mQueryOrderPresenter;
    ActivityDaiJiaoFei.CancelOrderPresenter mCancelOrderPresenter;
    BaoBanBuyZhiFuAdapter mBaoBanBuyZhiFuAdapter;
    /**
     * Adapter rows: converted registrations first, then mJiaofeiMingXi as the final item; emptied
     * at the start of every load.
     */
    List<Object> mObjectList = new ArrayList<>();
    /**
     * One fee-summary object reused across loads; besides being a row, its total price is what the
     * pay button sends on.
     */
    JiaofeiMingXi mJiaofeiMingXi = new JiaofeiMingXi();
    /**
     * Read once in onCreate from the intent; null if the extra is absent, and passed unchanged to
     * both presenters and to the pay screen.
     */
    String orderId;

    /**
     * Query results collected across loads; the pay handler reads only index 0 and treats an empty
     * list as "not loaded yet".
     */
    List<ActivityDaiJiaoFei.OrderList> orderList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SampleApplication.colloectActivitys(this);
        ifReportModuleTime = true;
        setContentView(R.layout.activity_order_detail);
        orderId = getIntent().getStringExtra("orderId");
        setTitBarName("订单详情", true, false);
        setLifeNameImage("", R.dimen.px_78);
        setLiftImageMenu(true);
        // Both presenters take this activity as their view, so their results come back through the
        // CancelOrderView and QueryOrderView callbacks below.
        mCancelOrderPresenter = new ActivityDaiJiaoFei.CancelOrderPresenter(this);


        rlv_order = (RecyclerView) findViewById(R.id.rlv_order);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_quxiaodingdan = (TextView) findViewById(R.id.tv_quxiaodingdan);
        tv_quzhifu = (TextView) findViewById(R.id.tv_quzhifu);

        mQueryOrderPresenter = new ActivityDaiJiaoFei.QueryOrderPresenter(this);
        mBaoBanBuyZhiFuAdapter = new BaoBanBuyZhiFuAdapter(this, this, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlv_order.setLayoutManager(linearLayoutManager);
        // The adapter is attached before any data exists; rows appear only when
        // loadOrderListSuccess calls setData.
        rlv_order.setAdapter(mBaoBanBuyZhiFuAdapter);


        tv_quxiaodingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The outcome arrives asynchronously in cancelOrderSuccess or cancelOrderFailure.
                mCancelOrderPresenter.loadData(orderId);
            }
        });

        tv_quzhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping pay before any query result arrives does nothing.
                if (orderList.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(ActivityOrderDetail.this, ActivityPay.class);
                ActivityBaoBanBuyJieSuan.Order order = new ActivityBaoBanBuyJieSuan.Order();
                // Price and payment ways come from the last loaded query's first order.
                order.setTotalPrice(mJiaofeiMingXi.getTotalPrice());
                order.setOrderId(orderId);
                order.setCanAliPay(orderList.get(0).getCanAliPay());
                order.setCanWeChatPay(orderList.get(0).getCanWeChatPay());
                order.setUseUnionpay(orderList.get(0).getUseUnionpay());
                // Passing the Order object as an extra requires it to be Serializable or
                // Parcelable.
                intent.putExtra("order", order);
                startActivity(intent);
            }
        });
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


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the pay screen shows the order's current
        // state.
        loadData();
    }

    void loadData() {
        // Emptied before each query so the success callback rebuilds the rows instead of adding a
        // second copy.
        mObjectList.clear();
        // Result is delivered to loadOrderListSuccess.
        mQueryOrderPresenter.loadData(0, true, orderId);
    }


    @Override
    public void loadOrderListSuccess(List<ActivityDaiJiaoFei.OrderList> orderList) {
        // orderList is appended to, not replaced, so after several resumes index 0 still
        // holds the first order ever loaded.
        this.orderList.addAll(orderList);
        // Only the first element of the passed list is used below; an empty list throws at the
        // first get(0).
        List<ActivityBaoBanBuyJieSuan.RegistDto> notPayBaoBenList = new ArrayList<>();
        mJiaofeiMingXi.setRegFeeOffers(orderList.get(0).getRegFeeOffers());
        mJiaofeiMingXi.setYingjiaoxuefei(orderList.get(0).getTuition());
        mJiaofeiMingXi.setBaomingfeiyong(orderList.get(0).getStandardRegFee());
        //目前是课程优惠卷
        mJiaofeiMingXi.setYouhuijine(orderList.get(0).getCouponPrice());
        mJiaofeiMingXi.setTotalPrice(orderList.get(0).getTotalPrice());
        // Writes the first order's total into tv_price through AccountUtils.
        AccountUtils.setAcountInt(tv_price,orderList.get(0).getTotalPrice());
        // Each registration of the first order becomes one row, copying only the class fields set
        // below.
        for (ActivityDaiJiaoFei.RegistDto registDto : orderList.get(0).getRegistDtos()) {
            ActivityBaoBanBuyJieSuan.RegistDto notPayBaoBan = new ActivityBaoBanBuyJieSuan.RegistDto();
            ActivityBaoBanBuyJieSuan.XesClassDto xesClassDto = new ActivityBaoBanBuyJieSuan.XesClassDto();
            notPayBaoBan.setXesClassDto(xesClassDto);
            xesClassDto.setAreaName("");//服务驻点

            xesClassDto.setClaPrice(registDto.getClaPrice());
            xesClassDto.setClassTimeNames(registDto.getClassTimeNames());
            xesClassDto.setEndDate(registDto.getEndDate());
            xesClassDto.setStartDate(registDto.getStartDate());
            xesClassDto.setName(registDto.getName());
            xesClassDto.setServicecenterName(registDto.getServicecenterName());
            xesClassDto.setTeacherNames(registDto.getTeacherNames());
            notPayBaoBenList.add(notPayBaoBan);
        }
        // Row order matters: with two registrations the adapter gets three items, and the fee
        // summary is at index 2.
        mObjectList.addAll(notPayBaoBenList);
        mObjectList.add(mJiaofeiMingXi);
        mBaoBanBuyZhiFuAdapter.setData(mObjectList);

    }

    /**
     * The remaining view callbacks are required by the implemented interfaces and do nothing here.
     */
    @Override
    public void onUseYouHuiJuan(ActivityBaoBanBuyJieSuan.RegistDto notPayBaoBan) {

    }

    @Override
    public void onOrderListSelected(ActivityDaiJiaoFei.OrderList orderList) {

    }

    @Override
    public void showOrderListNoData() {

    }

    @Override
    public void showOrderListNoError(String code, String message) {

    }

    @Override
    public void cancelOrderSuccess(YewubanliFragment.BaoBan baoBen) {
        // Shows a toast and opens the pending-payment list; this activity does not call finish, so
        // it stays on the back stack.
        ToastUtil.showShortToast(getApplicationContext(), "取消订单成功");
        Intent intent = new Intent(this,ActivityDaiJiaoFei.class);
        startActivity(intent);
    }

    @Override
    public void cancelOrderFailure(String code, String message) {
        // Shows the message returned by the cancel presenter.
        ToastUtil.showShortToast(getApplicationContext(), message);
    }

    @Override
    public void onQuXiaoDingDan(String orderId) {

    }

    @Override
    public void onQuZhiFu(String orderId, String totalPrice, ActivityDaiJiaoFei.OrderList orderList) {

    }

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

    @Override
    public void onZhiFuChange(String zhifufangshi) {

    }
}
