/*
 * RecyclerView adapter over TeachingTextBook entries. setData swaps in a list and refreshes, and
 * each row is inflated from item_teaching_paper into a TeachingPaperListViewHolder. A tap on a row
 * goes to gotoPaperDetail on the TeachingPageItemView. bindData gets the item plus a flag saying
 * whether it is the last row.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvorix.parent.R;

import java.util.List;

/**
 * 重复的LIst的Adapter的封装
 */

public class TeachingPaperAdapter extends RecyclerView.Adapter<TeachingPaperListViewHolder> {
    public Context context;
    public List<TeachingTextBook> ls;
    /**
     * Passed to every holder this adapter creates, and called from every row's click listener.
     */
    public TeachingPageItemView teachingPageItemView;


    public TeachingPaperAdapter(Context context,TeachingPageItemView teachingPageItemView) {
        this.context = context;
        this.teachingPageItemView = teachingPageItemView;
    }

    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    public void setData(List<TeachingTextBook> lsIn) {
        this.ls = lsIn;
        notifyDataSetChanged();

    }

    @Override
    public TeachingPaperListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        TeachingPaperListViewHolder mActivityViewHolder = new TeachingPaperListViewHolder(context, LayoutInflater.from(context)
                .inflate(R.layout.item_teaching_paper,
                        parent, false),teachingPageItemView);

        return mActivityViewHolder;
    }

    @Override
    public void onBindViewHolder(final TeachingPaperListViewHolder holder, final int position) {
        boolean isLastIndex = false;
        // With 3 items, only position 2 gets isLastIndex true; every other row gets false.
        if(position == (ls.size()-1)){
            isLastIndex = true;
        }

        holder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read from ls at click time, using the position captured when the row
                // was bound.
                teachingPageItemView.gotoPaperDetail(ls.get(position));
            }
        });

        holder.bindData(ls.get(position),isLastIndex);
    }



    /**
     * <p>Returns the total number of items in the data set hold by the adapter.</p>
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        // Before setData is first called ls is null, and the list shows zero rows.
        return ls == null ? 0 : ls.size();
    }
}
