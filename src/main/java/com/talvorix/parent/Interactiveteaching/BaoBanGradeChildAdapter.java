/*
 * Lists grade children (YewubanliFragment.GradeChildren) as selectable rows, each drawn by
 * BaoBanGradeChildrenViewHolder from item_baoban_grade. Tapping a row reports its GradeChildren to
 * GradeView.onGradeChildrenSelected. This is the same callback type the grade-stage adapter uses,
 * so one GradeView can serve both lists.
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

public class BaoBanGradeChildAdapter extends RecyclerView.Adapter<BaoBanGradeChildrenViewHolder> {
    List<YewubanliFragment.GradeChildren> gradeChildrenList;
    public Context context;

    GradeView mGradeView;

    public BaoBanGradeChildAdapter(Context context_, GradeView gradeView) {
        context = context_;
        mGradeView = gradeView;
    }

    /**
     * gradeChildrenList_ must be non-null, because its size is logged before notifying. The list
     * reference is kept, not copied.
     */
    public void setData(List<YewubanliFragment.GradeChildren> gradeChildrenList_) {
        gradeChildrenList = gradeChildrenList_;
        Log.e("年纪孩子孩子帅选数量",""+gradeChildrenList.size());
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaoBanGradeChildrenViewHolder holder, final int position) {
        holder.bindData(gradeChildrenList.get(position));

        // The listener is set again on every bind, so a recycled row reports the child at its new
        // position, read from the list when tapped.
        holder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGradeView.onGradeChildrenSelected(gradeChildrenList.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return gradeChildrenList == null ? 0 : gradeChildrenList.size();
    }

    @NonNull
    @Override
    public BaoBanGradeChildrenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaoBanGradeChildrenViewHolder holder = null;
        holder = new BaoBanGradeChildrenViewHolder(LayoutInflater.from(context).inflate(R.layout.item_baoban_grade, parent, false));
        return holder;
    }
}
