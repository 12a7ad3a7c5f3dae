/*
 * Binds reward record rows with a date and total coins. Each row also holds a nested list of that
 * record's detail logs.
 */
package com.talvorix.parent.Adapter;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvorix.parent.Entity.RewardRecord;
import com.talvorix.parent.R;

import java.util.List;

public class RewardRecordAdapter extends BaseQuickAdapter<RewardRecord.DataBean, BaseViewHolder> {
    public RewardRecordAdapter(List<RewardRecord.DataBean> data) {
        super(R.layout.item_rewaedrecord_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RewardRecord.DataBean dataBean) {
        // The nested list is looked up from the row each time it is bound.
        RecyclerView recyclerView = baseViewHolder.getView(R.id.recyclerView_item_rewardrecord_list);
        baseViewHolder.setText(R.id.textView_item_rewardrecord_time, dataBean.getRewardDate())
                .setText(R.id.textView_item_rewardrecord_number, "共奖励" + dataBean.getTotalObtainVcoin() + "金币");

        // A new animator, layout manager and DetailLogsAdapter are set on every bind. A recycled
        // row therefore always shows the logs of its current record, never those of the record it
        // showed before.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new DetailLogsAdapter(dataBean.getDetailLogs()));

    }

}
