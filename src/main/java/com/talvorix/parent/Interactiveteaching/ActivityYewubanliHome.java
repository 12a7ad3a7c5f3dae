/*
 * Hub screen for the enrollment and class-change features. onCreate binds the views and points
 * each entry row at another screen; two of them first reset selection state kept in UserInfoUtil.
 * onResume re-checks the stored merchant id each time the screen is shown: with no id it shows the
 * no-merchant panel and hides the history link. A static presenter fetches menu items over HTTP
 * and reports the outcome to a MenuView, and MenuInfo is the JSON model it parses. While
 * isCloseBack is true, back presses go to the callbacks in mKeyDownCallBackList instead of the
 * default handling.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Entity.Menu;
import com.talvorix.parent.Interactiveteaching.view.MenuView;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplication;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ActivityYewubanliHome extends BaseActivity {

    //为true时拦截返回键，交给回调处理
    private boolean isCloseBack = false;
    /**
     * Public and mutable, so other code adds or removes callbacks directly. They run in insertion
     * order, and only while isCloseBack is true.
     */
    public List<KeyDownCallBack> mKeyDownCallBackList = new ArrayList<>();

    //按键回调
    public interface KeyDownCallBack {
        public void onKeyDown(int keyCode, KeyEvent event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, because they resolve against this layout
        // and would return null without it.
        setContentView(R.layout.activity_yewubanli_home);
        ifReportModuleTime = true;
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_history = (TextView) findViewById(R.id.tv_history);
        rl_xuankebaoban = (RelativeLayout) findViewById(R.id.rl_xuankebaoban);
        rl_tiaoke = (RelativeLayout) findViewById(R.id.rl_tiaoke);
        rl_zhuanban = (RelativeLayout) findViewById(R.id.rl_zhuanban);
        rl_daijiesuan = (RelativeLayout) findViewById(R.id.rl_daijiesuan);
        rl_daijiaofei = (RelativeLayout) findViewById(R.id.rl_daijiaofei);
        rl_nomerchant = (RelativeLayout) findViewById(R.id.rl_nomerchant);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityYewubanliHome.this, ActivityBaoBanYiFuKuanClass.class);
                startActivity(intent);
            }
        });
        rl_xuankebaoban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the conditions held in UserInfoUtil before each start of the enrollment
                // screen, so it does not reuse selections stored on an earlier visit.
                UserInfoUtil.clearAllCondition();
                Intent intent = new Intent(ActivityYewubanliHome.this, ActivityYewubanli.class);
                startActivity(intent);
            }
        });
        rl_daijiesuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityYewubanliHome.this, ActivityBaoBanBuyPreview.class);
                startActivity(intent);
            }
        });
        rl_tiaoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rl_zhuanban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same idea for the class-transfer flow, but it clears the separate transfer
                // condition set rather than the enrollment one.
                UserInfoUtil.clearAllZhuanBanCondition();
                Intent intent = new Intent(ActivityYewubanliHome.this, AcitvityZhuanHuanBanJi.class);
                startActivity(intent);
            }
        });
        rl_daijiaofei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityYewubanliHome.this, ActivityDaiJiaoFei.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting a listener makes the panel clickable, even with an empty body. Taps on it are
        // therefore consumed and do not reach the views behind it.
        rl_nomerchant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Done in onResume rather than onCreate so a merchant added elsewhere shows up when the
        // user returns. TextUtils.isEmpty treats both null and "" as missing.
        if (TextUtils.isEmpty(UserInfoUtil.getMerchantId())) {
            rl_nomerchant.setVisibility(View.VISIBLE);
            tv_history.setVisibility(View.GONE);
        } else {
            rl_nomerchant.setVisibility(View.GONE);
            tv_history.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy every time this screen is destroyed, including when it is
        // closed through the back button's finish().
        SampleApplication.clearActivityies();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void lifeOnClick() {

    }

    @Override
    protected void rightOnClick() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected String setDialogText() {
        // Returns null for both base-class hooks, so this screen supplies neither dialog text nor
        // a SwipeRefreshLayout.
        return null;
    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }
    ImageView iv_back;
    TextView tv_history;
    //选课报班
    RelativeLayout rl_xuankebaoban;
    //调课
    RelativeLayout rl_tiaoke;
    //转班、转换班级
    RelativeLayout rl_zhuanban;
    //待结算
    RelativeLayout rl_daijiesuan;
    //待缴费
    RelativeLayout rl_daijiaofei;
    //没有添加商户
    RelativeLayout rl_nomerchant;

    /**
     * 菜单数据加载
     */
    MenuPresenter mMenuPresenter;

    /**
     * Sends one GET per loadData call and maps the reply onto exactly one MenuView callback.
     * MenuView is the only state it holds.
     */
    public static class MenuPresenter {
        MenuView mMenuView;

        public MenuPresenter(MenuView menuView) {
            this.mMenuView = menuView;
        }

        public void loadData(String parentId, String level) {
            mMenuView.showProgress();
            // tag(this) groups the request under this presenter instance, so OkGo can cancel it by
            // that tag.
            OkGo.<String>get(UrlCinfig.MenuQueryPresenter)
                    .tag(this)
                    .headers("md5", MD5Utils.toMD5Str(""))
                    .params("parentId", parentId)
                    .params("level", level)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            mMenuView.hideProgress();
                            Lg.mE(s);
                            // The reply is parsed into MenuInfo, and three cases follow. If
                            // success is true and data is non-empty, the data goes to
                            // loadMenuDataSuccess. If success is true but data is null or empty,
                            // showNodata runs; for example {"success":true,"data":[]} takes this
                            // path. If success is false, showError receives the server's own code
                            // and message.
                            MenuInfo termInfo = GsonTools.getPerson(s, MenuInfo.class);
                            Lg.mE(termInfo.toString());
                            if (termInfo.isSuccess()) {
                                if (termInfo.getData() != null && termInfo.getData().size() > 0) {
                                    mMenuView.loadMenuDataSuccess(termInfo.getData());
                                } else {
                                    mMenuView.showNodata();
                                }
                            } else {
                                mMenuView.showError(termInfo.getCode(), termInfo.getMessage());
                            }

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // The transport-failure path reports the fixed code "12" with the
                            // app's load_failed string, unlike the server-supplied codes used in
                            // onSuccess.
                            mMenuView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }
    }


    /**
     * Gson model for the menu response. Its field names must match the JSON keys or the fields
     * stay at their defaults.
     */
    public static class MenuInfo {

        private boolean success;
        private String message;
        private String code;
        private List<Menu> data;

        @Override
        public String toString() {
            return "MenuInfo{" +
                    "success=" + success +
                    ", message='" + message + '\'' +
                    ", code='" + code + '\'' +
                    ", data=" + data +
                    '}';
        }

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

        public List<Menu> getData() {
            return data;
        }

        public void setData(List<Menu> data) {
            this.data = data;
        }
    }

    public boolean isCloseBack() {
        return isCloseBack;
    }

    public void setCloseBack(boolean closeBack) {
        isCloseBack = closeBack;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercepts only the back key, and only while the flag is set. Returning true marks the
        // event as consumed, so the activity is not finished; every other key gets the default
        // behavior.
        if (isCloseBack && keyCode == KeyEvent.KEYCODE_BACK) {
            excuteKeydownCallBack(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * 执行按键回调
     */
    public void excuteKeydownCallBack(int keyCode, KeyEvent event) {
        // Calls every registered callback in list order. If the list is empty, the back press is
        // still swallowed and nothing visible happens.
        for (KeyDownCallBack keyDownCallBack : mKeyDownCallBackList) {
            keyDownCallBack.onKeyDown(keyCode, event);
        }
    }

}
