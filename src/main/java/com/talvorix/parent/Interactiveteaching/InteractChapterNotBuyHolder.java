/*
 * Binds one chapter row in a RecyclerView that shows only a chapter name and its question total.
 * The constructor looks up both TextViews once, and bindData fills them from an
 * InteractChapterAndMyProgress each time the row is bound or reused.
 */
package com.talvorix.parent.Interactiveteaching;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvorix.parent.R;
import com.talvorix.parent.Utils.StringUtils;

import java.util.List;

public class InteractChapterNotBuyHolder extends RecyclerView.ViewHolder {
    private View rootView;
    private TextView tvLevelName;
    private TextView tvLevelNum;
    private InteractChapterAndMyProgress interactLevel;
    int countQuestion;
    int finishQuestionNum;
    List<InteractChapter.Result> results;

    public InteractChapterNotBuyHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        initView();

    }

    private void initView() {
        tvLevelName = (TextView) rootView.findViewById(R.id.tv_level);
        tvLevelNum = (TextView) rootView.findViewById(R.id.tv_nums);
    }

    public void bindData(final InteractChapterAndMyProgress interactLevel) {
        this.interactLevel = interactLevel;

        String name = interactLevel.getChapterName();
        if (!StringUtils.isEmpty(name)) {
            tvLevelName.setText(name);
        } else {
            // Clearing is needed because holders are reused, so a row without a name would
            // otherwise keep the previous item's text.
            tvLevelName.setText("");
        }


        String total = interactLevel.getTotalCount();
        if (StringUtils.isEmpty(total)) {
            tvLevelNum.setText("");

        } else {
            // The total string is shown as is with 题 appended, so "12" displays as 12题; it is
            // never parsed as a number here.
            tvLevelNum.setText(total + "题");
        }


    }

}
