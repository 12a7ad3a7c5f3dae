/*
 * Hosts SwitchMerchantFragment in fragment_container and can take over the back key. While
 * setCloseBack(true) is in effect, a back press goes to every KeyDownCallBack in
 * mKeyDownCallBackList and is consumed. Other keys, and every key while the flag is false, go to
 * the base class.
 */
package com.talvorix.parent.Interactiveteaching;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;

import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Fragment.SwitchMerchantFragment;
import com.talvorix.parent.R;

import java.util.ArrayList;
import java.util.List;

public class ActivitySwitchMerchantDynamic extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ifReportModuleTime=true;
        setContentView(R.layout.activity_qiehuanjigou);

        // The fragment is created and placed in onCreate, while the title bar is set up in init.
        SwitchMerchantFragment switchMerchantFragment = SwitchMerchantFragment.newInstance();

        setBaseFragment(R.id.fragment_container,
                switchMerchantFragment, 8);
    }

    @Override
    protected void init() {
        setTitBarName("切换机构", true, false);
        setLifeNameImage("", R.dimen.px_78);
        setLiftImageMenu(true);
    }

    @Override
    protected void lifeOnClick() {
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
     * Callers add callbacks to this public list directly; nothing here removes them.
     */
    public List<KeyDownCallBack> mKeyDownCallBackList = new ArrayList<>();//子类实现点击后退按钮的逻辑封装在这里面

    private boolean isCloseBack = false;//是否关闭后退

    public boolean isCloseBack() {
        return isCloseBack;
    }

    /**
     * 设置是否关闭后退功能
     */
    public void setCloseBack(boolean closeBack) {
        isCloseBack = closeBack;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handler = false;
        // Both conditions must hold: the flag on and the key being back.
        if (isCloseBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            excuteKeydownCallBack(keyCode, event);
            // Returning true consumes the event, so the default back handling does not close the
            // activity.
            handler = true;
        } else {
            handler = super.onKeyDown(keyCode, event);
        }

        return handler;
    }

    public void excuteKeydownCallBack(int keyCode, KeyEvent event) {
        // Callbacks run in insertion order; adding or removing one from inside a callback throws
        // ConcurrentModificationException.
        for (KeyDownCallBack keyDownCallBack: mKeyDownCallBackList) {
            keyDownCallBack.onKeyDown(keyCode,event);
        }
    }

    /**
     * Implemented by code that wants to handle the back key while interception is on.
     */
    public interface KeyDownCallBack {
        void onKeyDown(int keyCode, KeyEvent event);
    }

}
