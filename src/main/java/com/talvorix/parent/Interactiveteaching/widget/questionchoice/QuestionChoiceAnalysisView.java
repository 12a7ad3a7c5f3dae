/*
 * Shows a choice question in analysis mode, with an explanation panel appended below it, inside a
 * scroll container. setData turns the question's comma-separated result strings into option lists
 * and stores them on the bean. It then hands the bean to both the choice view and the explanation
 * panel. A click reported by the panel switches the choice view to show results, and the
 * collect-button setters pass straight through to the choice view.
 */
package com.talvorix.parent.Interactiveteaching.widget.questionchoice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import com.talvorix.parent.Interactiveteaching.data.AnswerOption;
import com.talvorix.parent.Interactiveteaching.data.OptionsBean;
import com.talvorix.parent.Interactiveteaching.data.QuestionsBean;
import com.talvorix.parent.Interactiveteaching.data.StringUtils;
import com.talvorix.parent.Interactiveteaching.widget.QuestionAnalysisView;
import com.talvorix.parent.Interactiveteaching.widget.callback.OnClickListenerCallBack;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 * 选择题发布页（加入解析 ）
 */

public class QuestionChoiceAnalysisView extends ScrollView {
    private ChoiceQuestionView mChoiceQuestionView;

    private QuestionAnalysisView mAnalysisView;    //解析页面
    private LayoutInflater layoutInflater;

    public QuestionChoiceAnalysisView(Context context) {
        super(context);
        layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.fragment_question_choice_analysis, this, true);
        mChoiceQuestionView = (ChoiceQuestionView) findViewById(R.id.layout_analysis);
        // Analysis mode is switched on before any data arrives, so the first setData already
        // renders in that mode.
        mChoiceQuestionView.setAnalysis(true);;

        context.getResources();
        // Both gaps are given in dp and converted to pixels for the current screen density before
        // being passed on.
        int space = DisplayUtil.dip2px(context, 29);
        mChoiceQuestionView.setQuestionAndOptionSpace(space);
        space = DisplayUtil.dip2px(context, 22);
        mChoiceQuestionView.setOptionSpace(space);

        mAnalysisView = new QuestionAnalysisView(getContext());
        // Any click on the panel, whether for video or not, turns on result display in the choice
        // view.
        mAnalysisView.setOnClickListenerCallBack(new OnClickListenerCallBack() {
            @Override
            public void onClick(boolean isVideo) {
                mChoiceQuestionView.setShowResult(true, true);
            }
        });
        // The panel is appended while the choice view is being built, so it renders after the
        // question and its options.
        mChoiceQuestionView.addView(mAnalysisView);
    }

    /**
     * Maps each comma-separated token to the first option whose name or content equals it, keeping
     * token order. For result "A,C" and options named A, B, C the list is [A, C]. A token matching
     * no option is dropped, and a repeated token adds the same option twice.
     */
    private List<AnswerOption> getAnswerList(String result, List<OptionsBean> options) {
        String[] results = result.split(",");
        List<AnswerOption> userAnswers = new ArrayList<>();
        for (int i = 0; i < results.length; i++) {
            for (OptionsBean optionsBean : options) {
                String name = optionsBean.getName();
                String content = optionsBean.getContent();
                // && binds tighter than ||, so either a non-empty matching name or a non-empty
                // matching content selects the option.
                if (!StringUtils.isEmpty(name) && name.equals(results[i])
                        || !StringUtils.isEmpty(content) && content.equals(results[i])) {
                    userAnswers.add(optionsBean);
                    break;
                }
            }
        }
        return userAnswers;
    }

    /**
     * 设置解析内容
     *
     * @param analysisQuestion
     */
    public void setData(QuestionsBean analysisQuestion) {
        // The bean passed in is changed in place: its user and correct answer lists are replaced
        // whenever the matching string is non-empty.
        List<OptionsBean> options = analysisQuestion.getOptions();
        // If building either list throws, the error is only printed, and both views are still
        // filled from whatever the bean holds.
        try {
            String result = analysisQuestion.getResult();
            if (!StringUtils.isEmpty(result)) {

                analysisQuestion.setUserAnswers(getAnswerList(result, options));
            }

            String correctResult = analysisQuestion.getCorrectResult();
            if (!StringUtils.isEmpty(correctResult)) {
                analysisQuestion.setAnswers(getAnswerList(correctResult, options));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mChoiceQuestionView.setData(analysisQuestion, true);
        mAnalysisView.setData(analysisQuestion);
    }


    public void setShowCollect(boolean show) {
        mChoiceQuestionView.setShowCollectTv(show);
    }

    public void setCollectTvOnclickListener(View.OnClickListener onclickListener) {
        mChoiceQuestionView.setCollectTvOnclickListener(onclickListener);
    }

    public void setCollectEnable(boolean enable) {
        mChoiceQuestionView.setCollectEnable(enable);
    }

    public void viewAnalysis() {
        mAnalysisView.viewAnalysis();
    }
}
