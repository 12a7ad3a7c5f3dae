/*
 * Holds one student's practice summary: star count, question count, time used and average right
 * ratio. All values are kept as Strings with plain getters and setters, so converting them to
 * numbers is up to the caller.
 */
package com.talvorix.parent.Interactiveteaching.data;

public class PracticeAnalyseWithStudentId {
    /**
     * Identifies which student this summary belongs to.
     */
    private String studentId;
    private String totalStar;//几星
    private String totalQuestionNum;//错几道还是对几道
    private String totalUseTime;//用了多长时间
    private String avgRightRatio;//正确率

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getTotalStar() {
        return totalStar;
    }

    public void setTotalStar(String totalStar) {
        this.totalStar = totalStar;
    }

    public String getTotalQuestionNum() {
        return totalQuestionNum;
    }

    public void setTotalQuestionNum(String totalQuestionNum) {
        this.totalQuestionNum = totalQuestionNum;
    }

    public String getTotalUseTime() {
        return totalUseTime;
    }

    public void setTotalUseTime(String totalUseTime) {
        this.totalUseTime = totalUseTime;
    }

    public String getAvgRightRatio() {
        return avgRightRatio;
    }

    public void setAvgRightRatio(String avgRightRatio) {
        this.avgRightRatio = avgRightRatio;
    }
}
