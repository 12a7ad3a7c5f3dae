/*
 * Lists source classes in a RecyclerView, inflating each row from item_zhuanhuanbanji and filling
 * it with SourceClassViewHolder. setData replaces the list and redraws. Tapping a row's
 * tv_zhuanban view passes that row's SourceClass to the QuerySourceClassView callback given at
 * construction.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvorix.parent.Interactiveteaching.data.SourceClass;
import com.talvorix.parent.Interactiveteaching.view.QuerySourceClassView;
import com.talvorix.parent.R;

import java.util.ArrayList;
import java.util.List;

public class ZhuanHuanBanJiAdapter extends RecyclerView.Adapter<SourceClassViewHolder> {
    public Context context;
    /**
     * Starts as an empty list, so the adapter shows zero rows before setData is called.
     * getItemCount also copes if setData is later given null.
     */
    List<SourceClass> mSourceClasses = new ArrayList<>();

    QuerySourceClassView baoBanView;

    public ZhuanHuanBanJiAdapter(Context context, QuerySourceClassView mBaobanView) {
        this.context = context;
        this.baoBanView = mBaobanView;
    }
    public void setData(List<SourceClass> ss) {
        this.mSourceClasses = ss;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SourceClassViewHolder holder, final int position) {
        holder.bindData(mSourceClasses.get(position));
        // Only the tv_zhuanban view triggers selection. Taps elsewhere on the row do nothing here.
        holder.tv_zhuanban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baoBanView.onSourceClassSelected(mSourceClasses.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSourceClasses == null ? 0 : mSourceClasses.size();
    }

    @Override
    public SourceClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SourceClassViewHolder holder =new SourceClassViewHolder(LayoutInflater.from(context).inflate(R.layout.item_zhuanhuanbanji, parent, false));
        return holder;
    }
}
