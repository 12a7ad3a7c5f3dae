/*
 * Hosts a ZhuanBanFragment in fragment_container and forwards the launching intent's "sourceClass"
 * serializable and "shuaiXuanData" string to it as arguments. Every back press is consumed here
 * and handed to the KeyDownCallBack listeners, so the activity does not close on back by itself.
 * onDestroy calls UserInfoUtil.clear() before the superclass teardown.
 */
package com.talvorix.parent.Interactiveteaching;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;

import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Fragment.ZhuanBanFragment;
import com.talvorix.parent.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityZhuanBan extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yewubanli);
        ZhuanBanFragment fragment = ZhuanBanFragment.newInstance();
        Bundle bundle = new Bundle();
        // Copied field by field into a new Bundle, so the fragment sees only these two extras and
        // none of the rest of the intent.
        bundle.putSerializable("sourceClass",getIntent().getSerializableExtra("sourceClass"));
        bundle.putString("shuaiXuanData", getIntent().getStringExtra("shuaiXuanData"));
        fragment.setArguments(bundle);
        // The fragment gets its arguments before being attached, so they are available once it is
        // added.
        setBaseFragment(R.id.fragment_container, fragment, 8);
    }

    @Override
    protected void init() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * Left empty, unlike ActivityYewubanliTime, so this hook does not close the screen.
     */
    @Override
    protected void lifeOnClick() {

    }

    @Override
    protected void rightOnClick() {

    }

    /**
     * 获取dialog 显示的文字
     */
    @Override
    protected String setDialogText() {
        return null;
    }

    /**
     * 获取 SwipeRefreshLayout 对象
     */
    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    //----------------------------自定义返回 star-----------------
    private boolean isCloseBack = false;

    public boolean isCloseBack() {
        return isCloseBack;
    }

    public void setCloseBack(boolean closeBack) {
        isCloseBack = closeBack;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // 返回键总是交给回调处理，不finish本页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // With no registered listeners a back press does nothing and the screen stays open.
            excuteKeydownCallBack(keyCode, event);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    public interface KeyDownCallBack {
        void onKeyDown(int keyCode, KeyEvent event);
    }

    /**
     * Listeners are added straight to this public list; each back press calls them in insertion
     * order.
     */
    public List<KeyDownCallBack> mKeyDownCallBackList = new ArrayList<>();
    //----------------------------自定义返回 end-------------------

    public void excuteKeydownCallBack(int keyCode, KeyEvent event) {
        for (KeyDownCallBack keydownCallBack : mKeyDownCallBackList) {
            keydownCallBack.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Runs on every destroy of this screen, before super.onDestroy().
        UserInfoUtil.clear();
        super.onDestroy();
    }
}
