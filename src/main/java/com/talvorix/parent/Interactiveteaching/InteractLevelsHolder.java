/*
 * Binds one chapter row with progress: it turns the item's string counts into numbers, draws a
 * percentage bar and done/total text, and shows a correct-answer percentage, imgInto and the
 * _start image only when the chapter is fully done. A click listener on the whole row forwards to
 * OnItemClick.gotoResult only for completed chapters. The callback is injected by
 * InteractLevelsAdapter before binding, and every bindData call overwrites countQuestion and
 * finishQuestionNum, which the listener reads at click time.
 */
package com.talvorix.parent.Interactiveteaching;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvorix.parent.R;
import com.talvorix.parent.Utils.StringUtils;

import java.util.List;

public class InteractLevelsHolder extends RecyclerView.ViewHolder {
    private View rootView;
    private ImageView imgJiangbei;
    private TextView tvProgress;
    private ProgressBar progressBar;
    private ImageView imgInto;
    private TextView tvLevelName;
    private TextView tv_correct;
    private InteractChapterAndMyProgress interactLevel;
    int countQuestion;
    int finishQuestionNum;
    List<InteractChapter.Result> results;

    public InteractLevelsHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        initView();

    }

    private void initView() {
        imgJiangbei = (ImageView) rootView.findViewById(R.id.img_jiangbei);
        imgInto = (ImageView) rootView.findViewById(R.id.img_into);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        tvProgress = (TextView) rootView.findViewById(R.id.tv_progress);
        tvLevelName = (TextView) rootView.findViewById(R.id.tv_level);
        tv_correct = (TextView) rootView.findViewById(R.id.tv_correct);
    }

    public void bindData(final InteractChapterAndMyProgress interactLevel) {
        this.interactLevel = interactLevel;
        //先设置点击跳转事件（在设置进度之前）
        if (TextUtils.isEmpty(interactLevel.getDoneCount())) {
            finishQuestionNum = 0;

        } else {
            // Integer.parseInt throws NumberFormatException on text that is not a whole number, so
            // the done count must be empty or numeric.
            finishQuestionNum = Integer.parseInt(interactLevel.getDoneCount());
        }
        // Null or empty maps to 0 here, as for the done count above.
        countQuestion = TextUtils.isEmpty(interactLevel.getTotalCount()) ? 0 : Integer.valueOf(interactLevel.getTotalCount());
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               //有一个没做完（完成题目数和总题目数）都不可以点击跳转
                if (finishQuestionNum != countQuestion||(finishQuestionNum==0&&countQuestion==0)) {
                    return;
                }
                // onItemClick must already be set here; InteractLevelsAdapter passes it in when
                // the holder is created.
                onItemClick.gotoResult(interactLevel);
            }
        });


        //设置进度百分比
        int jindu = 0;
        int correctPer = 0;
        // Truncated percentage: 3 of 4 gives 75, 2 of 3 gives 66. The division is floating point,
        // so a 0/0 chapter gives NaN, which casts to 0 instead of throwing.
        jindu = (int) ((finishQuestionNum * 1.0 / countQuestion) * 100);
        int correctNum = 0;
        if (TextUtils.isEmpty(interactLevel.getCorrectQuestionCount())) {
            correctNum = 0;
        } else {
            correctNum = Integer.parseInt(interactLevel.getCorrectQuestionCount());
        }

        progressBar.setMax(100);
        progressBar.setProgress(jindu);
        // Only an exact 100 counts as complete; 199 of 200 gives 99 and keeps the incomplete look.
        if (jindu == 100) {
            tv_correct.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(interactLevel.getQuestionCount())) {
                // An empty question count is shown as a full correct rate.
                tv_correct.setText("100%正确");
            } else {
                int totalCorrect = Integer.parseInt(interactLevel.getQuestionCount());
                if (totalCorrect==0){
                    tv_correct.setText("100%正确");
                }else {
                    // The correct rate divides by getQuestionCount, not the total used for
                    // progress: 7 correct of 8 gives 87.
                    correctPer = (int) ((correctNum * 1.0 / totalCorrect) * 100);
                    tv_correct.setText(correctPer + "%正确");
                }

            }
            imgInto.setVisibility(View.VISIBLE);
            imgJiangbei.setImageResource(R.mipmap.interact_jiangbei_start);
        } else {
            tv_correct.setVisibility(View.GONE);
            imgInto.setVisibility(View.GONE);
            imgJiangbei.setImageResource(R.mipmap.interact_jiangbei_not_start);
        }

        //设置名字
        String name = interactLevel.getChapterName();
        if (!StringUtils.isEmpty(name)) {
            tvLevelName.setText(name);
        } else {
            tvLevelName.setText("");
        }

        // Raw counts, e.g. 3/5, independent of the rounded bar.
        tvProgress.setText(finishQuestionNum + "/" + countQuestion);
    }

    OnItemClick onItemClick;
    //进度点击回调
    public interface OnItemClick {
        void gotoQuestions(InteractChapterAndMyProgress progress, int position);
        /**
         * Only gotoResult is invoked from this holder; gotoQuestions is part of the contract but
         * not called here.
         */
        void gotoResult(InteractChapterAndMyProgress progress);
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
