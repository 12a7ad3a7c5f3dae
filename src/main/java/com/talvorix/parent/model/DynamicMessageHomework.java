/*
 * A bean with a getter and setter for each field: the class id and name, and the lesson id and
 * number, that a finished-homework message points to. All four are strings, lessonNum included, so
 * no number conversion happens here.
 */
package com.talvorix.parent.model;

/**
 * Jump parameters of a finished homework message: the class and lesson of its report.
 */
public class DynamicMessageHomework {
    private String classId;
    private String className;
    private String lessonId;
    private String lessonNum;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getLessonNum() {
        return lessonNum;
    }

    public void setLessonNum(String lessonNum) {
        this.lessonNum = lessonNum;
    }
}
