/*
 * Keeps session values, the current campus choice, and the filters for enrolling in and
 * transferring classes as string entries in the private SharedPreferences file "user". That file
 * is obtained from the application that SampleApplicationLike holds. Every getter reads one key
 * and returns null when the key is absent. Every setter writes one key and calls commit(), so the
 * value is on disk before the method returns. Several ID getters for the enrolment filters turn
 * null, empty or the marker "不限" into "", and the clear methods rely on this when they set names
 * to "不限" and IDs to "". The singleton holds no state; everything lives in the preferences file,
 * and the clear methods reset groups of keys in cascades.
 */
package com.talvorix.parent.Chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.talvorix.parent.AndroidApplication;
import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.GsonImpl;

import java.util.List;

/**
 * 用户信息设置
 */


public class UserInfoUtil {
    /**
     * The single lazily created object. It has no fields, so its only use is as a receiver for the
     * static calls made in clearMerchantInfo.
     */
    private static UserInfoUtil instance;

    /**
     * Private, so getInstance() is the only place an object is made.
     */
    private UserInfoUtil() {

    }


    public static UserInfoUtil getInstance() {

        // This check runs without a lock, so every call after the object exists skips
        // synchronization.
        if (instance == null) {  // 第一次判断instance是否为null

            // Locks on the class object. The synchronized static grade accessors further down use
            // the same monitor, so object creation and those accessors exclude each other.
            synchronized (UserInfoUtil.class) {  // 加锁
                // Checked again under the lock because another thread may have created the object
                // between the first check and taking the lock; without it, two objects could be
                // built.
                if (instance == null) {  // 第二次判断
                    instance = new UserInfoUtil();
                }
            }
        }

        // Never null here: either an earlier call or the locked block above has assigned it.
        return instance;

    }

    /**
     * 身份签名
     */
    public static String getTlsToken() {
        // Each accessor looks the "user" file up again instead of caching it, so a value written
        // by any method is seen by every other method using the same key.
        // SampleApplicationLike.getInstance() and its application are dereferenced without checks,
        // so they must be available before any call. Returns null when no token is stored.
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        String tlsToken = sp.getString("tlsToken", null);

        return tlsToken;
    }

    public static String getTlsIdentifier() {
        // Only read in this class; no method here writes "tlsIdentifier", so the result is null
        // until something else stores it.
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        String tlsIdentifier = sp.getString("tlsIdentifier", null);

        return tlsIdentifier;
    }

    /**
     * 学号
     */
    public static String getStudentPassportId() {
        // Read from the key "passportId"; null when it has never been written.
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        String passportId = sp.getString("passportId", null);
        return passportId;
    }

