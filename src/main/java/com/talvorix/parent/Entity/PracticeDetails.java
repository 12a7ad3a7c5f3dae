/*
 * Reply of practice results: a success flag and a list with one DataBean per question difficulty,
 * holding how many questions were answered right and wrong at that difficulty.
 */
package com.talvorix.parent.Entity;

import java.util.List;

/**
 * @description:练习详情（每个难度的答对、答错题数）
 */
public class PracticeDetails {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int questionDifficulty;
        /**
         * Counts are ints, so a count the reply leaves out reads 0, not null.
         */
        private int correctQuestionCount;
        private int errorQuestionCount;

        public int getQuestionDifficulty() {
            return questionDifficulty;
        }

        public int getCorrectQuestionCount() {
            return correctQuestionCount;
        }

        public int getErrorQuestionCount() {
            return errorQuestionCount;
        }
    }
}
