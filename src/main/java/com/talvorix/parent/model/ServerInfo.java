/*
 * Holds an answer for message lists. success, code and message give the outcome, and data wraps
 * rows, the DynamicMessageInfo entries of one page. data and rows stay null unless they are
 * filled.
 */
package com.talvorix.parent.model;

import java.util.List;

/**
 * Server answer holding one page of dynamic messages in data.rows.
 */
public class ServerInfo {
    private boolean success;
    private String code;
    private String message;
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<DynamicMessageInfo> rows;

        public List<DynamicMessageInfo> getRows() {
            return rows;
        }
    }
}
