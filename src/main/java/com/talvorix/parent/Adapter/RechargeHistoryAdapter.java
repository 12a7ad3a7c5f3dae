/*
 * Binds recharge history rows with serial number, coin count and price, recharge time, and a
 * status label.
 */
package com.talvorix.parent.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvorix.parent.Entity.RechargeHistory;
import com.talvorix.parent.R;

import java.util.List;

public class RechargeHistoryAdapter extends BaseQuickAdapter<RechargeHistory.DataBean, BaseViewHolder> {
    public RechargeHistoryAdapter(List<RechargeHistory.DataBean> data) {
        super(R.layout.item_rechargehistory_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RechargeHistory.DataBean dataBean) {
        // Coins and amount are joined as "coins/amount元", so 100 and 10 show as "100/10元". The
        // status is always the fixed text 已完成 whatever the entry holds.
        baseViewHolder.setText(R.id.textView_itme_rechargehistory_dingdanhao, dataBean.getTransSerialNumber())
                .setText(R.id.textView_itme_rechargehistory_jinbishu, dataBean.getVcoinCount() + "/" + dataBean.getAmount() + "元")
                .setText(R.id.textView_itme_rechargehistory_time, dataBean.getRechargeTime())
                .setText(R.id.textView_itme_rechargehistory_zhuangtai,"已完成");

    }

}
