/*
 * Provides an activity base with a title bar made of left text, a left arrow, a centre title, a
 * subtitle and right text, all bound by ButterKnife from the layout named by getContentViewId.
 * onCreate sets the content view, binds it, passes any intent to handleIntent, routes title-bar
 * clicks to lifeOnClick or rightOnClick, adds the first fragment when none exist yet, then calls
 * init and setBackEvent. An optional HeadView found through initHeadView has its own header
 * helpers, each a no-op while it is null. A single LoadingDialog is created lazily and reused for
 * progress display.
 */
package com.talvorix.parent.Chat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvorix.parent.R;

public abstract class AppActivity extends BaseActivity{

    //左文字
    @BindView(R.id.base_textView_zuo)
    protected TextView tx_zuo;
    //右文字
    @BindView(R.id.base_textView_you)
    protected TextView tx_you;
    //标题文字
    @BindView(R.id.base_textView_name)
    protected TextView tx_name;
    //箭头图标
    @BindView(R.id.base_imageView_zuo)
    protected ImageView im_zuo;
    @BindView(R.id.base_textView_classname)
    protected TextView tx_classname;
    // 加载进度条
    private LoadingDialog mLoadingDialog;
    protected HeadView mHeadView;
    // 点击事件
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //左边文字点击事件
            if (v.getId() == R.id.base_textView_zuo || v.getId() == R.id.base_imageView_zuo) {
                lifeOnClick();
                //右边文字点击事件
            } else
                rightOnClick();
        }
    };

    // 返回按钮点击事件
    protected abstract void lifeOnClick();

    // 右边标题点击时间
    protected abstract void rightOnClick();

    /**
     * A missing id leaves mHeadView null, and a view of another type throws ClassCastException,
     * which is caught and logged. Calling this from init lets setBackEvent, which onCreate runs
     * right after init, attach the back handler.
     */
    public void initHeadView(int res) {
        try {
            mHeadView = (HeadView) findViewById(res);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hiddenHeader() {
        if (mHeadView != null)
            mHeadView.setVisibility(View.GONE);
    }

    public void showHeader() {
        if (mHeadView != null)
            mHeadView.setVisibility(View.VISIBLE);
    }

    public void setActionTitle(String title) {
        if (mHeadView != null)
            mHeadView.setTitle(title);
    }

    public void showTvRight() {
        if (mHeadView != null)
            mHeadView.showTvRight();
    }

    public void setTVRightOnclick(View.OnClickListener onclick) {
        if (mHeadView != null)
            mHeadView.setTvRightOnclick(onclick);
    }

    public void setActionTitle(int titleRes) {
        if (mHeadView != null)
            mHeadView.setTitle(titleRes);
    }

    /**
     * The back button removes the current fragment through the base activity; with mHeadView still
     * null, no handler is attached.
     */
    public void setBackEvent() {
        if (mHeadView != null)
            mHeadView.setBtnBackOnclick(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    removeFragment();
                }
            });
    }

    public void hiddenBackBtn() {
        if (mHeadView != null)
            mHeadView.hiddenBackBtn();
    }

    public void showBackBtn() {
        if (mHeadView != null)
            mHeadView.showBackBtn();
    }

    /**
     * 初始化控件和对应的监听器
     */
    protected abstract void init();


    /**
     * 显示进度条
     *
     * @param show_message 显示的文字，为空时用默认文字
     */
    public void showProgressDialog(String show_message) {
        // A finishing activity gets no dialog, because showing one on a window that is going away
        // can fail.
        if (!isFinishing()) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoadingDialog.show(AppActivity.this,
                        show_message);
            } else {
                // The default loading text replaces a null message only when an existing dialog is
                // reused; the first call passes show_message to LoadingDialog.show unchanged.
                String msg = show_message;
                if (msg == null) {
                    msg = this.getString(R.string.data_loading_waiting);
                }
                mLoadingDialog.setMessage(msg);
                mLoadingDialog.show();
            }
        }
    }

    /**
     * 隐藏进度条
     */
    public void dismissProgressDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }
    private boolean isOpened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        if (getIntent() != null)
            handleIntent(getIntent());
        tx_zuo.setOnClickListener(clickListener);
        tx_you.setOnClickListener(clickListener);
        im_zuo.setOnClickListener(clickListener);
        // After a restore the fragment manager already holds the earlier fragments, so adding the
        // first fragment only when the list is null or empty avoids stacking a duplicate on top of
        // them.
        if (getSupportFragmentManager().getFragments() == null
                || getSupportFragmentManager().getFragments().size() == 0) {
            BaseFragment fragment = getFirstFragment();
            if (fragment != null)
                addFragment(fragment);
        }
        init();//初始化控件和对应的监听器
        setBackEvent();

    }

    public boolean isOpened() {
        return isOpened;
    }

    protected abstract BaseFragment getFirstFragment();

    protected void handleIntent(Intent intent) {
    }

    // 设置Activity显示名字
    protected void setTitBarName(String str) {
        tx_name.setText(str);
    }

    /**
     * The dimension resource becomes the left padding in pixels, and any arrow drawable is
     * removed, so the left view shows as plain text.
     */
    protected void setLifeNameImage(String str, int reids) {
        tx_zuo.setText(str);
        tx_zuo.setCompoundDrawables(null, null, null, null);
        tx_zuo.setPadding(getResources().getDimensionPixelSize(reids), 0, 0, 0);
    }

    protected void setTitBarName(String str, boolean returnBtn, boolean moreBtn) {
        tx_name.setText(str);
        if (returnBtn)
            tx_zuo.setVisibility(View.VISIBLE);
        else
            tx_zuo.setVisibility(View.GONE);
        if (moreBtn)
            tx_you.setVisibility(View.VISIBLE);
        else
            tx_you.setVisibility(View.GONE);
    }

    /**
     * 副标题显示(也是班级名称显示)
     *
     * @param s 副标题文字
     * @param setVisibility 是否显示
     */
    protected void setxiaoziname(String s, boolean setVisibility) {
        tx_classname.setText(s);
        if (setVisibility)
            tx_classname.setVisibility(View.VISIBLE);
        else
            tx_classname.setVisibility(View.GONE);
    }

    // 显示箭头图标
    protected void setLeftImage(int redi) {
        // Clearing the drawables first replaces any earlier left drawable. Bounds are set from the
        // drawable's minimum size because setCompoundDrawables needs drawables that already have
        // bounds.
        tx_zuo.setText("");
        Drawable drawable = getResources().getDrawable(R.mipmap.arrow_left);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        tx_zuo.setCompoundDrawables(null, null, null, null);
        tx_zuo.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * With visible true, the exit icon is drawn to the right of the text; otherwise the text
     * stands alone. The view's own visibility is not changed here.
     */
    protected void setRightMenu(String s_right, boolean visible) {
        tx_you.setText(s_right);
        if (visible) {
            Drawable drawable = getResources().getDrawable(
                    R.mipmap.icon_tuichu);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            tx_you.setCompoundDrawables(null, null, drawable, null);

        } else {
            tx_you.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Both branches leave the right text without a compound drawable, and the view is made visible
     * in either case.
     */
    protected void setRightMenuNoDrawable(String s_right, boolean visible) {
        tx_you.setText(s_right);
        if (visible) {
            Drawable drawable = getResources().getDrawable(
                    R.mipmap.icon_tuichu);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            tx_you.setCompoundDrawables(null, null, null, null);
        } else {
            tx_you.setCompoundDrawables(null, null, null, null);
        }
        tx_you.setVisibility(View.VISIBLE);
    }

    protected void setLiftImageMenu(boolean visible) {
        if (visible)
            im_zuo.setVisibility(View.VISIBLE);
        else
            im_zuo.setVisibility(View.GONE);
    }


}
