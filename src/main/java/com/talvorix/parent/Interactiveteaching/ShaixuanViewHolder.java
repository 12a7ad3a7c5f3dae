/*
 * Holds the views of one term row for ShaixuanAdapter. The adapter attaches the row's click
 * listener through the public ll_root. bindData accepts a Term and changes no views, so the row
 * shows whatever the item_dynamic layout contains. The holder also keeps an OnItemClick callback,
 * reachable through its getter and setter.
 */
package com.talvorix.parent.Interactiveteaching;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.R;

import java.util.List;

public class ShaixuanViewHolder extends RecyclerView.ViewHolder {
    private TextView tv_filter_name;
    private ImageView iv_right_flag;          //答题情况标记
    public LinearLayout ll_root;//跟布局
    int countQuestion;//该排行榜的 选择题数量
    int finishQuestionNum;
    private InteractChapterAndMyProgress interactLevel;
    List<InteractChapter.Result> results;
    OnItemClick onItemClick;

    public ShaixuanViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        // These lookups run once per holder. Each id must exist in item_dynamic, or the field
        // stays null.
        ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        iv_right_flag = (ImageView) itemView.findViewById(R.id.iv_right_flag);
        tv_filter_name = (TextView) itemView.findViewById(R.id.tv_filter_name);
    }

    /**
     * The term is not written into any view, so every row looks the same whatever Term it holds.
     */
    public void bindData(final YewubanliFragment.Term term) {
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    /**
     * This only stores the callback. Nothing in this holder calls it.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void gotoQuestions(InteractChapterAndMyProgress interactLevel, int countQuestion);

        void gotoResult(InteractChapterAndMyProgress interactLevel);
    }


}
