/*
 * A compound LinearLayout that shows a question stem, a marker, an optional collect button and an
 * OptionsView of choices. The marker is shown only for question type 2, which also switches the
 * options to multi-select. setData parses the question type and renders the stem, using local
 * images when an image dir is set. It then calls setOptionData to rebuild the option rows.
 * setOptionData seeds the rows with the user's earlier answers and registers a callback that
 * writes each new selection back into the question's results bean. Most styling setters forward to
 * the inner OptionsView, but setImageDir and setQuestionAndOptionSpace take effect only on the
 * next setData.
 */
package com.talvorix.parent.Interactiveteaching.widget.questionchoice;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvorix.parent.Interactiveteaching.data.AnswerOption;
import com.talvorix.parent.Interactiveteaching.data.OptionsBean;
import com.talvorix.parent.Interactiveteaching.data.QueryQuestionInfo;
import com.talvorix.parent.Interactiveteaching.data.QuestionsBean;
import com.talvorix.parent.Interactiveteaching.data.StringUtils;
import com.talvorix.parent.Interactiveteaching.richtext.QuestionTextViewUtil;
import com.talvorix.parent.Interactiveteaching.widget.callback.InputResultCallBack;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChoiceQuestionView extends LinearLayout {
    private TextView tvQuestionStem;
    private TextView tvSign;
    private OptionsView layoutOptions;
    private boolean showCollectTv;
    private TextView collectQuestionTextView;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private LinearLayout addViewLayout;

    /**
     * Set by setData. setAnalysis2 dereferences this field and its results bean, so setAnalysis2
     * needs a prior setData whose bean has a results bean.
     */
    private QuestionsBean mQuestionsBean;
    private String imgageDir;

    public boolean isShowCollectTv() {
        return showCollectTv;
    }

    public void setShowCollectTv(boolean showCollectTv) {
        this.showCollectTv = showCollectTv;
        showCollectTv();
    }

    /**
     * Converts from dip to pixels once, then applies the value with COMPLEX_UNIT_PX so that the
     * stem, the marker and the options are not scaled a second time.
     */
    public void setTextSize(int textSize) {
        textSize = DisplayUtil.dip2px(getContext(), textSize);
        tvQuestionStem.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvSign.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        layoutOptions.setTextSize(textSize);
    }

    public void setCollectEnable(boolean isEnable){
        collectQuestionTextView.setEnabled(isEnable);
    }

    /**
     * GONE removes the collect button from layout entirely rather than leaving an empty gap.
     */
    private void showCollectTv() {
        if (showCollectTv) {
            collectQuestionTextView.setVisibility(VISIBLE);
        } else {
            collectQuestionTextView.setVisibility(GONE);
        }
    }

    public void setQuestionStemSpaing(int questionStemSpaingy) {
        // The spacing value is converted from dip and added as extra pixels between lines. A
        // multiplier of 1 keeps the font's normal line height.
        tvQuestionStem.setLineSpacing(DisplayUtil.dip2px(getContext(), questionStemSpaingy), 1f);
    }

    public void setCollectTvOnclickListener(OnClickListener onclickListener) {
        collectQuestionTextView.setOnClickListener(onclickListener);
    }

    public int getQuestionAndOptionSpace() {
        return questionAndOptionSpace;
    }

    public void setQuestionAndOptionSpace(int questionAndOptionSpace) {
        this.questionAndOptionSpace = questionAndOptionSpace;
    }

    /**
     * Used as a raw pixel top margin for the options block, with no dip conversion. It is applied
     * only inside setData and only when there are options, so changing it later has no effect
     * until setData runs again.
     */
    private int questionAndOptionSpace;

    public int getOptionSpace() {
        return layoutOptions.getOptionSpace();
    }

    public void setOptionSpace(int optionSpace) {
        layoutOptions.setOptionSpace(optionSpace);
    }

    public boolean isAnalysis() {
        return layoutOptions.isAnalysis();
    }

    public void setAnalysis(boolean isAnalysis) {
        layoutOptions.setAnalysis(isAnalysis);
    }

    public void setAnalysis2(boolean isAnalysis) {
        // Recomputes the user-answer and correct-answer strings before repainting. notChoose then
        // removes the click listeners, and the rows are repainted with both the user's picks and
        // the correct answers marked.
        layoutOptions.setResult(mQuestionsBean.getResultsBean().getUserAnswers(), mQuestionsBean.getAnswers());
        layoutOptions.setAnalysis(isAnalysis);
        layoutOptions.notChoose();
        layoutOptions.setShowResult(isAnalysis,isAnalysis);
    }

    public ChoiceQuestionView(Context context) {
        this(context, null);
    }

    public void setImageDir(String dir) {
        imgageDir = dir;
    }

    /**
     * Inflates the layout into this view and caches its children. Inflation goes through the
     * two-argument addView, so the addView override below is not hit while addViewLayout is still
     * null.
     */
    public ChoiceQuestionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mLayoutInflater.inflate(R.layout.view_choose_question, this, true);
        tvQuestionStem = (TextView) findViewById(R.id.tv_question_stem);
        tvSign = (TextView) findViewById(R.id.tv_sign);
        collectQuestionTextView = (TextView) findViewById(R.id.tv_delete_collect);
        addViewLayout = (LinearLayout) findViewById(R.id.layout_view_choose_question);
        layoutOptions = (OptionsView) findViewById(R.id.linearL_options);
    }

    public void setData(QuestionsBean questionsBean, boolean isAnalysis) {
        // Must run before setOptionData, because OptionsView reads the analysis flag when it
        // builds rows to decide on click handlers and colouring.
        setAnalysis(isAnalysis);
        mQuestionsBean = questionsBean;
        showCollectTv();
        // The type stays 0 when the question type is null or not numeric, because parseInt throws
        // and the exception is caught. For example, "2" gives a multi-select question, while "abc"
        // falls back to 0 and the question is treated as single choice.
        int type = 0;
        try {
            type = Integer.parseInt(mQuestionsBean.getQuestionType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isMuSele = type == 2;
        layoutOptions.setMuSele(isMuSele);
        String questionStem = questionsBean.getQuestionSem();
        if (!StringUtils.isEmpty(questionStem)) {
            if (StringUtils.isEmpty(imgageDir)) {
                QuestionTextViewUtil.setQuestionContent(questionStem, tvQuestionStem);
            } else {
                // Options receive the image dir only on this branch. With an empty stem, the
                // option rows render without local images even when a dir is set.
                QuestionTextViewUtil.setQuestionLoalImg(questionStem, imgageDir, tvQuestionStem);
                layoutOptions.setImgDir(imgageDir);
            }

        } else {
            tvQuestionStem.setText("");
        }
        if (isMuSele){
            tvSign.setVisibility(VISIBLE);
        }else {
            tvSign.setVisibility(GONE);
        }
        if (setOptionData()) {
            // The cast assumes the options view sits directly inside a LinearLayout in
            // view_choose_question.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutOptions.getLayoutParams();
            if (lp != null) {
                lp.topMargin = questionAndOptionSpace;
            }
        }
    }

    /**
     * 本初用来选项展示的
     */
    private boolean setOptionData() {
        // Returns false for null or empty options. In that case the old rows have already been
        // removed, and the caller leaves the margin untouched.
        List<OptionsBean> options = mQuestionsBean.getOptions();
        layoutOptions.removeAllViews();
        if (options == null || options.size() == 0) {
            return false;
        }
        // userAnswer stays null when there is no results bean or it has no answers. In analysis
        // mode, a QueryQuestionInfo can still supply the answers through its own getUserAnswers.
        List<AnswerOption> userAnswer = null;
        if (mQuestionsBean.getResultsBean() == null) {

        } else if (mQuestionsBean.getResultsBean().getUserAnswers() == null) {

        } else {
            userAnswer = mQuestionsBean.getResultsBean().getUserAnswers();
        }
        if (userAnswer == null && isAnalysis() && mQuestionsBean instanceof QueryQuestionInfo) {
            QueryQuestionInfo analysisQuestion = (QueryQuestionInfo) mQuestionsBean;
            userAnswer = analysisQuestion.getUserAnswers();
        }
        layoutOptions.setData(userAnswer, mQuestionsBean.getAnswers(), options, new OptionsView.SelectOptionCallBack() {
            @Override
            public void select(List<OptionsBean> optionsBeans) {
                // Each selection change writes the full current selection back as AnswerOption
                // items; with no results bean there is nowhere to keep them, so nothing is written.
                List<AnswerOption> options = new ArrayList<AnswerOption>();
                for (int i = 0; i < optionsBeans.size(); i++) {
                    OptionsBean optionsBean = optionsBeans.get(i);
                    options.add(new AnswerOption(optionsBean.getContent(), optionsBean.getId(), optionsBean.getName()));
                }
                if (mQuestionsBean.getResultsBean() != null) {
                    mQuestionsBean.getResultsBean().setUserAnswers(options);
                }
            }
        });
        return true;
    }

    @Override
    public void addView(View child) {
        addViewLayout.addView(child);
    }

    public Map<String, OptionsBean> getSelectOptions() {

        return null;

    }

    public boolean isShowCorrectResult() {
        return layoutOptions.isShowCorrectResult();
    }

    public void setShowCorrectResult(boolean showCorrectResult) {
        layoutOptions.setShowCorrectResult(showCorrectResult);
    }

    /**
     * Forwards to OptionsView, which changes colours only while analysis mode is on.
     */
    public void setShowResult(boolean showUserSelect, boolean showCorrectResult) {
        layoutOptions.setShowResult(showUserSelect, showCorrectResult);
    }

    public void setInputResultCallBack(InputResultCallBack inputResultCallBack) {
        layoutOptions.setInputResultCallBack(inputResultCallBack);
    }

    /**
     * OptionsView applies this to existing rows and remembers it for rows built later.
     */
    public void showCircleBg(boolean isShow) {
        layoutOptions.showCircleBg(isShow);
    }


}
