/*
 * Shows one grade row in a RecyclerView and highlights it when its grade type name matches the
 * temporary stage name kept by UserInfoUtil. bindData sets the label and then picks one of two
 * color schemes, so every rebinding of a recycled holder resets both the background and the text
 * color.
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

public class BaoBanGradeViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rl_root;
    private TextView tv_name;
    private ImageView iv_right;

    OnItemClick onItemClick;

    public BaoBanGradeViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        rl_root = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        iv_right = (ImageView) itemView.findViewById(R.id.iv_right);
    }

    public void bindData(YewubanliFragment.Grade grade) {
        tv_name.setText(grade.getGradeTypeName());
        // A null or empty name never counts as a match, so equals is only called on a real string.
        if (
                !TextUtils.isEmpty(grade.getGradeTypeName())
                        &&
                        grade.getGradeTypeName().equals(UserInfoUtil.getTempBaobanGradeStageName())) {
            // Matching row: opaque white background (ARGB 0xffffffff) with blue text
            // rgb(63,148,243).
            rl_root.setBackgroundColor(0xffffffff);
            tv_name.setTextColor(Color.rgb(63, 148, 243));
        } else {
            // Any other row, including one with no name, gets a light gray rgb(242,242,242)
            // background and dark gray rgb(74,74,74) text.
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
        void gotoQuestions(InteractChapterAndMyProgress chapterProgress, int position);

        void gotoResult(InteractChapterAndMyProgress chapterProgress);
    }


}
