/*
 * Wraps a TeachingdownloadUrl, which has no fields, with the success flag, code and message.
 * Callers therefore learn only whether the request worked.
 */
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

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public TeachingdownloadUrl getData() {
        return data;
    }
}
