/*
 * Lists unpaid class sign-ups in item_banji_buypreview rows and forwards taps to a
 * NotPayBaoBanView. setData stores a new list and refreshes all rows. Tapping the row area or the
 * check icon reports the item as selected, and tapping the delete icon reports it for removal.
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

public class BaoBanBuyPreviewAdapter extends RecyclerView.Adapter<BaoBanBuyPreviewViewHolder>{


    /**
     * Null until setData is called; getItemCount treats that as zero rows.
     */
    List<ActivityBaoBanBuyPreview.NotPayBaoBan> baoBanList;

    public Context context;

    NotPayBaoBanView notPayBaoBanView;



    public BaoBanBuyPreviewAdapter(Context context, NotPayBaoBanView notPayBaoBanView) {
        this.context = context;
        this.notPayBaoBanView = notPayBaoBanView;
    }


    public void setData(List<ActivityBaoBanBuyPreview.NotPayBaoBan> baobanList) {
        this.baoBanList = baobanList;
        notifyDataSetChanged();
    }

    @Override
    public BaoBanBuyPreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaoBanBuyPreviewViewHolder holder = new BaoBanBuyPreviewViewHolder(LayoutInflater.from(context).inflate(R.layout.item_banji_buypreview,parent,false));

        return holder;
    }


    @Override
    public void onBindViewHolder(BaoBanBuyPreviewViewHolder holder, final int position) {

        holder.bindData(baoBanList.get(position));

        // The row area and the check icon send the same selection callback, so either one toggles
        // the item the same way.
        holder.rl_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notPayBaoBanView.onNotPayBaoBanSelected(baoBanList.get(position));

            }
        });

        holder.iv_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notPayBaoBanView.onNotPayBaoBanSelected(baoBanList.get(position));

            }
        });

        // Deletion is only reported; the list here changes only through setData.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notPayBaoBanView.onNotpayDelete(baoBanList.get(position));
            }
        });


    }

    @Override
    public int getItemCount() {
        return baoBanList == null ? 0 : baoBanList.size();
    }
}
