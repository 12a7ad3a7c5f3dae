/*
 * Binds one Area to a row and marks it as the current choice when its name equals the area name
 * stored in UserInfoUtil. The view lookups happen once, in the constructor, and bindData sets the
 * text and colors on every bind.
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

public class ZhuanBanAreaViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rl_root;
    OnItemClick onItemClick;
    private TextView tv_name;
    private ImageView iv_right;

    public ZhuanBanAreaViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        rl_root = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        iv_right = (ImageView) itemView.findViewById(R.id.iv_right);
    }

    public void bindData(YewubanliFragment.Area area) {
        tv_name.setText(area.getAreaName());
        // The chosen row gets a white background with blue text (63,148,243), and other rows get
        // light grey (242) with dark grey text (74). Both branches set both colors, so a recycled
        // row loses any old highlight, and an empty or null name is never highlighted.
        if (!TextUtils.isEmpty(area.getAreaName()) && area.getAreaName().equals(UserInfoUtil.getZhuanBanAreaName())) {
            rl_root.setBackgroundColor(Color.rgb(255, 255, 255));
            tv_name.setTextColor(Color.rgb(63, 148, 243));
        } else {
            rl_root.setBackgroundColor(Color.rgb(242, 242, 242));
            tv_name.setTextColor(Color.rgb(74, 74, 74));
        }
    }
    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void gotoQuestions(InteractChapterAndMyProgress myprogress, int mode);

        void gotoResult(InteractChapterAndMyProgress myprogress);
    }
}
