/*
 * Binds reward-rule rows with description, daily limit and token value per use. The delete icon is
 * registered as a child click, so taps on it reach the adapter's child-click listener.
 */
package com.talvorix.parent.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvorix.parent.Entity.RewardRule;
import com.talvorix.parent.R;

import java.util.List;

public class RewardRuleAdapter extends BaseQuickAdapter<RewardRule.DataBean,BaseViewHolder> {


    public RewardRuleAdapter(List<RewardRule.DataBean> data) {
        super(R.layout.item_rewaedrule_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RewardRule.DataBean dataBean) {
        // This reuses the same row layout as the other reward-rule adapter but shows the unit as
        // "代币/次". addOnClickListener sends icon taps to the adapter's child-click listener and not
        // to a row tap.
        baseViewHolder.setText(R.id.textView_item_rewaedrule_titbar,dataBean.getDescription()+dataBean.getToplimitOneday()+"次")
            .setText(R.id.textView_item_rewaedrule_cishu,dataBean.getVcoinOneTime()+"代币/次")
            .addOnClickListener(R.id.imageView_item_rewaedrule_shanchu);

    }

}
