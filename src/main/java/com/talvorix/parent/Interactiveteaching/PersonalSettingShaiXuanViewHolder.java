/*
 * Draws one filter option and reports taps on it. bindData shows the option's name and, when the
 * option is selected, shows the check icon and switches the text to a highlight color. A tap sends
 * the row's position and name to PersonalSettingShaiXuanView, which decides the new selection. The
 * row does not change its own state.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.Interactiveteaching.data.PersonalSettingShaiXuan;
import com.talvorix.parent.Interactiveteaching.view.PersonalSettingShaiXuanView;
import com.talvorix.parent.R;

public class PersonalSettingShaiXuanViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    public RelativeLayout rl_shaixuan_root;
    public TextView tv_name;
    public ImageView iv_selected;
    private View view_line;
    private PersonalSettingShaiXuanView personalSettingShaiXuan;

    public PersonalSettingShaiXuanViewHolder(Context context, View itemView, PersonalSettingShaiXuanView personalSettingShaiXuanView) {
        super(itemView);
        this.mContext = context;
        // The inflated item's root view is cast directly, so the item_personal_setting_select
        // layout must have a RelativeLayout as its root. Otherwise a ClassCastException is thrown
        // here.
        rl_shaixuan_root = (RelativeLayout) itemView;
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        iv_selected = (ImageView) itemView.findViewById(R.id.iv_selected);
        view_line = (View) itemView.findViewById(R.id.view_line);
        personalSettingShaiXuan = personalSettingShaiXuanView;
    }

    /**
     * isHiddenLine is true only for the last row, as computed by the adapter.
     */
    public void bindData(final int position, final PersonalSettingShaiXuan shaixuan, boolean isHiddenLine) {
        tv_name.setText(shaixuan.getName());
        // Both the icon and the text color are set in each branch because holders are reused. A
        // row recycled from a selected option would otherwise stay highlighted.
        if (shaixuan.isSelected()) {
            iv_selected.setVisibility(View.VISIBLE);
            tv_name.setTextColor(Color.rgb(68, 138, 255));
        } else {
            iv_selected.setVisibility(View.GONE);
            tv_name.setTextColor(Color.rgb(51, 51, 51));
        }
        rl_shaixuan_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time. After the list changes, it remains
                // correct only once setData has rebound the rows.
                personalSettingShaiXuan.onOptioned(position, shaixuan.getName());
            }
        });
    }


}
