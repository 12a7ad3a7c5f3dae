/*
 * Holds one subject as a Serializable bean with string ids, names, bit fields and a selection
 * value, plus an int sort value; its getters and setters only store and return fields.
 */
package com.talvorix.parent.Interactiveteaching;

import java.io.Serializable;

public class TeachingSubject implements Serializable {
   private  String subjectId;
    private String subjectName;
    private String bit;
    private  String gradeBit;

    public String getBit() {
        return bit;
    }

    public void setBit(String bit) {
        this.bit = bit;
    }

    public String getGradeBit() {
        return gradeBit;
    }

    public void setGradeBit(String gradeBit) {
        this.gradeBit = gradeBit;
    }

    /**
     * Kept as a String rather than a boolean; these accessors neither check nor convert it.
     */
    private String selected;
    private int sortValue;

    public int getSortValue() {
        return sortValue;
    }

    public void setSortValue(int sortValue) {
        this.sortValue = sortValue;
    }

    public TeachingSubject(){

    }

    /**
     * Sets only the id and name, so the other strings stay null and sortValue stays 0.
     */
    public TeachingSubject(String subjectId,String subjectName){
        this.subjectId=subjectId;
        this.subjectName=subjectName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
