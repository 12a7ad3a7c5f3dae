/*
 * One coupon from the coupon list: id, number, price, type and its name, and the use flag, all
 * strings; only isSelected can be written.
 */
package com.talvorix.parent.Entity;

/**
 * 优惠券: one coupon of the coupon list (ifUse "2" means it can still be used).
 */
public class YouHuiJuan {
    private String id;
    private String couponNum;
    /**
     * The price is a string, so it must be parsed before any arithmetic.
     */
    private String couponPrice;
    private String type;
    private String typeName;
    private String ifUse;
    // set by the screen, not by the server
    private String isSelected;

    public String getId() {
        return id;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getIfUse() {
        return ifUse;
    }

    public String getIsSelected() {
        return isSelected;
    }

    /**
     * The only setter; it changes the screen's selection state without touching the fields from
     * the reply.
     */
    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }
}
