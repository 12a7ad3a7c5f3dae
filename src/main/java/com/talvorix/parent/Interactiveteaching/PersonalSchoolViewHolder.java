/*
 * Binds one map search result into a row and reports taps. The row shows only the result's title.
 * The whole PoiItem is passed to PersonalInfoSchoolView, so the receiver has the full result and
 * not just an id.
 */
package com.talvorix.parent.Interactiveteaching;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.talvorix.parent.Interactiveteaching.view.PersonalInfoSchoolView;
import com.talvorix.parent.R;

public class PersonalSchoolViewHolder extends RecyclerView.ViewHolder{
    private RelativeLayout rl_root;
    private TextView tv_item;
    private ImageView iv_arrows_right;

    private PersonalInfoSchoolView mPersonalInfoSchoolView;
    public PersonalSchoolViewHolder(View itemView, PersonalInfoSchoolView mPersonalInfoSchoolView) {
        super(itemView);

        rl_root = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        tv_item = (TextView) itemView.findViewById(R.id.tv_item);
        iv_arrows_right = (ImageView) itemView.findViewById(R.id.iv_arrows_right);
        this.mPersonalInfoSchoolView = mPersonalInfoSchoolView;
    }

    /**
     * Only the title is written. Unlike the class holder, the arrow's visibility is never changed
     * here, so it stays as the layout defines it.
     */
    public void bindData(final PoiItem poiItem){
        tv_item.setText(poiItem.getTitle());
        // The listener is re-set on each bind so a recycled row reports the result it shows now.
        // The final parameter poiItem is captured for that.
        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPersonalInfoSchoolView.onItemClick(poiItem);
            }
        });


    }
    public interface RecycleItemClick{//接口回调的解耦机制   解决方案
        void itemClick();
    }
}
