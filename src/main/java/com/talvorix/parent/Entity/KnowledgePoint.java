/*
 * Holds an envelope whose data is a list of DataBean rows, each naming a knowledge point with its
 * id and two correct-rate strings. Both the outer class and DataBean override toString, and the
 * outer one appends the list. Printing a KnowledgePoint therefore uses the list's own toString,
 * which for standard library lists prints each row through DataBean.toString.
 */
package com.talvorix.parent.Entity;

import java.util.List;

/**
 * @description:知识点和知识点Id
 */

public class KnowledgePoint {

    private boolean success;
    private String message;
    private String code;
    /**
     * A list here, not a single object as in the other envelopes; it is null if unset, and
     * toString then prints data=null.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * String concatenation turns a null message or code into the text null inside quotes, while
     * success prints bare as true or false.
     */
    @Override
    public String toString() {
        return "KnowledgePoint{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", code='" + code + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        private String gradeKnowledgePoint;
        private String gradeKnowledgePointId;
        /**
         * Both rates are strings; ownCorrectRate is neither compared with clazzAvgCorrectRate nor
         * derived from anything in this class.
         */
        private String clazzAvgCorrectRate;
        private String ownCorrectRate;

        /**
         * Quotes all four fields, so an unset id shows as gradeKnowledgePointId='null' rather than
         * being left out.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "gradeKnowledgePoint='" + gradeKnowledgePoint + '\'' +
                    ", gradeKnowledgePointId='" + gradeKnowledgePointId + '\'' +
                    ", clazzAvgCorrectRate='" + clazzAvgCorrectRate + '\'' +
                    ", ownCorrectRate='" + ownCorrectRate + '\'' +
                    '}';
        }

        public String getGradeKnowledgePoint() {
            return gradeKnowledgePoint;
        }

        public void setGradeKnowledgePoint(String gradeKnowledgePoint) {
            this.gradeKnowledgePoint = gradeKnowledgePoint;
        }

        public String getGradeKnowledgePointId() {
            return gradeKnowledgePointId;
        }

        public void setGradeKnowledgePointId(String gradeKnowledgePointId) {
            this.gradeKnowledgePointId = gradeKnowledgePointId;
        }

        public String getClazzAvgCorrectRate() {
            return clazzAvgCorrectRate;
        }

        public void setClazzAvgCorrectRate(String clazzAvgCorrectRate) {
            this.clazzAvgCorrectRate = clazzAvgCorrectRate;
        }

        public String getOwnCorrectRate() {
            return ownCorrectRate;
        }

        public void setOwnCorrectRate(String ownCorrectRate) {
            this.ownCorrectRate = ownCorrectRate;
        }
    }
}
