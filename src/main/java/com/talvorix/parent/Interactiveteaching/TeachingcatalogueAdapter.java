/*
 * Adapts a list of TeachingTextBook entries to item_catalogue rows held by
 * TeachingCatalogueViewHolder. setData replaces the list and notifies the RecyclerView that all
 * data changed. A click on a row forwards the book at that row's position to gotoPaperDetail.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvorix.parent.R;

import java.util.List;

public class TeachingcatalogueAdapter extends RecyclerView.Adapter<TeachingCatalogueViewHolder> {
    public Context context;
    public   List<TeachingTextBook>ls;
    public TeachingPageItemView teachingPageItemView;

    public TeachingcatalogueAdapter(Context context, TeachingPageItemView teachingPageItemView) {
        this.context = context;
        this.teachingPageItemView = teachingPageItemView;
    }

    /**
     * The list is kept by reference; a null list is allowed and gives zero rows.
     */
    public void setData(List<TeachingTextBook>ls) {
        this.ls = ls;
        notifyDataSetChanged();
    }

    @Override
    public TeachingCatalogueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TeachingCatalogueViewHolder holder = new TeachingCatalogueViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_catalogue, parent, false), teachingPageItemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(TeachingCatalogueViewHolder holder, final int position) {
        boolean isLast = false;
        // isLast is true only for the final row, for example position 4 in a list of 5.
        if (position == ls.size()-1 ){
            isLast=true;
        }
        // position is captured at bind time, so the click reports the book that sat at this index
        // when the row was bound.
        holder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                teachingPageItemView.gotoPaperDetail(ls.get(position));
            }
        });
        holder.bindData("",isLast);

    }

    @Override
    public int getItemCount() {
        return ls==null?0:ls.size();
    }
}
