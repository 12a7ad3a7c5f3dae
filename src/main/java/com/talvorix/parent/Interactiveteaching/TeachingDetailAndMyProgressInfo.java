/*
 * Pairs a TeachingDetailAndMyprogress with the request's success flag, code and message. It offers
 * only getters, so fields keep false or null until set reflectively.
 */
package com.talvorix.parent.Interactiveteaching;

/**
 * Server answer of a textbook's detail with the student's progress.
 */
public class TeachingDetailAndMyProgressInfo {

    private boolean success;
    private String code;
    private String message;
    private TeachingDetailAndMyprogress data;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public TeachingDetailAndMyprogress getData() {
        return data;
    }
}
