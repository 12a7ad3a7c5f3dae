/*
 * A static page fragment: initView inflates its layout, and initData, onRefresh and swipe support
 * are all left empty.
 */
package com.talvorix.parent.Fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvorix.parent.Base.BaseFragment;
import com.talvorix.parent.R;

/**
 * 关于我们: page 8 of AllActivity, a plain page about the app.
 */
public class AboutUsFragment extends BaseFragment {

    public static AboutUsFragment newInstance() {
        return new AboutUsFragment();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root the layout root's own layout_ attributes are ignored at inflation, so
        // the view gets its size from where it is added.
        return inflater.inflate(R.layout.fragment_about_us, null);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        // No swipe layout is given, and onRefresh does nothing.
        return null;
    }

    @Override
    public void onRefresh() {
    }
}
