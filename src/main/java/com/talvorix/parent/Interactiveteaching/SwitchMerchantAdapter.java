/*
 * Adapter that lists a student's merchants for switching. Rows are bound from mModuleList, and a
 * click passes the row's bean to SwitchMerchantView.onMerchantSelected. The holder marks the
 * currently active merchant.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvorix.parent.Entity.StudentInfo;
import com.talvorix.parent.Interactiveteaching.view.SwitchMerchantView;
import com.talvorix.parent.R;

import java.util.ArrayList;
import java.util.List;

public class SwitchMerchantAdapter extends RecyclerView.Adapter<SwitchMerchantViewHolder> {
    public Context context;
    /**
     * Starts as an empty list so the adapter can be shown before setData runs. setData may replace
     * it with null, which getItemCount reports as zero.
     */
    List<StudentInfo.DataBean.StudentMerchantBeanListBean> mModuleList = new ArrayList<>();
    SwitchMerchantView switchMerchantView;

    /**
     * Only swaps the reference; no change notification is issued here.
     */
    public void setData(List<StudentInfo.DataBean.StudentMerchantBeanListBean> mModuleList) {
        this.mModuleList = mModuleList;
    }

    public SwitchMerchantAdapter(Context context, SwitchMerchantView switchMerchantView) {
        this.context = context;
        this.switchMerchantView = switchMerchantView;
    }

    @Override
    public void onBindViewHolder(SwitchMerchantViewHolder holder, final int position) {
        holder.bindData(mModuleList.get(position));
        holder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the row is bound, but the list is read at click time.
                // The bean therefore comes from whichever list is held when the row is clicked.
                switchMerchantView.onMerchantSelected(mModuleList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mModuleList == null ? 0 : mModuleList.size();

    }

    @Override
    public SwitchMerchantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SwitchMerchantViewHolder holder = new SwitchMerchantViewHolder(LayoutInflater.from(context).inflate(R.layout.item_merchant, parent, false));

        return holder;
    }
}
