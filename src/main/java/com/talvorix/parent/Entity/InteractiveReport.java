/*
 * Holds an interactive report: an envelope of success, message and code around a DataBean. The
 * DataBean has scalar summary figures, a list of full-score student names, three lists of
 * breakdown rows (by type, difficulty and knowledge point) and two plain string lists. Every
 * scalar in DataBean, counts and times included, is a String, so any arithmetic or comparison
 * needs parsing by the caller first. The three row classes share count and rate fields, and the
 * type rows add a star value. No method computes anything: each getter returns exactly what its
 * setter stored.
 */
package com.talvorix.parent.Entity;

import java.util.List;

public class InteractiveReport {

    private boolean success;
    private String message;
    /**
     * Null until setData is called; nested reads must check it first.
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

        /**
         * Counts are kept as text. For finishCount "7" and totalCount "10", both must be parsed to
         * ints before working out 7 of 10. A null or non-numeric value fails at that parse, not
         * when it is stored here.
         */
        private String lessonNum;
        private String finishCount;
        private String totalCount;
        private String score;
        /**
         * selfRankInClass and classStudentsCount are separate strings; nothing here keeps the rank
         * within the student count.
         */
        private String selfRankInClass;
        private String classStudentsCount;
        /**
         * usedTime and classTimeAvg are strings, and this class fixes no unit or format for them.
         */
        private String usedTime;
        private String classTimeAvg;
        private String intergralSum;
        private String ownCorrectQuestionCount;
        /**
         * The getter returns this list reference itself, so a caller's edits change the report; it
         * is null when never set.
         */
        private List<String> fullScoreStudentNames;

        public String getLessonNum() {
            return lessonNum;
        }

        public void setLessonNum(String lessonNum) {
            this.lessonNum = lessonNum;
        }

