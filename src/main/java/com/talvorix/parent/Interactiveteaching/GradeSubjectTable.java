/*
 * Answers whether a subject name belongs to a grade id, using a static map built once when the
 * class loads. The static initializer runs each init method in turn. Each method puts a new set
 * under one grade id string and fills it with subject names. gradeIsContainThisSubject checks a
 * few shortcut cases first and reads the map only after them.
 */
package com.talvorix.parent.Interactiveteaching;

import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;

public class GradeSubjectTable {
    /**
     * Keys are grade id strings and values are sets of subject names. The map is public, static
     * and mutable, so any caller can change what the lookup returns.
     */
    public static

    HashMap<String /*gradeId*/, HashSet<String>> gradeSubjectMap = new HashMap<>();//“全部”科目以及年级id 1000~1003 不查此表，直接视为包含。

    static {
        // Runs once on first use of the class. Each init method writes a different key, so their
        // order does not matter; a repeated key would replace the earlier set.
        initxueqianbanGrade();
        initOneGrade();
        initTwoGrade();
        initThreeGrade();
        initFourGrade();
        initFiveGrade();
        initSixGrade();
        initXiaoShengChuGrade();

        initJianQiaoShaoErGrade();
        initXinGaiNianGrade();

        initchuyiGrade();
        initchuerGrade();
        initchusanGrade();

        initzhongkaoGrade();
        initgaoyiGrade();
        initgaoerGrade();
        initgaosanGrade();
        initgaokaoGrade();
    }

    /**
     * Only subjectName is trimmed, and gradeId must match a key exactly. A null subjectName or
     * gradeId throws NullPointerException. A gradeId that is neither a shortcut nor a map key
     * makes get return null, so contains throws. Callers must therefore pass ids from this table
     * or 1000–1003.
     */
    public static boolean gradeIsContainThisSubject(String gradeId, String subjectName) {


        Log.e("比较年级科目", "gradeId:" + gradeId + " 科目名称:" + subjectName);
        subjectName = subjectName.trim();
        // The || chain stops at the first true test, so the map is read only when no shortcut
        // matched. Examples: ("1001", anything) is true without a lookup. ("20", "英语") is true.
        // ("20", "数学") is false.
        boolean result = ((subjectName.equalsIgnoreCase("全部")) || gradeId.equals("1000")|| gradeId.equals("1001")|| gradeId.equals("1002")|| gradeId.equals("1003")|| gradeSubjectMap.get(gradeId).contains(subjectName));
        Log.e("修改变量判断", "年级id：" + gradeId + "科目名称:" + subjectName + " 是否包含：" + result);

        return result;
    }

    static public void initxueqianbanGrade() {
        HashSet<String> set = new HashSet<>();
        // The set goes into the map before it is filled; the map holds the same set, so the later
        // add calls still show up in lookups.
        gradeSubjectMap.put("1", set);
        set.add("语文");
        set.add("数学");
    }


    static public void initOneGrade() {
        HashSet<String> set = new HashSet<>();
        gradeSubjectMap.put("2", set);
        set.add("语文");
        set.add("数学");
        set.add("奥数");
    }

    static public void initTwoGrade() {
        HashSet<String> set = new HashSet<>();
        gradeSubjectMap.put("3", set);
        set.add("语文");
        set.add("数学");
        set.add("奥数");
    }

    static public void initThreeGrade() {
        HashSet<String> set = new HashSet<>();
        gradeSubjectMap.put("4", set);
        set.add("语文");
        set.add("数学");
        set.add("奥数");
        set.add("英语");
    }

    static public void initFourGrade() {
        HashSet<String> set = new HashSet<>();
        gradeSubjectMap.put("5", set);
        set.add("语文");
        set.add("数学");
        set.add("奥数");
        set.add("英语");
    }

    static public void initFiveGrade() {
        HashSet<String> set = new HashSet<>();
        gradeSubjectMap.put("6", set);
        set.add("语文");
        set.add("数学");
        set.add("奥数");
        set.add("英语");
    }

    static public void initSixGrade() {
        HashSet<String> set = new HashSet<>();
        gradeSubjectMap.put("7", set);
        set.add("语文");
        set.add("数学");
        set.add("奥数");
        set.add("英语");
    }

    public static void initXiaoShengChuGrade() {
        HashSet<String> set = new HashSet<>();
        gradeSubjectMap.put("60", set);
        set.add("语文");
        set.add("数学");
        set.add("奥数");
        set.add("英语");
    }

    /**
     * Grade id "20" has a single subject.
     */
    public static void initJianQiaoShaoErGrade() {
        HashSet<String> set = new HashSet<>();
        gradeSubjectMap.put("20", set);
        set.add("英语");
    }

    /**
     * Grade id "19" also has a single subject, the same one as "20".
     */
    public static void initXinGaiNianGrade() {
        HashSet<String> set = new HashSet<>();
        gradeSubjectMap.put("19", set);
        set.add("英语");
    }

    /**
     * Ids "9", "10", "11", "61", "13", "14" and "15" receive identical five-subject sets, each
     * built separately, so changing one leaves the others as they are.
     */
    static public void initchuyiGrade() {
        HashSet<String> set = new HashSet<>();
        gradeSubjectMap.put("9", set);
        set.add("语文");
        set.add("数学");
        set.add("物理");
        set.add("英语");
        set.add("化学");
    }

    static public void initchuerGrade() {
        HashSet<String> set = new HashSet<>();
        gradeSubjectMap.put("10", set);
        set.add("语文");
        set.add("数学");
        set.add("物理");
        set.add("英语");
        set.add("化学");
    }

    static public void initchusanGrade() {
        HashSet<String> set = new HashSet<>();
        gradeSubjectMap.put("11", set);
        set.add("语文");
        set.add("数学");
        set.add("物理");
        set.add("英语");
        set.add("化学");
    }

    static public void initzhongkaoGrade() {
        HashSet<String> set = new HashSet<>();
        gradeSubjectMap.put("61", set);
        set.add("语文");
        set.add("数学");
        set.add("物理");
        set.add("英语");
        set.add("化学");
    }

    static public void initgaoyiGrade() {
        HashSet<String> set = new HashSet<>();
        gradeSubjectMap.put("13", set);
        set.add("语文");
        set.add("数学");
        set.add("物理");
        set.add("英语");
        set.add("化学");
    }

    static public void initgaoerGrade() {
        HashSet<String> set = new HashSet<>();
        gradeSubjectMap.put("14", set);
        set.add("语文");
        set.add("数学");
        set.add("物理");
        set.add("英语");
        set.add("化学");
    }

    static public void initgaosanGrade() {
        HashSet<String> set = new HashSet<>();
        gradeSubjectMap.put("15", set);
        set.add("语文");
        set.add("数学");
        set.add("物理");
        set.add("英语");
        set.add("化学");
    }

    static public void initgaokaoGrade() {
        HashSet<String> set = new HashSet<>();
        gradeSubjectMap.put("62", set);
        set.add("语文");
        set.add("数学");
        set.add("物理");
        set.add("英语");
        set.add("化学");
    }
}
