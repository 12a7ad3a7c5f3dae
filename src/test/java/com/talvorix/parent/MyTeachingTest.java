/*
 * Robolectric tests, on a tall h1200dp screen, of textbooks opened from the teaching-aid tab. They
 * reuse TeachingTest's find, click and page helpers and the inherited logIn, until, follow and
 * texts. The first test goes through the 我的教辅 page to a bought textbook: done and undone counts,
 * per-book progress, statistics, chart data and an error question's analysis. The second opens the
 * same textbook from the main list and checks its chapters' progress and which chapters open a
 * result.
 */
package com.talvorix.parent;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.talvorix.parent.Activity.MainActivity;
import com.talvorix.parent.Interactiveteaching.FragmentMyTeachingNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static com.talvorix.parent.TeachingTest.click;
import static com.talvorix.parent.TeachingTest.find;
import static com.talvorix.parent.TeachingTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My textbooks, a bought one's statistics, chart and error questions; its chapters' progress and results. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MyTeachingTest extends AppTestBase {

    @Test
    public void myTextbooksShowProgressChartAndErrorQuestions() throws Exception {
        final MainActivity main = logIn("13800000001", "123456");
        main.findViewById(R.id.relativeLayout_main_menu3).performClick();
        // The grade indicator fills only after the server answers, so clicking earlier would find
        // no 五年级.
        until(() -> find(main.findViewById(R.id.magic_indicator), "五年级") != null);
        main.findViewById(R.id.tv_mygather).performClick();
        until(() -> true);
        final View mine = mine(main);
        // The counts are set after their own answer arrives, so the test waits until the text is
        // no longer empty.
        until(() -> find(mine.findViewById(R.id.magic_indicator), "五年级") != null
                && ((TextView) mine.findViewById(R.id.tv_yiwancheng_count)).getText().length() > 0);
        // One of the two is done to the last question.
        assertEquals(" 1本", ((TextView) mine.findViewById(R.id.tv_yiwancheng_count)).getText().toString());
        assertEquals(" 1本", ((TextView) mine.findViewById(R.id.tv_weiwancheng_count)).getText().toString());
        click(mine.findViewById(R.id.magic_indicator), "五年级");
        final ViewPager pager = (ViewPager) mine.findViewById(R.id.vp_teaching);
        until(() -> texts(page(pager)).containsAll(Arrays.asList("五年级数学思维训练", "80%", "五年级语文阅读理解", "100%")));

        click(page(pager), "五年级数学思维训练");
        // follow returns the activity the click started, here the bought textbook's statistics.
        final Activity bought = follow(main);
        // Its statistics from the server: 11 of 16 answers right, the average rate, 2 error questions.
        until(() -> texts(bought.getWindow().getDecorView()).containsAll(Arrays.asList("68%", "70%", "2道", " (共2道)")));
        // Bound again on each load, the error list keeps one spacing between its questions.
        assertEquals(1, ((RecyclerView) bought.findViewById(R.id.rlv_error)).getItemDecorationCount());
        // The chart: per chapter, the student's rate as bars and the average rate as a line.
        CombinedChart chart = (CombinedChart) bought.findViewById(R.id.combinedChart_chapter);
        // Reads Chart's data field by reflection; as a CombinedData its getDataSets lists the bar
        // and line sets together.
        Field data = Chart.class.getDeclaredField("data");
        data.setAccessible(true);
        List<? extends DataSet<? extends Entry>> sets = ((CombinedData) data.get(chart)).getDataSets();
        for (DataSet<? extends Entry> set : sets) {
            // x runs 1 to 3, one entry per chapter; the bars 75 and 50 match the chapter rates
            // shown in the second test.
            assertEquals(set instanceof BarDataSet ? "[Entry, x: 1.0 y: 75.0, Entry, x: 2.0 y: 50.0, Entry, x: 3.0 y: 100.0]"
                    : "[Entry, x: 1.0 y: 70.0, Entry, x: 2.0 y: 60.0, Entry, x: 3.0 y: 80.0]", set.getValues().toString());
        }
        // The bar set must come last among the data sets.
        assertTrue(sets.get(sets.size() - 1) instanceof BarDataSet);

        // An error question opens with its analysis: the answer given and the right one.
        click(bought.getWindow().getDecorView(), "0.25 化成分数是多少？");
        final Activity analysis = follow(bought);
        until(() -> texts(analysis.getWindow().getDecorView()).contains("【数学】"));
        // The given answer carries a leading space (" A") while the right one is shown bare.
        assertTrue(texts(analysis.getWindow().getDecorView()).containsAll(Arrays.asList(
                "平均正确率33% 2026-12-01 19:20:00", "【正确答案】", "B", "【你的答案】", " A")));
    }

    @Test
    public void aBoughtTextbooksChaptersShowProgressAndOpenTheirResult() throws Exception {
        final MainActivity main = logIn("13800000001", "123456");
        main.findViewById(R.id.relativeLayout_main_menu3).performClick();
        until(() -> find(main.findViewById(R.id.magic_indicator), "五年级") != null);
        click(main.findViewById(R.id.magic_indicator), "五年级");
        final ViewPager list = (ViewPager) main.findViewById(R.id.vp_teaching);
        until(() -> texts(page(list)).contains("五年级数学思维训练"));
        click(page(list), "五年级数学思维训练");
        final Activity detail = follow(main);
        final ViewPager tabs = (ViewPager) detail.findViewById(R.id.vp_about);
        // The chapters below give 8 + 6 + 2 = 16 answered of 8 + 6 + 6 = 20, the total awaited
        // here.
        until(() -> tabs.getAdapter() != null && texts(detail.getWindow().getDecorView()).contains("已完成: 16/20"));
        // The second tab holds the chapter list.
        tabs.setCurrentItem(1);
        until(() -> texts(page(tabs)).containsAll(Arrays.asList(
                "分数的意义", "8/8", "75%正确", "小数乘法", "6/6", "50%正确", "简易方程", "2/6")));

        // A chapter not finished has no result yet; a finished one opens its result.
        click(page(tabs), "简易方程");
        // 简易方程 stands at 2/6, so clicking it must start no activity.
        assertNull(Shadows.shadowOf(detail).peekNextStartedActivity());
        click(page(tabs), "分数的意义");
        Activity result = follow(detail);
        assertTrue(texts(result.getWindow().getDecorView()).containsAll(Arrays.asList("分数的意义", "75", "8", "09 : 00")));
    }

    /** The view of the 我的教辅 page. */
    private static View mine(MainActivity main) {
        // Searches the activity's fragments rather than the view tree, because the 我的教辅 page
        // belongs to a FragmentMyTeachingNew.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentMyTeachingNew) {
                return f.getView();
            }
        }
        // Fails the test with a clear message when no such fragment is attached.
        throw new AssertionError("我的教辅 is not shown");
    }
}
