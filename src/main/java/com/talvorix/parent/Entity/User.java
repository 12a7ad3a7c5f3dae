/*
 * Read-only login reply: the success flag and, in data, the student's passport id and name, the
 * tls identifier and token, head image url, sdkAppID and accountType, all strings.
 */
package com.talvorix.parent.Entity;

/**
 * Answer of the login request (Utils/Logining): success flag and the signed-in parent's account.
 */
public class User {

    private boolean success;
    /**
     * Stays null when the reply carries no data, so read it only after isSuccess is true.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String studentPassportId;
        private String studentName;
        private String tlsIdentifier;
        /**
         * toString is not overridden, so printing a DataBean shows no token value.
         */
        private String tlsToken;
        private String headImgUrl;
        private String sdkAppID;
        private String accountType;

        public String getStudentPassportId() {
            return studentPassportId;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getTlsIdentifier() {
            return tlsIdentifier;
        }

        public String getTlsToken() {
            return tlsToken;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getSdkAppID() {
            return sdkAppID;
        }

        public String getAccountType() {
            return accountType;
        }
    }
}
