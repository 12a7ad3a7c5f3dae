/*
 * A string bean for the class id and name, the merchant id and the lesson number that a
 * practice-end message carries. lessonNum is kept as text, as in the homework bean. No field is
 * checked or converted here.
 */
package com.talvorix.parent.model;

/**
 * Jump parameters of a practice-end message: the class and lesson of its interaction report.
 */
public class DynamicMessageInteractclass {
    private String classId;
    private String className;
    private String merchantId;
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

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getLessonNum() {
        return lessonNum;
    }

    public void setLessonNum(String lessonNum) {
        this.lessonNum = lessonNum;
    }
}
