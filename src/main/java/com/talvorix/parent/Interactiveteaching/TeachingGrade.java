/*
 * Serializable bean for one grade entry, filled either by Gson from a server response or by the
 * two-argument constructor.
 */
package com.talvorix.parent.Interactiveteaching;

import java.io.Serializable;

/**
 * 教辅的年级，选择某个年级，过滤不同年级的教辅
 */

public class TeachingGrade implements Serializable {
    private String gradeId;
    private String gradeName;
    private String stage;
    /**
     * Kept as a string, not a boolean; TeachingGradeViewHolder treats a row as selected only when
     * this is non-empty and equals "true" ignoring case.
     */
    private String selected;//该年级是否被选中

    private String bit;
    private String subjectBit;

    /**
     * Stays 0 when never set.
     */
    private int sortValue;

    public TeachingGrade() {
    }

    /**
     * Sets only id and name; stage, selected, bit and subjectBit stay null and sortValue stays 0.
     */
    public TeachingGrade(String gradeId, String gradeName) {
        this.gradeId = gradeId;
        this.gradeName = gradeName;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getBit() {
        return bit;
    }

    public void setBit(String bit) {
        this.bit = bit;
    }

    public String getSubjectBit() {
        return subjectBit;
    }

    public void setSubjectBit(String subjectBit) {
        this.subjectBit = subjectBit;
    }

    public int getSortValue() {
        return sortValue;
    }

    public void setSortValue(int sortValue) {
        this.sortValue = sortValue;
    }
}
