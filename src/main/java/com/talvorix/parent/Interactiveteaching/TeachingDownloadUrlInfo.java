package com.talvorix.parent.Interactiveteaching;

/**
 * Server answer of the download (buy) request of a textbook.
 */
public class TeachingDownloadUrlInfo {

    private boolean success;
    private String code;
    private String message;
    private TeachingdownloadUrl data;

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

    public TeachingdownloadUrl getData() {
        return data;
    }

    public void setData(TeachingdownloadUrl data) {
        this.data = data;
    }
}
