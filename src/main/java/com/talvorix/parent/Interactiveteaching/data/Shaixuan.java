/*
 * Holds one filter option's name, fixed at construction, and a selected flag that callers toggle.
 */
package com.talvorix.parent.Interactiveteaching.data;

/**
 * One option of a filter list: its name and whether it is the chosen one.
 */
public class Shaixuan {

    private String name;
    private boolean selected;

    /**
     * The name has no setter, so it cannot change after construction.
     */
    public Shaixuan(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
