/*
 * Checks that each study details screen shows what the server holds for the student, class, lesson
 * and day. open logs in, clicks the study tab and a row on it, and returns the activity that row
 * starts; shows, tap, clickRow and pickClass are the ways the tests read and drive those screens.
 * entries reads back the data a chart was handed through its private field, so a chart's values
 * can be compared as short text lists. The picker is built from the lesson screen's for-result
 * intent, and its result is fed back by hand to mimic the return.
 */
package com.talvorix.parent;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.talvorix.parent.Activity.MainActivity;
import com.talvorix.parent.Activity.SelectionMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The study details tab's screens show what the server holds for the student, class, lesson and day. */
@RunWith(RobolectricTestRunner.class)
public class StudyDetailsTest extends AppTestBase {

    /** Logs in and opens the study details tab's row with the given id; returns the screen it starts. */
    private static Activity open(int row) throws Exception {
        MainActivity main = logIn("13800000001", "123456");
        main.findViewById(R.id.relativeLayout_main_menu4).performClick();
        // The tab fills in its rows after the click, so the row is waited for before it is
        // clicked.
        until(() -> main.findViewById(row) != null);
        main.findViewById(row).performClick();
        return follow(main);
    }

    private static boolean shows(Activity a, String... all) {
        return texts(a.getWindow().getDecorView()).containsAll(Arrays.asList(all));
    }

