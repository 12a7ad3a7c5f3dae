/*
 * Holds the upload answer: a success flag, a code and a message, with no data part.
 */
package com.talvorix.parent.statistics;

/**
 * Server answer to a module use time upload.
 */
public class ReportModuleUseTimeInfo {
    private boolean success;
    private String code;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
