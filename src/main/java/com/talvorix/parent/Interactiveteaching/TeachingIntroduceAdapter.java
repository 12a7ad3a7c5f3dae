/*
 * RecyclerView adapter over a list of strings for an introduction screen. The position of each
 * string decides how TeachingIntroduceViewHolder labels and renders it.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvorix.parent.R;

import java.util.List;

public class TeachingIntroduceAdapter extends RecyclerView.Adapter<TeachingIntroduceViewHolder> {
    public Context context;
    /**
     * Order matters: indexes 0, 1 and 2 get fixed headings, and an entry at index 3 or later
     * matches no case in bindData, so its row text is left unchanged.
     */
    public List<String> ls;


    public TeachingIntroduceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    public void setData(List<String> lsIn) {
        this.ls = lsIn;
        notifyDataSetChanged();

    }

    @Override
    public TeachingIntroduceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        TeachingIntroduceViewHolder mTeachingIntroduceViewHolder = new TeachingIntroduceViewHolder(context, LayoutInflater.from(context)
                .inflate(R.layout.item_teaching_introduce,
                        parent, false));

        return mTeachingIntroduceViewHolder;
    }

    @Override
    public void onBindViewHolder(final TeachingIntroduceViewHolder holder, int position) {
        if(position == (ls.size()-1)){

        }
        holder.bindData(position , ls.get(position));
    }

    @Override
    public int getItemCount() {
        // Shows zero rows until setData has been called.
        return ls == null ? 0 : ls.size();
    }
}
