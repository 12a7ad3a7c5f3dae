package com.talvorix.parent;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvorix.parent.Activity.MainActivity;
import com.talvorix.parent.Interactiveteaching.ActivityTeachingDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The teaching-aid tab lists the server's textbooks by grade and subject; a textbook's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TeachingTest extends AppTestBase {

    /** The view of the page the pager shows. */
    static View page(ViewPager pager) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** The first view under root (visible or not) that is a TextView with this text. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Clicks the view with this text, or the nearest clickable parent of it. */
    static void click(View root, String text) {
        View v = find(root, text);
        assertTrue("no view shows " + text, v != null);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static List<String> texts(FragmentActivity a, int pagerId) {
        return AppTestBase.texts(page((ViewPager) a.findViewById(pagerId)));
    }

    @Test
    public void theTabListsTextbooksByGradeAndSubjectAndOpensTheirDetail() throws Exception {
        final MainActivity main = logIn("13800000001", "123456");
        main.findViewById(R.id.relativeLayout_main_menu3).performClick();
        // The grade kept by default is 一年级: its page lists its one textbook.
        until(() -> find(main.findViewById(R.id.magic_indicator), "五年级") != null
                && texts(main, R.id.vp_teaching).contains("一年级数学口算天天练"));
        assertFalse(texts(main, R.id.vp_teaching).contains("五年级数学思维训练"));

        // The first page, 全部, lists every grade's textbooks under the server's two banners (two dots).
        click(main.findViewById(R.id.magic_indicator), "全部");
        until(() -> texts(main, R.id.vp_teaching).containsAll(Arrays.asList("一年级数学口算天天练", "初二物理力学专项"))
                && ((ViewGroup) page((ViewPager) main.findViewById(R.id.vp_teaching)).findViewById(R.id.ll_pointparent)).getChildCount() == 2);

        click(main.findViewById(R.id.magic_indicator), "五年级");
        until(() -> texts(main, R.id.vp_teaching).containsAll(Arrays.asList("五年级数学思维训练", "五年级语文阅读理解", "五年级英语单词闯关")));
        assertFalse(texts(main, R.id.vp_teaching).contains("一年级数学口算天天练"));

        // The subject popup offers the subjects of 五年级 only (no 物理); choosing one narrows the list.
        main.findViewById(R.id.ll_grade).performClick();
        until(() -> true);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(texts(popup.getContentView()).containsAll(Arrays.asList("全部", "语文", "数学", "英语")));
        assertFalse(texts(popup.getContentView()).contains("物理"));
        click(popup.getContentView(), "英语");
        until(() -> texts(main, R.id.vp_teaching).contains("五年级英语单词闯关")
                && !texts(main, R.id.vp_teaching).contains("五年级数学思维训练"));
        assertEquals("英语", ((TextView) main.findViewById(R.id.tv_grade)).getText().toString());
        assertTrue(texts(main, R.id.vp_teaching).containsAll(Arrays.asList("200金币", "12 人购买")));

        // Opening it shows its introduction and, on the second tab, its catalogue.
        click(page((ViewPager) main.findViewById(R.id.vp_teaching)), "五年级英语单词闯关");
        final ActivityTeachingDetail detail = (ActivityTeachingDetail) follow(main);
        until(() -> texts(detail, R.id.vp_about).contains("单词闯关练习"));
        assertTrue(texts(detail, R.id.vp_about).containsAll(Arrays.asList("目标人群", "五年级学生", "学习目标", "掌握五年级核心词汇")));
        assertTrue(AppTestBase.texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("200金币", "购买人数:12")));
        ((ViewPager) detail.findViewById(R.id.vp_about)).setCurrentItem(1);
        until(() -> texts(detail, R.id.vp_about).containsAll(Arrays.asList("Unit 1", "10题")));
    }

    @Test
    public void subjectsThatComeAfterTheTabIsGoneAreDropped() throws Exception {
        MainActivity first = logIn("13800000001", "123456");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, first.getIntent()).setup();
        // The server answers nothing while it is held: both teaching-aid lists ask for grades (and then subjects),
        // and the screen is closed before the answers come.
        synchronized (server) {
            main.get().findViewById(R.id.relativeLayout_main_menu3).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            main.get().findViewById(R.id.tv_mygather).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            main.pause().stop().destroy();
        }
        until(() -> true);
    }
}
