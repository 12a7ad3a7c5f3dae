/*
 * Lets a logged-in student change the login password. The activity reads three input fields,
 * checks them locally, and passes them with ids from UserInfoUtil to the nested presenter. The
 * presenter puts the values in a ReqArg, turns it into JSON and posts it through OkGo with an md5
 * header built from the passport id and the new password. The asynchronous callback parses the
 * reply and reports back through the ModifyStudentPassportPasswordView methods that the activity
 * implements: success shows a toast and closes the screen, failure shows the message. The
 * presenter is created in onCreate, so it exists before the confirm button can be pressed.
 */
package com.talvorix.parent.Interactiveteaching;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Chat.ToastUtil;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.GsonImpl;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改登录密码界面
 */
public class ActivityChangePwd extends BaseActivity implements ModifyStudentPassportPasswordView {
    private EditText edt_oldpwd, edt_newpwd, edt_newpwdagain;
    private Button btn_confirm;
    private TextView tv_merchant_name;
    /**
     * Created in onCreate with this activity as its view, and used for every confirm press on this
     * screen.
     */
    private ModifyStudentPassportPasswordPresenter mModifyStudentPassportPasswordPresenter;
    private String merchantName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ifReportModuleTime = true;
        setContentView(R.layout.activity_changepassword);
        edt_oldpwd = (EditText) findViewById(R.id.edt_oldpwd);
        edt_newpwd = (EditText) findViewById(R.id.edt_newpwd);
        edt_newpwdagain = (EditText) findViewById(R.id.edt_newpwdagain);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        tv_merchant_name = (TextView) findViewById(R.id.tv_merchant_name);
        tv_merchant_name.setText(merchantName);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the request only when every check in isEmpty passes; a failing check has
                // already shown its own toast.
                if (!isEmpty()) changePwd();
            }
        });
        mModifyStudentPassportPasswordPresenter = new ModifyStudentPassportPasswordPresenter(this);
        setTitBarName("修改密码", true, false);
        setLifeNameImage("", R.dimen.px_78);
        setLiftImageMenu(true);
    }

    /**
     * Returns true when the form must not be sent. It stops at the first problem and shows one
     * toast for it, checking in this order: old password, new password, confirmation, then
     * mismatch. For example, new "abc" with confirmation "abd" passes the three empty checks and
     * fails the equality check. The comparison uses the untrimmed text, so "abc " and "abc" differ
     * here even though changePwd trims both before sending.
     */
    boolean isEmpty() {
        if (TextUtils.isEmpty(edt_oldpwd.getText().toString())) {
            ToastUtil.showShortToast(this, "请输入原密码");
            return true;
        }
        if (TextUtils.isEmpty(edt_newpwd.getText().toString())) {
            ToastUtil.showShortToast(this, "请输入新密码");
            return true;
        }
        if (TextUtils.isEmpty(edt_newpwdagain.getText().toString())) {
            ToastUtil.showShortToast(this, "请输入确认新密码");
            return true;
        }
        if (!edt_newpwd.getText().toString().equals(edt_newpwdagain.getText().toString())) {
            ToastUtil.showShortToast(this, "两次输入密码不一致");
            return true;
        }
        return false;
    }

    /**
     * Trims all three fields and passes them to the presenter along with the passport, merchant
     * and in-merchant student ids from UserInfoUtil. The outcome arrives later through the view
     * callbacks, not as a return value.
     */
    void changePwd() {
        String oldpwd;
        String newpwd;
        String newpwdagain;
        oldpwd = edt_oldpwd.getText().toString().trim();
        newpwd = edt_newpwd.getText().toString().trim();
        newpwdagain = edt_newpwdagain.getText().toString().trim();
        mModifyStudentPassportPasswordPresenter.modifyStudentPassportPassword(UserInfoUtil.getStudentPassportId(), oldpwd, newpwd,
                newpwdagain, UserInfoUtil.getMerchantId(), UserInfoUtil.getStudentIdInMerchant());
    }


    @Override
    public void modifyStudentPassportPasswordSuccess() {
        // Reached from the network callback when the parsed reply reports success; finish closes
        // this screen.
        ToastUtil.showShortToast(this, "修改密码成功");
        finish();
        Log.e("关闭设置页面", "关闭设置页面");
    }

    @Override
    public void modifyStudentPassportPasswordFailure(String error, String msg) {
        // Only the message is shown and the error code is ignored, so the fixed code the presenter
        // uses for transport errors has no visible effect here.
        ToastUtil.showShortToast(this, msg);
    }

    /**
     * The progress and error hooks are empty, so the presenter's hideProgress call on success does
     * nothing on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String error, String msg) {

    }

    @Override
    public void showNodata() {

    }

    @Override
    protected void init() {

    }


    @Override
    protected void lifeOnClick() {
        // The left title-bar action closes the screen without sending anything.
        finish();
    }

    @Override
    protected void rightOnClick() {
    }

    @Override
    protected String setDialogText() {
        return null;
    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    @Override
    public void onRefresh() {

    }

    /**
     * 修改学生通行证密码的presenter
     */
    public static class ModifyStudentPassportPasswordPresenter {

        /**
         * 修改学生通行证密码的view接口
         */
        ModifyStudentPassportPasswordView mModifyStudentPassportPasswordView;

        /**
         * 修改学生通行证密码presenter的构造器
         */
        public ModifyStudentPassportPasswordPresenter(ModifyStudentPassportPasswordView modifyStudentPassportPasswordView) {
            // Keeps the view so the asynchronous callback can report back; the presenter holds no
            // other state.
            this.mModifyStudentPassportPasswordView = modifyStudentPassportPasswordView;
        }

        /**
         * 修改当前学生登录密码
         *
         * @param studentPassportId    (学生通行证id)
         * @param oldPassword          (旧密码)
         * @param newPassword          (新密码)
         * @param newPasswordAgain     (确认新密码)
         * @param merchantId           (商家id)
         * @param studentIdinMerchant  (一个给定商家内的学生id)
         */

        public void modifyStudentPassportPassword(String studentPassportId, String oldPassword, String newPassword, String newPasswordAgain,
                                                  String merchantId, String studentIdinMerchant) {
            //获取请求数据集的实体类
            ReqArg reqArg = new ReqArg();
            //设置学生通行证id
            reqArg.setStudentPassportId(studentPassportId);
            //设置用户旧密码
            reqArg.setOldPassword(oldPassword);
            //设置用户新密码
            reqArg.setNewPassword(newPassword);
            //设置用户密码确认
            reqArg.setNewPasswordAgain(newPasswordAgain);
            //设置商家id
            reqArg.setMerchantId(merchantId);
            // 设置学生id
            reqArg.setStudentIdinMerchant(studentIdinMerchant);

            //执行网络请求并回调
            OkGo.post(UrlCinfig.MODIFYPWD)
                    .tag(this)
                    //网络请求设置请求头为json格式的
                    .headers("Content-Type", "application/json")
                    //请求头带上通行证id与新密码拼接后的md5值
                    .headers("md5", MD5Utils.toMD5Str(studentPassportId + newPassword))
                    //设置json格式的请求体（body）
                    .upJson(GsonImpl.GsonString(reqArg))
                    .execute(new StringCallback() {
                        //请求成功
                        @Override
                        public void onSuccess(String result, Call call, Response response) {
                            //隐藏加载条
                            mModifyStudentPassportPasswordView.hideProgress();
                            // The raw reply is logged before parsing. The parsed object's
                            // isSuccess decides which view method runs, and on failure its code
                            // and message are forwarded unchanged.
                            Lg.mE(result);
                            //解析返回的json数据
                            YewubanliFragment.AddRegistInfo addRegistInfo = GsonTools.getPerson(result, YewubanliFragment.AddRegistInfo.class);
                            //日志打印回调的数据
                            Lg.mE(addRegistInfo.toString());
                            //判断回调数据状态
                            if (addRegistInfo.isSuccess()) {
                                //调用view的成功接口
                                mModifyStudentPassportPasswordView.modifyStudentPassportPasswordSuccess();
                                // Returning here stops the failure call below from also running
                                // after a success.
                                return;
                            }
                            //调用view的失败接口
                            mModifyStudentPassportPasswordView.modifyStudentPassportPasswordFailure(addRegistInfo.getCode(),
                                    addRegistInfo.getMessage());
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // Transport or HTTP errors skip parsing entirely: the view receives
                            // code "12" and the app's load_failed string resource as the message.
                            super.onError(call, response, e);
                            //调用view的失败接口
                            mModifyStudentPassportPasswordView.modifyStudentPassportPasswordFailure("12",
                                    SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });

        }

        /**
         * 修改学生通行证密码的请求数据实体
         */
        public static class ReqArg {
            /**
             * 旧密码
             */
            private String oldPassword;
            /**
             * 新密码
             */
            private String newPassword;
            /**
             * 确认新密码
             */
            private String newPasswordAgain;
            /**
             * 学生通行证id
             */
            private String studentPassportId;
            /**
             * 商家id
             */
            private String merchantId;

            /**
             * 学生id
             */
            private String studentIdinMerchant;

            /**
             * 获取旧密码
             */
            public String getOldPassword() {
                return oldPassword;
            }

            /**
             * 设置旧密码
             */
            public void setOldPassword(String oldPassword) {
                this.oldPassword = oldPassword;
            }

            /**
             * 获取新密码
             */
            public String getNewPassword() {
                return newPassword;
            }

            /**
             * 设置新密码
             */
            public void setNewPassword(String newPassword) {
                // The new password goes into the body and is also appended to the passport id for
                // the md5 header; for example, id "S1" with new password "p2" hashes the string
                // "S1p2".
                this.newPassword = newPassword;
            }

            /**
             * 获取确认新密码
             */
            public String getNewPasswordAgain() {
                return newPasswordAgain;
            }

            /**
             * 设置确认新密码
             */
            public void setNewPasswordAgain(String newPasswordAgain) {
                this.newPasswordAgain = newPasswordAgain;
            }

            /**
             * 获取学生通行证id
             */
            public String getStudentPassportId() {
                return studentPassportId;
            }

            /**
             * 设置学生通行证id
             */
            public void setStudentPassportId(String studentPassportId) {
                // The passport id set here is also the prefix of the md5 header value; both come
                // from the same studentPassportId argument.
                this.studentPassportId = studentPassportId;
            }

            /**
             * 获取商家id
             */
            public String getMerchantId() {
                return merchantId;
            }

            /**
             * 设置商家id
             */
            public void setMerchantId(String merchantId) {
                this.merchantId = merchantId;
            }

            /**
             * 获取学生id
             */
            public String getStudentIdinMerchant() {
                return studentIdinMerchant;
            }

            /**
             * 设置学生id
             */
            public void setStudentIdinMerchant(String studentIdinMerchant) {
                this.studentIdinMerchant = studentIdinMerchant;
            }
        }

    }
}
