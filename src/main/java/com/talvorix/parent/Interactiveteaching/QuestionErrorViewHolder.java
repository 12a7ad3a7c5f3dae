/*
 * Fills one wrong-answer row with the question's subject, creation time, answer count, average
 * correct rate and rendered question content. The rate is derived from the item's string counts.
 * Empty counts are first replaced with "0" on the item itself, which changes the model that the
 * adapter later serializes. The OnItemClick holder is only stored and returned here. The adapter
 * wires the row's click separately through ll_root.
 */
package com.talvorix.parent.Interactiveteaching;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvorix.parent.Interactiveteaching.data.TeachingErrorQuestion;
import com.talvorix.parent.Interactiveteaching.richtext.QuestionTextViewUtil;
import com.talvorix.parent.R;

public class QuestionErrorViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_question;//题目
    public TextView tv_time;//创建时间
    public TextView tv_zuodacishu;//本题作答次数
    public TextView tv_zhengquelv;//平均正确率
    public TextView tv_subject;//科目
    public RecyclerView rlv_error;
    /**
     * Package-visible so QuestionErrorAdapter can attach the row's click listener directly.
     */
    LinearLayout ll_root;
    OnItemClick onItemClick;

    public QuestionErrorViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        tv_subject = (TextView) itemView.findViewById(R.id.tv_subject);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_question = (TextView) itemView.findViewById(R.id.tv_question);
        tv_zuodacishu = (TextView) itemView.findViewById(R.id.tv_zuodacishu);
        tv_zhengquelv = (TextView) itemView.findViewById(R.id.tv_zhengquelv);
        rlv_error = (RecyclerView) itemView.findViewById(R.id.rlv_error);
    }

    public void bindData(final TeachingErrorQuestion teachingErrorQuestionList) {
        tv_subject.setText(teachingErrorQuestionList.getQuestion().getSubjectName());
        tv_time.setText(teachingErrorQuestionList.getCreateTime());
        // The answer count is written into the label before the empty-count default below. An
        // empty count therefore shows as an empty number in this label.
        tv_zuodacishu.setText("本题作答次数" + teachingErrorQuestionList.getAnswerCount() + "次");
        // The defaults are written back into the model object, not just into local variables. They
        // persist in the list the adapter serializes.
        if (TextUtils.isEmpty(teachingErrorQuestionList.getCorrectCount()))
            teachingErrorQuestionList.setCorrectCount("0");
        if (TextUtils.isEmpty(teachingErrorQuestionList.getAnswerCount()))
            teachingErrorQuestionList.setAnswerCount("0");
        // Counts are parsed as doubles, so a non-numeric string throws NumberFormatException. The
        // ratio is scaled to a percent and truncated by the int cast. For example, 2 correct out
        // of 3 answers gives 66.66… and then 66. When both counts default to "0", 0.0/0.0 is NaN,
        // and casting NaN to int gives 0, so the label reads 0%.
        int correctCount = (int) (Double.parseDouble(teachingErrorQuestionList.getCorrectCount()) / Double.parseDouble(teachingErrorQuestionList.getAnswerCount()) * 100);
        tv_zhengquelv.setText("平均正确率" + correctCount + "%");
        // The question content goes through QuestionTextViewUtil instead of a plain setText, so
        // the question's markup is rendered into tv_question.
        QuestionTextViewUtil.setQuestionContent(teachingErrorQuestionList.getQuestion().getQuestionSem(), tv_question);

    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void gotoQuestions(InteractChapterAndMyProgress interactLevel, int countQuestion);

        void gotoResult(InteractChapterAndMyProgress interactLevel);
    }
}
