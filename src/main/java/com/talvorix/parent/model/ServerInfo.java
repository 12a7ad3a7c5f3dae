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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private List<DynamicMessageInfo> rows;

        public List<DynamicMessageInfo> getRows() {
            return rows;
        }

        public void setRows(List<DynamicMessageInfo> rows) {
            this.rows = rows;
        }
    }
}
