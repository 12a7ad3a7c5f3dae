/*
 * Holds one string, fangshi, read and written through a getter and setter; the no-argument
 * constructor leaves it null.
 */
package com.talvorix.parent.Entity;

/**
 * 支付方式Bean
 */

public class ZhiFu {
    private String fangshi;

    public ZhiFu(){

    }


    public String getFangshi() {
        return fangshi;
    }

    public void setFangshi(String fangshi) {
        this.fangshi = fangshi;
    }
}
