/*
 * Draws one grade-child row: its name, plus a check mark that shows only when the row's grade id
 * equals the id from UserInfoUtil.getBaobanGradeId(). The mark reflects the stored id at bind
 * time, not a tap in the list.
 */
package com.talvorix.parent.Interactiveteaching;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.R;

public class BaoBanGradeChildrenViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout rl_root;
    private TextView tv_name;
    private ImageView iv_right;

    OnItemClick onItemClick;

    public BaoBanGradeChildrenViewHolder(View itemView) {
        super(itemView);
        initView();
    }
    private void initView(){
        rl_root = itemView.findViewById(R.id.rl_root);
        tv_name = itemView.findViewById(R.id.tv_name);
        iv_right = itemView.findViewById(R.id.iv_right);
    }
    public void bindData(YewubanliFragment.GradeChildren grade) {
        tv_name.setText(grade.getGradeName());

        //进入页面，原来选的
        if (TextUtils.isEmpty(UserInfoUtil.getBaobanGradeId())){
            iv_right.setVisibility(View.GONE);
        }else {
            if (grade.getGradeId().equals(UserInfoUtil.getBaobanGradeId())){
                iv_right.setVisibility(View.VISIBLE);
            }else {
                iv_right.setVisibility(View.GONE);
            }
        }
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void gotoResult(InteractChapterAndMyProgress baoBan);

        void gotoQuestions(InteractChapterAndMyProgress baoBan, int side);
    }
}
