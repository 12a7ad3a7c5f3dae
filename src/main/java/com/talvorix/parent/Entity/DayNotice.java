/*
 * Holds a notice payload with three lesson records, named last, this and next, each in its own
 * nested bean, plus a bFirst flag; the outer class adds success, message and code around that
 * DataBean. The three lesson beans declare the same six fields but are separate, unrelated types.
 * A value of one cannot be assigned to a field of another, and code handling all three must treat
 * each type on its own. Only TheNextClazzBean overrides toString.
 */
package com.talvorix.parent.Entity;

public class DayNotice {

    private boolean success;
    private String message;
    /**
     * Null until setData is called, so every nested lookup such as getData().getThisClazz() must
     * guard against it.
     */
    private DataBean data;
    private String code;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private TheNextClazzBean theNextClazz;
        private ThisClazzBean thisClazz;
        private TheLastClazzBean theLastClazz;
        /**
         * The accessor pair is isBFirst/setBFirst, keeping the capital B from the field name; it
         * reads false when never set.
         */
        private boolean bFirst;

        public boolean isBFirst() {
            return bFirst;
        }

        public void setBFirst(boolean bFirst) {
            this.bFirst = bFirst;
        }

        public TheLastClazzBean getTheLastClazz() {
            return theLastClazz;
        }

        public void setTheLastClazz(TheLastClazzBean theLastClazz) {
            this.theLastClazz = theLastClazz;
        }

        public ThisClazzBean getThisClazz() {
            return thisClazz;
        }

        public void setThisClazz(ThisClazzBean thisClazz) {
            this.thisClazz = thisClazz;
        }

        public TheNextClazzBean getTheNextClazz() {
            return theNextClazz;
        }

        public void setTheNextClazz(TheNextClazzBean theNextClazz) {
            this.theNextClazz = theNextClazz;
        }

        /**
         * Same six fields as ThisClazzBean and TheLastClazzBean, but a distinct type with no
         * shared base.
         */
        public static class TheNextClazzBean {
            /**
             * Builds a one-line dump of all six fields. String fields are wrapped in single quotes
             * and lessonNum is not. A null string prints as the text null inside the quotes, so an
             * unset registId gives registId='null'. It is declared above the fields it reads,
             * which Java allows.
             */
            @Override
            public String toString() {
                return "TheNextClazzBean{" +
                        "registId='" + registId + '\'' +
                        ", clazzId='" + clazzId + '\'' +
                        ", clazzName='" + clazzName + '\'' +
                        ", lessonId='" + lessonId + '\'' +
                        ", lessonNum=" + lessonNum +
                        ", academicRecord='" + academicRecord + '\'' +
                        '}';
            }

            private String registId;
            private String clazzId;
            private String clazzName;
            private String lessonId;
            /**
             * lessonNum is a primitive int, so unlike the string fields beside it, it cannot be
             * null and reads 0 when unset.
             */
            private int lessonNum;
            private String academicRecord;

            public String getRegistId() {
                return registId;
            }

            public void setRegistId(String registId) {
                this.registId = registId;
            }

            public String getClazzId() {
                return clazzId;
            }

            public void setClazzId(String clazzId) {
                this.clazzId = clazzId;
            }

            public String getClazzName() {
                return clazzName;
            }

            public void setClazzName(String clazzName) {
                this.clazzName = clazzName;
            }

            public String getLessonId() {
                return lessonId;
            }

            public void setLessonId(String lessonId) {
                this.lessonId = lessonId;
            }

            public int getLessonNum() {
                return lessonNum;
            }

            public void setLessonNum(int lessonNum) {
                this.lessonNum = lessonNum;
            }

            public String getAcademicRecord() {
                return academicRecord;
            }

            public void setAcademicRecord(String academicRecord) {
                this.academicRecord = academicRecord;
            }
        }

        /**
         * Has no toString override, so printing it gives Object's default class name and hash code
         * rather than its field values, unlike TheNextClazzBean.
         */
        public static class ThisClazzBean {

            private String registId;
            private String clazzId;
            private String clazzName;
            private String lessonId;
            private int lessonNum;
            /**
             * academicRecord is a free string with no format checked here.
             */
            private String academicRecord;

            public String getRegistId() {
                return registId;
            }

            public void setRegistId(String registId) {
                this.registId = registId;
            }

            public String getClazzId() {
                return clazzId;
            }

            public void setClazzId(String clazzId) {
                this.clazzId = clazzId;
            }

            public String getClazzName() {
                return clazzName;
            }

            public void setClazzName(String clazzName) {
                this.clazzName = clazzName;
            }

            public String getLessonId() {
                return lessonId;
            }

            public void setLessonId(String lessonId) {
                this.lessonId = lessonId;
            }

            public int getLessonNum() {
                return lessonNum;
            }

            public void setLessonNum(int lessonNum) {
                this.lessonNum = lessonNum;
            }

            public String getAcademicRecord() {
                return academicRecord;
            }

            public void setAcademicRecord(String academicRecord) {
                this.academicRecord = academicRecord;
            }
        }

        /**
         * Also lacks a toString override. Because the three lesson beans share no base type, any
         * change to their common field set must be repeated by hand in each of them.
         */
        public static class TheLastClazzBean {

            private String registId;
            private String clazzId;
            private String clazzName;
            private String lessonId;
            private int lessonNum;
            private String academicRecord;

            public String getRegistId() {
                return registId;
            }

            public void setRegistId(String registId) {
                this.registId = registId;
            }

            public String getClazzId() {
                return clazzId;
            }

            public void setClazzId(String clazzId) {
                this.clazzId = clazzId;
            }

            public String getClazzName() {
                return clazzName;
            }

            public void setClazzName(String clazzName) {
                this.clazzName = clazzName;
            }

            public String getLessonId() {
                return lessonId;
            }

            public void setLessonId(String lessonId) {
                this.lessonId = lessonId;
            }

            public int getLessonNum() {
                return lessonNum;
            }

            public void setLessonNum(int lessonNum) {
                this.lessonNum = lessonNum;
            }

            public String getAcademicRecord() {
                return academicRecord;
            }

            public void setAcademicRecord(String academicRecord) {
                this.academicRecord = academicRecord;
            }
        }
    }
}
