/*
 * Caches the views of one teacher row and binds the teacher's name. A right-side mark shows only
 * for the teacher whose name equals the one stored in UserInfoUtil. The holder also keeps an
 * OnItemClick callback, exposed through a getter and a setter.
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

public class TeacherShaixuanViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rl_root;

    private TextView tv_name;
    private ImageView iv_right;
    OnItemClick onItemClick;


    public TeacherShaixuanViewHolder(View itemView) {
        super(itemView);

        initView();
    }

    private void initView() {
        this.rl_root = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        iv_right = (ImageView) itemView.findViewById(R.id.iv_right);
    }

    public void bindData(YewubanliFragment.XesTeacher item) {
        // The name match is exact and case-sensitive. An empty stored name never marks a row, and
        // every teacher sharing the stored name is marked.
        if (!TextUtils.isEmpty(UserInfoUtil.getBaobanTeacherName()) && UserInfoUtil.getBaobanTeacherName().equals(item.getTeacherName())) {
            iv_right.setVisibility(View.VISIBLE);
        } else {
            iv_right.setVisibility(View.GONE);
        }
        tv_name.setText(item.getTeacherName());
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Callback pair taking InteractChapterAndMyProgress; one method also receives a row position
     * and the other does not.
     */
    public interface OnItemClick {
        void gotoQuestions(InteractChapterAndMyProgress data, int position);

        void gotoResult(InteractChapterAndMyProgress data);
    }
}
