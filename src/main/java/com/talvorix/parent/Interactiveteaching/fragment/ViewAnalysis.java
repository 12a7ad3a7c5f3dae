/*
 * Card that shows the analysis of one error question. The constructors inflate the layout and bind
 * the subject, time and root views, so initData can only run after them. initData writes the
 * bracketed subject name and an average-correct-rate line, then appends the analysis view that
 * QuestionAnalysisViewUtil builds from the question's detail bean.
 */
package com.talvorix.parent.Interactiveteaching.fragment;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvorix.parent.Interactiveteaching.data.StringUtils;
import com.talvorix.parent.Interactiveteaching.data.TeachingErrorQuestion;
import com.talvorix.parent.Interactiveteaching.widget.viewutil.QuestionAnalysisViewUtil;
import com.talvorix.parent.R;

public class ViewAnalysis extends CardView {

    private Context mContext;
    private LinearLayout rootView;
    private TextView tvSubjectName, tvTime;
    TeachingErrorQuestion questionsBean;

    public ViewAnalysis(Context context) {
        this(context, null);
    }

    public ViewAnalysis(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }



    protected void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.frgament_analysis, this, true);
        tvSubjectName = (TextView) findViewById(R.id.tv_subject_name);
        tvTime = (TextView) findViewById(R.id.tv_time);
        rootView = (LinearLayout) findViewById(R.id.root);
    }

    /**
     * Stores the bean in questionsBean, and each call adds another analysis view to root without
     * removing earlier ones.
     */
    public void initData(TeachingErrorQuestion questionsBean) {
        this.questionsBean = questionsBean;
        QuestionAnalysisViewUtil questionAnalysisViewUtil = new QuestionAnalysisViewUtil(getContext());
        View analysisView = questionAnalysisViewUtil.getAnalysisView(questionsBean.getDetailBean());
        String subjectName = questionsBean.getQuestion().getSubjectName();
        // A non-empty subject name is trimmed and wrapped in 【】; otherwise the label is cleared.
        if (!StringUtils.isEmpty(subjectName)) {
            tvSubjectName.setText("【"+subjectName.trim()+"】");
        } else {
            tvSubjectName.setText("");
        }
        StringBuilder stringBuilder = new StringBuilder();
        String correct = questionsBean.getCorrectCount();
        String answer = questionsBean.getAnswerCount();
        int rate = 0;
        // Rate stays 0 unless both counts are present and parse. The cast truncates, so correct 2
        // of answer 3 gives 66, shown as 平均正确率66%.
        if (!StringUtils.isEmpty(correct) && !StringUtils.isEmpty(answer)) {
            try {
                rate = (int) (Double.parseDouble(correct) / Double.parseDouble(answer) * 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        stringBuilder.append("平均正确率" + rate + "%");

        String time = questionsBean.getCreateTime();
        // The creation time follows the rate after one space, and only when it is present.
        if (!StringUtils.isEmpty(time)) {
            stringBuilder.append(" " + time);
        }
        tvTime.setText(stringBuilder.toString());

        rootView.addView(analysisView);

    }

}
