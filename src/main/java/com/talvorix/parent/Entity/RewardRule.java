/*
 * Holds a reward-rule reply: a success flag, a message and a code wrapping a list of DataBean
 * entries. Each entry gives one rule's id, description, vcoinOneTime amount, rewardType and
 * toplimitOneday value. Every member is a plain getter or setter, and both toString methods
 * concatenate all fields into one readable line.
 */
package com.talvorix.parent.Entity;

import java.util.List;

public class RewardRule {

    private boolean success;
    private String message;
    private String code;
    /**
     * Stays null until setData is called because no default list is created, so callers reading
     * getData must handle null.
     */
    private List<DataBean> data;

    @Override
    public String toString() {
        // The data list prints through List's own string form, which calls DataBean.toString for
        // each entry.
        return "RewardRule{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", code='" + code + '\'' +
                ", data=" + data +
                '}';
    }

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
     * Static, so a DataBean can be created and filled without an enclosing RewardRule instance.
     */
    public static class DataBean {

        private String rewardRuleId;
        private String description;
        /**
         * The int fields default to 0 when never set, so an unset rule reads as 0 for
         * vcoinOneTime, rewardType and toplimitOneday.
         */
        private int vcoinOneTime;
        private int rewardType;
        private int toplimitOneday;

        @Override
        public String toString() {
            // String fields are wrapped in single quotes, so a null description prints as 'null'
            // and an empty one prints as ''.
            return "DataBean{" +
                    "rewardRuleId='" + rewardRuleId + '\'' +
                    ", description='" + description + '\'' +
                    ", vcoinOneTime=" + vcoinOneTime +
                    ", rewardType=" + rewardType +
                    ", toplimitOneday=" + toplimitOneday +
                    '}';
        }

        public String getRewardRuleId() {
            return rewardRuleId;
        }

        public void setRewardRuleId(String rewardRuleId) {
            this.rewardRuleId = rewardRuleId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getVcoinOneTime() {
            return vcoinOneTime;
        }

        public void setVcoinOneTime(int vcoinOneTime) {
            this.vcoinOneTime = vcoinOneTime;
        }

        public int getRewardType() {
            return rewardType;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }

        public int getToplimitOneday() {
            return toplimitOneday;
        }

        public void setToplimitOneday(int toplimitOneday) {
            this.toplimitOneday = toplimitOneday;
        }
    }
}
