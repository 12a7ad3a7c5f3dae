/*
 * Reply of the coin shop's price list: a success flag and DataBean entries, each a coin count and
 * its price.
 */
package com.talvorix.parent.Entity;

import java.util.List;

/**
 * Reply of the coin shop's fixed price list.
 */
public class VcoinPrice {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /** The item the user picked in the shop (set by the screen, not by the server). */
        public boolean isbutton;
        private int vcoincount;
        /**
         * A double, so values such as 0.1 are not exact in binary; round when formatting for
         * display.
         */
        private double price;

        public int getVcoincount() {
            return vcoincount;
        }

        public double getPrice() {
            return price;
        }
    }
}
