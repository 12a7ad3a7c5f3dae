/*
 * Supplies a two-page pager with new fragments and remembers which page is current.
 * FragmentPagerAdapter calls getItem only when its manager holds no fragment for that position. It
 * calls setPrimaryItem whenever the shown page settles, and that call records the page for
 * getmCurrentFragment.
 */
package com.talvorix.parent.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.talvorix.parent.Base.BaseFragment;
import com.talvorix.parent.Fragment.FragmentSubjectDone;
import com.talvorix.parent.Fragment.FragmentSubjectUndone;

/**
 * The two pages of the subjective questions: page 0 the questions still to submit
 * (FragmentSubjectDone, photo upload), page 1 the submitted ones (FragmentSubjectUndone).
 */
public class SubjectQuestionListAdapter extends FragmentPagerAdapter {

    private BaseFragment mCurrentFragment;

    public SubjectQuestionListAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gets the second page; getCount limits positions to 0 and 1.
        if (position == 0) {
            return FragmentSubjectDone.newInstance();
        }
        return FragmentSubjectUndone.newInstance();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast requires both pages to be BaseFragment subclasses.
        mCurrentFragment = (BaseFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    /**
     * The page showing now, or null before the pager has shown one.
     */
    public BaseFragment getmCurrentFragment() {
        return mCurrentFragment;
    }
}
