/*
 * Plain holder for one textbook id string, which is null until set.
 */
package com.talvorix.parent.model;

public class DynamicMessageTextbook {
    private String textbookId;

    public String getTextbookId() {
        return textbookId;
    }

    public void setTextbookId(String textbookId) {
        this.textbookId = textbookId;
    }
}
