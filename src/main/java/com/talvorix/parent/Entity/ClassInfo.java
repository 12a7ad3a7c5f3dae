/*
 * Holds a server reply listing the student's classes: a success flag, a message, and one DataBean
 * per class. The fields have only getters, so they are written solely by whatever builds the
 * object from the reply. isorok starts false and changes only when a screen sets it.
 */
package com.talvorix.parent.Entity;

import java.util.List;

/**
 * @description:学生所在的班级
 */
public class ClassInfo {

    private boolean success;
    private String message;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String clazzId;
        private String clazzName;
        private String registId;
        private String branchId;
        /**
         * The class chosen in the list (set by the screens, not by the server).
         */
        public boolean isorok;

        public String getClazzId() {
            return clazzId;
        }

        public String getClazzName() {
            return clazzName;
        }

        public String getRegistId() {
            return registId;
        }

        public String getBranchId() {
            return branchId;
        }
    }
}
