/*
 * Unwraps in two steps, data and then rows: the page of error questions sits inside DataBean
 * rather than directly in data.
 */
package com.talvorix.parent.Interactiveteaching.data;

import java.util.List;

/**
 * Server answer of one page of a bought textbook's error questions.
 */
public class TeachingErrorQuestionInfo {

    private boolean success;
    private String code;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Holds only rows, with no total or page number, so the end of paging has to be judged from
     * the rows themselves.
     */
    public static class DataBean {

        private List<TeachingErrorQuestion> rows;

        public List<TeachingErrorQuestion> getRows() {
            return rows;
        }
    }
}
