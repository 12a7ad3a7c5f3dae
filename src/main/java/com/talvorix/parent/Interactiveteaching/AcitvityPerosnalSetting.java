/*
 * Hosts the personal settings fragment and routes the back key. A fragment adds callbacks to
 * mKeyDownCallBackList and calls setCloseBack(true) while its chooser is open; the next back press
 * then runs every callback, clears the flag and is consumed, and later presses fall through to the
 * default handling.
 */
package com.talvorix.parent.Interactiveteaching;

import android.view.KeyEvent;

import com.talvorix.parent.Chat.AppActivity;
import com.talvorix.parent.Chat.BaseFragment;
import com.talvorix.parent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人设置: hosts FragmentPersonalSetting and lets its callbacks take over the back key while its
 * chooser is open.
 */
public class AcitvityPerosnalSetting extends AppActivity {

    /**
     * Fragments add callbacks here; all of them run when back is intercepted.
     */
    public List<KeyDownCallBack> mKeyDownCallBackList = new ArrayList<>();

    /**
     * When true, the back key runs the callbacks instead of the default back handling.
     */
    private boolean isCloseBack = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_personal_setting;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.fragment_container;
    }

    @Override
    protected BaseFragment getFirstFragment() {
        return FragmentPersonalSetting.newInstance();
    }

    @Override
    protected void init() {
        setTitBarName("个人设置", true, false);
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

    public void setCloseBack(boolean closeBack) {
        isCloseBack = closeBack;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isCloseBack && keyCode == KeyEvent.KEYCODE_BACK) {
            // Callbacks run in the order they were added, and all of them run, since the list
            // keeps no per-callback state.
            for (KeyDownCallBack keyDownCallBack : mKeyDownCallBackList) {
                keyDownCallBack.onKeyDown(keyCode, event);
            }
            // The chooser closes; back works again.
            isCloseBack = false;
            // Returning true consumes the press, so it does not close the activity.
            return true;
        }
        // Any other key, or back while the flag is off, gets the default handling.
        return super.onKeyDown(keyCode, event);
    }

    public interface KeyDownCallBack {
        void onKeyDown(int keyCode, KeyEvent event);
    }
}
