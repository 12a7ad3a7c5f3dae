/*
 * Holds one coupon row. The constructor looks up its views once, and the adapter then calls
 * bindData on each bind to write a YouHuiJuan's number, price and type name into them. The
 * OnItemClick listener is only stored and returned by its getter and setter.
 */
package com.talvorix.parent.Interactiveteaching;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.Entity.YouHuiJuan;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.AccountUtils;

public class BaoBanYouHuiJuanYiShiYongViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rl_root;
    private TextView tv_num;
    private TextView tv_price;
    private TextView tv_typeName;
    OnItemClick onItemClick;
    private ImageView iv_selected;
    public BaoBanYouHuiJuanYiShiYongViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        rl_root = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        tv_typeName = (TextView) itemView.findViewById(R.id.tv_typeName);
        tv_num = (TextView) itemView.findViewById(R.id.tv_num);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        iv_selected = (ImageView) itemView.findViewById(R.id.iv_selected);
    }

    public void bindData(YouHuiJuan youHuiJuan) {
        // Each bind overwrites all three texts, so a recycled holder never shows the previous
        // item's values.
        tv_num.setText(youHuiJuan.getCouponNum());
        tv_price.setText(youHuiJuan.getCouponPrice());
        tv_typeName.setText(youHuiJuan.getTypeName());
        // Runs after the plain setText, so whatever AccountUtils.setAcountInt writes to tv_price
        // is what finally shows, based on the same coupon price.
        AccountUtils.setAcountInt(tv_price,youHuiJuan.getCouponPrice());
    }

    public interface OnItemClick {
        void gotoResult(InteractChapterAndMyProgress interactChapterAndMyProgress);

        void gotoQuestions(InteractChapterAndMyProgress interactChapterAndMyProgress, int position);
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


}
