/*
 * Reply listing reward types: a success flag and DataBean entries, each a type key with its
 * description.
 */
package com.talvorix.parent.Entity;

import java.util.List;

/**
 * Reply of the reward type list: each type a parent can add a reward rule for.
 */
public class RewardType {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String rewardType;
        private String description;

        /**
         * Unlike the other beans in this package, DataBean can be built in code; with this
         * constructor declared it has no no-argument constructor.
         */
        public DataBean(String rewardType, String description) {
            this.rewardType = rewardType;
            this.description = description;
        }

        public String getRewardType() {
            return rewardType;
        }

        public String getDescription() {
            return description;
        }

        @Override
        public String toString() {
            // Returns both fields in one line, e.g. type a with description b gives
            // DataBean{rewardType='a', description='b'}.
            return "DataBean{rewardType='" + rewardType + "', description='" + description + "'}";
        }
    }
}
