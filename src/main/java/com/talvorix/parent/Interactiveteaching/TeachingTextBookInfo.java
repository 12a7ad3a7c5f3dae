/*
 * Carries one page of TeachingTextBook items with the success flag, code and message. The page is
 * a plain list, with no total count or page number.
 */
package com.talvorix.parent.Interactiveteaching;

import java.util.List;

/**
 * Server answer of one page of the textbook list.
 */
public class TeachingTextBookInfo {

    private boolean success;
    private String code;
    private String message;
    private List<TeachingTextBook> data;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<TeachingTextBook> getData() {
        return data;
    }
}
