/*
 * Shows FragmentTeachingResult for an InteractChapterAndMyProgress. The object is parsed from a
 * JSON string stored under "interactChapter" in the intent's "bundle" extra. While
 * setCloseBack(true) is in effect, any key press shows a toast with its key code. A back press is
 * also sent to every registered KeyDownCallBack and consumed.
 */
package com.talvorix.parent.Interactiveteaching;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;

import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Chat.ToastUtil;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.GsonTools;

import java.util.ArrayList;
import java.util.List;

public class ActivityTeachingDetailResult extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teaching_detail);
        // A missing "bundle" extra makes this null, and the next line throws NullPointerException.
        Bundle bundle=getIntent().getBundleExtra("bundle");
        String interactChapterAndMyProgressStr = bundle.getString("interactChapter");
        // The JSON is turned into the chapter-and-progress object with GsonTools before the
        // fragment is built.
        InteractChapterAndMyProgress interactChapterAndMyProgress = GsonTools.getPerson(interactChapterAndMyProgressStr, InteractChapterAndMyProgress.class);
        FragmentTeachingResult fragmentTeachingDetail = FragmentTeachingResult.newInstance(interactChapterAndMyProgress);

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
        if (isCloseBack()) {
            // Runs for every key while the flag is on, before the key code is checked.
            ToastUtil.showShortToast(getApplicationContext(),"执行子类返回"+keyCode);
            // Non-back keys fall through to the base class even while the flag is on.
            if(keyCode == KeyEvent.KEYCODE_BACK) {
                excuteKeydownCallBack(keyCode, event);
                // Returning true consumes the back press, so the default handling does not close
                // the activity.
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    public void excuteKeydownCallBack(int keyCode, KeyEvent event) {
        // Callbacks run in insertion order; changing the list from inside a callback throws
        // ConcurrentModificationException.
        for (KeyDownCallBack keyDownCallBack: mKeyDownCallBackList) {
            keyDownCallBack.onKeyDown(keyCode,event);
        }
    }

    public interface KeyDownCallBack {
        void onKeyDown(int keyCode, KeyEvent event);
    }
    @Override
    public void onRefresh() {

    }
}
