/*
 * Works like the plain filter adapter, but builds CommanShaiXuanZhuanBanViewHolder rows from the
 * same item_comman_shaixuan layout. It holds a list of filter option objects and sends a tapped
 * one to view.CommanShaiXuanView.onCommanShaiXuanSelected. Both setData and setBaoBanList redraw
 * after replacing the list.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvorix.parent.R;

import java.util.List;

public class CommanShaiXuanZhuanBanAdapter extends RecyclerView.Adapter<CommanShaiXuanZhuanBanViewHolder> {
    List<Object> mBaoBanList;
    public Context context;
    com.talvorix.parent.Interactiveteaching.view.CommanShaiXuanView mCommanShaiXuanView;


    public CommanShaiXuanZhuanBanAdapter(Context context, com.talvorix.parent.Interactiveteaching.view.CommanShaiXuanView mCommanShaiXuanView) {
        this.context = context;
        this.mCommanShaiXuanView = mCommanShaiXuanView;
    }


    /**
     * Logs the size before redrawing, so the list must not be null here.
     */
    public void setData(List baoBanList) {
        mBaoBanList = baoBanList;
        Log.e("帅选数量", mBaoBanList.size() + "");
        notifyDataSetChanged();
    }

    public List getBaoBanList() {
        return mBaoBanList;
    }

    /**
     * Unlike setData, this does not log the size, so a null list is accepted and gives a count of
     * 0.
     */
    public void setBaoBanList(List baoBanList) {
        mBaoBanList = baoBanList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final CommanShaiXuanZhuanBanViewHolder holder, final int position) {
        holder.bindData(mBaoBanList.get(position));

        holder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the object at the position captured at bind time, looked up in whichever
                // list is current when tapped.
                mCommanShaiXuanView.onCommanShaiXuanSelected(mBaoBanList.get(position));
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list, before either setter is called or after one stores null, gives no rows.
        return mBaoBanList == null ? 0 : mBaoBanList.size();
    }

    @Override
    public CommanShaiXuanZhuanBanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommanShaiXuanZhuanBanViewHolder holder = new CommanShaiXuanZhuanBanViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comman_shaixuan, parent, false));
        return holder;
    }


}
