/*
 * Binds each coin price option to a row showing the coin count and the price, in a container whose
 * selected state mirrors the entity's isbutton flag.
 */
package com.talvorix.parent.Adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvorix.parent.Entity.VcoinPrice;
import com.talvorix.parent.R;

import java.util.List;

public class VcoinPriceAdapter extends BaseQuickAdapter<VcoinPrice.DataBean, BaseViewHolder> {

    public VcoinPriceAdapter(List<VcoinPrice.DataBean> data) {
        super(R.layout.item_vcoinprice_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VcoinPrice.DataBean dataBean) {
        View dj_view = baseViewHolder.getView(R.id.linearLayout_item_vcoinprice_dianji);
        // Both branches are needed because rows are recycled, and a row reused from a selected
        // item must be reset.
        if (dataBean.isbutton) {
            dj_view.setSelected(true);
        } else {
            dj_view.setSelected(false);
        }
        // Registers the container as a child-click target, so taps reach the adapter's child click
        // listener.
        baseViewHolder.addOnClickListener(R.id.linearLayout_item_vcoinprice_dianji);

        baseViewHolder.setText(R.id.textView_item_vcoinprice_daibi, dataBean.getVcoincount() + "金币");
        baseViewHolder.setText(R.id.textView_item_vcoinprice_jinqian,
                dataBean.getPrice() + " 元");
    }
}
