/*
 * Wraps one TeachingDetail with the request's success flag, code and message. It offers only
 * getters, so instances are filled by reflection or not at all.
 */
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

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public TeachingDetail getData() {
        return data;
    }
}
