/*
 * Feeds a list of ActivityBaoBanDetail.ClassOrder items to a RecyclerView. Each row inflates
 * item_classorder, and drawing is left to BaoBanLessonViewHolder.bindData for that position.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvorix.parent.R;

import java.util.List;

public class BaoBanLessonAdapter extends RecyclerView.Adapter<BaoBanLessonViewHolder> {

    public Context context;

     List<ActivityBaoBanDetail.ClassOrder> mBaoBanList;

    public List<ActivityBaoBanDetail.ClassOrder> getBaoBanList() {
        return mBaoBanList;
    }

    /**
     * Unlike setData, this swaps the list without notifyDataSetChanged, so the screen keeps
     * showing old rows until something triggers a refresh.
     */
    public void setBaoBanList(List<ActivityBaoBanDetail.ClassOrder> baoBanList) {
        mBaoBanList = baoBanList;
    }

    public BaoBanLessonAdapter(Context context)
    {

        this.context = context;
    }

    public void setData( List<ActivityBaoBanDetail.ClassOrder> baoBanList){

        mBaoBanList = baoBanList;
        // The size is logged before the refresh, so setData needs a non-null list; getItemCount on
        // its own treats null as 0 rows.
        Log.e("帅选数量", mBaoBanList.size() + "");
        notifyDataSetChanged();

    }
    @Override
    public void onBindViewHolder(BaoBanLessonViewHolder holder, final int position) {

        holder. bindData(mBaoBanList.get(position));

    }

    @Override
    public int getItemCount() {

        return mBaoBanList == null ? 0 : mBaoBanList.size();

    }

    @Override
    public BaoBanLessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        BaoBanLessonViewHolder holder = new BaoBanLessonViewHolder(LayoutInflater.from(context).inflate(R.layout.item_classorder, parent, false));

        return holder;


    }
}
