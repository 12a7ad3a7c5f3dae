/*
 * Shows service centres in a RecyclerView and reports which one the user taps. setData stores the
 * list and redraws. Each row is inflated from item_baoban_grade_stage and filled by
 * ZhuanBanServerCenterViewHolder. A tap on the row's root passes that row's centre to the
 * ServerCenterView callback given at construction.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.Interactiveteaching.view.ServerCenterView;
import com.talvorix.parent.R;

import java.util.List;

public class ZhuanBanServerCenterAdapter extends RecyclerView.Adapter<ZhuanBanServerCenterViewHolder> {
    public Context context;
    List<YewubanliFragment.ServerCenter> mGradeList;

    ServerCenterView mServerCenterView;

    public ZhuanBanServerCenterAdapter(Context context,ServerCenterView mYearClassView) {
        this.context = context;
        this.mServerCenterView = mYearClassView;
    }
    /**
     * The log call reads the list's size, so the list passed in must not be null.
     */
    public void setData(List<YewubanliFragment.ServerCenter> mBaobanList) {
        this.mGradeList = mBaobanList;
        Log.e("年纪大帅选数量", "" + mGradeList.size());
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ZhuanBanServerCenterViewHolder holder, final int position) {
        holder.bindData(mGradeList.get(position));
        holder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read again when the row is clicked, not when it was bound. If
                // setData runs after binding, the click reports whatever item is now at this
                // index.
                mServerCenterView.onServerCenterSelected(mGradeList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setData has been called the list is null, so the adapter shows no rows rather
        // than failing.
        return mGradeList == null ? 0 : mGradeList.size();
    }

    @Override
    public ZhuanBanServerCenterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ZhuanBanServerCenterViewHolder holder =new ZhuanBanServerCenterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_baoban_grade_stage, parent, false));
        return holder;
    }
}
