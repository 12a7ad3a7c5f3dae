/*
 * Reply of the coin recharge history: a success flag and one DataBean per recharge with its
 * transaction serial number, coins received, paid amount and time, all read-only.
 */
package com.talvorix.parent.Entity;

import java.util.List;

/**
 * Reply of the coin recharge history.
 */
public class RechargeHistory {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String transSerialNumber;
        /**
         * Coins are an int while amount stays a string; neither is computed from the other here.
         */
        private int vcoinCount;
        /** Paid amount in yuan, shown as the server writes it. */
        private String amount;
        private String rechargeTime;

        public String getTransSerialNumber() {
            return transSerialNumber;
        }

        public int getVcoinCount() {
            return vcoinCount;
        }

        public String getAmount() {
            return amount;
        }

        public String getRechargeTime() {
            return rechargeTime;
        }
    }
}
