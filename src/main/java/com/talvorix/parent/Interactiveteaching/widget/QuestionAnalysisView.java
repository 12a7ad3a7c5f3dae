/*
 * Builds the answer-analysis panel for one question. setData picks the correct answers and the
 * user's answers from a QuestionsBean, then init appends rows into layoutResult according to the
 * question type (fill-in-the-blank, choice or short answer), plus a result description when the
 * bean is a QueryQuestionInfo. viewAnalysis toggles the panel and hiddenAnalysis forces it closed,
 * and both report the new state through OnClickListenerCallBack. The row builders read the
 * correctResult, result and questionsBean fields, so setData must run before any of them.
 * Knowledge-point rows pass taps on their practice link to ContinuePracticeClick.
 */
package com.talvorix.parent.Interactiveteaching.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvorix.parent.Interactiveteaching.data.AnswerOption;
import com.talvorix.parent.Interactiveteaching.data.QueryQuestionInfo;
import com.talvorix.parent.Interactiveteaching.data.QuestionsBean;
import com.talvorix.parent.Interactiveteaching.data.StringUtils;
import com.talvorix.parent.Interactiveteaching.richtext.QuestionTextViewUtil;
import com.talvorix.parent.Interactiveteaching.widget.callback.OnClickListenerCallBack;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnalysisView extends LinearLayout {
    private Context mContext;
    private LinearLayout layoutResult;
    private QuestionsBean questionsBean;
    /**
     * Correct answers to display; setData replaces this list with the bean's display answers, or
     * with its plain answers when those are null or empty.
     */
    List<AnswerOption> correctResult = new ArrayList<>();
    /**
     * User answers; setData takes them from the results bean first and falls back to the bean's
     * own user answers.
     */
    List<AnswerOption> result = new ArrayList<>();
    /**
     * Receives the knowledge point of a tapped practice link; while it is null, taps do nothing.
     */
    ContinuePracticeClick continuePracticeClick;

    public ContinuePracticeClick getContinuePracticeClick() {
        return continuePracticeClick;
    }

    public void setContinuePracticeClick(ContinuePracticeClick continuePracticeClick) {
        this.continuePracticeClick = continuePracticeClick;
    }

    public QuestionAnalysisView(Context context) {
        this(context, null);
    }

    public QuestionAnalysisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        // Inflates straight into this view (attachToRoot true), so layout_result is found among
        // this view's own descendants.
        mLayoutInflater.inflate(R.layout.view_question_analysis, this, true);
        layoutResult = findViewById(R.id.layout_result);
    }

    /**
     * Starts false and is changed only by the two clickSeeAnalysisBtn methods.
     */
    private boolean isOpen; // 是否是展开状态

    public boolean isOpen() {
        return isOpen;
    }

    // 查看解析点击回调
    private boolean clickSeeAnalysisBtn() {
        // Flips the state and returns the new value; for example, false becomes true and the panel
        // is shown.
        isOpen = !isOpen;
        if (isOpen) {
            layoutResult.setVisibility(View.VISIBLE);
        } else {
            ((View) getParent()).requestLayout();
            // On collapse the parent re-lays out now and again on a later message-loop pass. The
            // posted runnable runs after the GONE below has been applied, so the second pass and
            // the scroll back to the top see the shrunken content. getParent() is cast to View, so
            // the view must be attached when collapsing.
            layoutResult.post(new Runnable() {
                @Override
                public void run() {
                    ((View) getParent()).requestLayout();
                    ((View) getParent()).scrollTo(0, 0);
                }
            });

            layoutResult.setVisibility(View.GONE);
        }
        // The listener hears every state change, including collapses made through hiddenAnalysis.
        if (onClickListenerCallBack != null) {
            onClickListenerCallBack.onClick(isOpen);
        }
        return isOpen;
    }

    /**
     * Works like the toggle but sets a given state. Calling it with false while already closed
     * still re-lays out the parent and notifies the listener.
     */
    private void clickSeeAnalysisBtn(boolean isOpen) {
        this.isOpen = isOpen;
        if (isOpen) {
            layoutResult.setVisibility(View.VISIBLE);
        } else {
            ((View) getParent()).requestLayout();
            layoutResult.post(new Runnable() {
                @Override
                public void run() {
                    ((View) getParent()).requestLayout();
                    ((View) getParent()).scrollTo(0, 0);
                }
            });
            layoutResult.setVisibility(View.GONE);
        }
        if (onClickListenerCallBack != null) {
            onClickListenerCallBack.onClick(isOpen);
        }
    }

    public void hiddenAnalysis() {
        clickSeeAnalysisBtn(false);
    }

    /**
     * Public entry for the toggle; it returns true when the panel is now open.
     */
    public boolean viewAnalysis() {
        return clickSeeAnalysisBtn();
    }

    private LayoutInflater mLayoutInflater;

    /**
     * init appends rows to layoutResult without removing earlier ones, so each call adds another
     * set of rows.
     */
    public void setData(QuestionsBean analysisQuestion) {
        this.questionsBean = analysisQuestion;
        correctResult = analysisQuestion.getDisplayAnswers();
        if (correctResult == null || correctResult.size() == 0) {
            correctResult = analysisQuestion.getAnswers();
        }
        // With no results bean, result keeps its previous value (an empty list on the first call),
        // so the fallback below applies only when that value is null or empty.
        if(analysisQuestion.getResultsBean() != null){
            result = analysisQuestion.getResultsBean().getUserAnswers();
        }
        if (result == null || result.size() == 0) {
            result = analysisQuestion.getUserAnswers();
        }
        init(analysisQuestion);
    }

    /**
     * The type checks are exclusive and fill-in-the-blank is tested first. For a fill-in question
     * where both lists are non-empty, the correct-answer block is added above the user's block.
     */
    private void init(QuestionsBean analysisQuestion) {
        layoutResult.setVisibility(VISIBLE);
        String resultDescriptor = "";
        // Only QueryQuestionInfo carries a result description; for other beans it stays empty and
        // no content row is added.
        if (analysisQuestion instanceof QueryQuestionInfo) {
            QueryQuestionInfo queryQuestionInfo = (QueryQuestionInfo) analysisQuestion;
            resultDescriptor = queryQuestionInfo.getResultDescriptor();
            queryQuestionInfo.getSource();
        }
        analysisQuestion.getAnalysis();
        analysisQuestion.getKnowledgePoint();
        analysisQuestion.getGuideThink();
        if (analysisQuestion.isFillBanks()) {
            if (correctResult != null && correctResult.size() > 0) {
                layoutResult.addView(createFillBanksResultViews("【正确答案】", correctResult));
            }
            if (result != null && result.size() != 0) {
                layoutResult.addView(createFillBanksResultViews("【你的答案】", result));
            }
        } else if (analysisQuestion.isChoiceQuestion()) {
            // 如果是选择题
            layoutResult.addView(createResultView());
        } else if (analysisQuestion.isShortAnswerQuestion()) {
            // 如果是简答题
            if (correctResult != null && correctResult.size() > 0) {
                // Short-answer questions show only the correct answer, never the user's.
                layoutResult.addView(createFillBanksResultViews("【正确答案】", correctResult));
            }
        }
        // The description goes last, below any answer rows, and its title is hidden because the
        // name passed is null.
        if (!StringUtils.isEmpty(resultDescriptor)) {
            layoutResult.addView(createContentView(null, resultDescriptor));
        }
    }

    // 知识点  知识关联练习
    // 创建知识点
    private View createKnowledgePointView(String name, List<QueryQuestionInfo.KnowledgePoint> knowledgePoints) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_question_analysis_knowledge_point, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        LinearLayout layoutKnowledge = (LinearLayout) view.findViewById(R.id.layout_knowledges);
        if (!StringUtils.isEmpty(name)) {
            tvName.setText(name);
        } else {
            tvName.setVisibility(GONE);
        }
        // knowledgePoints must not be null. Points without a name give null from
        // getKnowledgePointView and are skipped, so the block can end up with a title and no rows.
        for (int i = 0; i < knowledgePoints.size(); i++) {
            QueryQuestionInfo.KnowledgePoint knowledgePoint = knowledgePoints.get(i);
            View childView = getKnowledgePointView(knowledgePoint);
            if (childView != null) {
                layoutKnowledge.addView(childView);
            }
        }
        return view;
    }

    private View getKnowledgePointView(QueryQuestionInfo.KnowledgePoint knowledgePoint) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_question_analysis_knowledge, null);

        TextView tv = (TextView) view.findViewById(R.id.tv_content);

        // A point with an empty name produces no row: the method returns null and the caller skips
        // it.
        if (!StringUtils.isEmpty(knowledgePoint.getName())) {
            tv.setText(knowledgePoint.getName() + "相关知识点练习");
            View continuePractice = view.findViewById(R.id.tv_continue_practice);
            // Each listener captures its own knowledge point. The callback field is read at tap
            // time, so a callback set later still takes effect.
            continuePractice.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (continuePracticeClick != null) {
                        continuePracticeClick.onClick(knowledgePoint);
                    }
                }
            });
        } else {
            tv.setText("");
            view = null;
        }
        return view;
    }

    // 创建选择题的结果
    private View createResultView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_question_analysis_choice_result, null);
        TextView tvYourResult = (TextView) view.findViewById(R.id.tv_your_result);
        TextView tvCorrectResult = (TextView) view.findViewById(R.id.tv_correct_result);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title_your_result);
        // isCorrect decides whether the user's line repeats the correct answer or lists the user's
        // own options.
        boolean isCorrect = questionsBean.checkResult2();
        StringBuilder correctResultBuilder = new StringBuilder();
        String correctResultStr = null;
        if (correctResult != null) {
            // Names are joined with commas and the trailing comma is removed; for example, options
            // A and C give "A,C".
            for (AnswerOption answer : correctResult) {
                correctResultBuilder.append(answer.getName() + ",");
            }
            if (correctResultBuilder.length() > 0) {
                correctResultBuilder.deleteCharAt(correctResultBuilder.length() - 1);
            }
            correctResultStr = correctResultBuilder.toString();
        }

        if (!StringUtils.isEmpty(correctResultStr)) {
            // The "**" separator between alternative answers is shown as "(或)"; for example,
            // "x**y" becomes "x(或)y".
            if (correctResultStr.contains("**")) {
                correctResultStr = correctResultStr.replaceAll("\\*\\*", "(或)");
            }

            tvCorrectResult.setText(correctResultStr);
        } else {
            tvCorrectResult.setText(" ");
        }

        String result = null;
        if (isCorrect) {
            result = correctResultStr;
        } else {
            if (this.result != null) {
                StringBuilder userResultBuilder = new StringBuilder();
                for (AnswerOption answer : this.result) {
                    userResultBuilder.append(answer.getName() + ",");
                }

                if (userResultBuilder.length() > 0) {
                    userResultBuilder.deleteCharAt(userResultBuilder.length() - 1);
                }
                result = userResultBuilder.toString();
            }
        }

        // This overwrites the plain text set above with rich content rendered at screen width.
        // With no correct answer, the placeholder replaces the single space.
        if (!StringUtils.isEmpty(correctResultStr)) {
            QuestionTextViewUtil.setQuestionContent(correctResultStr, tvCorrectResult, DisplayUtil.getScreenWidth(getContext()));
        } else {
            tvCorrectResult.setText(" 无正确答案");
        }
        tvTitle.setVisibility(VISIBLE);
        tvYourResult.setVisibility(VISIBLE);
        // A null or empty user string shows the unanswered placeholder. This happens when there
        // are no user answers, or when the answer counts as correct but there is no correct
        // string.
        if (!StringUtils.isEmpty(result)) {
            tvYourResult.setText(" " + result);
            tvTitle.setVisibility(VISIBLE);
            tvYourResult.setVisibility(VISIBLE);
        } else {
            tvYourResult.setText(" 未作答");
        }

        return view;
    }

    // 创建填空题的结果
    private View createFillBanksResultViews(String name, List<AnswerOption> results) {
        // Builds one titled block with one row per answer; with a null or empty list, only the
        // title is returned.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_question_analysis_result, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        LinearLayout layoutResults = (LinearLayout) view.findViewById(R.id.layout_results);
        if (!StringUtils.isEmpty(name)) {
            tvName.setText(name);
        } else {
            tvName.setVisibility(GONE);
        }
        if (results == null || results.size() == 0) {
            return view;
        }

        for (int i = 0; i < results.size(); i++) {
            AnswerOption fillBanksResult = results.get(i);
            View childView = createFillBanksResultView(name, fillBanksResult);
            layoutResults.addView(childView);
        }

        return view;
    }

    private View createFillBanksResultView(String name, AnswerOption fillBanksResult) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_input_analysis_fill_banks, null);
        TextView circleTextView = (TextView) view.findViewById(R.id.circle_index);
        TextView et = (TextView) view.findViewById(R.id.tv_input);
        // The option name becomes the row index; for example, "2" is shown as "2.".
        String index = fillBanksResult.getName();
        if (!StringUtils.isEmpty(index)) {
            circleTextView.setText(index + ".");
        } else {
            circleTextView.setText("");
        }

        // Short-answer rows hide the index, so their answers appear unnumbered.
        if (questionsBean.isShortAnswerQuestion()) {
            circleTextView.setVisibility(GONE);
        } else {
            circleTextView.setVisibility(VISIBLE);
        }
        String content = fillBanksResult.getContent();

        if (!StringUtils.isEmpty(content)) {
            // Alternatives are rewritten as in the choice-result view before rich rendering.
            if (content.contains("**")) {
                content = content.replaceAll("\\*\\*", "(或)");
            }

            QuestionTextViewUtil.setQuestionContent(content, et, DisplayUtil.getScreenWidth(getContext()));
        } else {
            et.setText(" ");
        }
        return view;
    }

    // 创建下面的内容
    private View createContentView(String name, String content) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_question_analysis_content_list, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        // Either part may be empty; a missing name or missing content hides that TextView instead
        // of leaving a blank line.
        if (!StringUtils.isEmpty(name)) {
            tvName.setText(name);
        } else {
            tvName.setVisibility(GONE);
        }

        if (!StringUtils.isEmpty(content)) {
            QuestionTextViewUtil.setQuestionContent(content, tvContent, DisplayUtil.getScreenWidth(getContext()));
        } else {
            tvContent.setVisibility(GONE);
        }
        return view;
    }

    private View createExamView(String name, List<QueryQuestionInfo.KnowledgePoint> coursePoints) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_analysis_question_analysis, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_title);
        WordWrapView layoutExams = (WordWrapView) view.findViewById(R.id.layout_exams);
        if (!StringUtils.isEmpty(name)) {
            tvName.setText(name);
        } else {
            tvName.setVisibility(View.GONE);
        }
        // Each point becomes a tag TextView, and WordWrapView wraps the tags onto new rows when
        // the width runs out.
        for (int i = 0; i < coursePoints.size(); i++) {
            QueryQuestionInfo.KnowledgePoint examPoint = coursePoints.get(i);
            layoutExams.addView(getExamTv(examPoint.getName()));
        }
        return view;
    }

    private TextView getExamTv(String examName) {
        TextView tv = LayoutInflater.from(getContext()).inflate(R.layout.view_textview, null).findViewById(R.id.tv_content);
        ((ViewGroup) tv.getParent()).removeView(tv);
        tv.setText(examName);
        return tv;
    }

    public OnClickListenerCallBack getOnClickListenerCallBack() {
        return onClickListenerCallBack;
    }

    public void setOnClickListenerCallBack(OnClickListenerCallBack onClickListenerCallBack) {
        this.onClickListenerCallBack = onClickListenerCallBack;
    }

    private OnClickListenerCallBack onClickListenerCallBack;

    // 继续练习点击回调
    public interface ContinuePracticeClick {
        /**
         * Receives the knowledge point whose practice link was tapped.
         */
        void onClick(QueryQuestionInfo.KnowledgePoint knowledgePoint);
    }
}
