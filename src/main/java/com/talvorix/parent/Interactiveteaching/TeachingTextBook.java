/*
 * Carries one textbook record as a Serializable bean. Every field is a String, prices and counts
 * included, so readers convert or compare them as text. TeachingPaperListViewHolder reads it to
 * fill a list row, and TeachingcatalogueAdapter passes an entry to gotoPaperDetail when its row is
 * clicked.
 */
package com.talvorix.parent.Interactiveteaching;

import java.io.Serializable;

public class TeachingTextBook implements Serializable {
    private String textbookId;
    private String textbookName;
    /**
     * Price in gold coins, as text. The list row calls trim on it and treats "0" as free, so it
     * must be non-null there.
     */
    private String vcoin;
    private String sellCount;
    private  String giveUpCount;

    /**
     * featured and recommend are matched against "true" ignoring case, not parsed as booleans.
     */
    private  String  featured;
    private  String  recommend;

    /**
     * The list row parses this with Integer.parseInt, and any value above 0 gives the reward badge
     * precedence over the others.
     */
    private  String rewardCoin;

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    private  String  logoUrl;

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    private String ownerName;

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    private String modifyDate;

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    /**
     * A value of "1" makes the list row show the struck-through limited price instead of the
     * normal one.
     */
    private String saleType;
    private String saleCount;

    public String getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public String getRewardCoin() {
        return rewardCoin;
    }

    public void setRewardCoin(String rewardCoin) {
        this.rewardCoin = rewardCoin;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getFeatured() {
        return featured;
    }

    public void setFeatured(String featured) {
        this.featured = featured;
    }


    public String getTextbookId() {
        return textbookId;
    }

    public void setTextbookId(String textbookId) {
        this.textbookId = textbookId;
    }

    public String getTextbookName() {
        return textbookName;
    }

    public void setTextbookName(String textbookName) {
        this.textbookName = textbookName;
    }

    public String getVcoin() {
        return vcoin;
    }

    public void setVcoin(String vcoin) {
        this.vcoin = vcoin;
    }

    public String getSellCount() {
        return sellCount;
    }

    public void setSellCount(String sellCount) {
        this.sellCount = sellCount;
    }


    public String getGiveUpCount() {
        return giveUpCount;
    }

    public void setGiveUpCount(String giveUpCount) {
        this.giveUpCount = giveUpCount;
    }
}
