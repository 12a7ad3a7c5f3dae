/*
 * Provides a fragment base that inflates its layout from getLayoutId only once, keeps it in
 * contentView, and passes it to initView only on that first inflation. The host is cast to
 * BaseActivity in onAttach, and add and remove requests are forwarded to it. Header helpers act on
 * an optional HeadView found inside contentView. Progress is shown through a single LoadingDialog
 * created lazily, and load or commit errors are turned into text by the same code-to-message
 * rules, then shown in a LoadingView or as a toast. Resume and pause only log how long the
 * fragment was visible.
 */
package com.talvorix.parent.Chat;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvorix.parent.Chat.loadingView.LoadingView;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.StringUtils;

public abstract class BaseFragment extends Fragment{

    public static final String STATISTICSTAG = "STATISTICSTAG";
    private long resumTime;
    private long pauseTime;
    private String Tag = "BaseFragment";
    private LoadingDialog mLoadingDialog;

    /**
     * mActivity is set in onAttach, so calling this before the fragment is attached throws a
     * NullPointerException.
     */
    public void showProgressDialog(String show_message) {
        if (!mActivity.isFinishing()) {
            if (mLoadingDialog == null) {
                Log.v(Tag, "showProgressDialog");
                mLoadingDialog = LoadingDialog.show(mActivity, show_message);
            } else {
                String msg = show_message;
                if (msg == null) {
                    // The default loading text replaces a null message only when an existing
                    // dialog is reused; the first call passes show_message to LoadingDialog.show
                    // unchanged.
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
        // Uses getActivity instead of mActivity, so after detach this returns without dismissing
        // an open dialog.
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (mLoadingDialog != null) {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.v(Tag, "onCreate");
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    /**
     * This field outlives the fragment's view, so a fragment coming back from the back stack
     * reuses the same view tree and the widgets initView set up, instead of inflating again.
     */
    View contentView;

    protected BaseActivity mActivity;

    protected HeadView mHeadView;

    protected BaseActivity getHoldingActivity() {

        return mActivity;

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (BaseActivity) activity;

    }

    protected void addFragment(BaseFragment fragment) {
        if (fragment != null)
            getHoldingActivity().addFragment(fragment);

    }

    protected void addFragment(int containerViewId, BaseFragment fragment) {
        if (fragment != null)
            getHoldingActivity().addFragment(containerViewId, fragment);

    }

    protected void removeFragment() {

        getHoldingActivity().removeFragment();

    }

    protected void removeFragmentNotCloseActivity() {

        getHoldingActivity().removeFragmentNotCloseAcitivty();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Log.v(Tag, "onCreateView");

        if (contentView == null) {
            contentView = inflater.inflate(getLayoutId(), container, false);
            initView(contentView, savedInstanceState);
        } else {
            try {
                // A view can have only one parent, so the cached view is removed from the
                // container it was last placed in before it is returned again. If it has no
                // parent, getParent returns null, and the resulting NullPointerException is caught
                // and logged.
                ViewGroup parent = (ViewGroup) contentView.getParent();
                parent.removeView(contentView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return contentView;
    }

    /**
     * Searches inside contentView, so it works only after onCreateView has inflated it, for
     * example from initView. A missing id leaves mHeadView null, which turns every header helper
     * into a no-op.
     */
    public void initHeadView(int res) {
        try {
            mHeadView = (HeadView) contentView.findViewById(res);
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

    public void setTitleBgColor(int color) {
        if (mHeadView != null) {
            mHeadView.setTitleBgColor(color);
        }
    }

    public void setTitleTextColor(int color) {
        if (mHeadView != null) {
            mHeadView.setTitleTextColor(color);
        }
    }

    public void setActionTitle(int titleRes) {
        if (mHeadView != null)
            mHeadView.setTitle(titleRes);
    }


    public void setBackIon(int res) {
        if (mHeadView != null)
            mHeadView.setBackIcon(res);
    }

    public void setBackEvent() {
        if (mHeadView != null)
            mHeadView.setBtnBackOnclick(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    removeFragment();
                }
            });
    }

    public void setBackOnclickListener(View.OnClickListener onclickListener) {
        if (mHeadView != null)
            mHeadView.setBtnBackOnclick(onclickListener);
    }

    public void hiddenBackBtn() {
        if (mHeadView != null)
            mHeadView.hiddenBackBtn();
    }

    public void showBackBtn() {
        if (mHeadView != null)
            mHeadView.showBackBtn();
    }

    public void showTvRight() {
        if (mHeadView != null)
            mHeadView.showTvRight();
    }

    public void setTVRightOnclick(View.OnClickListener onclick) {
        if (mHeadView != null)
            mHeadView.setTvRightOnclick(onclick);
    }

    /**
     * 显示错误事件
     */
    protected void showError(LoadingView loadingView, String msg, String code) {
        // A known code wins over msg: either of the two failure codes shows the load_failed text,
        // code "1000" shows the no-connection text, and any other code falls back to msg. For
        // example, code "1000" with msg "timeout" shows the no-connection text, while an empty
        // code and an empty msg pass an empty string to loadingError. The parameter order is
        // message then code, the reverse of commitError.
        String errmsg = "";
        if (!StringUtils.isEmpty(code) && (code.equals("网络错误")
                || code.equals("服务器返回数据有误"))) {
            errmsg = getString(R.string.load_failed);
        } else if (!StringUtils.isEmpty(code) && code.equals("1000"))
            errmsg = getString(R.string.net_not_connect);
        else if (!StringUtils.isEmpty(msg)) {
            errmsg = msg;
        }
        loadingView.loadingError(errmsg);
    }


    protected void commitError(String code, String msg) {
        String errmsg = "";
        if (!StringUtils.isEmpty(code) && (code.equals("网络错误")
                || code.equals("服务器返回数据有误"))) {
            errmsg = getString(R.string.load_failed);
        } else if (!StringUtils.isEmpty(code) && code.equals("1000"))
            errmsg = getString(R.string.net_not_connect);
        else if (!StringUtils.isEmpty(msg)) {
            errmsg = msg;
        }
        // An empty result, which comes from an unknown code with no message, shows no toast.
        if (!StringUtils.isEmpty(errmsg)) {
            ToastUtil.showShortToast(getContext(), errmsg);
        }
    }


    /**
     * 拦截按键监听事件
     */
    public void setFragmentOnKeyDown() {
        // The view has to be focusable in touch mode and hold focus, or the key listener never
        // receives events. contentView must already exist when this is called.
        contentView.setFocusableInTouchMode(true);
        contentView.requestFocus();
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the back key's down event is consumed; its up event and every other key are
                // returned unhandled.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    onKeyDownInFragment();
                    return true;
                }
                return false;
            }

        });
    }

    /**
     * The default does nothing, so a fragment that turns on key interception without overriding
     * this swallows the back press.
     */
    protected void onKeyDownInFragment() {

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(STATISTICSTAG, getClass().getSimpleName());
        resumTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The time since the last resume is only logged and is not reported anywhere.
        pauseTime = System.currentTimeMillis();
        long distance = (pauseTime - resumTime);
        Log.e(STATISTICSTAG, "distance:" + getClass().getSimpleName() + distance);
    }
}
