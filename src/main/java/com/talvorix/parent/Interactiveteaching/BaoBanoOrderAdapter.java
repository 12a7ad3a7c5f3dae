/*
 * Shows registration entries (RegistDto) in the item_banji_yifukuan layout. Tapping any row
 * reports the single OrderList held by the adapter to QueryOrderView, not the row's own entry.
 * Callers set the list with setData, and set the order list and view through their setters before
 * taps matter.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvorix.parent.Interactiveteaching.view.QueryOrderView;
import com.talvorix.parent.R;

import java.util.List;

public class BaoBanoOrderAdapter extends RecyclerView.Adapter<BaoBanOrderViewHolder> {
    List<ActivityDaiJiaoFei.RegistDto> baoBanList;
    public Context context;

    /**
     * Returns the one OrderList shared by every row, as set through setOrderList.
     */
    public ActivityDaiJiaoFei.OrderList getOrderList() {
        return mOrderList;
    }

    public void setOrderList(ActivityDaiJiaoFei.OrderList orderList) {
        mOrderList = orderList;
    }

    public ActivityDaiJiaoFei.OrderList mOrderList;
    public QueryOrderView getQueryOrderView() {
        return mQueryOrderView;
    }

    public void setQueryOrderView(QueryOrderView queryOrderView) {
        mQueryOrderView = queryOrderView;
    }

    public QueryOrderView mQueryOrderView;

    public BaoBanoOrderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list and redraws. A null list gives a count of 0.
     */
    public void setData(List<ActivityDaiJiaoFei.RegistDto> baoBanList) {
        this.baoBanList = baoBanList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaoBanOrderViewHolder holder, final int position) {
        // The holder is bound with the entry at this position, but the click below ignores that
        // entry.
        holder.bindData(baoBanList.get(position));
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing until a view is set. Once one is set, mOrderList must be
                // non-null, because isIfExpire is called on it. An expired order list is not
                // forwarded.
                if (mQueryOrderView != null) {
                    if (!mOrderList.isIfExpire()) {

                        mQueryOrderView.onOrderListSelected(mOrderList);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return baoBanList == null ? 0 : baoBanList.size();
    }

    @Override
    public BaoBanOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaoBanOrderViewHolder holder = new BaoBanOrderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_banji_yifukuan, parent, false));
        return holder;
    }


}
