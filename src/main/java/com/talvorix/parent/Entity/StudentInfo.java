/*
 * Read-only tree of the merchant info reply: the success flag, then data, then one
 * StudentMerchantBeanListBean per merchant with the merchant's id and name and the student's id,
 * grade and branch there. Only merchantName can be changed after parsing.
 */
package com.talvorix.parent.Entity;

import java.util.List;

/**
 * Answer of the student's merchant info request made after login: the institutions (merchants)
 * the student belongs to, with the student's id, grade and branch in each.
 */
public class StudentInfo {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stays null when the reply has no such list, so check it along with isSuccess before
         * reading entries.
         */
        private List<StudentMerchantBeanListBean> studentMerchantBeanList;

        public List<StudentMerchantBeanListBean> getStudentMerchantBeanList() {
            return studentMerchantBeanList;
        }

        public static class StudentMerchantBeanListBean {
            private String merchantId;
            private String merchantName;
            /**
             * Scoped to the merchant, so one student can carry a different studentIdinMerchant and
             * grade under each merchantId.
             */
            private String studentIdinMerchant;
            private String gradeIdinMerchant;
            private String gradeNameinMerchant;
            private String branchId;
            private String branchName;

            public String getMerchantId() {
                return merchantId;
            }

            public String getMerchantName() {
                return merchantName;
            }

            /**
             * The only setter in the class; it changes the name this entry returns without
             * touching merchantId.
             */
            public void setMerchantName(String merchantName) {
                this.merchantName = merchantName;
            }

            public String getStudentIdinMerchant() {
                return studentIdinMerchant;
            }

            public String getGradeIdinMerchant() {
                return gradeIdinMerchant;
            }

            public String getGradeNameinMerchant() {
                return gradeNameinMerchant;
            }

            public String getBranchId() {
                return branchId;
            }

            public String getBranchName() {
                return branchName;
            }
        }
    }
}
