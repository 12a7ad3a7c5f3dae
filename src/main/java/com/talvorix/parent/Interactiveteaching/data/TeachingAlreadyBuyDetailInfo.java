/*
 * Wraps a TeachingAlreadyBuyDetail with the success flag, code and message of the request. It
 * exposes only getters, so fields keep false or null unless set reflectively.
 */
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

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public TeachingAlreadyBuyDetail getData() {
        return data;
    }
}
