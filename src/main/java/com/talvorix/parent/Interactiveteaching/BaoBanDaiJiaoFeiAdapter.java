/*
 * Lists pending-payment orders (ActivityDaiJiaoFei.OrderList), one row per order, each drawn by
 * BaoBanDaiJieSuanViewHolder. Taps are forwarded to QueryOrderView. A row tap sends the order,
 * cancel sends its order id, and pay sends the id, the total price and the order. The same
 * QueryOrderView is also given to every holder for its nested list of classes.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvorix.parent.Interactiveteaching.view.QueryOrderView;
import com.talvorix.parent.R;

import java.util.List;

//订单类型
public class BaoBanDaiJiaoFeiAdapter extends RecyclerView.Adapter<BaoBanDaiJieSuanViewHolder> {
    public Context context;
    List<ActivityDaiJiaoFei.OrderList> baoBanList;

    QueryOrderView queryOrderView;

    public BaoBanDaiJiaoFeiAdapter(Context context_, QueryOrderView queryOrderView) {
        context = context_;
        this.queryOrderView = queryOrderView;
    }

    public void setData(List<ActivityDaiJiaoFei.OrderList> baoBanList_) {

            baoBanList = baoBanList_;
            notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(@NonNull BaoBanDaiJieSuanViewHolder holder, final int position) {
        // Listeners are attached before bindData, and bindData clears the row and pay listeners
        // for an expired order. If binding ran first, these calls would put those listeners back.
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value at bind time, so a click reads whatever element sits at
                // that index when it is tapped.
                queryOrderView.onOrderListSelected(baoBanList.get(position));
            }
        });
        holder.tv_quxiaodingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryOrderView.onQuXiaoDingDan(baoBanList.get(position).getOrderInfoId());
            }
        });
        holder.tv_quzhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike cancel, pay sends three things: the order id, its total price and the
                // whole order.
                queryOrderView.onQuZhiFu(baoBanList.get(position).getOrderInfoId(),baoBanList.get(position).getTotalPrice(),baoBanList.get(position));
            }
        });

        holder.bindData(baoBanList.get(position));

    }

    @Override
    public int getItemCount() {
        return baoBanList == null ? 0 : baoBanList.size();
    }

    @NonNull
    @Override
    public BaoBanDaiJieSuanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one view type, so every row uses the item_order_daizhifu layout.
        BaoBanDaiJieSuanViewHolder holder = null;

                holder = new BaoBanDaiJieSuanViewHolder(context,LayoutInflater.from(context).inflate(R.layout.item_order_daizhifu, parent, false),queryOrderView);

        return holder;
    }
}