    public static String getStudentName() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        String studentName = sp.getString("studentName", null);
        return studentName;
    }

    /**
     * 清空当前校区相关信息
     */
    public static void clearMerchantInfo() {
        // Before the stored campus keys are wiped, AndroidApplication.setOkGoPeiZhi is handed
        // three empty strings.
        AndroidApplication.setOkGoPeiZhi("","","");
        // These setters are static, so calling them through getInstance() behaves the same as
        // calling them on the class. Each commits on its own, so the seven keys are not reset as
        // one unit. Writing "" rather than removing a key means the matching getters return ""
        // afterwards, not null.
        getInstance().setGradeIdinMerchant("");
        getInstance().setGradeNameinMerchant("");
        getInstance().setMerchantId("");
        getInstance().setStudentIdInMerchant("");
        getInstance().setMerchantList("");
        getInstance().setBranchId("");
        // Only these seven campus keys change. The teaching choices, the grade keys and every
        // enrolment or transfer filter keep their values.
        getInstance().setBranchName("");

    }

    /**
     * teaching
     */
    public static String getTeachingSelectedSubject() {
        // Reads "subjectName"; null until setTeachingSelectedSubject has stored something.
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        String subjectName = sp.getString("subjectName", null);
        return subjectName;
    }

    public static void setTeachingSelectedSubject(String subjectName) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        // commit() writes synchronously and returns a boolean telling whether the write succeeded.
        // That result is not checked here or in any other setter of this class.
        localEditor.putString("subjectName", subjectName);
        localEditor.commit();
    }

    public static String getTeachingSelectedGrade() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // The key "gradeName" is also read by getGradeName() and written by setGradeName(), so
        // this is one stored value. For example, setTeachingSelectedGrade("X") makes
        // getGradeName() return "X".
        String gradeName = sp.getString("gradeName", null);
        return gradeName;
    }

    public static void setTeachingSelectedGrade(String gradeName) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        // Overwrites the same "gradeName" entry that setGradeName writes; the last caller of
        // either method wins.
        localEditor.putString("gradeName", gradeName);
        localEditor.commit();
    }

    /**
     * 当前选中校区ID
     */
    public static String getMerchantId() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Can be "" as well as null: clearMerchantInfo writes "" here when the campus selection is
        // dropped.
        String merchantId = sp.getString("merchantId", null);
        return merchantId;
    }


    public static void setMerchantId(String merchantId) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("merchantId", merchantId);
        localEditor.commit();
    }
    /**
     * 当前登录的学生ID
     */

    public static String getStudentIdInMerchant() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Stored under "studentIdInMerchant"; clearMerchantInfo resets it to "", so callers should
        // treat both "" and null as no student.
        String studentIdInMerchant = sp.getString("studentIdInMerchant", null);
        return studentIdInMerchant;
    }

    /**
     * 该学生当前校区的年级ID
     */
    public static void setGradeIdinMerchant(String merchantId) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        // Whatever its parameter is called, the argument is stored under "gradeIdinMerchant", a
        // key separate from "gradeId".
        localEditor.putString("gradeIdinMerchant", merchantId);
        localEditor.commit();
    }
    public static String getGradeIdinMerchant() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Null only before the first write; after clearMerchantInfo it is "".
        String gradeIdinMerchant = sp.getString("gradeIdinMerchant", null);
        return gradeIdinMerchant;
    }

    /**
     * 该学生当前校区的对应年级名称
     */

    public static void setGradeNameinMerchant(String merchantId) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        // The argument goes to "gradeNameinMerchant", which is separate from both "gradeName" and
        // "baobanGradeName".
        localEditor.putString("gradeNameinMerchant", merchantId);
        localEditor.commit();
    }
    public static String getGradeNameinMerchant() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        String gradeNameinMerchant = sp.getString("gradeNameinMerchant", null);
        return gradeNameinMerchant;
    }
    public static void setStudentIdInMerchant(String studentIdInMerchant) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("studentIdInMerchant", studentIdInMerchant);
        localEditor.commit();
    }
    /**
     * 所有校区merchantlist
     */
    public static String getMerchantList() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // The whole campus list is one string, and its format is whatever the writer passed in.
        // clearMerchantInfo replaces it with "".
        String merchantList = sp.getString("merchantList", null);
        return merchantList;
    }

    public static void setMerchantList(String merchantList) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("merchantList", merchantList);
        localEditor.commit();
    }

    /**
     * 当前登录选中的相应角色的分校区ID
     */


    public static String getBranchId() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // The branch ID and branch name are separate keys written by separate calls. Nothing here
        // keeps them matched, so both must be set together to stay consistent.
        String branchId = sp.getString("branchId", null);

        return branchId;
    }

    public static void setBranchId(String branchId) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("branchId", branchId);
        localEditor.commit();
    }


    public static String getBranchName() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Returns null before any write and "" after clearMerchantInfo.
        String branchName = sp.getString("branchName", null);

        return branchName;
    }

    public static void setBranchName(String branchName) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("branchName", branchName);
        localEditor.commit();
    }

    /***************年级*****/
    public static String getGradeName() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Same "gradeName" key as getTeachingSelectedGrade, so both getters always return the same
        // value.
        String gradeName = sp.getString("gradeName", null);
        return gradeName;
    }

    public static void setGradeName(String gradeName) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("gradeName", gradeName);
        localEditor.commit();
    }

    public static String getGradeId() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // "gradeId" is independent of "gradeIdinMerchant" and "baobanGradeId"; none of the clear
        // methods here touches it.
        String gradeId = sp.getString("gradeId", null);
        return gradeId;
    }

    public static void setGradeId(String gradeId) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("gradeId", gradeId);
        localEditor.commit();
    }

    /**
     * 学科ID
     */
    public static String getBaobanSubjectId() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        String baobanSubjectId = sp.getString("baobanSubjectId", null);
        // TextUtils.isEmpty is true for null and "", so with the "不限" check this getter never
        // returns null. Null, "" and "不限" all come back as "".
        if (TextUtils.isEmpty(baobanSubjectId) || baobanSubjectId.equals("不限")) {
            // Logged at error level even on the expected path after clear() or
            // clearAllCondition(). A missing key logs the text "null" because of the "" +
            // concatenation. Example: a stored "不限" logs "RR学科id：" with "不限" and returns "".
            Log.e("RR学科id：", "" + baobanSubjectId);
            baobanSubjectId = "";
        }
        return baobanSubjectId;
    }

    public static void setBaobanSubjectId(String baobanSubjectId) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("baobanSubjectId", baobanSubjectId);
        localEditor.commit();
    }

    public static String getBaobanSubjectName() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // There is no mapping here. After clearSubjectCondition this returns the literal "不限",
        // while getBaobanSubjectId returns "".
        String baobanSubjectName = sp.getString("baobanSubjectName", null);
        return baobanSubjectName;
    }

    public static void setBaobanSubjectName(String baobanSubjectName) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("baobanSubjectName", baobanSubjectName);
        localEditor.commit();
    }

    /**
     * 学期ID
     */

    public static String getBaobanTermId() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        String baobanTermId = sp.getString("baobanTermId", null);
        // Same mapping as the subject ID. After setBaobanTermId("不限"), this returns "" and logs
        // the tag "RR学期id：" with "不限".
        if (TextUtils.isEmpty(baobanTermId) || baobanTermId.equals("不限")) {
            Log.e("RR学期id：", "" + baobanTermId);
            baobanTermId = "";
        }
        return baobanTermId;
    }

    public static void setBaobanTermId(String baobanTermId) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("baobanTermId", baobanTermId);
        localEditor.commit();
    }

    public static String getBaobanTermName() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Returns "不限" after clearAllCondition but "" after clear(); clearTermCondition and
        // clearSubjectCondition leave it unchanged.
        String baobanTermName = sp.getString("baobanTermName", null);
        return baobanTermName;
    }

    public static void setBaobanTermName(String baobanTermName) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("baobanTermName", baobanTermName);
        localEditor.commit();
    }

    /**
     * 年部名称
     */

    public static String getBaobanGradeStageName() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Only clear() resets this key. clearAllCondition, clearTermCondition and
        // clearSubjectCondition leave the grade stage as it was.
        String baobanGradeStageName = sp.getString("baobanGradeStageName", null);
        return baobanGradeStageName;
    }
    public static void setBaobanGradeStageName(String baobanGradeStageName) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("baobanGradeStageName", baobanGradeStageName);
        localEditor.commit();
    }
    /**
     * 临时年部名称
     */

    public static String getTempBaobanGradeStageName() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Kept under its own key "tempBaobanGradeStageName"; no clear method in this class resets
        // it, so it survives every reset.
        String tempBaobanGradeStageName = sp.getString("tempBaobanGradeStageName", null);
        return tempBaobanGradeStageName;
    }

    public static void setTempBaobanGradeStageName(String baobanGradeStageName) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("tempBaobanGradeStageName", baobanGradeStageName);
        localEditor.commit();
    }
    /**
     * 年部ID
     */
    public static String getBaobanGradeStageId() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Normalised like the other filter IDs: null, "" or "不限" all return "", logged under
        // "RR年部id：".
        String baobanGradeStageId = sp.getString("baobanGradeStageId", null);
        if (TextUtils.isEmpty(baobanGradeStageId) || baobanGradeStageId.equals("不限")) {
            Log.e("RR年部id：", "" + baobanGradeStageId);
            baobanGradeStageId = "";
        }
        return baobanGradeStageId;
    }


    /**
     * A synchronized static method locks UserInfoUtil.class, which is the same monitor
     * getInstance() uses. Only this setter and the four grade ID and grade name accessors below
     * are synchronized, so the other accessors do not wait for them. Each call commits just one
     * key, so another thread can still see a new grade stage ID together with an old grade ID.
     */
    synchronized
    public static void setBaobanGradeStageId(String baobanGradeStageId) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("baobanGradeStageId", baobanGradeStageId);
        localEditor.commit();
    }

    /**
     * 年级ID
     */
    synchronized
    public static String getBaobanGradeId() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // This getter holds the class lock, so it waits while setBaobanGradeId or
        // setBaobanGradeName is committing. It returns "" for null, empty or "不限".
        String baobanGradeId = sp.getString("baobanGradeId", null);
        if (TextUtils.isEmpty(baobanGradeId) || baobanGradeId.equals("不限")) {
            Log.e("RR年级id：", "" + baobanGradeId);
            baobanGradeId = "";
        }
        return baobanGradeId;
    }

    synchronized
    public static void setBaobanGradeId(String baobanGradeId) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        // The commit happens while the class lock is held, so a concurrent getBaobanGradeId sees
        // either the old or the new value, never a partial write.
        localEditor.putString("baobanGradeId", baobanGradeId);
        localEditor.commit();
    }


    synchronized
    public static String getBaobanGradeName() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // No "不限" mapping is applied; null before the first write and "" after clear().
        String baobanGradeName = sp.getString("baobanGradeName", null);
        return baobanGradeName;
    }

    synchronized
    public static void setBaobanGradeName(String baobanGradeName) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("baobanGradeName", baobanGradeName);
        localEditor.commit();
    }

    /**
     * 班次ID
     */
    public static String getBaobanClassLevelId() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Same normalisation as the other IDs. After clearAllCondition, clearTermCondition or
        // clearSubjectCondition the stored ID is "", so this returns "" and logs under "RR班次id：".
        String baobanClassLevelId = sp.getString("baobanClassLevelId", null);
        if (TextUtils.isEmpty(baobanClassLevelId) || baobanClassLevelId.equals("不限")) {
            Log.e("RR班次id：", "" + baobanClassLevelId);
            baobanClassLevelId = "";
        }
        return baobanClassLevelId;
    }

    public static void setBaobanClassLevelId(String baobanClassLevelId) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("baobanClassLevelId", baobanClassLevelId);
        localEditor.commit();
    }

    public static String getBaobanClassLevelName() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Returns "不限" after clearAllCondition, clearTermCondition or clearSubjectCondition, but
        // "" after clear().
        String baobanClassLevelName = sp.getString("baobanClassLevelName", null);
        return baobanClassLevelName;
    }

    public static void setBaobanClassLevelName(String baobanClassLevelName) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("baobanClassLevelName", baobanClassLevelName);
        localEditor.commit();
    }

    public static void setBaobanAreaName(String areaName) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        // Stored under the plain key "areaName" with no enrolment prefix. Its ID partner "areaId"
        // is written by setBaobanAreaId and read by getBaobanAreaId further down.
        localEditor.putString("areaName", areaName);
        localEditor.commit();
    }

    public static String getBaobanAreaName() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Each of clear, clearMore, clearAllCondition, clearTermCondition and
        // clearSubjectCondition resets this to "", so it is null only before the first write.
        String areaName = sp.getString("areaName", null);
        return areaName;
    }




    public static void setBaobanAreaId(String areaId) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        // Writes "areaId", the key getBaobanAreaId reads back with the "不限" mapping applied.
        localEditor.putString("areaId", areaId);
        localEditor.commit();
    }

    /**
     * 校区名称
     */

    public static String getBaobanServerCenterName() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        String baobanServerCenterName = sp.getString("baobanServerCenterName", null);
        // Unlike the ID getters, only null or empty become "". A stored "不限" is returned unchanged
        // and nothing is logged.
        if (TextUtils.isEmpty(baobanServerCenterName)) {
            baobanServerCenterName = "";
        }
        return baobanServerCenterName;
    }

    public static void setBaobanServerCenterName(String baobanServerCenterName) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("baobanServerCenterName", baobanServerCenterName);
        localEditor.commit();
    }

    /**
     * 校区ID
     */
    public static String getBaobanServerCenterId() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Null, "" and "不限" all return "", with an error-level log under "RR校区id：".
        String baobanServerCenterId = sp.getString("baobanServerCenterId", null);
        if (TextUtils.isEmpty(baobanServerCenterId) || baobanServerCenterId.equals("不限")) {
            Log.e("RR校区id：", "" + baobanServerCenterId);
            baobanServerCenterId = "";
        }
        return baobanServerCenterId;
    }

    public static void setBaobanServerCenterId(String baobanServerCenterId) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("baobanServerCenterId", baobanServerCenterId);
        localEditor.commit();
    }
    public static String getBaobanAreaId() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Reads the same "areaId" key that setBaobanAreaId writes. For example, a stored "不限"
        // returns "" and logs "RR大区域id：" followed by "不限".
        String areaId = sp.getString("areaId", null);
        if (TextUtils.isEmpty(areaId) || areaId.equals("不限")) {
            Log.e("RR大区域id：", "" + areaId);
            areaId = "";
        }
        return areaId;
    }

    public static void setBaobanClassTimeName(String baobanClassTimeName) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("baobanClassTimeName", baobanClassTimeName);
        localEditor.commit();
    }

    public static String getBaobanClassTimeName() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // No mapping; every clear method in this class resets it to "".
        String baobanClassTimeName = sp.getString("baobanClassTimeName", null);
        return baobanClassTimeName;
    }

    /**
     * 上课时间ID
     */
    public static String getBaobanClassTimeId() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Normalised like the other IDs, so callers never get null from this getter.
        String baobanClassTimeId = sp.getString("baobanClassTimeId", null);
        if (TextUtils.isEmpty(baobanClassTimeId) || baobanClassTimeId.equals("不限")) {
            Log.e("RR上课时间id：", "" + baobanClassTimeId);
            baobanClassTimeId = "";
        }
        return baobanClassTimeId;
    }

    public static void setBaobanClassTimeId(String baobanClassTimeId) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("baobanClassTimeId", baobanClassTimeId);
        localEditor.commit();
    }



    /**
     * 老师姓名
     */

    public static String getBaobanTeacherName() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // No mapping; every enrolment clear method resets it to "".
        String baobanTeacherName = sp.getString("baobanTeacherName", null);
        return baobanTeacherName;
    }

    public static void setBaobanTeacherName(String baobanTeacherName) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("baobanTeacherName", baobanTeacherName);
        localEditor.commit();
    }

    public static String getBaobanTeacherId() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Unlike the other enrolment IDs there is no "不限" mapping here. This can return null, ""
        // or any stored text, including "不限".
        String baobanTeacherId = sp.getString("baobanTeacherId", null);
        return baobanTeacherId;
    }

    public static void setBaobanTeacherId(String baobanTeacherId) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("baobanTeacherId", baobanTeacherId);
        localEditor.commit();
    }


    //准备购买的教材ID

    public static String getPrepareBuyTextBookId() {
        SharedPreferences sp2 = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Read from the same "user" file as everything else; the different local name does not
        // mean a different store. Null until a textbook ID is written.
        String prepareBuyTextBookId = sp2.getString("prepareBuyTextBookId", null);
        return prepareBuyTextBookId;
    }

    public static void setPrepareBuyTextBookId(String prepareBuyTextBookId) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("prepareBuyTextBookId", prepareBuyTextBookId);
        localEditor.commit();
    }


    /**
     * 业务办理是否开通
     */
    public static String getYeWuBanLiIsOpen() {
        SharedPreferences sp2 = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // The open flag is a string rather than a boolean, so callers compare text; null means it
        // was never set.
        String yeWuBanLiIsOpen = sp2.getString("yeWuBanLiIsOpen", null);
        return yeWuBanLiIsOpen;
    }

    public static void setYeWuBanLiIsOpen(String yeWuBanLiIsOpen) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("yeWuBanLiIsOpen", yeWuBanLiIsOpen);
        localEditor.commit();
    }


    /**
     * 转班查询条件上课时间
     */
    public static String getZhuanBanClassTimeNew() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // The getter is named ...New and the setter is not, but both use the one key
        // "classTimeNew".
        String classTimeNew = sp.getString("classTimeNew", null);
        return classTimeNew;
    }

    public static void setZhuanBanClassTime(String classTimeNew) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        // clearAllZhuanBanCondition and clearZhuanBanClassLevelCondition reset this key to "".
        localEditor.putString("classTimeNew", classTimeNew);
        localEditor.commit();
    }

    /**
     * 转班查询条件老师姓名
     */

    public static String getZhuanBanTeacher() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Null before the first write; every transfer clear method resets it to "".
        String zhuanBanTeacher = sp.getString("zhuanBanTeacher", null);
        return zhuanBanTeacher;
    }

    public static void setZhuanBanTeacher(String zhuanBanTeacher) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("zhuanBanTeacher", zhuanBanTeacher);
        localEditor.commit();
    }

    /**
     * 转班查询条件地区
     */

    public static String getZhuanBanAreaName() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Reset by clearAllZhuanBanCondition, clearZhuanBanClassLevelCondition and
        // clearZhuanBanClassTimeCondition, but not by clearZhuanBanAreaCondition.
        String zhuanBanAreaName = sp.getString("zhuanBanAreaName", null);
        return zhuanBanAreaName;
    }

    public static void setZhuanBanAreaName(String zhuanBanAreaName) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("zhuanBanAreaName", zhuanBanAreaName);
        localEditor.commit();
    }

    /**
     * 转班查询条件校区
     */

    public static String getZhuanBanServerCenter() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // No mapping applies to the transfer keys, so "不限" or "" is returned exactly as stored.
        String zhuanBanServerCenter = sp.getString("zhuanBanServerCenter", null);
        return zhuanBanServerCenter;
    }

    public static void setZhuanBanServerCenter(String zhuanBanServerCenter) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("zhuanBanServerCenter", zhuanBanServerCenter);
        localEditor.commit();
    }

    /**
     * 转班查询条件班次
     */

    public static String getZhuanBanClassLevel() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // The key is spelled "zhuanbanClassLevel", with a lower-case b, in both this getter and
        // its setter. Only clearAllZhuanBanCondition resets it.
        String zhuanbanClassLevel = sp.getString("zhuanbanClassLevel", null);
        return zhuanbanClassLevel;
    }

    public static void setZhuanBanClassLevel(String zhuanbanClassLevel) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("zhuanbanClassLevel", zhuanbanClassLevel);
        localEditor.commit();
    }
    /*************已报班集合********/
    public static List<YewubanliFragment.BaoBan> getAlreadyBaoBanList() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Null when the list has never been saved.
        String json = sp.getString("alreadyBaoBanList", null);
        List<YewubanliFragment.BaoBan> baoBanList = null;
        // Any exception during parsing, such as unreadable stored text, is caught and logged, and
        // the method then returns null. Callers must handle a null result as well as an empty
        // list.
        try {
            baoBanList = GsonImpl.GsonToList(json, YewubanliFragment.BaoBan.class);
        } catch (Exception e) {
            Log.e("报班集合转换Json时", "" + e.getMessage());
        }
        return baoBanList;
    }

    public static void setAlreadyBaoBanList(List<YewubanliFragment.BaoBan> alreadyBaobanList) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        // The whole list becomes one JSON string through GsonImpl.GsonString and replaces the
        // previous value. getAlreadyBaoBanList converts it back into BaoBan objects with
        // GsonToList.
        localEditor.putString("alreadyBaoBanList", GsonImpl.GsonString(alreadyBaobanList));
        localEditor.commit();
    }


    /**
     * 清空全部参数
     */

    public static void clear() {
        // Resets 18 enrolment keys, ten here and eight below, all to "", names included. Name
        // getters therefore return "" afterwards, whereas clearAllCondition writes "不限". This is
        // the only method that also resets grade and grade stage.
        setBaobanGradeName("");
        setBaobanGradeId("");
        setBaobanTermId("");
        setBaobanTermName("");
        setBaobanSubjectId("");
        setBaobanSubjectName("");
        setBaobanClassLevelId("");
        setBaobanClassLevelName("");
        setBaobanGradeStageName("");
        setBaobanGradeStageId("");

        // These last eight calls are exactly the group clearMore resets on its own.
        setBaobanAreaId("");
        setBaobanAreaName("");
        setBaobanServerCenterId("");
        setBaobanServerCenterName("");
        setBaobanClassTimeId("");
        setBaobanClassTimeName("");
        setBaobanTeacherId("");
        setBaobanTeacherName("");
    }

    public static void clearMore() {
        // Resets only area, campus, class time and teacher. Grade, grade stage, term, subject and
        // class level choices are kept.
        setBaobanAreaId("");
        setBaobanAreaName("");
        setBaobanServerCenterId("");
        setBaobanServerCenterName("");
        setBaobanClassTimeId("");
        setBaobanClassTimeName("");
        setBaobanTeacherId("");
        setBaobanTeacherName("");
    }

    public static void clearAllCondition() {
        // Subject, term and class level get "" as their ID and "不限" as their name. The ID getters
        // therefore return "", and the name getters return "不限". Grade and grade stage are left
        // alone.
        setBaobanSubjectId("");
        setBaobanSubjectName("不限");

        setBaobanTermId("");
        setBaobanTermName("不限");

        setBaobanClassLevelId("");
        setBaobanClassLevelName("不限");

        setBaobanAreaId("");
        setBaobanAreaName("");
        setBaobanServerCenterId("");
        setBaobanServerCenterName("");
        setBaobanClassTimeId("");
        setBaobanClassTimeName("");
        setBaobanTeacherId("");
        setBaobanTeacherName("");
    }

    /**
     * 选择学期，置空学期下面的
     */
    public static void clearTermCondition() {
        // After a term is chosen, the term, subject, grade and grade stage stay as they are. The
        // class level goes back to "" and "不限", and the eight location, time and teacher keys go
        // to "".
        setBaobanClassLevelId("");
        setBaobanClassLevelName("不限");

        setBaobanAreaId("");
        setBaobanAreaName("");
        setBaobanServerCenterId("");
        setBaobanServerCenterName("");
        setBaobanClassTimeId("");
        setBaobanClassTimeName("");
        setBaobanTeacherId("");
        setBaobanTeacherName("");
    }

    /**
     * 选择学科-置空学科下面的
     */

    public static void clearSubjectCondition() {
        // Resets the subject itself as well as class level and the eight keys below it. The term
        // choice is not touched.
        setBaobanSubjectId("");
        setBaobanSubjectName("不限");

        setBaobanClassLevelId("");
        setBaobanClassLevelName("不限");

        setBaobanAreaId("");
        setBaobanAreaName("");
        setBaobanServerCenterId("");
        setBaobanServerCenterName("");
        setBaobanClassTimeId("");
        setBaobanClassTimeName("");
        setBaobanTeacherId("");
        setBaobanTeacherName("");
    }


    /**
     * 清空转班全部参数
     */
    public static void clearAllZhuanBanCondition() {
        // Writes "" to all five transfer keys, so the transfer getters then return "" rather than
        // null.
        setZhuanBanClassLevel("");
        setZhuanBanClassTime("");
        setZhuanBanServerCenter("");
        setZhuanBanAreaName("");
        setZhuanBanTeacher("");
    }

    /**
     * 清空转班-班次下其他参数
     * 1 上课时间
     * 2 校区
     * 3 地区
     * 4 老师
     */
    public static void clearZhuanBanClassLevelCondition() {
        // The transfer clears form a cascade: this one resets four keys and keeps the class level,
        // the class-time one resets three, and the area one resets only the teacher.
        setZhuanBanClassTime("");
        setZhuanBanServerCenter("");
        setZhuanBanAreaName("");
        setZhuanBanTeacher("");
    }

    /**
     * 清空转班-上课时间下其他参数
     * 1 校区
     * 2 地区
     * 3 老师
     */
    public static void clearZhuanBanClassTimeCondition() {
        // The class level and class time are kept; campus, area and teacher go to "".
        setZhuanBanServerCenter("");
        setZhuanBanAreaName("");
        setZhuanBanTeacher("");
    }

    /**
     * 清空转班-地区下其他参数
     * 1 老师
     */
    public static void clearZhuanBanAreaCondition() {
        // Only the teacher key is reset; the campus value stays whatever it was.
        setZhuanBanTeacher("");
    }


    /**
     * 头像
     */
    public static void setHeadImgUrl(String headImgUrl) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        // Overwrites the previous URL; none of the clear methods here resets this key.
        localEditor.putString("headImgUrl", headImgUrl);
        localEditor.commit();
    }

    public static String getHeadImgUrl() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        String headImgUrl = sp.getString("headImgUrl", null);
        return headImgUrl;
    }

    public static String getSdkAppID() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // The app ID is kept as text, and null means it has never been stored.
        String sdkAppID = sp.getString("sdkAppID", null);
        return sdkAppID;
    }
    public static void setSdkAppID(String headImgUrl) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        // The argument is stored under "sdkAppID", whatever the parameter is called.
        localEditor.putString("sdkAppID", headImgUrl);
        localEditor.commit();
    }

    public static String getAccountType() {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Returns null until setAccountType has run; no clear method here resets it.
        String accountType = sp.getString("accountType", null);
        return accountType;
    }
    public static void setAccountType(String accountType) {
        SharedPreferences sp = SampleApplicationLike.getInstance().getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString("accountType", accountType);
        localEditor.commit();
    }
}
