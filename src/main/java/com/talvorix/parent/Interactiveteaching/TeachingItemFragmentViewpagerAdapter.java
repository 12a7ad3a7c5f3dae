/*
 * Pager adapter with one page per TeachingGrade. Each page's fragment is built by
 * FragmentInteractiveTeachingItem.newInstance from the grade, the subject id shared by all pages,
 * and the page index, and each page's title is the trimmed grade name. As a
 * FragmentStatePagerAdapter, it destroys fragments that leave the kept range and saves their
 * state, then calls getItem again to rebuild them.
 */
package com.talvorix.parent.Interactiveteaching;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import java.util.List;

/**
 * 教辅各年级的碎片
 */

public class TeachingItemFragmentViewpagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference; its size is the page count, so it must not be null when the pager asks
     * for getCount.
     */
    private List<TeachingGrade>teachingGradeList;
    private String subjectId;

    public TeachingItemFragmentViewpagerAdapter(FragmentManager fm , List<TeachingGrade> teachingGradeList,String subjectId) {
        super(fm);
            this.teachingGradeList = teachingGradeList;
        Log.e("传输Adapter构造",subjectId);
        // The same subject id is passed to every page's fragment.
        this.subjectId = subjectId;
    }

    @Override
    public Fragment getItem(int position) {
        Log.e("SubjectGradeKnowledge","getItem加载的title:"+teachingGradeList.get(position).getGradeName());
        Log.e("传输AdaptergetItem",subjectId);

        return FragmentInteractiveTeachingItem.newInstance(teachingGradeList.get(position),subjectId,position);
    }

    @Override
    public int getCount() {
        return teachingGradeList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        Log.e("SubjectGradeKnowledge","getPageTitle加载的title:"+teachingGradeList.get(position).getGradeName());
        // Trimming removes leading and trailing spaces from the tab title.
        return teachingGradeList.get(position).getGradeName().trim();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

}
