/*
 * Holds the level as a string and does no number parsing.
 */
package com.talvorix.parent.Interactiveteaching.data;

/**
 * The student's experience level, shown as "LV." and the level on the Me tab.
 */
public class StudentExperience {

    private String level;

    public String getLevel() {
        return level;
    }
}
