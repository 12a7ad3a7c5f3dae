/*
 * Pages bar charts in a ViewPager. Each page is a list of StudentChapterStatisticsResponse that
 * FragmentBarChart.newInstance turns into a fragment along with its position. The number of pages
 * is the size of the outer list, and each tab title is the number of items on that page. The page
 * helper splits a flat list into groups of six and appends them to the same outer list.
 */
package com.talvorix.parent.Interactiveteaching;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.talvorix.parent.Interactiveteaching.data.StudentChapterStatisticsResponse;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BarchartChapterFragmentViewpagerAdapter extends FragmentPagerAdapter {
    List<List<StudentChapterStatisticsResponse>> page;
    private List<StudentChapterStatisticsResponse> chapterStatisticsList;

    public BarchartChapterFragmentViewpagerAdapter(FragmentManager fm, List<List<StudentChapterStatisticsResponse>> chapterStatisticsNestList) {
        super(fm);
        // Keeps the caller's nested list reference; page() later appends into this same list.
        this.page = chapterStatisticsNestList;
        notifyDataSetChanged();
    }

    public void setData(List<List<StudentChapterStatisticsResponse>> chapterStatisticsList) {
        this.page = chapterStatisticsList;
        notifyDataSetChanged();
    }


    // Splits the list into pages of 6 items each and appends them to page
    void page(List<StudentChapterStatisticsResponse> chapterStatisticsList) {
        // Finds the page count as the ceiling of size divided by six. For example, 12 items give 2
        // pages and 13 give 13/6 + 1 = 3.
        int allItemCount = chapterStatisticsList.size();
        int pageCount = 1;
        if (allItemCount % 6 == 0) {
            pageCount = (allItemCount / 6);
        } else {
            pageCount = ((allItemCount / 6) + 1);
        }
        // An empty input yields 0 pages here, so it is raised to 1 and a single empty page is
        // added.
        if (pageCount == 0) {
            pageCount = pageCount + 1;
        }
        // Copies the items into a queue so each page can take them from the front in their
        // original order.
        LinkedList<StudentChapterStatisticsResponse> linkedList = new LinkedList<>();
        for (StudentChapterStatisticsResponse info : chapterStatisticsList) {
            linkedList.offer(info);
        }

        for (int i = 0; i < pageCount; i++) {
            List<StudentChapterStatisticsResponse> pageList = new ArrayList<StudentChapterStatisticsResponse>();
            for (int j = 0; j < 6; j++) {
                // Once the queue is empty, removeFirst throws and the catch skips it, so the last
                // page can be short. For example, 13 items give pages of 6, 6 and 1.
                try {
                    pageList.add(linkedList.removeFirst());
                } catch (Exception e) {

                }
            }
            // Appends to the existing list without clearing it, so a second call adds more pages.
            // The page list must be non-null here.
            page.add(pageList);
        }
    }

    @Override
    public Fragment getItem(int position) {
        Log.e("SubjectGradeKnowledge", "getItem加载的title:" + page.get(position).size());
        return FragmentBarChart.newInstance(page.get(position), position);
    }

    @Override
    public int getCount() {
        Log.e("图标总数", page.size() + "   哈哈哈");
        return page.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        Log.e("SubjectGradeKnowledge", "每一个:" + page.get(position).size());
        // The title is the item count written as text, for example "6" for a full page.
        return "" + page.get(position).size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
