/*
 * Holds one textbook entry as MyTextbookPresenter receives it inside a parsed MyTextBookInfo
 * response and hands it to MyTextBookView. All counts are kept as strings and consumers convert
 * them: MyTeachingPaperListViewHolder parses doneCount and totalCount as doubles to compute a
 * completion percentage, and loads logoUrl into an image. The class has only fields with getters
 * and setters, so any checking of these values happens where they are read.
 */
package com.talvorix.parent.Interactiveteaching;

public class MyTextBook {

    private String textbookId;
    private String textbookName;
    /**
     * Read as the divisor of the completion percentage, so it must be numeric text for the list
     * row to bind; "0" with a done count of "0" shows 0%.
     */
    private String totalCount;
    /**
     * Dividend of that percentage; "3" over a total of "8" shows 37%.
     */
    private String doneCount;
    private String questionCount;
    private String correctQuestionCount;
    private String logoUrl;
    private String gradeId;
    private String subjectId;
    private String studentTextbookId;
    /**
     * Kept separately from totalCount and doneCount; the list row's percentage does not use these
     * two question counts.
     */
    private String totalQuestionCount;
    private String doneQuestionCount;

    public String getStudentTextbookId() {
        return studentTextbookId;
    }

    public void setStudentTextbookId(String studentTextbookId) {
        this.studentTextbookId = studentTextbookId;
    }

    public String getTotalQuestionCount() {
        return totalQuestionCount;
    }

    public void setTotalQuestionCount(String totalQuestionCount) {
        this.totalQuestionCount = totalQuestionCount;
    }

    public String getDoneQuestionCount() {
        return doneQuestionCount;
    }

    public void setDoneQuestionCount(String doneQuestionCount) {
        this.doneQuestionCount = doneQuestionCount;
    }

    public String getTextbookName() {
        return textbookName;
    }

    public void setTextbookName(String textbookName) {
        this.textbookName = textbookName;
    }

    public String getTextbookId() {
        return textbookId;
    }

    public void setTextbookId(String textbookId) {
        this.textbookId = textbookId;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getDoneCount() {
        return doneCount;
    }

    public void setDoneCount(String doneCount) {
        this.doneCount = doneCount;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(String questionCount) {
        this.questionCount = questionCount;
    }

    public String getCorrectQuestionCount() {
        return correctQuestionCount;
    }

    public void setCorrectQuestionCount(String correctQuestionCount) {
        this.correctQuestionCount = correctQuestionCount;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}
