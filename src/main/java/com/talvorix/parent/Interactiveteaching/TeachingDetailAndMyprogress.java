/*
 * Holds one textbook's details plus the student's progress: descriptive text, sales and task
 * counts, purchase state, and a chapter list whose items carry progress.
 * TeachingDetailAndMyProgressPresenter delivers it to TeachingDetailAndProgressView.
 * TeachingDetailFragmentViewpagerAdapter passes the whole object to the introduction page, and its
 * id and chapters to the catalogue page. Apart from isBuy and toString, every method reads or
 * writes a single field.
 */
package com.talvorix.parent.Interactiveteaching;

import java.io.Serializable;
import java.util.List;

/**
 * 教材详情和我的进度
 */
public class TeachingDetailAndMyprogress implements Serializable {
    private String textbookId;/** 教材ID*/
    private String textbookName;/** 教材名称*/
    private String logoUrl;/** 教材图标*/
    private String ownerName;
    private String modifyDate;/**更新时间*/
    private String learningObjectives;/** 学习目标*/
    private String targetPopulations;/** 目标人群*/
    private String introduction;/** 教材描述*/
    /**
     * Unlike TeachingDetail, this type carries a sales count but no latest-version number.
     */
    private String sellCount;/**销售数*/
    private String vcoin;
    private int ifBuy;/** 是否购买 */
    private int buyVersion;/** 购买版本*/
    private String buyVersionId;/** 购买版本ID*/
    /**
     * Task counts are strings: doneCount "3" of totalCount "12" must be parsed before it can show
     * 25 percent, and null or non-numeric text must be handled by the reader.
     */
    private String totalCount;/** 总任务数*/
    private String doneCount;/** 完成任务数*/
    private String saleType;
    /**
     * TeachingDetailFragmentViewpagerAdapter casts this list to ArrayList, so whatever sets it
     * must supply an ArrayList or the catalogue page cannot be built.
     */
    private List<InteractChapterAndMyProgress> chapters;

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public int getIfBuy() {
        return ifBuy;
    }

    /**
     * Reads 1 as bought and any other value, including the default 0, as not bought; the pager
     * adapter keeps its own boolean for this, set separately.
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

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<InteractChapterAndMyProgress> getChapters() {
        return chapters;
    }

    public void setChapters(List<InteractChapterAndMyProgress> chapters) {
        this.chapters = chapters;
    }

    public String getSellCount() {
        return sellCount;
    }

    public void setSellCount(String sellCount) {
        this.sellCount = sellCount;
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

    /**
     * Prints only the chapter list, so the output shows none of the textbook fields, and chapters
     * must be set before this is called.
     */
    @Override
    public String toString() {
        return chapters.toString();
    }
}
