/*
 * Draws one chapter chart page from a list of chapter statistics handed in through newInstance.
 * newInstance copies the list into the fragment's arguments. initView finds the CombinedChart, and
 * initData reads the list back and hands both to BarChartMessage to fill the chart.
 */
package com.talvorix.parent.Interactiveteaching;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.CombinedChart;
import com.talvorix.parent.Base.BaseFragment;
import com.talvorix.parent.Interactiveteaching.data.StudentChapterStatisticsResponse;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.BarChartMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a bought textbook's chapter chart: the student's correct rate per chapter as bars and
 * the average correct rate as a line, for the chapters of this page (position is the page's index).
 */
public class FragmentBarChart extends BaseFragment {

    private CombinedChart combinedChart;

    public static FragmentBarChart newInstance(List<StudentChapterStatisticsResponse> list, int position) {
        FragmentBarChart fragmentBarChart = new FragmentBarChart();
        Bundle bundle = new Bundle();
        // Copied into an ArrayList because putSerializable needs a Serializable, and the List
        // interface is not one; the elements are Serializable too.
        bundle.putSerializable("list", new ArrayList<>(list));
        fragmentBarChart.setArguments(bundle);
        return fragmentBarChart;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_barchart, container, false);
        combinedChart = (CombinedChart) view.findViewById(R.id.combinedChart_chapter);
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        // Works only for fragments made by newInstance; otherwise getArguments() has no list to
        // return.
        List<StudentChapterStatisticsResponse> list = (List<StudentChapterStatisticsResponse>) getArguments().getSerializable("list");
        BarChartMessage.setInitCombineDataTeachingChapter(combinedChart, list);
    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    @Override
    public void onRefresh() {
    }
}
