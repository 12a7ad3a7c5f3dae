/*
 * Pages a ViewPager through grades, one FragmentMyTeachingItem per TeachingGrade, each given the
 * grade, the shared subjectId and its position. Titles come from the trimmed grade names. As a
 * FragmentStatePagerAdapter it may destroy off-screen fragments and call getItem again for the
 * same position, so getItem builds a new fragment every time it is asked.
 */
package com.talvorix.parent.Interactiveteaching;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import java.util.List;

public class MyTeachingItemFragmentViewpagerAdapter extends FragmentStatePagerAdapter {

    private List<TeachingGrade> mTeachingGradeList;
    private String subjectId;


    public MyTeachingItemFragmentViewpagerAdapter(FragmentManager fm, List<TeachingGrade> teachingGradeList, String subjectId) {
        super(fm);
        this.mTeachingGradeList = teachingGradeList;
        Log.e("传输Adapter构造", subjectId);
        this.subjectId = subjectId;
    }

    @Override
    public Fragment getItem(int position) {
        Log.e("SubjectGradeKnowledge", "getItem加载的title:" + mTeachingGradeList.get(position).getGradeName());
        Log.e("传输AdaptergetItem", subjectId);
        return FragmentMyTeachingItem.newInstance(mTeachingGradeList.get(position), subjectId, position);
    }

    @Override
    public int getCount() {
        // The list is held by reference; getCount reads its current size on each call.
        return mTeachingGradeList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Log.e("SubjectGradeKnowledge", "getPageTitle加载的title:" + mTeachingGradeList.get(position).getGradeName());
        return mTeachingGradeList.get(position).getGradeName().trim();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Delegates to the superclass, which removes the fragment and keeps its saved state for
        // when the page returns.
        super.destroyItem(container, position, object);
    }
}
