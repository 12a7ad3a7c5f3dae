/*
 * Pairs the banner list with the request's success flag, code and message. With no setters or
 * constructor, every field stays false or null unless it is set reflectively.
 */
package com.talvorix.parent.Interactiveteaching;

import java.util.List;

/**
 * Server answer of the banners above the textbook list.
 */
public class ListBannerInfo {

    private boolean success;
    private String code;
    private String message;
    private List<ListBanner> data;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ListBanner> getData() {
        return data;
    }
}
