/*
 * Holds five string fields, each with a getter and setter and no other behaviour; unlike the other
 * entity classes in this package, it has no success, message or code envelope.
 */
package com.talvorix.parent.Entity;

/**
 * @description:缴费明细
 */

public class JiaofeiMingXi {

    /**
     * All amounts are strings. This class neither parses them nor checks that totalPrice agrees
     * with the other fields, so any sum or comparison is the caller's job.
     */
    private String regFeeOffers;
    private String totalPrice;
    private String baomingfeiyong;
    private String yingjiaoxuefei;
    private String youhuijine;

    public String getRegFeeOffers() {
        return regFeeOffers;
    }

    public void setRegFeeOffers(String regFeeOffers) {
        this.regFeeOffers = regFeeOffers;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getBaomingfeiyong() {
        return baomingfeiyong;
    }

    public void setBaomingfeiyong(String baomingfeiyong) {
        this.baomingfeiyong = baomingfeiyong;
    }

    public String getYingjiaoxuefei() {
        return yingjiaoxuefei;
    }

    public void setYingjiaoxuefei(String yingjiaoxuefei) {
        this.yingjiaoxuefei = yingjiaoxuefei;
    }

    public String getYouhuijine() {
        return youhuijine;
    }

    public void setYouhuijine(String youhuijine) {
        this.youhuijine = youhuijine;
    }


}
