/*
 * Runs the parent app's login screen, which gates use behind a user agreement dialog and signs in
 * by hand or automatically from saved credentials. On create, the agreement flag in
 * "user_alert_config" decides whether the modal agreement dialog appears; init() then wires the
 * login button, fills the account field and may auto-login. Both login paths share loginCallBack,
 * which dismisses the progress dialog, starts chat login, configures request headers and opens
 * MainActivity with a type of 0 or 1. Declining the agreement kills the app's processes, so the
 * screen is only usable after acceptance.
 */
package com.talvorix.parent.Activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvorix.parent.AndroidApplication;
import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.CallBack.SpotsDialogCallBack;
import com.talvorix.parent.Chat.ToastUtil;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Entity.HttpMsg;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.Logining;
import com.talvorix.parent.dialog.SpotsDialog;
import com.talvorix.parent.views.LoginServerView;

import java.util.List;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.layout_login)
    LoginServerView loginServerView;
    @BindView(R.id.edtTxt_account)
    EditText username;

    /**
     * Preference file and key holding whether the agreement still has to be accepted; a missing
     * key reads as true, so a fresh install always shows it.
     */
    private static final String pref_name = "user_alert_config";
    private static final String  needAlertStr= "needAlertStrv";
    private boolean needAlert = true;
    private SharedPreferences mPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initSystemBarTint();
        mPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        needAlert = mPreferences.getBoolean(needAlertStr, true);
        // Only the modal, must-accept form of the dialog is shown here; once accepted the flag is
        // false and nothing appears on launch.
        if(needAlert){
            alertUserDialog(needAlert);
        }
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected void init() {
        loginServerView.addOnClickListenerToLoginBtn(loginClickListener);
        // Saved credentials live in a separate "user" preference file; the account field is always
        // prefilled, even when auto-login is off.
        SharedPreferences preferences = this.getSharedPreferences("user", MODE_PRIVATE);
        boolean isAutoLogin = preferences.getBoolean("isok", false);
        username.setText(preferences.getString("name",""));
        if (isAutoLogin) {
            Lg.mE("进入自动登录！！！");
            String name = preferences.getString("name", "");
            String word = preferences.getString("word", "");
            // An empty saved name skips auto-login, leaving the user on the form.
            if (!"".equals(name)) {
                dialog.show();
                Logining.httplogin(name, word, loginCallBack);
            }
        }
        // The view can reopen the agreement on demand; the flag is re-read so an accepted
        // agreement shows in its dismissable, read-only form.
        loginServerView.attachedUserAlert(new LoginServerView.BindUserALertInterface() {
            @Override
            public void bindAlert() {
                needAlert = mPreferences.getBoolean(needAlertStr, true);
                alertUserDialog(needAlert);
            }
        });
    }

    @Override
    protected void lifeOnClick() {

    }

    @Override
    protected void rightOnClick() {

    }

    @Override
    protected String setDialogText() {
        return "登陆中";
    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Used only to rebuild the progress dialog when showing the existing one throws.
     */
    protected SpotsDialogCallBack callBack1 = new SpotsDialogCallBack() {
        @Override
        public String setContentText() {
            return setDialogText();
        }
    };

     View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String name=loginServerView.getUserName();
            String word = loginServerView.getPassword();
            // Only a null name is rejected; an empty name or password is still sent to the server.
            if (name != null) {
                try {
                    dialog.show();
                } catch (Exception e) {
                    // If showing the current dialog fails, a fresh SpotsDialog is made for this
                    // activity and shown in its place.
                    dialog = new SpotsDialog(LoginActivity.this, callBack1);
                    dialog.show();
                }
                Logining.httplogin(name, word, loginCallBack);
            }
        }
    };

    /**
     * Shared by manual and auto-login; isok and halfok both end by starting MainActivity and
     * finishing this screen, differing only in the request setup and the "type" extra.
     */
    Logining.LoginCallBack loginCallBack = new Logining.LoginCallBack() {
        @Override
        public void isok(String result) {
            Lg.mE("登录成功！");
            dialog.dismiss();
            //聊天登录
            try {
                // Any failure here, such as parseInt throwing on a non-numeric app ID, is only
                // printed, so navigation to the main screen still happens.
                SampleApplicationLike.chatLogin(UserInfoUtil.getTlsIdentifier(), UserInfoUtil.getTlsToken(),getSupportFragmentManager(),LoginActivity.this,Integer.parseInt(UserInfoUtil.getSdkAppID()));
            } catch (Exception e) {
                e.printStackTrace();
            }

//            用于oKGO请求配置
            String studentPassportId = UserInfoUtil.getStudentPassportId();
            String studentIdInMerchant = UserInfoUtil.getStudentIdInMerchant();
            UserInfoUtil.getInstance();
            String merchantId = UserInfoUtil.getMerchantId();
            // Request defaults get the student passport id, merchant-side student id and merchant
            // id from the saved user info.
            AndroidApplication.setOkGoPeiZhi(studentPassportId, studentIdInMerchant, merchantId);

            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            // Type 0 marks a full login with a bound institution; halfok sends 1.
            intent.putExtra("type", 0);
            startActivity(intent);
            // Finishing removes the login screen from the back stack, so Back from MainActivity
            // does not return here.
            finish();
        }

        @Override
        public void halfok(String result) {
            Lg.mE("登录成功，无绑定机构！");
            dialog.dismiss();
            //聊天登录
            try {
                SampleApplicationLike.chatLogin(UserInfoUtil.getTlsIdentifier(), UserInfoUtil.getTlsToken(),
                        getSupportFragmentManager(), LoginActivity.this, Integer.parseInt(UserInfoUtil.getSdkAppID()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With no bound institution, only the passport id comes from the login response; the
            // merchant values are passed as null.
            String studentPassportId = Logining.user.getData().getStudentPassportId();
            AndroidApplication.setOkGoPeiZhi(studentPassportId,null, null);
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            finish();
        }

        @Override
        public void onError(HttpMsg msg) {
            dialog.dismiss();
            // A null message is treated as a network failure; otherwise the server's message is
            // shown.
            if (msg == null) {
                Snackbar.make(loginServerView, "网络连接失败！", Snackbar.LENGTH_LONG).show();
            } else {
                Snackbar.make(loginServerView, msg.getMessage(), Snackbar.LENGTH_LONG).show();
            }
        }
    };


    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * With needAlert true the dialog is modal and needs the box ticked before accepting; with
     * false it is a dismissable read-only view with a single button.
     */
    private void alertUserDialog(boolean needAlert){
        View enterDialogview = LayoutInflater.from(this).inflate(R.layout.alert_dialog, null);
        RelativeLayout alertContent = enterDialogview.findViewById(R.id.textBody);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) alertContent.getLayoutParams();
        // Integer division runs first: a 1920-pixel screen gives 1920/20 = 96, times 13 = 1248
        // pixels for the body.
        params.height = getScreenHeight(this) / 20 * 13;
        AppCompatTextView titleText = enterDialogview.findViewById(R.id.titleText);
        titleText.setText(getResources().getString(R.string.alert_user_title));
        TextView bodyTextView = (TextView)enterDialogview.findViewById(R.id.bodyStr);
        bodyTextView.setText(Html.fromHtml(getResources().getString(R.string.alert_user_content), null,
                new HtmlTagHandler("myfont")));
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        final AlertDialog alertDialog=builder.setView(enterDialogview).create();
        final RadioButton radioButton = (RadioButton)enterDialogview.findViewById(R.id.radioButton);
        final AppCompatTextView alertConfirm = (AppCompatTextView)enterDialogview.findViewById(R.id.alert_pay_confirm);
        alertConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm only works with the radio button checked; accepting stores false so
                // later launches skip the dialog.
                if(!radioButton.isChecked()){
                    ToastUtil.showLongToast(LoginActivity.this,"请先勾选同意");
                }else{
                    alertDialog.dismiss();
                    SharedPreferences.Editor editor = mPreferences.edit();
                    editor.putBoolean(needAlertStr,false);
                    editor.commit();
                }
            }
        });
        AppCompatTextView alertCancle = (AppCompatTextView)enterDialogview.findViewById(R.id.alert_pay_cancle);
        alertCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining stores true so the dialog returns next time, then kills every listed
                // process other than this one and finally this process, closing the app.
                SharedPreferences.Editor editor = mPreferences.edit();
                editor.putBoolean(needAlertStr,true);
                editor.commit();
                alertDialog.dismiss();
                ActivityManager mActivityManager=(ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> mList=mActivityManager.getRunningAppProcesses();
                for(ActivityManager.RunningAppProcessInfo runningAppProcessInfo : mList){
                    if(runningAppProcessInfo.pid != android.os.Process.myPid()){
                        android.os.Process.killProcess(runningAppProcessInfo.pid);
                    }
                }
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        // Read-only mode: the tick box and decline button are hidden and unbound, and the confirm
        // button becomes a plain close button 40dp tall.
        if(needAlert == false){
            ViewGroup.LayoutParams textParams = alertConfirm.getLayoutParams();
            textParams.height = dp2px(this,40);
            radioButton.setVisibility(View.GONE);
            alertCancle.setVisibility(View.GONE);
            radioButton.setOnClickListener(null);
            alertCancle.setOnClickListener(null);
            alertConfirm.setText("取消");
            alertConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);

        }else{
            radioButton.setVisibility(View.VISIBLE);
            alertCancle.setVisibility(View.VISIBLE);
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
        }
        // The window is sized after show(), because the dialog window's layout is applied once it
        // is shown; a 1080x1920 screen gives 1080/8*7 = 945 by 1920/10*9 = 1728 pixels.
        alertDialog.show();
        Window window=alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setLayout(getScreenWidth(this)/8 * 7,getScreenHeight(this)/10 * 9);
    }

    /**
     * Rounds to the nearest pixel: 40dp at density 2.75 is 110 + 0.5 = 110.5, truncated to 110.
     */
    public int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
