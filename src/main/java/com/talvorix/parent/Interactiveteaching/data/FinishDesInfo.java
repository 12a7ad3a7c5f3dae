/*
 * Pairs a FinishDesData with the success flag, code and message and offers only getters. The
 * fields therefore hold false and null until they are filled reflectively.
 */
package com.talvorix.parent.Interactiveteaching.data;

/**
 * Server answer of the finished and unfinished textbook counts.
 */
public class FinishDesInfo {

    private boolean success;
    private String code;
    private String message;
    private FinishDesData data;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public FinishDesData getData() {
        return data;
    }
}
