package com.talvorix.parent.Interactiveteaching;

/**
 * Server answer of one textbook's detail.
 */
public class TeachingDetailInfo {

    private boolean success;
    private String code;
    private String message;
    private TeachingDetail data;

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

    public TeachingDetail getData() {
        return data;
    }

    public void setData(TeachingDetail data) {
        this.data = data;
    }
}
