/*
 * Hosts a DynamicChildFragment, passing it the levelIncCode, messageId and moduleName extras from
 * the starting intent and using moduleName as the title. Fragments or other code can add
 * KeyDownCallBack objects to mKeyDownCallBackList; excuteKeydownCallBack then delivers a key event
 * to all of them. Destroying the activity clears UserInfoUtil.
 */
package com.talvorix.parent.Interactiveteaching;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;

import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Fragment.DynamicChildFragment;
import com.talvorix.parent.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityDynamicChild extends BaseActivity {

	/**
	 * Only stored and read through the accessors below; nothing in this class acts on it.
	 */
	private boolean isCloseBack = false;
	
	/**
	 * Public and unsynchronized; callers add and remove listeners directly.
	 */
	public List<KeyDownCallBack> mKeyDownCallBackList = new ArrayList<KeyDownCallBack>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_dynamic_child);

		// Copies the three intent extras unchanged; a missing extra becomes a null argument.
		DynamicChildFragment dynamicChildFragment=DynamicChildFragment.newInstance();
		Bundle bundle=new Bundle();
		bundle.putString("levelIncCode", getIntent().getStringExtra("levelIncCode"));
		bundle.putString("messageId", getIntent().getStringExtra("messageId"));
		bundle.putString("moduleName", getIntent().getStringExtra("moduleName"));
		dynamicChildFragment.setArguments(bundle);
		setBaseFragment(R.id.fragment_container, dynamicChildFragment, 8);

	}
	@Override
	protected void init() {
		setTitBarName(getIntent().getStringExtra("moduleName"), true, false);
		setLifeNameImage("",R.dimen.px_78);
		setLiftImageMenu(true);
	}

	@Override
	protected void lifeOnClick() {
		finish();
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

	public boolean isCloseBack() {
		return isCloseBack;
	}

	public void setCloseBack(boolean closeBack) {
		isCloseBack = closeBack;
	}

	@Override
	public void onRefresh() {

	}
	/**
	 * Delivers the event to every registered callback in list order. Nothing is returned, so no
	 * callback can stop the others from receiving it.
	 */
	public void excuteKeydownCallBack(int keyCode, KeyEvent event) {
		Iterator<KeyDownCallBack> iterator = mKeyDownCallBackList.iterator();
		while (iterator.hasNext()) {
			KeyDownCallBack next = iterator.next();
			next.onKeyDown(keyCode, event);
		}

	}

	@Override
	protected void onDestroy() {
		// Clears UserInfoUtil before the base class tears down.
		UserInfoUtil.clear();
		super.onDestroy();
	}

	public interface KeyDownCallBack {
		void onKeyDown(int keyCode, KeyEvent event);
	}
}
