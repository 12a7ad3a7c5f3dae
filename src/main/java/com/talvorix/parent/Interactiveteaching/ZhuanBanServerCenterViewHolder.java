/*
 * Holds the views of one service-centre row and colours the row by whether this centre matches the
 * one stored by UserInfoUtil. The matching row gets a white background and blue text; every other
 * row gets a grey background and dark grey text. rl_root is public so the adapter can attach its
 * click listener to it.
 */
package com.talvorix.parent.Interactiveteaching;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.R;

public class ZhuanBanServerCenterViewHolder extends RecyclerView.ViewHolder {
    private ImageView iv_right;

    private TextView tv_name;
    /**
     * Public so the adapter can set the row's click listener directly.
     */
    public RelativeLayout rl_root;



    public ZhuanBanServerCenterViewHolder(View itemView) {
        super(itemView);
        initView();
    }
    OnItemClick onItemClick;
    /**
     * Views are looked up once per holder, so bindData does not repeat findViewById each time a
     * row is recycled.
     */
    private void initView() {
        rl_root = (RelativeLayout) itemView.findViewById(R.id.rl_root);

        tv_name = (TextView) itemView.findViewById(R.id.tv_name);

        iv_right = (ImageView) itemView.findViewById(R.id.iv_right);

    }

    public void bindData(YewubanliFragment.ServerCenter mServerCenter) {
        tv_name.setText(mServerCenter.getServicecenterName());
        // The value compared against the stored selection is the centre's name, the same string
        // shown in tv_name.
        String servicecenterId = mServerCenter.getServicecenterName();
        // An empty or null name is never highlighted, even if the stored value is also empty.
        if (!TextUtils.isEmpty(servicecenterId) && servicecenterId.equals(UserInfoUtil.getZhuanBanServerCenter())) {
            // Both branches set both the background and the text colour. A recycled row therefore
            // never keeps the colours from its previous item.
            rl_root.setBackgroundColor(Color.WHITE);
            tv_name.setTextColor(Color.rgb(63,148,243));
        } else {
            rl_root.setBackgroundColor(Color.rgb(242,242,242));
            tv_name.setTextColor(Color.rgb(74,74,74));

        }

    }


    public OnItemClick getOnItemClick() {
        return onItemClick;
    }
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick{
        void gotoResult(InteractChapterAndMyProgress mInteractChapterAndMyProgress) ;
        void gotoQuestions(InteractChapterAndMyProgress mInteractChapterAndMyProgress, int position) ;
    }


}
