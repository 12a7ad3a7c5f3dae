/*
 * Resets a password by SMS for the phone number that ActivityForgetPwd passed in the intent.
 * Tapping the code label starts a 60-second resend countdown, makes a random 32-digit token, and
 * asks the server to text a code tied to that token. Tapping next runs local checks, then sends
 * the token and the typed code for verification. Only when verification succeeds are the two
 * passwords posted. Three nested presenters each turn one POST into a success or failure call on
 * this activity. The uuid field links the send and check steps. A Timer thread feeds a main-thread
 * Handler that drives the countdown label.
 */
package com.talvorix.parent.Interactiveteaching;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Chat.ToastUtil;
import com.talvorix.parent.Chat.loadingView.LoadingView;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.Interactiveteaching.view.CheckVerificationCodeForRetrievePasswordView;
import com.talvorix.parent.Interactiveteaching.view.ModifyStudentPassportPasswordForRetrieveView;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.GsonImpl;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;

import java.security.SecureRandom;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as the view for all three presenters below, each through its own interface.
 */
public class ActivityForgetPwdSetting extends BaseActivity implements ModifyStudentPassportPasswordForRetrieveView,
        CheckVerificationCodeForRetrievePasswordView,
        SendSms4VerificationRetrievePasswordView{

    private EditText edt_phone,edt_password,edt_password_again,edt_authcode;
    LoadingView loadingView;
    private TextView btn_next,tv_authcode,tv_phone;

    private boolean isValidate;

    private CheckVerificationCodeForRetrievePasswordPresenter checkPresenter;
    private SendSms4VerificationRetrievePasswordPresenter sendPresenter;
    private ModifyStudentPassportPasswordForRetrievePresenter mModifyStudentPassportPasswordForRetrievePresenter;
    /**
     * Set each time a code is requested and read when next is tapped. It is still null if next is
     * tapped before any code was requested.
     */
    String uuid;

    /**
     * Set by ActivityForgetPwd just before it starts this screen. It is called after a successful
     * reset to finish that screen.
     */
    public static ActivityForgetPwd.MyCallBack mMyCallBack;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ifReportModuleTime = true;
        setContentView(R.layout.activity_anote_forget_pwd_setting);
    }
    @Override
    protected void init() {
        // The number comes only from the intent and is shown read-only in tv_phone. Every request
        // on this screen uses it, not edt_phone.
        phone = getIntent().getStringExtra("phone");
             sendPresenter = new SendSms4VerificationRetrievePasswordPresenter(this);
        checkPresenter = new CheckVerificationCodeForRetrievePasswordPresenter(this);
        mModifyStudentPassportPasswordForRetrievePresenter = new ModifyStudentPassportPasswordForRetrievePresenter(this);

        edt_phone = (EditText) findViewById(R.id.edt_phone);
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
        btn_next = (TextView) findViewById(R.id.btn_next);
        tv_authcode = (TextView) findViewById(R.id.tv_authcode);
        edt_authcode = (EditText) findViewById(R.id.edt_authcode);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        edt_password = (EditText) findViewById(R.id.edt_password);
        edt_password_again = (EditText) findViewById(R.id.edt_password_again);
        tv_phone.setText(phone);
        tv_authcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts ticks 1 s from now, once per second. This works once per timer/task pair:
                // a TimerTask cannot be scheduled twice. The label is made unclickable right
                // after, and fresh objects are made only when the countdown ends.
                myTimer.schedule(myTimerTask,1000,1000); //第一个参数为延迟的时间，第二个为频率
                tv_authcode.setClickable(false);
                // A fresh token is made on every request, so any earlier code is checked against a
                // token that is no longer stored.
                uuid=uuid();
                sendPresenter.sendSms4VerificationRetrievePassword(uuid,phone );

            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEmpty()) {
                    String authcode=edt_authcode.getText().toString();
                    // Passes the token from the most recent send together with the untrimmed typed
                    // code.
                    checkPresenter.checkVerificationCodeForRetrievePassword(uuid,authcode);
                }
            }
        });
    }

    /**
     * Builds a 32-character string of decimal digits, one SecureRandom digit from 0 to 9 per loop
     * pass. It is used as the SMS token.
     */
    String uuid() {
        StringBuffer buffer = new StringBuffer();
        SecureRandom random = new SecureRandom();

        for(int i = 0 ; i < 32;i++){
            int shu = random.nextInt(10);
            buffer.append(shu);

        }
        return buffer.toString();
    }
    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {

        return null;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String errorCode, String msg) {

    }

    @Override
    public void sendSms4VerificationRetrievePasswordSuccess() {

    }

    /**
     * The passwords are read when the server confirms the code, not when next was tapped. Edits
     * made while the check is running are therefore the ones sent.
     */
    @Override
    public void checkVerificationCodeForRetrievePasswordSuccess() {
        String newpwd = edt_password.getText().toString();
        String newpwdagain = edt_password_again.getText().toString();
        // The phone from the intent and both untrimmed passwords are posted, including the
        // repeated one.
        mModifyStudentPassportPasswordForRetrievePresenter.modifyPassword(phone,newpwd,newpwdagain);

    }

    @Override
    public void checkVerificationCodeForRetrievePasswordFailure(String code, String msg) {
        ToastUtil.showShortToast(this,msg);


    }

    @Override
    public void sendSms4VerificationRetrievePasswordFailure(String code, String msg) {
        ToastUtil.showShortToast(this,msg);

    }

    @Override
    public void modifyStudentPassportPasswordForRetrieveSuccess() {
        // Stops the countdown so no further ticks reach the handler after the reset.
        myTimer.cancel();
        removeFragment();
        // Throws if this screen was opened without the static callback being set first. Normally
        // it finishes ActivityForgetPwd.
        mMyCallBack.callBack();
        ToastUtil.showLongToast(this, "修改密码成功");

    }

    @Override
    public void modifyStudentPassportPasswordForRetrieveFailure(String code, String msg) {
        ToastUtil.showLongToast(this, msg);
    }

    @Override
    public void showNodata() {

    }

    /**
     * Checks run in order, and only the first problem is toasted. Emptiness and length use trimmed
     * text, while the match uses raw text. So "abc12" fails the length rule, and "abcdef " against
     * "abcdef" fails the match.
     */
    boolean isEmpty() {
        if (TextUtils.isEmpty(edt_authcode.getText().toString().trim())) {
            ToastUtil.showShortToast(this, "请输入验证码");
            return true;
        }  else if (TextUtils.isEmpty(edt_password.getText().toString().trim())) {
            ToastUtil.showShortToast(this, "请输入登录密码, 6-20位");
            return true;
        } else if (!(edt_password.getText().toString().trim().length() >= 6)) {
            ToastUtil.showShortToast(this, "请输入6-20位的登录密码");
            return true;
        } else if (TextUtils.isEmpty(edt_password_again.getText().toString().trim())) {
            ToastUtil.showShortToast(this, "请再次输入登录密码");
            return true;
        } else if (!edt_password.getText().toString().equals(edt_password_again.getText().toString())) {
            ToastUtil.showShortToast(this, "两个密码不一致,请确认");
            return true;
        }

        return false;
    }
    @Override
    protected void lifeOnClick() {
        finish();
    }

    @Override
    protected void rightOnClick() {

    }
    @Override
    public void onRefresh() {

    }

    @Override
    protected String setDialogText() {
        return null;
    }


    public static class ModifyStudentPassportPasswordForRetrievePresenter {
        ModifyStudentPassportPasswordForRetrieveView mSms4VerificationRetrievePasswordView;

        public ModifyStudentPassportPasswordForRetrievePresenter(ModifyStudentPassportPasswordForRetrieveView validateMobileIsRegistView) {
            mSms4VerificationRetrievePasswordView = validateMobileIsRegistView;
        }

        /**
         * phoneNumber is final because it is used again inside the md5 header expression.
         */
        public void modifyPassword(final String phoneNumber, String newPassword, String newPasswordAgain) {
            ModifyStudentPassportPasswordForRetrieveRequest req = new ModifyStudentPassportPasswordForRetrieveRequest();
            req.setPhoneNumber(phoneNumber);
            req.setNewPassword(newPassword);
            req.setNewPasswordAgain(newPasswordAgain);
            OkGo.post(UrlCinfig.MODIFYPWDBYMSG).tag(this)
                    .headers("Content-Type", "application/json")
                    .headers("md5",MD5Utils.toMD5Str(phoneNumber+newPassword))
                    .upJson(GsonImpl.GsonString(req))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String body, Call call, Response response) {
                            mSms4VerificationRetrievePasswordView.hideProgress();
                            Lg.mE(body);
                            YewubanliFragment.AddRegistInfo addRegistInfo = GsonTools.getPerson(body, YewubanliFragment.AddRegistInfo.class);
                            Lg.mE(addRegistInfo.toString());
                            // A success reply leads to the final step in the activity: stop the
                            // timer, close the earlier screen, and show a toast.
                            if(addRegistInfo.isSuccess()) {
                                mSms4VerificationRetrievePasswordView.modifyStudentPassportPasswordForRetrieveSuccess( );
                            }else{
                                mSms4VerificationRetrievePasswordView.modifyStudentPassportPasswordForRetrieveFailure(addRegistInfo.getCode(),addRegistInfo.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // Transport or parse errors report the fixed code "12" with the
                            // load_failed string, the same path a server refusal takes.
                            mSms4VerificationRetrievePasswordView.modifyStudentPassportPasswordForRetrieveFailure("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));

                        }
                    });
        }

        /**
         * Serialized with GsonImpl as the JSON body. Its field names become the JSON keys.
         */
        public static class ModifyStudentPassportPasswordForRetrieveRequest{
            private String phoneNumber;
            private String newPassword;
            private String newPasswordAgain;

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public void setPhoneNumber(String phoneNumber) {
                this.phoneNumber = phoneNumber;
            }

            public String getNewPassword() {
                return newPassword;
            }

            public void setNewPassword(String newPassword) {
                this.newPassword = newPassword;
            }

            public String getNewPasswordAgain() {
                return newPasswordAgain;
            }

            public void setNewPasswordAgain(String newPasswordAgain) {
                this.newPasswordAgain = newPasswordAgain;
            }
        }
    }



    public static class CheckVerificationCodeForRetrievePasswordPresenter {
        CheckVerificationCodeForRetrievePasswordView mSms4VerificationRetrievePasswordView;

        public CheckVerificationCodeForRetrievePasswordPresenter(CheckVerificationCodeForRetrievePasswordView validateMobileIsRegistView) {
            mSms4VerificationRetrievePasswordView = validateMobileIsRegistView;
        }

        /**
         * smsToken must be the same string used in the send request for the server to match the
         * code to it.
         */
        public void checkVerificationCodeForRetrievePassword(String smsToken, String verificationCode) {
            CheckVerificationCodeForRetrievePasswordRequest req = new CheckVerificationCodeForRetrievePasswordRequest();
            req.setVerificationCode(verificationCode);
            req.setSmsToken(smsToken);
            OkGo.post(UrlCinfig.CHECKFORGETMSG).tag(this)
                    .headers("Content-Type", "application/json")
                    .headers("md5",MD5Utils.toMD5Str(smsToken))
                    .upJson(GsonImpl.GsonString(req))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String body, Call call, Response response) {
                            mSms4VerificationRetrievePasswordView.hideProgress();
                            Lg.mE(body);
                            YewubanliFragment.AddRegistInfo addRegistInfo = GsonTools.getPerson(body, YewubanliFragment.AddRegistInfo.class);
                            Lg.mE(addRegistInfo.toString());
                            if(addRegistInfo.isSuccess()) {
                                mSms4VerificationRetrievePasswordView.checkVerificationCodeForRetrievePasswordSuccess( );
                            }else{
                                mSms4VerificationRetrievePasswordView.checkVerificationCodeForRetrievePasswordFailure(addRegistInfo.getCode(),addRegistInfo.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            mSms4VerificationRetrievePasswordView.checkVerificationCodeForRetrievePasswordFailure("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));

                        }
                    });
        }

        /**
         * JSON body with the keys smsToken and verificationCode.
         */
        public static class CheckVerificationCodeForRetrievePasswordRequest{
            private String smsToken;
            private String verificationCode;

            public String getSmsToken() {
                return smsToken;
            }

            public void setSmsToken(String smsToken) {
                this.smsToken = smsToken;
            }

            public String getVerificationCode() {
                return verificationCode;
            }

            public void setVerificationCode(String verificationCode) {
                this.verificationCode = verificationCode;
            }
        }
    }

    public static class SendSms4VerificationRetrievePasswordPresenter {
        SendSms4VerificationRetrievePasswordView mSms4VerificationRetrievePasswordView;

        public SendSms4VerificationRetrievePasswordPresenter(SendSms4VerificationRetrievePasswordView validateMobileIsRegistView) {
            mSms4VerificationRetrievePasswordView = validateMobileIsRegistView;
        }

        /**
         * Sends the token with the number. The check step later sends the same token.
         */
        public void sendSms4VerificationRetrievePassword(String smsToken, String phoneNumber) {
            SendSms4VerificationRetrievePassword req = new SendSms4VerificationRetrievePassword();
            req.setPhoneNumber(phoneNumber);
            req.setSmsToken(smsToken);
            OkGo.post(UrlCinfig.SENDFOEGETMSG).tag(this)
                    .headers("Content-Type", "application/json")
                    .headers("md5",MD5Utils.toMD5Str(smsToken))
                    .upJson(GsonImpl.GsonString(req))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String body, Call call, Response response) {
                            mSms4VerificationRetrievePasswordView.hideProgress();
                            Lg.mE(body);
                            // Parsed the same way as the other presenters: AddRegistInfo.isSuccess
                            // picks the success or failure call. A failure shows the message, but
                            // the countdown keeps running.
                            YewubanliFragment.AddRegistInfo addRegistInfo = GsonTools.getPerson(body, YewubanliFragment.AddRegistInfo.class);
                            Lg.mE(addRegistInfo.toString());
                            if(addRegistInfo.isSuccess()) {
                                mSms4VerificationRetrievePasswordView.sendSms4VerificationRetrievePasswordSuccess( );
                            }else{
                                mSms4VerificationRetrievePasswordView.sendSms4VerificationRetrievePasswordFailure(addRegistInfo.getCode(),addRegistInfo.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            mSms4VerificationRetrievePasswordView.sendSms4VerificationRetrievePasswordFailure("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));

                        }
                    });
        }

        /**
         * JSON body with the keys phoneNumber and smsToken.
         */
        public static class SendSms4VerificationRetrievePassword{
            private String phoneNumber;
            private String smsToken;


            public String getPhoneNumber() {
                return phoneNumber;
            }

            public void setPhoneNumber(String phoneNumber) {
                this.phoneNumber = phoneNumber;
            }

            public String getSmsToken() {
                return smsToken;
            }

            public void setSmsToken(String smsToken) {
                this.smsToken = smsToken;
            }
        }
    }

    /**
     * Shared between the timer thread, which only reads it for the log, and the handler, which
     * updates it. It is reset to 60 when the countdown ends.
     */
    int interval = 60;//重发倒计时秒数
    /**
     * Created during activity construction on the main thread, so it handles messages there. The
     * Timer thread can then update the label through it.
     */
    Handler handler = new Handler() {//设置定时
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            tv_authcode.setTextColor(Color.BLACK);
            // The label shows the value before the decrement. Ticks show 60, 59 … 1, and the 61st
            // tick, with interval 0, is replaced by the reset text.
            tv_authcode.setText(interval+"秒后重发");
            // At zero the label becomes clickable again, and a new timer and task replace the
            // cancelled ones. A cancelled Timer cannot schedule again, and the old task has
            // already been used.
            if (interval == 0) {
                myTimer.cancel();
                tv_authcode.setText("重新获取验证码");
                interval = 60;
                tv_authcode.setClickable(true);
                tv_authcode.setTextColor(Color.rgb(45, 156, 244));
                myTimer = new MyTimer();
                myTimerTask = new MyTimerTask();
            } else {
                interval--;
            }
        };
    };
    /**
     * Replaced in the handler each time a countdown ends. The click listener always uses whichever
     * pair is current.
     */
    MyTimer myTimer = new MyTimer();
    MyTimerTask myTimerTask = new MyTimerTask();

    public class MyTimer extends Timer {
    }

    /**
     * Runs on the Timer's thread and posts message 1 to the handler instead of touching views
     * there directly.
     */
    public class MyTimerTask extends TimerTask {
        public void run() {
            Log.e("读秒", interval+"秒后重发");
            handler.sendEmptyMessage(1);
        }
    }
}
