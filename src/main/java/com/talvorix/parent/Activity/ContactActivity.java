/*
 * Shows the teacher contact list by placing ContactTLSFragment in main_frameLayout under a titled
 * bar with a left menu image. The left action simply finishes.
 */
package com.talvorix.parent.Activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Fragment.ContactTLSFragment;
import com.talvorix.parent.R;

public class ContactActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already true whenever the base class reads it,
        // including during its own onCreate.
        ifReportModuleTime = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
    }

    @Override
    protected void init() {
        setTitBarName("老师", true, false);
        setLifeNameImage("", R.dimen.px_78);
        setLiftImageMenu(true);
        setBaseFragment(R.id.main_frameLayout, ContactTLSFragment.newInstance(), 5);
    }

    @Override
    protected void lifeOnClick() {
        finish();
    }

    @Override
    protected void rightOnClick() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected String setDialogText() {
        return null;
    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }
}
