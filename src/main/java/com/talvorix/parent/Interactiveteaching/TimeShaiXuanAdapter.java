/*
 * Shows an untyped list of filter options in item_time_shaixuan rows and reports a tapped option
 * to CommanShaiXuanView. Entries may be of several types. TimeShaixuanViewHolder decides for each
 * entry which name to show and whether to mark it as chosen.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvorix.parent.Interactiveteaching.view.CommanShaiXuanView;
import com.talvorix.parent.R;

import java.util.List;

public class TimeShaiXuanAdapter extends RecyclerView.Adapter<TimeShaixuanViewHolder> {
    public  Context context;
    CommanShaiXuanView mCommanShaiXuanView;
    List mBaoBanList;

    public List getBaoBanList() {
        return mBaoBanList;
    }

    /**
     * Unlike setData, this accepts null, which yields zero rows.
     */
    public void setBaoBanList(List baoBanList) {
        mBaoBanList = baoBanList;
        notifyDataSetChanged();
    }

    public TimeShaiXuanAdapter(Context context, CommanShaiXuanView commanShaiXuanView) {
        this.context = context;
        mCommanShaiXuanView = commanShaiXuanView;
    }

    /**
     * The size log makes a null list throw NullPointerException here.
     */
    public void setData(List baoBanList) {
        mBaoBanList = baoBanList;
        Log.e("帅选数量",mBaoBanList.size()+"");
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TimeShaixuanViewHolder holder, final int position) {
        holder.bindData(mBaoBanList.get(position));
        holder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the entry object itself, typed only as Object; position is the one
                // captured at bind time.
                mCommanShaiXuanView.onCommanShaiXuanSelected(mBaoBanList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBaoBanList==null?0:mBaoBanList.size();
    }

    @Override
    public TimeShaixuanViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        TimeShaixuanViewHolder holder = new TimeShaixuanViewHolder(LayoutInflater.from(context).inflate(R.layout.item_time_shaixuan, parent, false));
        return holder;
    }
}
