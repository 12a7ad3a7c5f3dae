/*
 * Supplies a fragment base whose onCreateView drives subclass hooks in a fixed order: it builds
 * the view through initView, binds ButterKnife fields to it, runs initData, then wires an optional
 * pull-to-refresh layout back to this fragment as its listener. The host activity is cast to
 * BaseActivity in onAttach, so these fragments can only attach to that type, and removal requests
 * are forwarded to it. Visible time is measured from resumTime and reported to Statistics on pause
 * or when the fragment is hidden. OkGo requests tagged with this fragment are cancelled on
 * destroy.
 */
package com.talvorix.parent.Base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.talvorix.parent.statistics.Statistics;

public abstract class BaseFragment extends Fragment implements
		SwipeRefreshLayout.OnRefreshListener {

	public static final String STATISTICSTAG = "STATISTICSTAG";
	private Activity holdingAcitvity;
	SwipeRefreshLayout refreshLayout = null;
	protected BaseActivity mActivity;

	protected BaseActivity getHoldingActivity() {

		return mActivity;

	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = (BaseActivity) activity;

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

		initView(inflater, container, savedInstanceState);

		View view = initView(inflater, container, savedInstanceState);

		// Binding happens after initView returns, so ButterKnife fields are still null inside
		// initView and are first usable in initData.
		ButterKnife.bind(this, view);

		initData();

		setRefreshLayout(setSwipeRefreshLayout());
		return view;
	}

	/**
	 * A null layout leaves refreshLayout null, which turns setRefreshing into a no-op; every
	 * subclass gets the same red, blue and green spinner colours.
	 */
	protected void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
		if (refreshLayout != null) {
			this.refreshLayout = refreshLayout;
			this.refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE,
					Color.GREEN);
			this.refreshLayout.setOnRefreshListener(this);
		}

	}

	/**
	 * Posting hands the change to the layout's UI-thread message queue instead of applying it at
	 * once.
	 */
	public void setRefreshing(final boolean refreshing) {
		if (refreshLayout != null) {
			refreshLayout.post(new Runnable() {
				@Override
				public void run() {
					refreshLayout.setRefreshing(refreshing);
				}
			});

		}
	}

	protected abstract View initView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState);

	protected abstract void initData();

	protected abstract SwipeRefreshLayout setSwipeRefreshLayout();
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels requests started with this fragment instance as their tag, so they stop once the
		// fragment is destroyed.
		OkGo.getInstance().cancelTag(this);
	}

	private long resumTime;
	private long pauseTime;

	@Override
	public void onResume() {
		super.onResume();
		Log.e(STATISTICSTAG, getClass().getSimpleName());
		resumTime = System.currentTimeMillis();
	}

	@Override
	public void onPause() {
		super.onPause();
		// A hidden fragment reported its visible time when it was hidden.
		if (isHidden()) {
			return;
		}
		pauseTime = System.currentTimeMillis();
		long distance = (pauseTime -resumTime);
		Log.e(STATISTICSTAG,"resumeTime:"+resumTime+"pauseTime:"+pauseTime+"distance:"+ getClass().getSimpleName()+ distance);
		Statistics.reportModuleUseTime(getClass().getSimpleName(), distance);

	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// Hiding reports the time since the last resume or show, then restarts the clock; for
		// example, resumed at 10000 ms and hidden at 13500 ms reports 3500. Showing only restarts
		// the clock, so time spent hidden is never counted.
		if(hidden){
			pauseTime = System.currentTimeMillis();

			long distance = (pauseTime -resumTime);
			Log.e(STATISTICSTAG,"distance:"+ getClass().getSimpleName()+ distance);
			Statistics.reportModuleUseTime(getClass().getSimpleName(), distance);

			resumTime = System.currentTimeMillis();
		}else{
			resumTime = System.currentTimeMillis();
		}



	}
}
