/*
 * Carries the grade list with the request's success flag, code and message. data is a List that
 * stays null, not empty, until something sets it.
 */
package com.talvorix.parent.Interactiveteaching;

import java.util.List;

/**
 * Server answer of the teaching-aid grade list.
 */
public class TeachingGradeInfo {

    private boolean success;
    private String code;
    private String message;
    private List<TeachingGrade> data;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<TeachingGrade> getData() {
        return data;
    }
}
