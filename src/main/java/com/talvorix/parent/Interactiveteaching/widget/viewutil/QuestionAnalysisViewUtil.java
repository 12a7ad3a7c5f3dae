/*
 * Builds the analysis view for a single question and keeps a reference to it so that later calls
 * can reach it. The question type string is parsed to a number. Choice-style types get a
 * QuestionChoiceAnalysisView and fill-in-style types get a QuestionFillInBanksAnslysisView, and
 * each is filled from the same QuestionsBean. setCollectEnable and viewAnalysis forward to
 * whichever view getAnalysisView built last, so getAnalysisView must run first, or both do
 * nothing.
 */
package com.talvorix.parent.Interactiveteaching.widget.viewutil;

import android.content.Context;
import android.view.View;

import com.talvorix.parent.Interactiveteaching.data.QuestionsBean;
import com.talvorix.parent.Interactiveteaching.widget.questionchoice.QuestionChoiceAnalysisView;
import com.talvorix.parent.Interactiveteaching.widget.questionfillinbanks.QuestionFillInBanksAnslysisView;

/**
 * 试题解析 试题视图控件封装
 */

public class QuestionAnalysisViewUtil {

    private Context context;
    /**
     * Holds the view from the latest getAnalysisView call; it is null before the first call and
     * after a call with an unknown type.
     */
    private View analysisView;

    public QuestionAnalysisViewUtil(Context context) {
        this.context = context;
    }

    public View getAnalysisView(QuestionsBean analysisQuestion) {
        View view = null;
        // type stays 0 when parsing fails, for example on a non-numeric string or a null question
        // type, so the switch falls to default and returns null.
        int type = 0;
        try {
            type = Integer.parseInt(analysisQuestion.getQuestionType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (type) {
            //选择类题型
            case 1:

            case 2:

            case 5:

                // Types 1, 2 and 5 fall through to this one branch and share the choice analysis
                // view.
                QuestionChoiceAnalysisView questionChoiceAnalysisView = new QuestionChoiceAnalysisView(context);
                questionChoiceAnalysisView.setData(analysisQuestion);
                view = questionChoiceAnalysisView;
                break;

            //填写类题型
            case 3:

            case 4:

            case 6:

            case 7:

            case 9:

                // Types 3, 4, 6, 7 and 9 fall through to here and share the fill-in analysis view.
                QuestionFillInBanksAnslysisView questionFillInBanksAnslysisView = new QuestionFillInBanksAnslysisView(context);
                questionFillInBanksAnslysisView.setData(analysisQuestion);

                view = questionFillInBanksAnslysisView;
                break;
            // Any other value, including 0 from a failed parse and 8, leaves view null.
            default:

                break;
        }
        // Overwritten even when view is null, so the forwarding methods stop acting on an older
        // view.
        analysisView = view;
        return view;
    }

    /**
     * Dispatches by runtime type because analysisView is stored as a plain View; a null or other
     * view is ignored.
     */
    public void setCollectEnable(boolean isCollect) {
        if (analysisView instanceof QuestionChoiceAnalysisView) {
            ((QuestionChoiceAnalysisView) analysisView).setCollectEnable(isCollect);
        } else if (analysisView instanceof QuestionFillInBanksAnslysisView) {
            ((QuestionFillInBanksAnslysisView) analysisView).setCollectEnable(isCollect);
        }
    }

    public void viewAnalysis() {
        if (analysisView instanceof QuestionChoiceAnalysisView) {
            ((QuestionChoiceAnalysisView) analysisView).viewAnalysis();
        } else if (analysisView instanceof QuestionFillInBanksAnslysisView) {
            ((QuestionFillInBanksAnslysisView) analysisView).viewAnalysis();
        }
    }
}
