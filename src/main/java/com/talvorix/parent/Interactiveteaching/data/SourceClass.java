/*
 * Read-only description of one registered class, all as strings. It holds ids for registration,
 * class, grade, term, class level and subjects, plus the teacher's name, dates, time name,
 * position and how many changes remain. Serializable, so it can be put in a Bundle or Intent
 * extra.
 */
package com.talvorix.parent.Interactiveteaching.data;

import java.io.Serializable;

/**
 * A class the student is registered in and may change from (转班的原班级).
 */
public class SourceClass implements Serializable {
    private String registId;
    private String clazzId;
    private String clazzName;
    private String gradeId;
    private String termId;
    /**
     * Named in the plural but held as one string; how several ids are packed into it is up to the
     * sender.
     */
    private String subjectIds;
    private String classlevelId;
    private String teacherName;
    private String startDate;
    private String endDate;
    private String clazzTimeName;
    private String position;
    /**
     * This count is kept as text, so compare it as a number only after parsing.
     */
    private String remainChangeTimes;

    public String getRegistId() {
        return registId;
    }

    public String getClazzId() {
        return clazzId;
    }

    public String getClazzName() {
        return clazzName;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getTermId() {
        return termId;
    }

    public String getSubjectIds() {
        return subjectIds;
    }

    public String getClasslevelId() {
        return classlevelId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getClazzTimeName() {
        return clazzTimeName;
    }

    public String getPosition() {
        return position;
    }

    public String getRemainChangeTimes() {
        return remainChangeTimes;
    }
}
