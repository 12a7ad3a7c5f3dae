/*
 * Holds one filter option row. bindData shows the option name, colours it according to its
 * selected flag, hides the divider on the last row, and reports taps to the filter view with the
 * row position and option name. The click listener is set again on every bind and replaces the
 * earlier one, so a recycled row always reports the option it currently shows.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.Interactiveteaching.data.Shaixuan;
import com.talvorix.parent.Interactiveteaching.view.ErrorCollectShaiXuanView;
import com.talvorix.parent.R;

public class ErrorCollectShaiXuanViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    public RelativeLayout rl_shaixuan_root;
    public TextView tv_item;
    public ImageView iv_selecteed;
    private View view_line;
    private ErrorCollectShaiXuanView errorCollectShaiXuanView;
    public ErrorCollectShaiXuanViewHolder(Context context, View itemView ,ErrorCollectShaiXuanView eErrorCollectShaiXuanView) {
        super(itemView);
        mContext = context;
        // The root of item_collect_error_shaixuan must be a RelativeLayout, otherwise this cast
        // throws a ClassCastException.
        rl_shaixuan_root = (RelativeLayout) itemView;
        tv_item = itemView.findViewById(R.id.tv_item);
        view_line = itemView.findViewById(R.id.view_line);
        errorCollectShaiXuanView = eErrorCollectShaiXuanView;
    }

    public void bindData(int position, Shaixuan shaixuan, boolean isHiddenLine) {
        tv_item.setText(shaixuan.getName());
        if(shaixuan.isSelected()){//是否是选中状态
            // Selected options use a blue-toned colour (68,138,255), and unselected ones use a
            // grey with equal channels (135,135,135). Both branches set the colour, so a recycled
            // row never keeps the wrong state.
            tv_item.setTextColor(Color.rgb(68,138,255));
        }else{
            tv_item.setTextColor(Color.rgb(135,135,135));
        }
        // The listener captures this bind's position and option, so a tap reports the values from
        // the most recent bind of this row.
        rl_shaixuan_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                errorCollectShaiXuanView.onOptioned(position,shaixuan.getName());
            }
        });
        // The divider is set in both branches because recycled rows may have been the last row
        // before.
        if(isHiddenLine){
            view_line.setVisibility(View.GONE);
        }else{
            view_line.setVisibility(View.VISIBLE);
        }
    }


}
