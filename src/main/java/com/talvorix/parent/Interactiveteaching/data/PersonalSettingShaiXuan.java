/*
 * Holds the shown name and id of one chooser option, plus whether it is the chosen one. Every
 * field has a setter, so callers both build and toggle options.
 */
package com.talvorix.parent.Interactiveteaching.data;

/**
 * One option of the personal settings chooser (gender, stage, grade, textbook).
 */
public class PersonalSettingShaiXuan {

    private String name;
    private String valueId;
    /**
     * Starts false, and nothing here keeps a list down to a single selected option.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValueId() {
        return valueId;
    }

    public void setValueId(String valueId) {
        this.valueId = valueId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
