/*
 * Fills each row of a class picker with the class name and marks the chosen class: rows whose
 * isorok flag is set are checked and show the dui icon on the right, and all other rows are
 * unchecked with no icon.
 */
package com.talvorix.parent.Adapter;

import android.graphics.drawable.Drawable;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvorix.parent.Entity.ClassInfo;
import com.talvorix.parent.R;

import java.util.List;

public class ClassInfoAdapter extends BaseQuickAdapter<ClassInfo.DataBean,BaseViewHolder> {
    public ClassInfoAdapter(List<ClassInfo.DataBean> data) {
        super(R.layout.item_classkeci_list,data);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, ClassInfo.DataBean dataBean) {
        RadioButton name=baseViewHolder.getView(R.id.textView_item_classkeci_name);
        baseViewHolder.setText(R.id.textView_item_classkeci_name,dataBean.getClazzName());
        if (dataBean.isorok){
            name.setChecked(true);
            Drawable drawable= mContext.getResources().getDrawable(R.mipmap.dui);
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to
            // its minimum size first or the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            name.setCompoundDrawables(null, null, drawable , null);
        }else {
            // The icon and the check state are both reset here because a recycled row may still
            // carry them from a selected item.
            name.setCompoundDrawables(null, null, null, null);
            name.setChecked(false);
        }
    }

}
