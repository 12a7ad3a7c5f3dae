/*
 * Hosts YewubanliFragment in fragment_container and registers itself with
 * SampleApplication.colloectActivitys. Every back press is consumed and handed to the
 * KeyDownCallBack objects in mKeyDownCallBackList. When the activity is destroyed, the data held
 * by UserInfoUtil is cleared.
 */
package com.talvorix.parent.Interactiveteaching;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;

import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplication;

import java.util.ArrayList;
import java.util.List;

public class ActivityYewubanli extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SampleApplication.colloectActivitys(this);
        setContentView(R.layout.activity_yewubanli);
        YewubanliFragment yewubanliFragment = YewubanliFragment.newInstance();
        // The fragment is placed in onCreate right after the layout is set, so fragment_container
        // exists.
        setBaseFragment(R.id.fragment_container,
                yewubanliFragment, 8);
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
    protected String setDialogText() {
        return null;
    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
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
        // Only the key code is checked here, so back is intercepted whatever setCloseBack was
        // given.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            excuteKeydownCallBack(keyCode, event);
            // With no callbacks registered, a back press is still consumed and nothing else
            // happens.
            handler = true;
        } else {
            handler = super.onKeyDown(keyCode, event);
        }

        return handler;
    }

    public void excuteKeydownCallBack(int keyCode, KeyEvent event) {
        // Callbacks run in insertion order; changing the list from inside a callback throws
        // ConcurrentModificationException.
        for (KeyDownCallBack keyDownCallBack: mKeyDownCallBackList) {
            keyDownCallBack.onKeyDown(keyCode,event);
        }
    }

    /**
     * Implemented by code that wants to handle the back key on this screen.
     */
    public interface KeyDownCallBack {
        void onKeyDown(int keyCode, KeyEvent event);
    }
    @Override
    public void onRefresh() {

    }

    @Override
    protected void onDestroy() {
        // Clears UserInfoUtil whenever this activity is destroyed, before the base class teardown
        // runs.
        UserInfoUtil.clear();
        super.onDestroy();
    }
}
