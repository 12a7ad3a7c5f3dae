/*
 * Holds one textbook's details as plain fields, each with a getter and setter: descriptive text,
 * progress counts, purchase state and a chapter list. isBuy is the only derived value. The
 * TeachingDetail presenters hand an instance to TeachingDetailView.loadTeachingDetailDataSuccess.
 * Because the class is Serializable, any chapter list it holds must also be serializable.
 */
package com.talvorix.parent.Interactiveteaching;

import java.io.Serializable;
import java.util.List;

/**
 * 教材详情
 */
public class TeachingDetail implements Serializable {
    private String textbookId;
    private String textbookName;
    private String logoUrl;
    private String ownerName;
    private String modifyDate;
    private String learningObjectives;
    private String targetPopulations;
    private String introduction;
    /**
     * Counts are kept as strings, so a reader must parse them and cope with null or non-numeric
     * text; for example, doneCount "4" of totalCount "10" gives 40 percent only after both are
     * parsed.
     */
    private String totalCount;
    private String doneCount;
    private String vcoin;
    /**
     * Version fields are ints and read 0 until set; this class never compares lastestVersion with
     * buyVersion.
     */
    private int lastestVersion;/**最新版本 */
    /**是否购买 1是0否**/
    private int ifBuy;
    /**购买的版本**/
    private int buyVersion;
    /** 购买的版本ID*/
    private String buyVersionId;
    /**
     * May be null until setChapters is called.
     */
    private List<InteractChapter> chapters;
    private String saleType;

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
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
     * True only when ifBuy is exactly 1; the default 0, or any other number such as 2, reads as
     * not bought.
     */
    public boolean isBuy() {
        return ifBuy ==1;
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

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this detail too.
     */
    public List<InteractChapter> getChapters() {
        return chapters;
    }

    public void setChapters(List<InteractChapter> chapters) {
        this.chapters = chapters;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getDoneCount() {
        return doneCount;
    }

    public void setDoneCount(String doneCount) {
        this.doneCount = doneCount;
    }

    public String getTargetPopulations() {
        return targetPopulations;
    }

    public void setTargetPopulations(String targetPopulations) {
        this.targetPopulations = targetPopulations;
    }
}
