/*
 * Renders one pending-payment order: its total price, a nested vertical list of the order's class
 * entries, and the state of the pay button. Each bindData builds a fresh BaoBanoOrderAdapter over
 * baoBan.getRegistDtos() and gives it the order and the shared QueryOrderView. An expired order
 * shows "已过期" and loses the pay and row listeners that the parent adapter set just before binding.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvorix.parent.Interactiveteaching.view.QueryOrderView;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.AccountUtils;

public class BaoBanDaiJieSuanViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout ll_root;
    public RecyclerView rlv_order;
    public TextView tv_quxiaodingdan,tv_quzhifu,tv_price;
    Context context;
    QueryOrderView queryOrderView;

    public View view_zhegai;

    OnItemClick onItemClick;

    /**
     * context is kept because binding needs it to build the nested adapter and its layout manager.
     */
    public BaoBanDaiJieSuanViewHolder(Context context, View itemView, QueryOrderView queryOrderView) {
        super(itemView);
        this.context = context;
        this.queryOrderView = queryOrderView;
        initView();
    }
    private void initView(){
       ll_root = itemView.findViewById(R.id.ll_root);

        rlv_order = (RecyclerView)itemView.findViewById(R.id.rlv_order);
        tv_quxiaodingdan = itemView.findViewById(R.id.tv_quxiaodingdan);
        tv_quzhifu = itemView.findViewById(R.id.tv_quzhifu);
        tv_price = itemView.findViewById(R.id.tv_price);

    }
    public void bindData(ActivityDaiJiaoFei.OrderList baoBan) {


        AccountUtils.setAcountInt(tv_price,baoBan.getTotalPrice());


        // A new adapter and layout manager are created on every bind, replacing those of a
        // recycled row, so no entries from another order remain.
        BaoBanoOrderAdapter banoOrderAdapter = new BaoBanoOrderAdapter(context);
        rlv_order.setAdapter(banoOrderAdapter);
        banoOrderAdapter.setOrderList(baoBan);
        banoOrderAdapter.setQueryOrderView(queryOrderView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rlv_order.setLayoutManager(linearLayoutManager);
        banoOrderAdapter.setData(baoBan.getRegistDtos());

        // For an expired order the pay and row taps stop working, but the cancel listener stays.
        // For an active order only the text is restored here; the click listeners come from the
        // parent adapter, which sets them before every bind.
        if (baoBan.isIfExpire()){
            tv_quzhifu.setText("已过期");
            tv_quzhifu.setOnClickListener(null);
            ll_root.setOnClickListener(null);
        }else {
            tv_quzhifu.setText("去支付");
            tv_quzhifu.setClickable(true);
        }


    }



    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void gotoResult(InteractChapterAndMyProgress baoBan);

        void gotoQuestions(InteractChapterAndMyProgress baoBan, int side);
    }
}
