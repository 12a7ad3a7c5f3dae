/*
 * RecyclerView adapter over MyTextBook entries. Each row is a MyTeachingPaperListViewHolder built
 * from item_teaching, and tapping a row passes its MyTextBook to myTextBookGoToPaper. On every
 * bind the holder is also told whether the row is the last one in the list.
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
 * 教辅的已收藏的逻辑相关
 * 重复的LIst的Adapter的封装
 */

public class TeachingMyPaperAdapter extends RecyclerView.Adapter<MyTeachingPaperListViewHolder> {
    public Context context;
    /**
     * Held by reference from setData; it is null until the first setData call.
     */
    public List<MyTextBook> ls;
    public MyTextBookView mMyTextBookView;


    public TeachingMyPaperAdapter(Context context,MyTextBookView myTextBookView) {
        this.context = context;
        this.mMyTextBookView = myTextBookView;
    }

    public void setData(List<MyTextBook> lsIn) {
        this.ls = lsIn;
        notifyDataSetChanged();

    }

    @Override
    public MyTeachingPaperListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        MyTeachingPaperListViewHolder mActivityViewHolder = new MyTeachingPaperListViewHolder(context, LayoutInflater.from(context)
                .inflate(R.layout.item_teaching,
                        parent, false),mMyTextBookView);

        return mActivityViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyTeachingPaperListViewHolder holder, final int position) {
        // True only at position ls.size()-1; with 5 items, only position 4 passes true to
        // bindData.
        boolean isLastIndex = false;
        if(position == (ls.size()-1)){
            isLastIndex = true;
        }

        holder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At click time the entry is read from ls using the position captured when the row
                // was bound.
                mMyTextBookView.myTextBookGoToPaper(ls.get(position));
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
        // Shows zero rows while ls is null.
        return ls == null ? 0 : ls.size();
    }
}
