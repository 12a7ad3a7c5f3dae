/*
 * Extends AnswerOption with two view flags, both starting false.
 */
package com.talvorix.parent.Interactiveteaching.data;

/**
 * One option of a choice question, with the state of the option views: selected by the user, or
 * struck out (excluded).
 */
public class OptionsBean extends AnswerOption {

    /**
     * The two flags are independent, so setting one never clears the other.
     */
    private boolean selected;
    private boolean exclude;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isExclude() {
        return exclude;
    }

    public void setExclude(boolean exclude) {
        this.exclude = exclude;
    }
}
