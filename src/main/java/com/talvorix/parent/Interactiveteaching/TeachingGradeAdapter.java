/*
 * RecyclerView adapter that shows TeachingGrade rows and reports taps to a TeachingGradeView.
 * setData replaces the list and refreshes all rows. On each bind a click listener is attached that
 * passes the grade's id and name to onTeachingGradeSelected, then the holder draws the name and
 * background. The same view is also handed to every holder the adapter creates.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvorix.parent.R;

import java.util.List;

public class TeachingGradeAdapter extends RecyclerView.Adapter<TeachingGradeViewHolder> {
    public Context context;
    /**
     * Held by reference, so later changes the caller makes to this list show up on the next bind
     * or refresh.
     */
    public List<TeachingGrade> ls;
    private TeachingGradeView mTeachingGradeView;


    public TeachingGradeAdapter(Context context, TeachingGradeView teachingGradeView) {
        this.context = context;
        this.mTeachingGradeView = teachingGradeView;
    }

    /**
     * lsIn must not be null, because its size is read for the log before it is stored.
     */
    public void setData(List<TeachingGrade> lsIn) {
        Log.e("TeachingGradeAdapter","设置元数据cc数量："+lsIn.size()+"叔叔苏");
        this.ls = lsIn;
        notifyDataSetChanged();

    }

    @Override
    public TeachingGradeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Log.e("TeachingGradeAdapter","onCreateViewHolder");
        return new TeachingGradeViewHolder(context, LayoutInflater.from(context)
                .inflate(R.layout.item_teaching_grade,
                        parent, false),mTeachingGradeView);
    }

    @Override
    public void onBindViewHolder(final TeachingGradeViewHolder holder, int position) {
        Log.e("TeachingGradeAdapter","onBindViewHolder");
        final TeachingGrade teachingGrade = ls.get(position);
        // The listener is set again on every bind, so a recycled row reports the grade it now
        // shows rather than its earlier one.
        holder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTeachingGradeView.onTeachingGradeSelected(teachingGrade.getGradeId(),teachingGrade.getGradeName());
            }
        });
        holder.bindData(teachingGrade);
    }

    @Override
    public int getItemCount() {
        // Before setData is first called ls is null, and the list shows zero rows.
        return ls == null ? 0 : ls.size();
    }
}
