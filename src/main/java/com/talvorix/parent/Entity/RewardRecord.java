/*
 * Parsed reward log: a success flag, then one DataBean per day carrying the date string, the day's
 * coin total and a list of DetailLogsBean, each a description with the coins it gave.
 */
package com.talvorix.parent.Entity;

import java.util.List;

/**
 * Reply of the reward log: one entry per day with its total coins and the single rewards.
 */
public class RewardRecord {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String rewardDate;
        /**
         * Taken as sent; nothing here adds up the obtainVcoin values of detailLogs, so the total
         * and the single rewards are two separate values from the reply.
         */
        private int totalObtainVcoin;
        private List<DetailLogsBean> detailLogs;

        public String getRewardDate() {
            return rewardDate;
        }

        public int getTotalObtainVcoin() {
            return totalObtainVcoin;
        }

        public List<DetailLogsBean> getDetailLogs() {
            return detailLogs;
        }

        public static class DetailLogsBean {

            private String obtainDesc;
            private int obtainVcoin;

            public String getObtainDesc() {
                return obtainDesc;
            }

            public int getObtainVcoin() {
                return obtainVcoin;
            }
        }
    }
}
