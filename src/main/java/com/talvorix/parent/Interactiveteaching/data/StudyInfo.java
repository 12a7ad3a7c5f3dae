/*
 * Read-only holder of the student's study settings. For school, stage, grade, class and textbook
 * it keeps the chosen name, with an id for all but school, and for the last four it also keeps a
 * list to choose from. Each item class pairs an id with a name, the same shape as the chosen
 * fields, so a chosen id can be looked up in its list.
 */
package com.talvorix.parent.Interactiveteaching.data;

import java.util.List;

/**
 * The student's study info: school, stage (grade type), grade, class and textbook, each chosen
 * id with its name, and the lists to choose from.
 */
public class StudyInfo {

    /**
     * School has only a name, with no id and no list to choose from.
     */
    private String schoolName;
    private String gradeTypeId;
    private String gradeTypeName;
    private String gradeId;
    private String gradeName;
    private String classsequenceId;
    private String classsequenceName;
    private String textbookId;
    private String textbookName;
    /**
     * These lists may be null as well as empty, since nothing here sets them.
     */
    private List<GradeTypeItem> gradeTypeListtobeSelected;
    private List<GradeItem> gradeListtobeSelected;
    private List<ClassItem> classsequenceListtobeSelected;
    private List<TextbookItem> textbookListtobeSelected;

    public String getSchoolName() {
        return schoolName;
    }

    public String getGradeTypeId() {
        return gradeTypeId;
    }

    public String getGradeTypeName() {
        return gradeTypeName;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getClasssequenceId() {
        return classsequenceId;
    }

    public String getClasssequenceName() {
        return classsequenceName;
    }

    public String getTextbookId() {
        return textbookId;
    }

    public String getTextbookName() {
        return textbookName;
    }

    public List<GradeTypeItem> getGradeTypeListtobeSelected() {
        return gradeTypeListtobeSelected;
    }

    public List<GradeItem> getGradeListtobeSelected() {
        return gradeListtobeSelected;
    }

    public List<ClassItem> getClasssequenceListtobeSelected() {
        return classsequenceListtobeSelected;
    }

    public List<TextbookItem> getTextbookListtobeSelected() {
        return textbookListtobeSelected;
    }

    /**
     * Four separate item classes with the same id and name shape keep the element types of the
     * lists apart.
     */
    public static class GradeTypeItem {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class GradeItem {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class ClassItem {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class TextbookItem {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
