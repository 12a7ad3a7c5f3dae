/*
 * Shows one section of an introduction: a fixed heading picked by the row position, with the
 * section body below it.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.Interactiveteaching.richtext.QuestionTextViewUtil;
import com.talvorix.parent.R;

/**
 * 教辅介绍的viewholder
 */

public class TeachingIntroduceViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout rl_root;
    TextView tv_title;
    TextView tv_target_population;

    private Context mContext;

    public TeachingIntroduceViewHolder(Context context, View itemView) {

        super(itemView);
        this.mContext = context;

        rl_root = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_target_population = (TextView) itemView.findViewById(R.id.tv_target_population);

    }

    /**
     * Positions 0 and 1 set the body as plain text, and position 2 hands the body to
     * QuestionTextViewUtil.setQuestionContent to render it. Any other position changes neither
     * text view, so a recycled holder keeps the heading and body of the section it showed before.
     */
    public void bindData(int position,String input) {
        switch (position){
            case 0:
                tv_title.setText("目标人群");
                tv_target_population.setText(input);
                break;
            case 1:
                tv_title.setText("学习目标");
                tv_target_population.setText(input);
                break;
            case 2:
                tv_title.setText("教辅简介");
                QuestionTextViewUtil.setQuestionContent(input,tv_target_population);
                break;
        }
    }
}