        public String getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(String finishCount) {
            this.finishCount = finishCount;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getSelfRankInClass() {
            return selfRankInClass;
        }

        public void setSelfRankInClass(String selfRankInClass) {
            this.selfRankInClass = selfRankInClass;
        }

        public String getClassStudentsCount() {
            return classStudentsCount;
        }

        public void setClassStudentsCount(String classStudentsCount) {
            this.classStudentsCount = classStudentsCount;
        }

        /**
         * The accessors for levelName, studentReportTypeTotalStar and suggest come before those
         * fields, which are declared further down; Java resolves fields anywhere in the class
         * body, so this order has no effect.
         */
        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getUsedTime() {
            return usedTime;
        }

        public void setUsedTime(String usedTime) {
            this.usedTime = usedTime;
        }

        public String getClassTimeAvg() {
            return classTimeAvg;
        }

        public void setClassTimeAvg(String classTimeAvg) {
            this.classTimeAvg = classTimeAvg;
        }

        public String getStudentReportTypeTotalStar() {
            return studentReportTypeTotalStar;
        }

        public void setStudentReportTypeTotalStar(String studentReportTypeTotalStar) {
            this.studentReportTypeTotalStar = studentReportTypeTotalStar;
        }

        public String getSuggest() {
            return suggest;
        }

        public void setSuggest(String suggest) {
            this.suggest = suggest;
        }

        public String getIntergralSum() {
            return intergralSum;
        }

        public void setIntergralSum(String intergralSum) {
            this.intergralSum = intergralSum;
        }

        public String getOwnCorrectQuestionCount() {
            return ownCorrectQuestionCount;
        }

        public void setOwnCorrectQuestionCount(String ownCorrectQuestionCount) {
            this.ownCorrectQuestionCount = ownCorrectQuestionCount;
        }

        public List<String> getFullScoreStudentNames() {
            return fullScoreStudentNames;
        }

        public void setFullScoreStudentNames(List<String> fullScoreStudentNames) {
            this.fullScoreStudentNames = fullScoreStudentNames;
        }

        /**
         * Each breakdown getter hands out the stored list, not a copy, and returns null if the
         * list was never set, so callers should check before iterating.
         */
        public List<StudentReportTypeDtosBean> getStudentReportTypeDtos() {
            return studentReportTypeDtos;
        }

        public void setStudentReportTypeDtos(List<StudentReportTypeDtosBean> studentReportTypeDtos) {
            this.studentReportTypeDtos = studentReportTypeDtos;
        }

        public List<StudentReportDifficultyDtosBean> getStudentReportDifficultyDtos() {
            return studentReportDifficultyDtos;
        }

        public void setStudentReportDifficultyDtos(List<StudentReportDifficultyDtosBean> studentReportDifficultyDtos) {
            this.studentReportDifficultyDtos = studentReportDifficultyDtos;
        }

        public List<StudentReportKnowledgePointDtosBean> getStudentReportKnowledgePointDtos() {
            return studentReportKnowledgePointDtos;
        }

        public void setStudentReportKnowledgePointDtos(List<StudentReportKnowledgePointDtosBean> studentReportKnowledgePointDtos) {
            this.studentReportKnowledgePointDtos = studentReportKnowledgePointDtos;
        }

        /**
         * basicGrasp and toImprove are plain string lists; nothing here stops one entry from
         * appearing in both.
         */
        public List<String> getBasicGrasp() {
            return basicGrasp;
        }

        public void setBasicGrasp(List<String> basicGrasp) {
            this.basicGrasp = basicGrasp;
        }

        public List<String> getToImprove() {
            return toImprove;
        }

        public void setToImprove(List<String> toImprove) {
            this.toImprove = toImprove;
        }

        /**
         * 学生级别名称
         */
        private String levelName;

        /**
         * 班级堂测报告总积分
         * */
        private String studentReportTypeTotalStar;

        /**
         * 学习建议
         */
        private String suggest;

        /**
         * Element types are the nested classes below. Each list may be null or empty independently
         * of the others.
         */
        private List<StudentReportTypeDtosBean> studentReportTypeDtos;
        private List<StudentReportDifficultyDtosBean> studentReportDifficultyDtos;
        private List<StudentReportKnowledgePointDtosBean> studentReportKnowledgePointDtos;
        private List<String> basicGrasp;
        private List<String> toImprove;


        /**
         * Matches StudentReportDifficultyDtosBean in shape apart from its name field, but it is a
         * separate type with no shared base, so a field added to one row class must be added to
         * the others by hand.
         */
        public static class StudentReportKnowledgePointDtosBean {

            private String knowledgePointName;
            private String totalCount;
            private String correctCount;
            /**
             * finishCount sits beside totalCount and correctCount with no check that correctCount
             * stays within finishCount or totalCount.
             */
            private String finishCount;
            /**
             * selfRate and classRate are independent strings, not computed from correctCount over
             * totalCount. A row with correctCount "3" and totalCount "4" keeps whatever selfRate
             * was set, or null.
             */
            private String selfRate;
            private String classRate;

            public String getKnowledgePointName() {
                return knowledgePointName;
            }

            public void setKnowledgePointName(String knowledgePointName) {
                this.knowledgePointName = knowledgePointName;
            }

            public String getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(String totalCount) {
                this.totalCount = totalCount;
            }

            public String getCorrectCount() {
                return correctCount;
            }

            public void setCorrectCount(String correctCount) {
                this.correctCount = correctCount;
            }

            public String getFinishCount() {
                return finishCount;
            }

            public void setFinishCount(String finishCount) {
                this.finishCount = finishCount;
            }

            public String getSelfRate() {
                return selfRate;
            }

            public void setSelfRate(String selfRate) {
                this.selfRate = selfRate;
            }

            public String getClassRate() {
                return classRate;
            }

            public void setClassRate(String classRate) {
                this.classRate = classRate;
            }
        }

        public static class StudentReportDifficultyDtosBean {

            /**
             * difficultyName labels the row as free text; no set of difficulty values is defined
             * in this class.
             */
            private String difficultyName;
            private String totalCount;
            private String correctCount;
            private String finishCount;
            private String selfRate;
            /**
             * Same independent rate strings as the knowledge-point rows; neither rate is derived
             * from the counts above.
             */
            private String classRate;

            public String getDifficultyName() {
                return difficultyName;
            }

            public void setDifficultyName(String difficultyName) {
                this.difficultyName = difficultyName;
            }

            public String getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(String totalCount) {
                this.totalCount = totalCount;
            }

            public String getCorrectCount() {
                return correctCount;
            }

            public void setCorrectCount(String correctCount) {
                this.correctCount = correctCount;
            }

            public String getFinishCount() {
                return finishCount;
            }

            public void setFinishCount(String finishCount) {
                this.finishCount = finishCount;
            }

            public String getSelfRate() {
                return selfRate;
            }

            public void setSelfRate(String selfRate) {
                this.selfRate = selfRate;
            }

            public String getClassRate() {
                return classRate;
            }

            public void setClassRate(String classRate) {
                this.classRate = classRate;
            }
        }

        /**
         * The only breakdown row with a star field. Its getStar/setStar sit ahead of the other
         * accessors, out of field order, which has no effect.
         */
        public static class StudentReportTypeDtosBean {

            private String typeName;
            private String totalCount;
            private String correctCount;
            private String finishCount;
            /**
             * star is held per row as a string. The report-wide studentReportTypeTotalStar is
             * stored separately and is not summed from these rows.
             */
            private String star;
            private String selfRate;
            private String classRate;

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getStar() {
                return star;
            }

            public void setStar(String star) {
                this.star = star;
            }

            public String getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(String totalCount) {
                this.totalCount = totalCount;
            }

            public String getCorrectCount() {
                return correctCount;
            }

            public void setCorrectCount(String correctCount) {
                this.correctCount = correctCount;
            }

            public String getFinishCount() {
                return finishCount;
            }

            public void setFinishCount(String finishCount) {
                this.finishCount = finishCount;
            }

            public String getSelfRate() {
                return selfRate;
            }

            public void setSelfRate(String selfRate) {
                this.selfRate = selfRate;
            }

            public String getClassRate() {
                return classRate;
            }

            public void setClassRate(String classRate) {
                this.classRate = classRate;
            }
        }
    }
}
