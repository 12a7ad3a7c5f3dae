/*
 * Adapter that lists TeachingSubject items for a popup, one row per subject. setData swaps the
 * list and redraws it. Each bound row gets a click handler that reports the subject id and name to
 * the TeachingSubjectView, and the holder decides the highlight from the stored selection.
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

public class SubjectPopAdapter extends RecyclerView.Adapter<SubjectPopViewHolder> {
    /**
     * Null until setData runs; getItemCount treats null as zero rows.
     */
    public List<TeachingSubject> ls;
    public Context context;
    private TeachingSubjectView mTeachingSubjectView;

    public SubjectPopAdapter(Context context, TeachingSubjectView teachingSubjectView) {
        this.context = context;
        this.mTeachingSubjectView = teachingSubjectView;
    }

    public void setData(List<TeachingSubject> ls) {
        this.ls = ls;
        notifyDataSetChanged();
    }

    @Override
    public SubjectPopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.e("TeachingGradeAdapter", "onCreateViewHolder");
        // Every holder receives the same TeachingSubjectView instance.
        SubjectPopViewHolder holder = new SubjectPopViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_subject_pop, parent, false), mTeachingSubjectView);
        return holder;
    }

    @Override
    public void onBindViewHolder(SubjectPopViewHolder holder, int position) {
        Log.e("TeachingGradeAdapter", "onBindViewHolder");
        final TeachingSubject teachingSubject = ls.get(position);
        // A new listener is set on every bind. A recycled row therefore reports the subject it
        // currently shows, not the one it was created with.
        holder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTeachingSubjectView.onTeachingSubjectSelected(teachingSubject.getSubjectId(), teachingSubject.getSubjectName());
            }
        });
        holder.bindData(teachingSubject);
    }

    @Override
    public int getItemCount() {
        return ls == null ? 0 : ls.size();
    }
}
