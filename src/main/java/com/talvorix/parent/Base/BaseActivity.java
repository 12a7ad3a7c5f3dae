/*
 * Gives the app's activities a shared frame: a title bar with left text, left image, right text
 * and class name views, a progress dialog, optional pull-to-refresh, status bar coloring, tab-like
 * fragment switching and time-on-screen tracking. Subclasses call setContentView, which binds the
 * title bar views, creates the dialog, wires title bar clicks to lifeOnClick and rightOnClick, and
 * hooks the refresh layout from setSwipeRefreshLayout. Only after that does it call init. The
 * progress dialog is static, so all activities share one instance, and onResume replaces it with
 * one tied to the resuming activity unless one is showing. onPause measures the time since
 * onResume and reports it when ifReportModuleTime is set.
 */
package com.talvorix.parent.Base;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.talvorix.parent.AndroidApplication;
import com.talvorix.parent.CallBack.SpotsDialogCallBack;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.SystemBarTintManager;
import com.talvorix.parent.dialog.SpotsDialog;
import com.talvorix.parent.permission.PermissionBaseActivity;
import com.talvorix.parent.statistics.Statistics;

import java.util.HashMap;

public abstract class BaseActivity extends PermissionBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final String STATISTICSTAG = "STATISTICSTAG";


    /**
     * Static, so showing or dismissing it from any activity acts on the same instance, and the
     * instance created last wins.
     */
    protected static SpotsDialog dialog;

    @BindView(R.id.base_textView_name)
    protected TextView tx_name;
    @BindView(R.id.base_textView_zuo)
    protected TextView tx_zuo;
    @BindView(R.id.base_imageView_zuo)
    protected ImageView im_zuo;
    @BindView(R.id.base_textView_you)
    protected TextView tx_you;
    @BindView(R.id.base_textView_classname)
    protected TextView tx_classname;
    @BindView(R.id.activity_base)
    protected RelativeLayout activity_base;
    private FragmentManager fragmentManager;
    BaseFragment nowfrgment;
    /**
     * Asks the subclass for the dialog text through setDialogText each time the callback is
     * queried.
     */
    protected SpotsDialogCallBack callBack = new SpotsDialogCallBack() {
        @Override
        public String setContentText() {
            return setDialogText();
        }
    };
    protected abstract String setDialogText();

    View.OnClickListener titBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Either left view triggers lifeOnClick. The listener is set on only three views, so
            // the else branch means the right text.
            if (view.getId() == R.id.base_textView_zuo || view.getId() == R.id.base_imageView_zuo) {
                lifeOnClick();
            } else {
                rightOnClick();
            }
        }
    };

    //Map储存fragment和其id
    protected HashMap<Integer, BaseFragment> map = new HashMap<>();
    //当前页面存在FragmentId
    protected int fargid = -1;

    protected SwipeRefreshLayout refreshLayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected abstract void init();

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Order matters here. The views must exist before ButterKnife.bind looks them up, and the
        // fields must be bound before click listeners are attached. init runs last so subclasses
        // see the bound views and the refresh layout.
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        dialog = new SpotsDialog(this,callBack);
        fragmentManager = getSupportFragmentManager();
        tx_zuo.setOnClickListener(titBarClickListener);
        tx_you.setOnClickListener(titBarClickListener);
        im_zuo.setOnClickListener(titBarClickListener);
        setRefreshLayout(setSwipeRefreshLayout());
        init();
    }

    protected void setTitBarName(String name) {
        tx_name.setText(name);
    }

    protected void setLifeNameImage(String name,int width) {
        tx_zuo.setText(name);
        tx_zuo.setCompoundDrawables(null, null, null, null);
        // width is a dimension resource id and is converted to pixels for the left padding. The
        // compound drawable is removed so only the text shows.
        tx_zuo.setPadding(getResources().getDimensionPixelSize(width), 0, 0, 0);
    }

    protected void hiddenTitBar() {
        activity_base.setVisibility(View.GONE);
    }

    protected void setTitBarName(String name, boolean lift, boolean right) {
        activity_base.setVisibility(View.VISIBLE);
        tx_name.setText(name);
        if (lift) {
            tx_zuo.setVisibility(View.VISIBLE);
        } else {
            tx_zuo.setVisibility(View.GONE);
        }
        if (right) {
            tx_you.setVisibility(View.VISIBLE);
        } else {
            tx_you.setVisibility(View.GONE);
        }

    }

    protected void setxiaoziname(String a, final boolean fl) {
        tx_classname.setText(a);
        if (fl) {
            tx_classname.setVisibility(View.VISIBLE);
        } else {
            tx_classname.setVisibility(View.GONE);
        }
    }


    /**
     * Clears the left text and puts the arrow_left drawable at the start of the left view.
     */
    protected void setLeftImage(int id) {
        tx_zuo.setText("");
        Drawable drawable = getResources().getDrawable(R.mipmap.arrow_left);
        // setCompoundDrawables draws nothing unless bounds are set, so the bounds come from the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tx_zuo.setCompoundDrawables(null, null, null, null);
        tx_zuo.setCompoundDrawables(drawable, null, null, null);
    }

    protected void setRightMenu(String righttext, boolean fl) {
        tx_you.setText(righttext);
        if (fl) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_tuichu);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The exit icon goes in the right slot, after the text.
            tx_you.setCompoundDrawables(null, null, drawable, null);
        } else {
            tx_you.setCompoundDrawables(null, null, null, null);
        }
    }

    protected void setRightMenuNoDrawable(String righttext, boolean fl) {
        tx_you.setText(righttext);
        if (fl) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_tuichu);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tx_you.setCompoundDrawables(null, null, null, null);
        } else {
            tx_you.setCompoundDrawables(null, null, null, null);
        }
        // Unlike setRightMenu, this also forces the right view visible.
        tx_you.setVisibility(View.VISIBLE);
    }

    protected void setLiftImageMenu(boolean fl) {
        if (fl) {
            im_zuo.setVisibility(View.VISIBLE);
        } else {
            im_zuo.setVisibility(View.GONE);
        }
    }


    protected abstract void lifeOnClick();

    protected abstract void rightOnClick();

    protected void requestPermission() {
        // 跳到系统设置页面
        if (Build.VERSION.SDK_INT >= 1) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AndroidApplication.applicationContext.startActivity(intent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            AndroidApplication.applicationContext.startActivity(intent);
        }
    }

    protected void putErrorHttp(String url) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Lg.mE("执行了切换横竖屏");
    }

    public int getColorPrimary() {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true the attribute is followed to its final value, so data holds the
        // color int itself.
        this.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int colorPrimary = typedValue.data;
        return colorPrimary;
    }

    public int getDarkColorPrimary() {
        TypedValue typedValue = new TypedValue();
        this.getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
        int darkColorPrimary = typedValue.data;
        return darkColorPrimary;
    }

    protected int setStatusBarColor() {
        return getColorPrimary();
    }

    protected boolean translucentStatusBar(){
        return false;
    }

    protected void initSystemBarTint() {
        Window window = this.getWindow();
        // When translucent, Lollipop and later lay content out under a transparent status bar, and
        // KitKat only gets the translucent flag. Otherwise Lollipop and later color the bar
        // directly, while KitKat draws a tinted view behind a translucent bar through
        // SystemBarTintManager. Older versions are left alone.
        if (translucentStatusBar()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(  View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window2 = getWindow();
                window2.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(setStatusBarColor());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window2 = getWindow();
                window2.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarTintColor(setStatusBarColor());
            }
        }
    }

    /**
     * Shows the fragment stored under Tag in the container layout and hides the current one.
     * Fragments are added once, then only hidden and shown, and fargid -1 means nothing is shown
     * yet. Example: from -1, Tag 2 adds A (map {2}); Tag 3 hides A and adds B; Tag 2 again hides B
     * and shows the stored A. When the tag was shown before, the stored instance is shown, but
     * nowfrgment is set to the passed one.
     */
    public void setBaseFragment(int layout, BaseFragment fragment, int Tag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // When the tag matches the one shown, the transaction stays empty and only the bookkeeping
        // is reset.
        if (fargid == Tag) { // 显示界面和现在的一样
            Log.e("song", "显示和现在的一样");
            fargid = Tag;
            nowfrgment = fragment;
        } else { // 显示界面和现在的不一样
            Log.e("song", "显示好现在的不同");
            if (fargid != -1) { // 当前页面有显示的内容
                Log.e("song", "当前界面不为空");
                fragmentTransaction.hide(map.get(fargid));
                boolean allowshow = false;
                // Same result as map.containsKey(Tag).
                for (int key : map.keySet()) { // 判断之前是否显示过
                    if (key == Tag) {
                        allowshow = true;
                    }
                }
                if (allowshow) { //之前显示过
                    Log.e("song", "之前显示过");
                    fragmentTransaction.show(map.get(Tag));
                    fargid = Tag;
                    nowfrgment = fragment;
                } else {  //之前未显示过
                    Log.e("song", "之前未显示过");
                    fragmentTransaction.add(layout, fragment);
                    map.put(Tag, fragment);
                    fargid = Tag;
                    nowfrgment = fragment;
                }
            } else {
                Log.e("song", "当前界面为空");
                fragmentTransaction.add(layout, fragment);
                map.put(Tag, fragment);
                fargid = Tag;
                nowfrgment = fragment;
            }
        }
        // Commits even after state has been saved, so this change can be lost if the activity is
        // restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    protected void removeFragment() {

        // With more than one entry the top one is popped; otherwise the activity finishes rather
        // than leave an empty back stack.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    protected void removeFragmentNotCloseAcitivty() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the OkGo requests tagged with this activity, so their callbacks stop after
        // destruction.
        OkGo.getInstance().cancelTag(this);
    }

    protected abstract SwipeRefreshLayout setSwipeRefreshLayout();

    /**
     * A null layout leaves refreshLayout null, which turns setRefreshing into a no-op. Otherwise
     * this activity receives onRefresh.
     */
    protected void setRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        if (swipeRefreshLayout != null) {
            this.refreshLayout = swipeRefreshLayout;
            this.refreshLayout.setColorSchemeColors(0xFFFF0000, 0xFF0000FF, 0xFF00FF00);
            this.refreshLayout.setOnRefreshListener(this);
        }
    }


    public void setRefreshing(final boolean refreshing) {
        if (refreshLayout != null) {
            // Posting defers the change until the view's message queue runs it, so it also takes
            // effect when called before the view is laid out.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(refreshing);
                }
            });
        }
    }

    /**
     * If show fails, a new dialog on the application context is shown as a system alert window,
     * and a second failure is only logged. The callBack argument is used only in this fallback.
     */
    public void showProgressDialog(SpotsDialogCallBack callBack) {
        try{
            dialog.show();
        }catch (Exception e){
            try{
                dialog = new SpotsDialog(AndroidApplication.getInstance(),callBack);
                dialog.getWindow().setType((WindowManager.LayoutParams.TYPE_SYSTEM_ALERT));
                dialog.show();
            }catch (Exception e2){
                Log.e("BaseActivity", "showProgressDialog failed", e2);
            }
        }
    }

    public void dismisddProgressDialog() {
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }

    private long resumTime;
    private long pauseTime;
    public boolean ifReportModuleTime = false;

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(STATISTICSTAG,getClass().getSimpleName());
        // Rebuilds the shared dialog for this activity so it is not tied to a paused one, but
        // keeps a dialog that is still showing.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new SpotsDialog(this,callBack);
        }
        resumTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseTime = System.currentTimeMillis();
        // Milliseconds between the latest onResume and this onPause; a resume at 1000 and a pause
        // at 4500 give 3500.
        long distance = pauseTime - resumTime;
        Log.e(STATISTICSTAG,"distance:"+getClass().getSimpleName() + distance);

        if(ifReportModuleTime){
            Statistics.reportModuleUseTime(getClass().getSimpleName(),distance);
        }

    }
}
