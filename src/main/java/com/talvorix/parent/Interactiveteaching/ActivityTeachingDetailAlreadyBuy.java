/*
 * Shows FragmentAlreadyBuyDetail for a TeachingTextBook passed as the serializable
 * "teachingTextBook" extra. It can also take over the back key: while setCloseBack(true) is in
 * effect, a back press goes to every registered KeyDownCallBack and is consumed. Otherwise keys go
 * to the base class.
 */
package com.talvorix.parent.Interactiveteaching;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;

import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityTeachingDetailAlreadyBuy extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teaching_detail);
        // If the extra is missing, this is null and the log call below throws
        // NullPointerException.
        TeachingTextBook teachingTextBook  = (TeachingTextBook) getIntent().getSerializableExtra("teachingTextBook");
        Log.e("获取到的教辅Id:",teachingTextBook.getTextbookId());
        // Unlike the teaching detail screen, no type value is read or passed here.
        FragmentAlreadyBuyDetail fragmentTeachingDetail = FragmentAlreadyBuyDetail.newInstance(teachingTextBook);

        setBaseFragment(R.id.fragment_container,
                fragmentTeachingDetail, 8);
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
        // Callbacks run in insertion order; changing the list from inside a callback throws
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
