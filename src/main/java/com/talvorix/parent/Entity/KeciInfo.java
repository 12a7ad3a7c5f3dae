/*
 * A reply listing the lessons of a class, with one DataBean per lesson holding its class id,
 * lesson id and number. Unlike ClassInfo, it has no success flag.
 */
package com.talvorix.parent.Entity;

import java.util.List;

/**
 * @description:班级的课次列表
 */
public class KeciInfo {

    private String message;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String clazzId;
        private String lessonId;
        private int lessonNum;
        /**
         * The lesson chosen in the grid (set by the screen, not by the server).
         */
        public boolean isorok;

        public String getClazzId() {
            return clazzId;
        }

        public String getLessonId() {
            return lessonId;
        }

        public int getLessonNum() {
            return lessonNum;
        }
    }
}
