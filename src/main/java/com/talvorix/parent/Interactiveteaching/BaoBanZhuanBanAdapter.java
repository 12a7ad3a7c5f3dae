/*
 * Lists BaoBan classes that can be chosen for a transfer. Each row is bound by the holder together
 * with alreadyBaoBanList. Two click targets report to BaoBanView: tapping the whole row calls
 * onBaoBanDetailSelected, and tapping tv_zhuanru calls onBaoBanSelected. setData replaces the list
 * and redraws.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.Interactiveteaching.view.BaoBanView;
import com.talvorix.parent.R;

import java.util.ArrayList;
import java.util.List;

public class BaoBanZhuanBanAdapter extends RecyclerView.Adapter<BaoBanZhuanBanViewHolder> {
    /**
     * Starts as an empty list, so getItemCount returns 0 before setData. setData may later store
     * null, and getItemCount handles that too.
     */
    List<YewubanliFragment.BaoBan> mBaoBanList = new ArrayList<YewubanliFragment.BaoBan>();
    public Context context;
    BaoBanView baoBanView;
    /**
     * Given once at construction and passed unchanged to every holder's bindData.
     */
    List<YewubanliFragment.BaoBan> alreadyBaoBanList;

    public BaoBanZhuanBanAdapter(Context context, BaoBanView baoBanView, List<YewubanliFragment.BaoBan> alreadyBaoBanList) {
        this.context = context;
        this.baoBanView = baoBanView;
        this.alreadyBaoBanList = alreadyBaoBanList;
    }

    public void setData(List<YewubanliFragment.BaoBan> baoBanList) {
        mBaoBanList = baoBanList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaoBanZhuanBanViewHolder holder, final int position) {


        holder.bindData(mBaoBanList.get(position), alreadyBaoBanList);


        // Listeners are set again on every bind because holders are recycled. The clicked item is
        // looked up in the current list at tap time, using the position captured when the row was
        // bound.
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baoBanView.onBaoBanDetailSelected(mBaoBanList.get(position));
            }
        });

        holder.tv_zhuanru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baoBanView.onBaoBanSelected(mBaoBanList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBaoBanList == null ? 0 : mBaoBanList.size();
    }

    @Override
    public BaoBanZhuanBanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaoBanZhuanBanViewHolder holder = new BaoBanZhuanBanViewHolder(LayoutInflater.from(context).inflate(R.layout.item_banji_zhuanban, parent, false));
        return holder;
    }


}
