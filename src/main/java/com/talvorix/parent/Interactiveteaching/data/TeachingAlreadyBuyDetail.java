/*
 * Carries a purchased textbook's details together with the student's answering statistics for it,
 * as plain fields with getters and setters and no logic of its own. Counts and rates are held as
 * strings, so callers must parse them before doing arithmetic. The per-chapter breakdown is a list
 * of StudentChapterStatisticsResponse that stays null until it is set.
 */
package com.talvorix.parent.Interactiveteaching.data;

import java.util.List;

/**
 * Unlike the two other data classes here, it does not implement Serializable, so Java
 * serialization of an instance throws instead of writing it.
 */
public class TeachingAlreadyBuyDetail {

    private String textbookId;
    private String textbookVersionId;
    private String logoUrl;
    private String textbookName;
    /**
     * ifReward, ifFeatured and ifRecommend are raw strings with no parsing or boolean helper,
     * unlike TeachingDetailStudent.isBuy.
     */
    private String ifReward;
    private String ifFeatured;
    private String ifRecommend;
    private String ownerName;
    private String modifyDate;
    /**
     * Nothing here derives one count from another; each count and rate is stored exactly as set
     * and returned unchanged.
     */
    private String correctQuestionCount;
    private String questionCount;
    /**
     * No format or scale is imposed on the rates, so how they display depends entirely on the
     * value supplied.
     */
    private String correctQuestionRate;
    private String averageCorrectQuestionRate;
    private String errorQuestionCount;
    /**
     * The getter returns the same list object that was set, so changes made through it affect this
     * instance, and it is null if never set.
     */
    private List<StudentChapterStatisticsResponse> studentChapterStatisticsResponses;

    public String getTextbookId() {
        return textbookId;
    }

    public void setTextbookId(String textbookId) {
        this.textbookId = textbookId;
    }

    public String getTextbookVersionId() {
        return textbookVersionId;
    }

    public void setTextbookVersionId(String textbookVersionId) {
        this.textbookVersionId = textbookVersionId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getTextbookName() {
        return textbookName;
    }

    public void setTextbookName(String textbookName) {
        this.textbookName = textbookName;
    }

    public String getIfReward() {
        return ifReward;
    }

    public void setIfReward(String ifReward) {
        this.ifReward = ifReward;
    }

    public String getIfFeatured() {
        return ifFeatured;
    }

    public void setIfFeatured(String ifFeatured) {
        this.ifFeatured = ifFeatured;
    }

    public String getIfRecommend() {
        return ifRecommend;
    }

    public void setIfRecommend(String ifRecommend) {
        this.ifRecommend = ifRecommend;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getCorrectQuestionCount() {
        return correctQuestionCount;
    }

    public void setCorrectQuestionCount(String correctQuestionCount) {
        this.correctQuestionCount = correctQuestionCount;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(String questionCount) {
        this.questionCount = questionCount;
    }

    public String getCorrectQuestionRate() {
        return correctQuestionRate;
    }

    public void setCorrectQuestionRate(String correctQuestionRate) {
        this.correctQuestionRate = correctQuestionRate;
    }

    public String getAverageCorrectQuestionRate() {
        return averageCorrectQuestionRate;
    }

    public void setAverageCorrectQuestionRate(String averageCorrectQuestionRate) {
        this.averageCorrectQuestionRate = averageCorrectQuestionRate;
    }

    public String getErrorQuestionCount() {
        return errorQuestionCount;
    }

    public void setErrorQuestionCount(String errorQuestionCount) {
        this.errorQuestionCount = errorQuestionCount;
    }

    public List<StudentChapterStatisticsResponse> getStudentChapterStatisticsResponses() {
        return studentChapterStatisticsResponses;
    }

    public void setStudentChapterStatisticsResponses(List<StudentChapterStatisticsResponse> studentChapterStatisticsResponses) {
        this.studentChapterStatisticsResponses = studentChapterStatisticsResponses;
    }
}