    /** Taps the row at the position of a recycler view, as a finger does (down and up on its middle). */
    private static void tap(RecyclerView rv, int position) {
        // findViewByPosition returns null for a row that is not laid out, so the row must be on
        // screen.
        View row = rv.getLayoutManager().findViewByPosition(position);
        // A row's left and top are already in the RecyclerView's coordinates, so no screen offset
        // is needed: a row at top 120, 200 by 80, is tapped at (100, 160).
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Picks the class shown at the position in the lesson report's class picker, and hands the pick back. */
    private static void pickClass(Activity lesson, String shown, int position) throws Exception {
        lesson.findViewById(R.id.textView_studyrepor_xuanzebanji).performClick();
        // The intent is taken from the for-result queue so the same intent, and so its request
        // code, can be handed back below.
        Intent pick = Shadows.shadowOf(lesson).getNextStartedActivityForResult().intent;
        final Activity picker = Robolectric.buildActivity(SelectionMenuActivity.class, pick).setup().get();
        until(() -> shows(picker, shown));
        tap(picker.findViewById(R.id.recyclerView_selection_menu_class), position);
        // receiveResult delivers the picker's result code and data to the lesson screen as if the
        // picker had returned.
        Shadows.shadowOf(lesson).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
    }

    /** Clicks a row of a list view. */
    private static void clickRow(Activity a, int list, int position) {
        ListView lv = a.findViewById(list);
        // The position is passed as the id too, which the list's click handling receives.
        lv.performItemClick(lv.getChildAt(position), position, position);
    }

    /** What a chart was given (the stand-in keeps it): pie slices' labels, other entries' y values. */
    private static List<String> entries(Activity a, int chart) throws Exception {
        Field f = Chart.class.getDeclaredField("data");
        f.setAccessible(true);
        List<String> out = new ArrayList<>();
        // The field is read straight from Chart by reflection, so whatever the chart holds at that
        // moment is what is compared; it is null when the chart was never given data, and the list
        // is then empty.
        ChartData<?> data = (ChartData<?>) f.get(a.findViewById(chart));
        if (data == null) {
            return out;
        }
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                // Pie slices give their labels; other entries give their y value cut to an int, so
                // 78.6 becomes "78".
                out.add(e instanceof PieEntry ? ((PieEntry) e).getLabel() : String.valueOf((int) e.getY()));
            }
        }
        return out;
    }

    @Test
    public void homeworkReportOfAClassThenALessonsReportAndRankingThenAnotherClassesLesson() throws Exception {
        final Activity report = open(R.id.linearLayout_study_details_zybg);
        // Class C101's finished lessons: (92 + 68) / 2 = 80 points, 40 of 50 right.
        until(() -> shows(report, "五年级数学提高班", "第 1 课次", "第 2 课次", "第 3 课次", "80", "40 / 50", "80% / 78%"));
        // Row 0 is the first lesson, which has opened.
        clickRow(report, R.id.myListView_main_keci, 0);
        final Activity lesson = follow(report);
        until(() -> shows(lesson, "第1课次", "92", "23/25", "92%/82%", "分数加减法,通分", "应用题审题", "通分", "应用题"));
        // The six values the combined chart was handed for this lesson, in data set order.
        assertEquals(Arrays.asList("78", "80", "76", "85", "92", "88"), entries(lesson, R.id.combinedChart_studyrepor_huanjie));
        assertEquals(3, entries(lesson, R.id.barChart_studyrepor_lianxi).size());

        // Its ranking: the first level's results by score, then the second level's.
        lesson.findViewById(R.id.textView_studyrepor_chakanpaiming).performClick();
        final Activity ranking = follow(lesson);
        until(() -> shows(ranking, "98分", "班级平均得分：91", "班级平均用时：0:05:36"));
        String order = String.join(",", texts(ranking.getWindow().getDecorView()));
        // The joined texts must hold the three names in this order, which checks that the ranking
        // is sorted by score.
        assertTrue(order, order.matches(".*王子涵.*林小雨.*陈思远.*"));
        ((Spinner) ranking.findViewById(R.id.spinner_ranking_you)).setSelection(1, true);
        // The second level's averages and scores appear, and the first level's top name is gone.
        until(() -> shows(ranking, "班级平均得分：89", "90分", "88分") && !shows(ranking, "王子涵"));
        // Turned, the screen is made anew, and the pages the system restores load their rankings again.
        ranking.recreate();
        until(() -> true);

        // Another class from the picker: its first lesson becomes the current one and its report shows.
        pickClass(lesson, "五年级英语阅读班", 1);
        final RecyclerView grid = lesson.findViewById(R.id.myGridView_studyrepor_keci);
        // The English class has a single lesson, so the grid shrinks to one item, and that
        // lesson's report replaces the maths one.
        until(() -> grid.getAdapter().getItemCount() == 1 && shows(lesson, "五年级英语阅读班", "第1课次")
                && shows(lesson, "85", "17/20", "85%/80%", "主旨大意", "阅读理解表现良好。"));
    }

    @Test
    public void theClassPickedAgainShowsItsFirstLessonAsItsLabelSays() throws Exception {
        final Activity report = open(R.id.linearLayout_study_details_zybg);
        until(() -> shows(report, "第 2 课次"));
        // Row 1 is the second lesson, so picking the same class afterwards should move back to the
        // first lesson.
        clickRow(report, R.id.myListView_main_keci, 1);
        final Activity lesson = follow(report);
        until(() -> shows(lesson, "第2课次", "68", "17/25"));
        pickClass(lesson, "五年级数学提高班", 0);
        until(() -> shows(lesson, "五年级数学提高班", "第1课次", "92", "23/25"));
    }

    @Test
    public void studyLogChartsHoldTheServersTimesOfTheChosenDay() throws Exception {
        final Activity log = open(R.id.linearLayout_study_details_xxrz);
        // Yesterday: 40 minutes in two modules and two subjects, and the day's questions.
        until(() -> entries(log, R.id.pieChart_studylog_xuexixq).size() == 2);
        // Seven points, one per day, as the line chart was handed them.
        assertEquals(Arrays.asList("0", "0", "0", "20", "0", "40", "40"), entries(log, R.id.lineChart_studylog));
        assertEquals(Arrays.asList("互动教辅30分钟", "学习详情10分钟"), entries(log, R.id.pieChart_studylog_xuexixq));
        assertEquals(Arrays.asList("数学30分钟", "英语10分钟"), entries(log, R.id.pieChart_studylog_xuekexq));
        // Yesterday had questions, so the no-data view for them stays hidden.
        assertEquals(View.GONE, log.findViewById(R.id.pieChart_studylog_datixq_nodata).getVisibility());

        // The day before: the arrow moves the day back; its module and its questions follow.
        log.findViewById(R.id.textView_studylog_qianday).performClick();
        // MainActivity.queryDay holds the queried day as an ISO date; the screen opens on
        // yesterday, so one click back gives two days ago.
        assertEquals(LocalDate.now().minusDays(2).toString(), MainActivity.queryDay);
        until(() -> entries(log, R.id.pieChart_studylog_xuexixq).equals(Arrays.asList("互动教辅40分钟")));
        // Three days ago: nothing used, no questions.
        log.findViewById(R.id.textView_studylog_qianday).performClick();
        // Three days ago has neither questions nor module time, so both no-data views show.
        until(() -> log.findViewById(R.id.pieChart_studylog_datixq_nodata).getVisibility() == View.VISIBLE);
        until(() -> log.findViewById(R.id.pieChart_studylog_xuexixq_modata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void classInteractionAndALessonsReport() throws Exception {
        final Activity interaction = open(R.id.linearLayout_study_details_ktbg);
        until(() -> shows(interaction, "五年级数学提高班", "第 1 课次", "86", "12 / 14", "85% / 80%"));
        clickRow(interaction, R.id.myListView_interaction_keci, 0);
        final Activity report = follow(interaction);
        until(() -> shows(report, "良好", "86%", "12 / 14", "00:12:30", "抢答", "随堂测", "分数加减法、", "应用题、", "课堂反应积极，继续保持。"));
        // The four values the difficulty chart was handed.
        assertEquals(Arrays.asList("85", "60", "95", "70"), entries(report, R.id.combinedChart_interactionreport_nandu));
    }

    @Test
    public void lessonsNotOpenOrNotJoinedAreRefused() throws Exception {
        final Activity report = open(R.id.linearLayout_study_details_zybg);
        until(() -> shows(report, "第 3 课次"));
        // Row 2 is a lesson not yet opened: a toast and no new screen.
        clickRow(report, R.id.myListView_main_keci, 2);
        assertEquals("课次未开启", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Shadows.shadowOf(report).getNextStartedActivity());

        final Activity interaction = open(R.id.linearLayout_study_details_ktbg);
        until(() -> shows(interaction, "第 3 课次"));
        // On the interaction list row 1 was not joined and row 2 is not yet open; each gives its
        // own toast.
        clickRow(interaction, R.id.myListView_interaction_keci, 1);
        assertEquals("课次未参与", ShadowToast.getTextOfLatestToast());
        clickRow(interaction, R.id.myListView_interaction_keci, 2);
        assertEquals("课次未开启", ShadowToast.getTextOfLatestToast());
    }
}
