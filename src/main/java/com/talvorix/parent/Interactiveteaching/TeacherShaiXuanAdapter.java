/*
 * Adapter that lists XesTeacher entries for teacher filtering. setData replaces the list and
 * redraws the RecyclerView, while setBaoBanList replaces it without redrawing. Each row's click
 * hands the teacher at its bound position to XesClassTeacherView. The holder marks the teacher
 * whose name matches the stored one.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.Interactiveteaching.view.XesClassTeacherView;
import com.talvorix.parent.R;

import java.util.List;

public class TeacherShaiXuanAdapter extends RecyclerView.Adapter<TeacherShaixuanViewHolder> {
    public Context context;
    /**
     * Has no initial value, so it is null until either setter runs, and getItemCount then returns
     * zero.
     */
    List<YewubanliFragment.XesTeacher> mBaoBanList;
    XesClassTeacherView mXesClassTeacherView;

    public List<YewubanliFragment.XesTeacher> getBaoBanList() {
        return mBaoBanList;
    }

    public void setBaoBanList(List<YewubanliFragment.XesTeacher> baoBanList) {
        mBaoBanList = baoBanList;
    }

    public TeacherShaiXuanAdapter(Context context, XesClassTeacherView mCommanShaiXuanView) {
        this.context = context;
        this.mXesClassTeacherView = mCommanShaiXuanView;
    }

    public void setData(List<YewubanliFragment.XesTeacher> baoBanList) {
        mBaoBanList = baoBanList;
        // The list is dereferenced here for logging, so passing null throws before
        // notifyDataSetChanged is reached.
        Log.e("帅选数量", "" + mBaoBanList.size());
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TeacherShaixuanViewHolder holder, final int position) {
        holder.bindData(mBaoBanList.get(position));
        holder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one fixed at bind time, but the teacher is looked up in whatever
                // list is current when the row is clicked.
                mXesClassTeacherView.onXesClassTeacherSelected(mBaoBanList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBaoBanList == null ? 0 : mBaoBanList.size();

    }

    @Override
    public TeacherShaixuanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TeacherShaixuanViewHolder holder = new TeacherShaixuanViewHolder(LayoutInflater.from(context).inflate(R.layout.item_teacher_shuaixuan, parent, false));
        return holder;
    }
}
