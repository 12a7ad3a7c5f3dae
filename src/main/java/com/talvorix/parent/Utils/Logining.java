/*
 * Logs a parent account into the server, then fetches the student's school (merchant) list and
 * reports the outcome through a static LoginCallBack. Credentials come either from the "user"
 * SharedPreferences file via init, or from the caller via httplogin. A successful login writes the
 * credentials back together with the passport id and chat identifiers, then chains into
 * getStudentInfo, which reads the static user field the login response filled in. The static
 * fields user, studentInfo and loginCallBack are shared by both requests. Because the response
 * handlers read loginCallBack when they run, a later httplogin call redirects the reports of an
 * earlier request that is still pending.
 */
package com.talvorix.parent.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.cookie.store.CookieStore;
import com.talvorix.parent.AndroidApplication;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Entity.HttpMsg;
import com.talvorix.parent.Entity.StudentInfo;
import com.talvorix.parent.Entity.User;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Response;

import org.json.JSONObject;

public class Logining {
   /**
    * Parsed login response, replaced on every successful HTTP response whether or not the login
    * was accepted; getStudentInfo takes the passport id from it.
    */
   public static User user = null;
    /**
     * Parsed merchant-info response from the most recent getStudentInfo call.
     */
    public static StudentInfo studentInfo = null;

    /**
     * Receiver for the current login chain; when null, results are still stored but nothing is
     * reported.
     */
    public static LoginCallBack loginCallBack = null;

    /**
     * Silent relogin with no callback. Name and password are read from prefs, and no request is
     * made when either key is missing, because the returned value is then the "" default.
     */
    public static void init() {
        SharedPreferences mLogin = AndroidApplication.applicationContext.getSharedPreferences("user", Context.MODE_PRIVATE);
        boolean isok = mLogin.getBoolean("isok", true);
        final String s_name = mLogin.getString("name", "");
        final String s_word = mLogin.getString("word", "");
        if (s_name != "" && s_word != "") {
            httplogin(s_name, s_word, null);
        }
    }

    /**
     * Same as init() but passes callBack on, so the caller hears isok, halfok or onError; when no
     * credentials are stored, no request is made and the callback is never called.
     */
    public static void init(LoginCallBack callBack) {
        SharedPreferences mLogin = AndroidApplication.applicationContext.getSharedPreferences("user", Context.MODE_PRIVATE);
        boolean isok = mLogin.getBoolean("isok", true);
        final String s_name = mLogin.getString("name", "");
        final String s_word = mLogin.getString("word", "");
        if (s_name != "" && s_word != "") {
            httplogin(s_name, s_word, callBack);
        }
    }

