/*
 * Holds a textbook version id with its finished and unfinished counts. Every field is a String
 * with a plain getter and setter, so any parsing or checking of the counts is left to the caller.
 */
package com.talvorix.parent.Interactiveteaching.data;

public class FinishDesData {
    private String textbookVersionId;
    private String finishedCount;
    private String unfinishedCount;

    public String getTextbookVersionId() {
        return textbookVersionId;
    }

    public void setTextbookVersionId(String textbookVersionId) {
        this.textbookVersionId = textbookVersionId;
    }

    public String getFinishedCount() {
        return finishedCount;
    }

    public void setFinishedCount(String finishedCount) {
        this.finishedCount = finishedCount;
    }

    public String getUnfinishedCount() {
        return unfinishedCount;
    }

    public void setUnfinishedCount(String unfinishedCount) {
        this.unfinishedCount = unfinishedCount;
    }
}
