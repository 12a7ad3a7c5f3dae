/*
 * Holds a textbook's details as shown to a student, including coin amounts and the student's
 * purchase state, and can be passed through Java serialization. Its one derived value, isBuy,
 * reads the ifBuy code; every other member only stores and returns a field.
 */
package com.talvorix.parent.Interactiveteaching.data;

import java.io.Serializable;

public class TeachingDetailStudent implements Serializable {

    private String textbookId;
    private String textbookName;
    /**
     * vcoin and rewardCoin are kept as strings, so any arithmetic on them needs parsing by the
     * caller.
     */
    private String vcoin;
    private String logoUrl;
    private String ownerName;
    private String rewardCoin;//赏金
    private String modifyDate;
    private String learningObjectives;
    private String introduction;
    private String targetPopulations;
    /**
     * lastestVersion and buyVersion are ints, so an unset value reads as 0; comparing them is left
     * to callers.
     */
    private int lastestVersion;
    private int buyVersion;
    /**
     * A separate string identifier; nothing here keeps it consistent with the int buyVersion.
     */
    private String buyVersionId;
    /**
     * Defaults to 0, which isBuy treats as not bought.
     */
    private int ifBuy;

    public String getRewardCoin() {
        return rewardCoin;
    }

    public void setRewardCoin(String rewardCoin) {
        this.rewardCoin = rewardCoin;
    }

    public int getLastestVersion() {
        return lastestVersion;
    }

    public void setLastestVersion(int lastestVersion) {
        this.lastestVersion = lastestVersion;
    }

    public int getIfBuy() {
        return ifBuy;
    }

    /**
     * Only the exact value 1 counts as bought; 0, 2 or any other code returns false.
     */
    public boolean isBuy() {
        return ifBuy == 1;
    }

    public void setIfBuy(int ifBuy) {
        this.ifBuy = ifBuy;
    }

    public int getBuyVersion() {
        return buyVersion;
    }

    public void setBuyVersion(int buyVersion) {
        this.buyVersion = buyVersion;
    }

    public String getBuyVersionId() {
        return buyVersionId;
    }

    public void setBuyVersionId(String buyVersionId) {
        this.buyVersionId = buyVersionId;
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

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getLearningObjectives() {
        return learningObjectives;
    }

    public void setLearningObjectives(String learningObjectives) {
        this.learningObjectives = learningObjectives;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getTargetPopulations() {
        return targetPopulations;
    }

    public void setTargetPopulations(String targetPopulations) {
        this.targetPopulations = targetPopulations;
    }


}
