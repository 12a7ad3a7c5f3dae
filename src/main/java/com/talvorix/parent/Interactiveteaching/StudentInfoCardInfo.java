/*
 * Wraps the student card with the success flag, message and code. Nothing here ties data to
 * success, so data can be null whatever the flag says.
 */
package com.talvorix.parent.Interactiveteaching;

/**
 * Answer of the student card request (StudentInfoCardPresenter).
 */
public class StudentInfoCardInfo {

    private boolean success;
    private String message;
    private String code;
    private StudentInfoCard data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public StudentInfoCard getData() {
        return data;
    }
}
