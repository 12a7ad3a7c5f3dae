/*
 * Lists Area entries in item_baoban_grade_stage rows bound by ZhuanBanAreaViewHolder, and passes a
 * tapped area to AreaView.onAreaSelected. setData replaces the list by reference and notifies the
 * RecyclerView that all data changed.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.Interactiveteaching.view.AreaView;
import com.talvorix.parent.R;

import java.util.List;

public class ZhuanBanAreaAdapter extends RecyclerView.Adapter<ZhuanBanAreaViewHolder> {
    public Context context;
    List<YewubanliFragment.Area> mGradeList;
    AreaView mAreaView;

    public ZhuanBanAreaAdapter(Context context, AreaView areaView) {
        this.context = context;
        mAreaView = areaView;
    }

    public void setData(List<YewubanliFragment.Area> baoBanList) {
        mGradeList = baoBanList;
        // Logging the size means a null list throws NullPointerException here, even though
        // getItemCount treats null as zero rows.
        Log.e("年纪大帅选数量", mGradeList.size() + "");
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ZhuanBanAreaViewHolder holder, final int position) {
        holder.bindData(mGradeList.get(position));
        // Each bind sets a new listener, replacing the one from the row's previous item; position
        // is fixed at bind time, and the Area at that index is passed on.
        holder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAreaView.onAreaSelected(mGradeList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGradeList == null ? 0 : mGradeList.size();
    }
    @Override
    public ZhuanBanAreaViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        ZhuanBanAreaViewHolder holder = new ZhuanBanAreaViewHolder(LayoutInflater.from(context).inflate(R.layout.item_baoban_grade_stage, parent, false));
        return holder;
    }
}