    /**
     * Posts the credentials as JSON; the server's success flag, not the HTTP status, decides
     * between persisting and chaining into getStudentInfo, or marking "isok" false and reporting.
     * The callback is stored in the static field first so every later handler in the chain uses
     * it.
     */
    public static void httplogin(final String s_name, final String s_word, LoginCallBack callBack) {
        loginCallBack = callBack;
        HttpUrl url = HttpUrl.parse(UrlCinfig.LOGIN);
        CookieStore store = OkGo.getInstance().getCookieJar().getCookieStore();
        // Dropping cookies for the login URL first means the request carries no session left by an
        // earlier account.
        store.removeCookie(url); // 移除当前网址的所有Cookie

        HashMap<String, String> params = new HashMap<>();
        params.put("loginName", s_name);
        params.put("password", s_word);
        params.put("userType", "2");
        // Body is {"loginName": name, "password": word, "userType": "2"}; key order follows the
        // HashMap, not insertion.
        JSONObject jsonObject = new JSONObject(params);
        Log.e("登录", s_name);
        // The "md5" header is computed from the login name, and tag "login" lets the request be
        // cancelled by tag through OkGo.
        OkGo.post(UrlCinfig.LOGIN)
                .tag("login")
                .headers("md5", MD5Utils.toMD5Str(s_name))
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        user = GsonTools.getPerson(s, User.class);
                        if (user.isSuccess()) {
                            SharedPreferences mLogin = AndroidApplication.applicationContext.getSharedPreferences("user", Context.MODE_PRIVATE);
                            Editor editor = mLogin.edit();
                            editor.putBoolean("isok", true);
                            editor.putString("name", s_name);
                            editor.putString("word", s_word);
                            // Storing these separately lets other code read the passport id,
                            // student name and chat login data from the same prefs file without
                            // the User object.
                            editor.putString("passportId", user.getData().getStudentPassportId());
                            editor.putString("studentName", user.getData().getStudentName());
                            editor.putString("tlsIdentifier", user.getData().getTlsIdentifier());
                            editor.putString("tlsToken", user.getData().getTlsToken());
                            // commit writes synchronously, so the values are on disk before
                            // getStudentInfo starts its request.
                            editor.commit();
                            UserInfoUtil.setHeadImgUrl(user.getData().getHeadImgUrl());
                            UserInfoUtil.setSdkAppID(user.getData().getSdkAppID());
                            UserInfoUtil.setAccountType(user.getData().getAccountType() );
                            // Must come after user is assigned above, since getStudentInfo builds
                            // its request from user.getData().
                            getStudentInfo();
                        } else {
                            SharedPreferences mLogin = AndroidApplication.applicationContext.getSharedPreferences("user", Context.MODE_PRIVATE);
                            Editor editor = mLogin.edit();
                            // Marks the stored credentials as rejected; name and word stay in
                            // place, so init will still send them next time.
                            editor.putBoolean("isok", false);
                            editor.commit();
                            if (loginCallBack != null) {
                                // The same body is parsed again as HttpMsg so the callback
                                // receives the server's error message.
                                HttpMsg msg = GsonTools.getPerson(s, HttpMsg.class);
                                loginCallBack.onError(msg);
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network and HTTP failures reach the callback with null instead of an
                        // HttpMsg, so receivers must accept a null argument.
                        super.onError(call, response, e);
                        if (loginCallBack != null) {
                            loginCallBack.onError(null);
                        }
                    }
                });
    }

    /**
     * 登录后获取学员学校信息并存入本地
     */
    public static void getStudentInfo() {
        // Needs a prior successful httplogin: the passport id is taken from the static user both
        // as a query parameter and as the source of the "md5" header.
        OkGo.get(UrlCinfig.StudentMerchantInfo)
                .tag("getStudentInfo")
                .headers("md5", MD5Utils.toMD5Str(user.getData().getStudentPassportId()))
                .params("passportId", user.getData().getStudentPassportId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        studentInfo = GsonTools.getPerson(s, StudentInfo.class);
                        Lg.mE(studentInfo.toString());
                        if (studentInfo.isSuccess()) {
                            // Three outcomes: a non-empty merchant list leads to isok, an empty or
                            // missing list leads to halfok after merchant info is cleared, and an
                            // unsuccessful body is handled like a rejected login.
                            if (studentInfo.getData().getStudentMerchantBeanList() != null && studentInfo.getData().getStudentMerchantBeanList().size() > 0) {
                                Lg.mE("111111");

                                // The merchant selection below runs only when a callback is set;
                                // with a null callback the list is kept in studentInfo but
                                // UserInfoUtil is left unchanged.
                                if (loginCallBack != null) {

                                    // A saved merchant that still appears in the list is kept;
                                    // e.g. saved "m2" with list [m1, m2] leaves every stored value
                                    // untouched.
                                    boolean isExist = false;
                                    UserInfoUtil.getInstance();
                                    String merchanId = UserInfoUtil.getMerchantId();
                                    List<StudentInfo.DataBean.StudentMerchantBeanListBean> list =
                                            studentInfo.getData().getStudentMerchantBeanList();
                                    for (StudentInfo.DataBean.StudentMerchantBeanListBean bean : list) {
                                        if (!TextUtils.isEmpty(merchanId) && merchanId.equals(bean.getMerchantId())) {
                                            isExist = true;
                                            break;
                                        }
                                    }
                                    // Otherwise the first school becomes the selection: grade,
                                    // merchant, student id and branch come from element 0, and the
                                    // whole list is saved as JSON. Appending "" turns the grade
                                    // values into strings whatever their type.
                                    if (isExist == false) {
                                        UserInfoUtil.getInstance();
                                        UserInfoUtil.setGradeIdinMerchant(studentInfo.getData().getStudentMerchantBeanList().get(0).getGradeIdinMerchant() + "");
                                        UserInfoUtil.getInstance();
                                        UserInfoUtil.setGradeNameinMerchant(studentInfo.getData().getStudentMerchantBeanList().get(0).getGradeNameinMerchant() + "");
                                        UserInfoUtil.getInstance();
                                        UserInfoUtil.setMerchantId(studentInfo.getData().getStudentMerchantBeanList().get(0).getMerchantId());
                                        UserInfoUtil.getInstance();
                                        UserInfoUtil.setStudentIdInMerchant(studentInfo.getData().getStudentMerchantBeanList().get(0).getStudentIdinMerchant());
                                        UserInfoUtil.getInstance();
                                        UserInfoUtil.setMerchantList(GsonImpl.GsonString(studentInfo.getData().getStudentMerchantBeanList()));
                                        UserInfoUtil.getInstance();
                                        UserInfoUtil.setBranchId(studentInfo.getData().getStudentMerchantBeanList().get(0).getBranchId());
                                        UserInfoUtil.getInstance();
                                        UserInfoUtil.setBranchName(studentInfo.getData().getStudentMerchantBeanList().get(0).getBranchName());

                                    }

                                    // Receives the raw response body, not the parsed object.
                                    loginCallBack.isok(s);
                                }
                            } else {
                                Lg.mE("2222222");
                                // No school remains selected from an earlier login when the
                                // account now has none.
                                UserInfoUtil.clearMerchantInfo();
                                if (loginCallBack != null) {
                                    loginCallBack.halfok(s);
                                }
                            }
                        } else {
                            // Same handling as a rejected login: "isok" false and the server
                            // message passed on.
                            SharedPreferences mLogin = AndroidApplication.applicationContext.getSharedPreferences("user", Context.MODE_PRIVATE);
                            Editor editor = mLogin.edit();
                            editor.putBoolean("isok", false);
                            editor.commit();
                            if (loginCallBack != null) {
                                HttpMsg msg = GsonTools.getPerson(s, HttpMsg.class);
                                loginCallBack.onError(msg);
                            }
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // As with the login request, transport failures report null.
                        super.onError(call, response, e);
                        if (loginCallBack != null){
                            loginCallBack.onError(null);
                        }
                    }

                });
    }

    /**
     * 登录回调接口
     */
    public static abstract class LoginCallBack {
        /**
         * 登录成功并且获取用户信息
         */
        public abstract void isok(String msg);

        /**
         * 登录成功但是没有获取到用户学校信息
         */
        public abstract void halfok(String msg);

        /**
         * 登录失败
         */
        public abstract void onError(HttpMsg httpMsg);
    }
}
