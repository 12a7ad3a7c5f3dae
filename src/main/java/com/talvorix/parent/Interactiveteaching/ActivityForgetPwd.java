/*
 * Checks with the server that a typed phone number belongs to an account, then opens the
 * password-reset screen for that number. A tap on the next button runs a local empty check, then
 * asks the nested presenter to send a GET with the number. The presenter parses the reply and
 * calls back into the activity through the ValidateMobileIsRegistView methods, choosing success or
 * failure. On success the activity puts a callback that finishes itself into a static field of
 * ActivityForgetPwdSetting, then starts that screen with the number. That screen can then close
 * both screens together.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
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
import com.talvorix.parent.Interactiveteaching.view.ValidateMobileIsRegistView;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as the view for its own presenter, so server results come back as calls to the interface
 * methods below.
 */
public class ActivityForgetPwd extends BaseActivity  implements ValidateMobileIsRegistView{

    private EditText edt_phone;
    LoadingView loadingView;
    private TextView btn_next,tv_authcode;
    private EditText  edt_authcode;

    private boolean   isValidate;

    /**
     * Holds this activity as its view and reports results to it from OkGo's callbacks.
     */
    private ValidateMobileIsRegistPresenter mValidateMobileIsRegistPresenter;

    /**
     * Kept as a field so the callback built on success stays referenced. The static field in
     * ActivityForgetPwdSetting holds the same object.
     */
    MyCallBack mMyCallBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ifReportModuleTime = true;
        setContentView(R.layout.activity_anote_forget_pwd);

    }

    @Override
    protected void init() {
        // Must exist before the click listener set below can fire, because the listener calls it
        // without a null check.
        mValidateMobileIsRegistPresenter = new ValidateMobileIsRegistPresenter(this);


        edt_phone = (EditText) findViewById(R.id.edt_phone);
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
        btn_next = (TextView) findViewById(R.id.btn_next);
        setTitBarName("忘记密码",true,false);
        setLifeNameImage("", R.dimen.px_78);
        setLiftImageMenu(true);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent when the field is blank or all spaces. The number itself is sent
                // untrimmed, exactly as typed.
                if (!isEmpty()) {
                    String phone =edt_phone.getText().toString();
                    mValidateMobileIsRegistPresenter.validateMobileIsRegist(phone);
                }
            }
        });
    }
    /**
     * Returns true and shows a toast when the trimmed phone text is empty, so " " counts as empty.
     * It returns false for any other content, with no format or length check.
     */
    boolean isEmpty() {
        if (TextUtils.isEmpty(edt_phone.getText().toString().trim())) {
            ToastUtil.showShortToast(this, "请输入手机号码");
            return true;
        }

        return false;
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

    /**
     * Reads the phone field again at reply time rather than reusing the value sent. The static
     * hand-off is set before startActivity, so the next screen finds it in place when its success
     * path runs.
     */
    @Override
    public void validateMobileIsRegistSuccess() {

        mMyCallBack = new MyCallBack() {
            @Override
            public void callBack() {
                finish();
            }
        };
        String phone =edt_phone.getText().toString();
        // Static, so only one hand-off exists at a time, and each successful check overwrites the
        // one before.
        ActivityForgetPwdSetting.mMyCallBack = mMyCallBack;
        Intent intent = new Intent(ActivityForgetPwd.this, ActivityForgetPwdSetting.class);
        intent.putExtra("phone", phone);
        startActivity(intent);
    }

    /**
     * Shows the server's message, or the load_failed text when the request itself failed.
     */
    @Override
    public void validateMobileIsRegistFailure(String code, String msg) {
        ToastUtil.showLongToast(this,msg);
    }

    @Override
    public void showNodata() {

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

    public interface MyCallBack{
        void callBack();
    }

    /**
     * Turns one phone check into exactly one success or failure call on the view.
     */
    public static class ValidateMobileIsRegistPresenter {
        ValidateMobileIsRegistView mValidateMobileIsRegistView;

        public ValidateMobileIsRegistPresenter(ValidateMobileIsRegistView validateMobileIsRegistView) {
            mValidateMobileIsRegistView = validateMobileIsRegistView;
        }

        public void validateMobileIsRegist(final String mobile) {
            // The md5 header is filled from MD5Utils.toMD5Str over the same mobile string sent in
            // the query parameter.
            OkGo.get(UrlCinfig.VALIDATEPHONE).tag(this)
                    .headers("Content-Type", "application/json")
                    .headers("md5",MD5Utils.toMD5Str(mobile))
                    .params("mobile",mobile)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String body, Call call, Response response) {
                            mValidateMobileIsRegistView.hideProgress();
                            Lg.mE(body);
                            YewubanliFragment.AddRegistInfo addRegistInfo = GsonTools.getPerson(body, YewubanliFragment.AddRegistInfo.class);
                            Lg.mE(addRegistInfo.toString());
                            // isSuccess on the parsed AddRegistInfo decides the branch. Its code
                            // and message go to the failure path unchanged.
                            if(addRegistInfo.isSuccess()) {
                                mValidateMobileIsRegistView.validateMobileIsRegistSuccess( );
                            }else{
                                mValidateMobileIsRegistView.validateMobileIsRegistFailure(addRegistInfo.getCode(),addRegistInfo.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // Network or parse errors from OkGo end here with the fixed code "12"
                            // and the app's load_failed string. Failure handling is therefore the
                            // same for server refusals and transport errors.
                            mValidateMobileIsRegistView.validateMobileIsRegistFailure("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));

                        }
                    });
        }
    }
}
