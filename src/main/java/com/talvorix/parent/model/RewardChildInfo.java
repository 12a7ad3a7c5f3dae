/*
 * Holds the reward-child answer: success and message give the outcome, and the nested Data names
 * the child by passport id and user name. It has getters only, and data stays null if the answer
 * has none.
 */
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

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String childPassportId;
        private String userName;

        public String getChildPassportId() {
            return childPassportId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
