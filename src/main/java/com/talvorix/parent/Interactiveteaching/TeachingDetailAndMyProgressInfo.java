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

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public TeachingDetailAndMyprogress getData() {
        return data;
    }

    public void setData(TeachingDetailAndMyprogress data) {
        this.data = data;
    }
}
