/*
 * Holds a classroom interaction result: an envelope of success, message and code around a Data
 * object, which pairs one ProgressInfo summary with a list of per-lesson DataBean rows.
 * ProgressInfo and DataBean are nested in the outer class rather than in Data, so they can be
 * built on their own and then handed to Data's setters. All fields are plain storage, with no
 * derivation, defaults beyond Java's, or checks.
 */
package com.talvorix.parent.Entity;

import java.util.List;

/**
 * @description：课堂测评，进度条比较
 */

public class ClassInteractive {

    private boolean success;
    private String message;
    private String code;
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Both fields start null; a caller must set them, or check for null, before reading nested
         * values.
         */
        private ProgressInfo analyseInteractiveBasicResultBean;
        private List<DataBean> interactiveLessonAndAnalyseInfoBeans;

        public ProgressInfo getAnalyseInteractiveBasicResultBean() {
            return analyseInteractiveBasicResultBean;
        }

        public void setAnalyseInteractiveBasicResultBean(ProgressInfo analyseInteractiveBasicResultBean) {
            this.analyseInteractiveBasicResultBean = analyseInteractiveBasicResultBean;
        }

        public List<DataBean> getInteractiveLessonAndAnalyseInfoBeans() {
            return interactiveLessonAndAnalyseInfoBeans;
        }

        public void setInteractiveLessonAndAnalyseInfoBeans(List<DataBean> interactiveLessonAndAnalyseInfoBeans) {
            this.interactiveLessonAndAnalyseInfoBeans = interactiveLessonAndAnalyseInfoBeans;
        }

    }

    public static class ProgressInfo {

        /**
         * Every figure here is an int, so rates cannot carry fractions: a rate of 87.5 has to be
         * rounded or truncated before setOwnCorrectRate, unlike the double rates in
         * ClassAssessment.
         */
        private int allScore;
        private int correctQuestionCount;
        private int allQuestionCount;
        /**
         * ownCorrectRate and classCorrectRate are not computed from correctQuestionCount and
         * allQuestionCount. With 6 of 8 correct stored, ownCorrectRate stays 0 unless it is set as
         * well.
         */
        private int ownCorrectRate;
        private int classCorrectRate;

        public int getAllScore() {
            return allScore;
        }

        public void setAllScore(int allScore) {
            this.allScore = allScore;
        }

        public int getCorrectQuestionCount() {
            return correctQuestionCount;
        }

        public void setCorrectQuestionCount(int correctQuestionCount) {
            this.correctQuestionCount = correctQuestionCount;
        }

        public int getAllQuestionCount() {
            return allQuestionCount;
        }

        public void setAllQuestionCount(int allQuestionCount) {
            this.allQuestionCount = allQuestionCount;
        }

        public int getOwnCorrectRate() {
            return ownCorrectRate;
        }

        public void setOwnCorrectRate(int ownCorrectRate) {
            this.ownCorrectRate = ownCorrectRate;
        }

        public int getClassCorrectRate() {
            return classCorrectRate;
        }

        public void setClassCorrectRate(int classCorrectRate) {
            this.classCorrectRate = classCorrectRate;
        }

    }

    public static class DataBean {

        private String lessonId;
        private int lessonNum;
        private String clazzId;
        /**
         * status is an unchecked int; this class defines no allowed values for it.
         */
        private int status;
        /**
         * The underscore name carries into getCorrect_rate and setCorrect_rate, so these accessors
         * differ in style from the camel-case ones beside them.
         */
        private int correct_rate;

        public String getLessonId() {
            return lessonId;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        public int getLessonNum() {
            return lessonNum;
        }

        public void setLessonNum(int lessonNum) {
            this.lessonNum = lessonNum;
        }

        public String getClazzId() {
            return clazzId;
        }

        public void setClazzId(String clazzId) {
            this.clazzId = clazzId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCorrect_rate() {
            return correct_rate;
        }

        public void setCorrect_rate(int correct_rate) {
            this.correct_rate = correct_rate;
        }

    }
}
