/*
 * Holds a class assessment result as plain mutable data: an outer holder with a success flag, a
 * message and a code wraps a DataBean of totals and rates, and that DataBean carries a list of
 * per-lesson LessonAssessmentsBean entries. Nothing is computed or checked. Each getter returns
 * exactly what its setter stored, and unset fields keep Java defaults (false, 0, 0.0 or null).
 */
package com.talvorix.parent.Entity;

import java.util.List;

/**
 * @description:班级测评
 */

public class ClassAssessment {

    private boolean success;
    private String message;
    private String code;
    /**
     * Null until setData is called, so a caller reading data.getAverageScore() or any other nested
     * value must check it first.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Every figure is stored as given: correctRate is not derived from rightNum and totalNum.
         * After setting rightNum 8 and totalNum 10, correctRate still reads 0.0 until it is set on
         * its own. The class-level trio classRightNum, classTotalNum and classCorrectRate follows
         * the same rule.
         */
        private double averageScore;
        private int rightNum;
        private int totalNum;
        private double correctRate;
        private int classRightNum;
        private int classTotalNum;
        private double classCorrectRate;
        /**
         * getLessonAssessments returns the stored list reference itself, not a copy, so edits a
         * caller makes to it show up in this DataBean; it is null if never set.
         */
        private List<LessonAssessmentsBean> lessonAssessments;

        public double getAverageScore() {
            return averageScore;
        }

        public void setAverageScore(double averageScore) {
            this.averageScore = averageScore;
        }

        public int getRightNum() {
            return rightNum;
        }

        public void setRightNum(int rightNum) {
            this.rightNum = rightNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public double getCorrectRate() {
            return correctRate;
        }

        public void setCorrectRate(double correctRate) {
            this.correctRate = correctRate;
        }

        public int getClassRightNum() {
            return classRightNum;
        }

        public void setClassRightNum(int classRightNum) {
            this.classRightNum = classRightNum;
        }

        public int getClassTotalNum() {
            return classTotalNum;
        }

        public void setClassTotalNum(int classTotalNum) {
            this.classTotalNum = classTotalNum;
        }

        public double getClassCorrectRate() {
            return classCorrectRate;
        }

        public void setClassCorrectRate(double classCorrectRate) {
            this.classCorrectRate = classCorrectRate;
        }

        public List<LessonAssessmentsBean> getLessonAssessments() {
            return lessonAssessments;
        }

        public void setLessonAssessments(List<LessonAssessmentsBean> lessonAssessments) {
            this.lessonAssessments = lessonAssessments;
        }

        public static class LessonAssessmentsBean {

            private String clazzId;
            private String lessonId;
            private int lessonNum;
            /**
             * lessonStatus is a bare int with no constants or range checks in this class, so any
             * value is accepted.
             */
            private int lessonStatus;
            /**
             * A double, unlike the int counts in this bean, so a fractional lesson average is kept
             * as set.
             */
            private double lessonAverageScore;

            public String getClazzId() {
                return clazzId;
            }

            public void setClazzId(String clazzId) {
                this.clazzId = clazzId;
            }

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

            public int getLessonStatus() {
                return lessonStatus;
            }

            public void setLessonStatus(int lessonStatus) {
                this.lessonStatus = lessonStatus;
            }

            public double getLessonAverageScore() {
                return lessonAverageScore;
            }

            public void setLessonAverageScore(double lessonAverageScore) {
                this.lessonAverageScore = lessonAverageScore;
            }
        }
    }

}
