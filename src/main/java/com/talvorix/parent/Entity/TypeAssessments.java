/*
 * Reply of the per-stage assessment: a success flag, then data holding one
 * PracticeTypeAssessmentsBean per practice type with its name, the class average correct rate and
 * the student's own rate.
 */
package com.talvorix.parent.Entity;

import java.util.List;

/**
 * @description:环节评估（预习关、作业关、巩固关的正确率）
 */
public class TypeAssessments {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PracticeTypeAssessmentsBean> practiceTypeAssessments;

        public List<PracticeTypeAssessmentsBean> getPracticeTypeAssessments() {
            return practiceTypeAssessments;
        }

        public static class PracticeTypeAssessmentsBean {
            private String practiceTypeName;
            /**
             * Both rates are doubles as sent; the class fixes no scale for them, so formatting
             * must match what the reply carries.
             */
            private double classAvgCorrectAnswerRate;
            private double ownCorrectAnswerRate;

            public String getPracticeTypeName() {
                return practiceTypeName;
            }

            public double getClassAvgCorrectAnswerRate() {
                return classAvgCorrectAnswerRate;
            }

            public double getOwnCorrectAnswerRate() {
                return ownCorrectAnswerRate;
            }
        }
    }
}
