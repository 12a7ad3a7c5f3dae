/*
 * Builds the textbook detail pager's pages. Page 0 is the introduction and every later page is the
 * catalogue, while subjectNames sets the page count and titles. The detail, click and purchase
 * values are read only when a page is created. Because getItemPosition returns POSITION_NONE,
 * notifyDataSetChanged rebuilds every page, so new setter values reach the pages.
 */
package com.talvorix.parent.Interactiveteaching;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 教材详情ViewPager
 */

public class TeachingDetailFragmentViewpagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The array length is the page count and each entry is that page's tab title, so two names
     * give pages 0 and 1.
     */
    private String[] subjectNames; //viewpager指示器
    private boolean isClick;
    private boolean ifBuy;
    private TeachingDetailAndMyprogress mTeachingDetail;
    public boolean isIfBuy() {
        return ifBuy;
    }
    public void setIfBuy(boolean ifBuy) {
        this.ifBuy = ifBuy;
    }
    public TeachingDetailAndMyprogress getTeachingDetail() {
        return mTeachingDetail;
    }

    public void setTeachingDetail(TeachingDetailAndMyprogress teachingDetail) {
        this.mTeachingDetail = teachingDetail;
    }
    public TeachingDetailFragmentViewpagerAdapter(FragmentManager fm, String[] subjectNames) {
        super(fm);
        this.subjectNames = subjectNames;
    }

    @Override
    public Fragment getItem(int position) {
        // setTeachingDetail must be called before any page after 0 is created, because those pages
        // read the textbook id and chapters from it; page 0 receives the detail reference as it
        // stands.
        return position == 0 ? FragmentIntroduce.newInstance(mTeachingDetail) : FragmentIntroduCecatalogue.newInstance(getTeachingDetail().getTextbookId(), (ArrayList<InteractChapterAndMyProgress>) getTeachingDetail().getChapters(),isClick,ifBuy);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return subjectNames.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return subjectNames[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    @Override
    public int getItemPosition(Object object) {
        // 每次刷新都重建页面
        return POSITION_NONE;
    }
}
