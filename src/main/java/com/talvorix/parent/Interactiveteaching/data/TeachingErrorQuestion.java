/*
 * Holds one error question as two QueryQuestionInfo objects, the question and its detail, plus
 * text fields for the time and the counts.
 */
package com.talvorix.parent.Interactiveteaching.data;

/**
 * One error question of a bought textbook: the question, its detail for the analysis view, when
 * it was recorded, and how often it was answered and answered correctly (numeric strings).
 */
public class TeachingErrorQuestion {

    private QueryQuestionInfo question;
    private QueryQuestionInfo detailBean;
    private String createTime;
    private String answerCount;
    private String correctCount;

    public QueryQuestionInfo getQuestion() {
        return question;
    }

    public QueryQuestionInfo getDetailBean() {
        return detailBean;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAnswerCount() {
        return answerCount;
    }

    /**
     * The two counts are the only fields with setters, so they can change while the question and
     * its detail stay as received.
     */
    public void setAnswerCount(String answerCount) {
        this.answerCount = answerCount;
    }

    public String getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(String correctCount) {
        this.correctCount = correctCount;
    }
}
