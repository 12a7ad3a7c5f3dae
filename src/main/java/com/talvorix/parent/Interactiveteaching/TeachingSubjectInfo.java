/*
 * Carries the subject list with the success flag, code and message. Nothing initialises data, so a
 * caller must handle null as well as an empty list.
 */
package com.talvorix.parent.Interactiveteaching;

import java.util.List;

/**
 * Server answer of the teaching-aid subject list.
 */
public class TeachingSubjectInfo {

    private boolean success;
    private String code;
    private String message;
    private List<TeachingSubject> data;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<TeachingSubject> getData() {
        return data;
    }
}
