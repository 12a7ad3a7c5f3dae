/*
 * Serializable because FragmentBarChart puts a list of these into its arguments with
 * putSerializable. The rates stay strings, so the chart code has to parse them.
 */
package com.talvorix.parent.Interactiveteaching.data;

import java.io.Serializable;

/**
 * One chapter's statistics of a bought textbook: the chapter number, the student's correct rate
 * and the average correct rate, as numeric strings for the chapter chart.
 */
public class StudentChapterStatisticsResponse implements Serializable {

    private String chapterNo;
    private String correctQuestionRate;
    private String averageCorrectQuestionRate;

    public String getChapterNo() {
        return chapterNo;
    }

    public String getCorrectQuestionRate() {
        return correctQuestionRate;
    }

    public String getAverageCorrectQuestionRate() {
        return averageCorrectQuestionRate;
    }
}
