/*
 * Reply of the day's per-subject study time: a success flag and a list of DataBean entries, each
 * pairing a subject name with its usetime in seconds.
 */
package com.talvorix.parent.Entity;

import java.util.List;

/**
 * @description:当天各学科的学习时长（秒）
 */
public class SubjectTimeReport {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String subjectName;
        private int usetime;

        public String getSubjectName() {
            return subjectName;
        }

        public int getUsetime() {
            return usetime;
        }
    }
}
