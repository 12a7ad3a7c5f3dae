/*
 * Shows one selectable class per row and reports taps. bindData fills the row's label and shows
 * the right arrow only on the row whose id matches the selected id passed in by
 * PersonalInfoClassAdapter. A tap hands that row's id and name to the PersonalInfoItemView given
 * at construction.
 */
package com.talvorix.parent.Interactiveteaching;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.Interactiveteaching.data.StudyInfo;
import com.talvorix.parent.Interactiveteaching.view.PersonalInfoItemView;
import com.talvorix.parent.R;

public class PersonalClassViewHolder extends RecyclerView.ViewHolder{
    private RelativeLayout rl_root;
    private TextView tv_item;
    private ImageView iv_arrows_right;

    private PersonalInfoItemView mPersonalInfoItemView;
    /**
     * The three views are looked up once here so that each rebind of a recycled row only updates
     * them. The callback target comes from the adapter, so every row reports to the same view.
     */
    public PersonalClassViewHolder(View itemView, PersonalInfoItemView mPersonalInfoItemView) {
        super(itemView);

        rl_root = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        tv_item = (TextView) itemView.findViewById(R.id.tv_item);
        iv_arrows_right = (ImageView) itemView.findViewById(R.id.iv_arrows_right);
        this.mPersonalInfoItemView = mPersonalInfoItemView;
    }

    public void bindData(final StudyInfo.ClassItem gradeTypeItem, String selectId){
        tv_item.setText(gradeTypeItem.getName());
        // getId() is called on the item, so every item needs a non-null id. A null selectId never
        // matches, which leaves every arrow hidden.
        if(gradeTypeItem.getId().equals(selectId)) {
            iv_arrows_right.setVisibility(View.VISIBLE);
        }
        else
        {
            // Both branches set visibility because holders are recycled. Without this branch, a
            // row reused from the selected item would keep showing its arrow.
            iv_arrows_right.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind. The final parameter captures the item bound now,
        // so a recycled row reports its current item and not an earlier one.
        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPersonalInfoItemView.onItemClick(gradeTypeItem.getId(), gradeTypeItem.getName());
            }
        });


    }
    public interface RecycleItemClick{//接口回调的解耦机制   解决方案
        void itemClick();
    }
}
