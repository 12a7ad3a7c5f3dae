/*
 * Lists ActivityBaoBanBuyPreview.NotPayBaoBan entries in item_banji_yifukuan rows and passes user
 * taps back to a NotPayBaoBanView. A tap on the row or on its selection icon calls
 * onNotPayBaoBanSelected with the same entry, and the delete icon calls onNotpayDelete. The
 * adapter only reads the list and never changes it, so the view has to update the data and call
 * setData again to redraw.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvorix.parent.Interactiveteaching.view.NotPayBaoBanView;
import com.talvorix.parent.R;

import java.util.List;

public class BaoBanYiFuKuanAdapter extends RecyclerView.Adapter<BaoBanYiFuKuanViewHolder> {

    public Context context;

    List<ActivityBaoBanBuyPreview.NotPayBaoBan> baoBanList;

    NotPayBaoBanView notPayBaoBanView;

    public BaoBanYiFuKuanAdapter(Context context, NotPayBaoBanView notPayBaoBanView) {
        this.context = context;
        this.notPayBaoBanView = notPayBaoBanView;
    }

    /**
     * Keeps the given list and redraws every row; a null list is accepted here, because
     * getItemCount maps it to zero rows.
     */
    public void setData(List<ActivityBaoBanBuyPreview.NotPayBaoBan> baoBanList) {

        this.baoBanList = baoBanList;
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(BaoBanYiFuKuanViewHolder holder, final int position) {

        holder.bindData(baoBanList.get(position));

        // The listeners are attached again on every bind, replacing those from the holder's
        // previous row, and each one reads baoBanList at the position captured during that bind.
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                notPayBaoBanView.onNotPayBaoBanSelected(baoBanList.get(position));
            }
        });

        // The selection icon reports the same event as the whole row, so a tap anywhere on the
        // card selects it.
        holder.iv_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notPayBaoBanView.onNotPayBaoBanSelected(baoBanList.get(position));
            }
        });


        //删除按钮
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete is only reported to the view; the row stays in the list until new data
                // arrives through setData.
                notPayBaoBanView.onNotpayDelete(baoBanList.get(position));
            }
        });


    }

    @Override
    public int getItemCount() {

        return baoBanList == null ? 0 : baoBanList.size();

    }

    @Override
    public BaoBanYiFuKuanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        BaoBanYiFuKuanViewHolder holder = new BaoBanYiFuKuanViewHolder(LayoutInflater.from(context).inflate(R.layout.item_banji_yifukuan, parent, false));

        return holder;


    }
}
