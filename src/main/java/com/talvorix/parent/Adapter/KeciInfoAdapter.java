/*
 * Fills each row of a lesson picker with "第N课次" for the lesson number, so lesson 4 shows as 第4课次.
 * The row's radio button is checked only when the entry's isorok flag is set.
 */
package com.talvorix.parent.Adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvorix.parent.Entity.KeciInfo;
import com.talvorix.parent.R;

import java.util.List;

public class KeciInfoAdapter extends BaseQuickAdapter<KeciInfo.DataBean,BaseViewHolder> {
    public KeciInfoAdapter(List<KeciInfo.DataBean> data) {
        super(R.layout.item_classkeci_list,data);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, KeciInfo.DataBean dataBean) {
        RadioButton name=baseViewHolder.getView(R.id.textView_item_classkeci_name);
        baseViewHolder.setText(R.id.textView_item_classkeci_name,"第"+dataBean.getLessonNum()+"课次");
        // Both check states are set on every bind because a recycled row may still be checked from
        // an earlier item.
        if (dataBean.isorok){
       name.setChecked(true);
        }else {
            name.setChecked(false);
        }
    }

}
