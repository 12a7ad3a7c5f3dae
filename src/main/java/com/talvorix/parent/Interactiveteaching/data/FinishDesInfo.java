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

    public FinishDesData getData() {
        return data;
    }

    public void setData(FinishDesData data) {
        this.data = data;
    }
}
