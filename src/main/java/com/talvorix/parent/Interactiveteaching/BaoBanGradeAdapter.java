/*
 * Lists grade stages (YewubanliFragment.Grade) as selectable rows, each drawn by
 * BaoBanGradeViewHolder from item_baoban_grade_stage. Tapping a row reports its Grade to
 * GradeView.onGradeSelected, which decides what happens next.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.Interactiveteaching.view.GradeView;
import com.talvorix.parent.R;

import java.util.List;

public class BaoBanGradeAdapter extends RecyclerView.Adapter<BaoBanGradeViewHolder> {
    List<YewubanliFragment.Grade> mGradeList;
    public Context context;

    GradeView mGradeView;

    public BaoBanGradeAdapter(Context context_, GradeView gradeView) {
        context = context_;
        mGradeView = gradeView;
    }

    /**
     * baoBanList_ must be non-null, because its size is logged before the adapter is notified.
     */
    public void setData(List<YewubanliFragment.Grade> baoBanList_) {
        mGradeList = baoBanList_;
        Log.e("年纪大帅选数量",""+mGradeList.size());
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaoBanGradeViewHolder holder, final int position) {
        holder.bindData(mGradeList.get(position));

        // The listener is replaced on every bind, so a recycled row reports the grade at its
        // current position.
        holder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The grade is read from the list at tap time, using the index captured when the
                // row was bound.
                mGradeView.onGradeSelected(mGradeList.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return mGradeList == null ? 0 : mGradeList.size();
    }

    @NonNull
    @Override
    public BaoBanGradeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaoBanGradeViewHolder holder = null;
        holder = new BaoBanGradeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_baoban_grade_stage, parent, false));
        return holder;
    }
}
