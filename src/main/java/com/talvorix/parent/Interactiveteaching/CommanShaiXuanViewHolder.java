/*
 * Shows one filter option row. bindData reads the display name according to the object's type:
 * Subject, Term or ClassLevel. It shows the tick image iv_right when that name equals the current
 * choice stored in UserInfoUtil for the same category. The match is by name only; the stored IDs
 * only appear in log lines.
 */
package com.talvorix.parent.Interactiveteaching;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.R;

public class CommanShaiXuanViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rl_root;
    private TextView tv_name;
    private ImageView iv_right;

    OnItemClick onItemClick;

    public CommanShaiXuanViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        rl_root = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        iv_right= (ImageView) itemView.findViewById(R.id.iv_right);

    }

    public void bindData(Object baoban) {
        // Stays as the shown text when the object is none of the three known types.
        String name = "无";

        if (baoban instanceof YewubanliFragment.Subject) {
            YewubanliFragment.Subject baoBan = (YewubanliFragment.Subject) baoban;
            name = baoBan.getSubjectName();
            // An empty or null stored name means nothing is chosen, so the tick is hidden. Both
            // branches set visibility because a recycled holder keeps the last row's state.
            if (!TextUtils.isEmpty(UserInfoUtil.getBaobanSubjectName())
                    && UserInfoUtil.getBaobanSubjectName().equals(baoBan.getSubjectName())) {
                iv_right.setVisibility(View.VISIBLE);
                // The log shows the stored subject ID, not this item's ID.
                Log.e("选中kk 学科", UserInfoUtil.getBaobanSubjectId() + ": 选中");
            } else {
                iv_right.setVisibility(View.GONE);
                Log.e("选中kk 学科", UserInfoUtil.getBaobanSubjectId() + ": 不选中");
            }
        } else if (baoban instanceof YewubanliFragment.Term) {
            YewubanliFragment.Term baoBan = (YewubanliFragment.Term) baoban;
            name = baoBan.getTermName();
            // Same name match for terms, compared with the stored term name.
            if (!TextUtils.isEmpty(UserInfoUtil.getBaobanTermName())
                    && UserInfoUtil.getBaobanTermName().equals(baoBan.getTermName())) {
                iv_right.setVisibility(View.VISIBLE);

                Log.e("选中kk 学期", UserInfoUtil.getBaobanTermId() + ": 选中");
            } else {
                iv_right.setVisibility(View.GONE);

                Log.e("选中kk 学期", UserInfoUtil.getBaobanTermId() + ": 不选中");
            }
        } else if (baoban instanceof YewubanliFragment.ClassLevel) {
            YewubanliFragment.ClassLevel baoBan = (YewubanliFragment.ClassLevel) baoban;
            name = baoBan.getClasslevelName();
            // Same name match for class levels, compared with the stored class-level name.
            if (!TextUtils.isEmpty(UserInfoUtil.getBaobanClassLevelName())
                    && UserInfoUtil.getBaobanClassLevelName().equals(baoBan.getClasslevelName())) {
                iv_right.setVisibility(View.VISIBLE);

                Log.e("选中kk 班次", UserInfoUtil.getBaobanClassLevelId() + ": 选中");
            } else {
                iv_right.setVisibility(View.GONE);

                Log.e("选中kk 班次", UserInfoUtil.getBaobanClassLevelId() + ": 不选中");
            }
        }else {
            // For an unknown type the tick is hidden and the default text is shown.
            iv_right.setVisibility(View.GONE);
        }


        // The name is set last, once for every branch.
        tv_name.setText(name);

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
