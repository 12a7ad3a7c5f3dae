/*
 * Draws one coupon row: the coupon number, type name, price formatted by
 * AccountUtils.setAcountInt, and a check mark or empty circle taken from the coupon's isSelected
 * string. BaoBanYouHuiJuanAdapter calls bindData for each position and attaches its click listener
 * to the public rl_selected field, so it relies on that id being found in the layout.
 */
package com.talvorix.parent.Interactiveteaching;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.Entity.YouHuiJuan;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.AccountUtils;

public class BaoBanYouHuiJuanViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rl_root;
    public RelativeLayout rl_selected;
    private TextView tv_typeName;
    private TextView tv_num;
    private TextView tv_price;
    public ImageView iv_selected;

    OnItemClick onItemClick;

    public BaoBanYouHuiJuanViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        rl_root = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        tv_typeName = (TextView) itemView.findViewById(R.id.tv_typeName);
        tv_num = (TextView) itemView.findViewById(R.id.tv_num);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        rl_selected = (RelativeLayout) itemView.findViewById(R.id.rl_selected);
        iv_selected = (ImageView) itemView.findViewById(R.id.iv_selected);
    }

    public void bindData(YouHuiJuan youHuiJuan) {
        tv_num.setText(youHuiJuan.getCouponNum());
        tv_typeName.setText(youHuiJuan.getTypeName());
        // The price goes through AccountUtils, which writes the formatted value straight into
        // tv_price.
        AccountUtils.setAcountInt(tv_price,youHuiJuan.getCouponPrice());

        // Same rule as the unpaid-class card: only the exact string "true" marks the coupon as
        // chosen, and null, empty or any other text shows the circle. Both branches set the icon,
        // so a recycled row never keeps a stale check.
        if(!TextUtils.isEmpty(youHuiJuan.getIsSelected()) && youHuiJuan.getIsSelected().equals("true")){
            iv_selected.setBackgroundResource(R.mipmap.icon_comman_shaixuan_blue_right);
        }else {
            iv_selected.setBackgroundResource(R.drawable.bg_buypreview_circle);
        }
    }


    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void gotoQuestions(InteractChapterAndMyProgress chapterProgress, int position);

        void gotoResult(InteractChapterAndMyProgress chapterProgress);
    }


}
