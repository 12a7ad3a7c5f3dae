package com.talvorix.parent.model;

/**
 * Server answer naming the child who can be rewarded for a dynamic message.
 */
public class RewardChildInfo {
    private boolean success;
    private String message;
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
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
        private String childPassportId;
        private String userName;

        public String getChildPassportId() {
            return childPassportId;
        }

        public void setChildPassportId(String childPassportId) {
            this.childPassportId = childPassportId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
