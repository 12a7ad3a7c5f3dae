package com.talvorix.parent.Interactiveteaching.data;

/**
 * Server answer of a bought textbook's detail and chapter statistics.
 */
public class TeachingAlreadyBuyDetailInfo {

    private boolean success;
    private String code;
    private String message;
    private TeachingAlreadyBuyDetail data;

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

    public TeachingAlreadyBuyDetail getData() {
        return data;
    }

    public void setData(TeachingAlreadyBuyDetail data) {
        this.data = data;
    }
}
