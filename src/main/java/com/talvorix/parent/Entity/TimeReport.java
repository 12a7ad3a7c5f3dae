/*
 * Reply of study time per day: a success flag and a list of DataBean entries, each pairing a
 * dateStr, kept as the reply's string, with usetime in seconds.
 */
package com.talvorix.parent.Entity;

import java.util.List;

/**
 * @description:每天的学习时长（秒）
 */
public class TimeReport {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String dateStr;
        private int usetime;

        public String getDateStr() {
            return dateStr;
        }

        public int getUsetime() {
            return usetime;
        }
    }
}
