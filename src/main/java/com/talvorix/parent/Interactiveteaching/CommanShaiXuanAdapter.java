/*
 * Lists filter options held as plain Objects; the holder decides how to show subjects, terms and
 * class levels. Tapping a row sends that object to
 * view.CommanShaiXuanView.onCommanShaiXuanSelected. setData replaces the list and redraws, while
 * setBaoBanList only swaps it.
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

public class CommanShaiXuanAdapter extends RecyclerView.Adapter<CommanShaiXuanViewHolder> {
    /**
     * Filled from a raw List, so the element types are not checked when the list is stored.
     */
    List<Object> mBaoBanList;
    public Context context;
    com.talvorix.parent.Interactiveteaching.view.CommanShaiXuanView mCommanShaiXuanView;


    public CommanShaiXuanAdapter(Context context, com.talvorix.parent.Interactiveteaching.view.CommanShaiXuanView mCommanShaiXuanView) {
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
     * Does not call notifyDataSetChanged, so the caller must trigger the redraw after swapping
     * lists.
     */
    public void setBaoBanList(List baoBanList) {
        mBaoBanList = baoBanList;
    }

    @Override
    public void onBindViewHolder(final CommanShaiXuanViewHolder holder, final int position) {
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
        return mBaoBanList == null ? 0 : mBaoBanList.size();
    }

    @Override
    public CommanShaiXuanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommanShaiXuanViewHolder holder = new CommanShaiXuanViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comman_shaixuan, parent, false));
        return holder;
    }


}
