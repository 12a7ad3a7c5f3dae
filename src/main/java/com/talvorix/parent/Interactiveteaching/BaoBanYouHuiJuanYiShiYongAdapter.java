/*
 * Shows a list of YouHuiJuan entries in a RecyclerView, one row per entry, using the
 * item_youhuijuan_used layout. setData swaps in a new list and asks for a full redraw. Each row's
 * content is filled by the holder's bindData. This adapter attaches no click handling.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvorix.parent.Entity.YouHuiJuan;
import com.talvorix.parent.Interactiveteaching.view.YouHuiJuanView;
import com.talvorix.parent.R;

import java.util.List;

public class BaoBanYouHuiJuanYiShiYongAdapter extends RecyclerView.Adapter<BaoBanYouHuiJuanYiShiYongViewHolder> {
    List<YouHuiJuan> mGradeList;
    public Context context;
    YouHuiJuanView mYouHuiJuanView;

    public BaoBanYouHuiJuanYiShiYongAdapter(Context context, YouHuiJuanView mYouHuiJuanView) {
        this.context = context;
        this.mYouHuiJuanView = mYouHuiJuanView;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show up on the next redraw. The list must not be null, because its size is logged
     * before the refresh.
     */
    public void setData(List<YouHuiJuan> baoBanList) {
        mGradeList = baoBanList;
        Log.e("年纪大帅选数量", mGradeList.size() + "");
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final BaoBanYouHuiJuanYiShiYongViewHolder holder, final int position) {
        holder.bindData(mGradeList.get(position));
    }

    @Override
    public int getItemCount() {
        // Before setData is called the list is null, so the count is 0 and onBindViewHolder never
        // reads it.
        return mGradeList == null ? 0 : mGradeList.size();
    }

    @Override
    public BaoBanYouHuiJuanYiShiYongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaoBanYouHuiJuanYiShiYongViewHolder holder = new BaoBanYouHuiJuanYiShiYongViewHolder(LayoutInflater.from(context).inflate(R.layout.item_youhuijuan_used, parent, false));
        return holder;
    }


}
