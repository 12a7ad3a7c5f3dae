/*
 * A reply carrying one lesson's assessment: a success flag and a single DataBean rather than a
 * list. The question counts are ints, while the score, the rates and the wrong-practice count come
 * as strings, so they reach the screen as text. The two string lists hold the items the student
 * has grasped and those still to improve.
 */
package com.talvorix.parent.Entity;

import java.util.List;

/**
 * @description:课次学习评估
 */
public class LessonAssessments {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String academicRecord; //评估分数
        /**
         * Nothing here derives a rate from the two counts; the rates arrive ready-made as strings.
         */
        private int correctQuestionsCount;
        private int allQuestionsCount;
        private String correctAnswerRate;
        private String classAvgCorrectAnswerRate;
        /**
         * A string, not an int, unlike the question counts.
         */
        private String wrongPracticeCount; //错题练习数
        private String summaryAndSuggestion; //总结与建议
        private List<String> basicGrasp; //基本掌握
        private List<String> toImprove; //待提高

        public String getAcademicRecord() {
            return academicRecord;
        }

        public int getCorrectQuestionsCount() {
            return correctQuestionsCount;
        }

        public int getAllQuestionsCount() {
            return allQuestionsCount;
        }

        public String getCorrectAnswerRate() {
            return correctAnswerRate;
        }

        public String getClassAvgCorrectAnswerRate() {
            return classAvgCorrectAnswerRate;
        }

        public String getWrongPracticeCount() {
            return wrongPracticeCount;
        }

        public String getSummaryAndSuggestion() {
            return summaryAndSuggestion;
        }

        public List<String> getBasicGrasp() {
            return basicGrasp;
        }

        public List<String> getToImprove() {
            return toImprove;
        }
    }
}
