/*
 * Fills each row of a reward record's detail list with the entry's description and its coin amount
 * between the texts "奖励" and "金币", so an amount of 5 shows as 奖励5金币.
 */
package com.talvorix.parent.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvorix.parent.Entity.RewardRecord;
import com.talvorix.parent.R;

import java.util.List;

public class DetailLogsAdapter extends BaseQuickAdapter<RewardRecord.DataBean.DetailLogsBean,BaseViewHolder> {
    public DetailLogsAdapter(List<RewardRecord.DataBean.DetailLogsBean> data) {
        super(R.layout.item_rewaedrecord_list_content,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RewardRecord.DataBean.DetailLogsBean dataBean) {
        baseViewHolder.setText(R.id.textView_item_rewardrecord_list_miaoshu,dataBean.getObtainDesc())
        .setText(R.id.textView_item_rewardrecord_list_number,"奖励"+dataBean.getObtainVcoin()+"金币");
    }
}
