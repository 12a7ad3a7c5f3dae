/*
 * Shows the explanation page for a blank-filling question inside a scroll container. The layout
 * holds both a per-blank view and a plain view for calculation or proof questions. setData shows
 * the one matching isFillBanks, hides the other, fills it, and appends one shared explanation
 * panel to it. The collect setters route to the same view using the stored question, so setData
 * must run before them.
 */
package com.talvorix.parent.Interactiveteaching.widget.questionfillinbanks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import com.talvorix.parent.Interactiveteaching.data.QuestionsBean;
import com.talvorix.parent.Interactiveteaching.widget.QuestionAnalysisView;
import com.talvorix.parent.R;

/**
 * Description:
 * 填空题的解析页面
 */

public class QuestionFillInBanksAnslysisView extends ScrollView {

    private LayoutInflater layoutInflater;
    private QuestionFillBanksViewOthers mQuestionFillBanksOthers;
    private QuestionFillBanksView mQuestionFillBanks;
    private QuestionAnalysisView mAnalysisView;

    /**
     * 保存当前题目的信息
     */
    QuestionsBean analysisQuestion;

    public QuestionFillInBanksAnslysisView(Context context) {
        super(context);
        layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.fragment_fill_in_banks_analysis, this, true);
        mQuestionFillBanksOthers = findViewById(R.id.layout_question_others);
        //设置不可输入
        mQuestionFillBanksOthers.setCanInput(false);
        mQuestionFillBanks = findViewById(R.id.layout_question);
        mAnalysisView = new QuestionAnalysisView(context);
    }

    /**
     * 设置视图的现实的内容
     *
     * @param analysisQuestion
     */
    public void setData(QuestionsBean analysisQuestion) {
        this.analysisQuestion = analysisQuestion;
        if (analysisQuestion.isFillBanks()) {
            //填空题
            mQuestionFillBanks.setVisibility(View.VISIBLE);
            mQuestionFillBanksOthers.setVisibility(View.GONE);
            // setAnalysis follows setData, so boxes already created by setData are locked at once;
            // any boxes made later check the flag themselves.
            mAnalysisView.setData(analysisQuestion);
            mQuestionFillBanks.setData(analysisQuestion);
            mQuestionFillBanks.setAnalysis(true);
            // The panel can have only one parent, so calling setData a second time on this
            // instance throws when the panel is added again.
            mQuestionFillBanks.addView(mAnalysisView);
        } else {
            //计算题和证明题
            mQuestionFillBanks.setVisibility(View.GONE);
            mQuestionFillBanksOthers.setVisibility(View.VISIBLE);
            mAnalysisView.setData(analysisQuestion);
            mQuestionFillBanksOthers.setData(analysisQuestion);
            mQuestionFillBanksOthers.addView(mAnalysisView);
            //设置其他类型的问题不可输入
            mQuestionFillBanksOthers.setCanInput(false);
        }
    }

    /**
     * The stored question stays null until setData runs, so calling this or the other collect
     * setters before then throws.
     */
    public void setShowCollect(boolean show) {
        if (analysisQuestion.isFillBanks()){
            mQuestionFillBanks.setShowCollectTv(show);
        }else {
            mQuestionFillBanksOthers.setShowCollectTv(show);
        }
    }

    public void setCollectTvOnclickListener(OnClickListener onclickListener) {
        if (analysisQuestion.isFillBanks()){
            mQuestionFillBanks.setCollectTvOnclickListener(onclickListener);
        }else{
            mQuestionFillBanksOthers.setCollectTvOnclickListener(onclickListener);
        }
    }

    public void setCollectEnable(boolean enable) {
        if (analysisQuestion.isFillBanks()){
            mQuestionFillBanks.setCollectEnable(enable);
        }else{
            mQuestionFillBanksOthers.setCollectEnable(enable);
        }
    }

    public void viewAnalysis(){
        mAnalysisView.viewAnalysis();
    }
}
