/*
 * Robolectric tests of per-screen usage time: screens book their time as rows in the app's
 * greenDAO table, and the rows are uploaded as per-day, per-module sums to the test server, whose
 * received usage is read back through server.state(). The helpers all go through the application's
 * own DaoSession, so the tests see the same table the app writes. Uploads happen at logout or when
 * AllActivity resumes. Only rows of earlier days go out on resume, and uploaded rows are deleted.
 * A refused upload keeps its rows, and an older table layout survives the helper's onUpgrade.
 */
package com.talvorix.parent;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonObject;
import com.talvorix.greendao.gen.DaoMaster;
import com.talvorix.greendao.gen.ReportModuleUseTimeDBDao;
import com.talvorix.parent.Activity.AllActivity;
import com.talvorix.parent.Activity.MainActivity;
import com.talvorix.parent.Interactiveteaching.ActivityChangePwd;
import com.talvorix.parent.statistics.Statistics;
import com.talvorix.parent.storage.ReportModuleUseTimeDB;
import com.talvorix.parent.storage.database.MySQLiteOpenHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Each screen's time is stored in the greenDAO table, and the totals per day and module are uploaded. */
@RunWith(RobolectricTestRunner.class)
public class ModuleUseTimeTest extends AppTestBase {

    /**
     * Fetched on every call from the application's session, so inserts made here and rows written
     * by the app land in one table.
     */
    private static ReportModuleUseTimeDBDao dao() {
        return SampleApplicationLike.getInstance().getDaoSession().getReportModuleUseTimeDBDao();
    }

    /**
     * Pins the time to noon before stepping back, so the result sits well inside its calendar day
     * and an hour's shift cannot move day() to a neighbouring date; minutes and seconds keep the
     * current values.
     */
    private static Date daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c.getTime();
    }

    /**
     * The "yyyy-MM-dd" key is also the form used for day keys in the server's usage object, so
     * usage(id, day(d)) looks up the day d falls on.
     */
    private static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    /**
     * Assertions compare this list as a string, so they rely on loadAll returning rows in the
     * order they were stored.
     */
    private static List<String> modules() {
        List<String> names = new ArrayList<>();
        for (ReportModuleUseTimeDB row : dao().loadAll()) {
            names.add(row.getModuleName());
        }
        return names;
    }

    /**
     * Returns null both when the passport has no uploads and when it has none for that day, which
     * lets until() poll for an upload to arrive.
     */
    private JsonObject usage(String passportId, String day) {
        JsonObject days = server.state().getAsJsonObject("usage").getAsJsonObject(passportId);
        return days == null ? null : days.getAsJsonObject(day);
    }

    /** Opens a page of AllActivity (about us) as the logged-in passport; its onResume uploads the earlier days. */
    private static void openAllActivity(String passportId) {
        // commit() writes synchronously, so the passport is stored before the activity below reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("passportId", passportId).commit();
        // setup() runs create, start and resume, so the upload started in onResume is already
        // under way when this returns.
        Robolectric.buildActivity(AllActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllActivity.class).putExtra("frgment_id", 8)).setup();
    }

    @Test
    public void tabTimesAreStoredPerModuleAndLoggingOutUploadsTheDaysSums() throws Exception {
        MainActivity main = logIn("13800000001", "123456");
        // The table is empty right after login, so the three rows awaited below come only from the
        // tab changes.
        assertTrue(dao().loadAll().isEmpty());
        // 动态 -> 学习详情 -> 动态 -> 我: each tab left is a row of its module.
        for (int tab : new int[]{R.id.relativeLayout_main_menu4, R.id.relativeLayout_main_menu1, R.id.relativeLayout_main_menu5}) {
            main.findViewById(tab).performClick();
            // An already-true condition is used here only to give pending work a turn after each
            // click.
            until(() -> true);
        }
        until(() -> dao().loadAll().size() == 3);
        List<ReportModuleUseTimeDB> rows = dao().loadAll();
        assertEquals("动态", rows.get(0).getModuleName());
        // StudyDetailsFragment is also in the 我 set: booked to 学习详情, the first set that holds it.
        assertEquals("学习详情", rows.get(1).getModuleName());
        assertEquals("动态", rows.get(2).getModuleName());
        // Both 动态 rows fall on one day, so the server must receive their sum as a single value.
        long dynamic = rows.get(0).getUsetime() + rows.get(2).getUsetime();
        long study = rows.get(1).getUsetime();
        String today = day(rows.get(0).getDate());

        main.findViewById(R.id.linearLayout_info_tuichu).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for both effects of logout: today's sums reach the server and the uploaded rows
        // are deleted.
        until(() -> usage("P1001", today) != null && dao().loadAll().isEmpty());
        assertEquals(dynamic, usage("P1001", today).get("动态").getAsLong());
        assertEquals(study, usage("P1001", today).get("学习详情").getAsLong());
        // Exactly two keys, so the 我 tab still shown at logout adds no entry.
        assertEquals(2, usage("P1001", today).size());
    }

    @Test
    public void aTabLeftBooksNothingMoreWhenTheScreenPauses() throws Exception {
        MainActivity first = logIn("13800000001", "123456");
        // A second MainActivity is built from the first one's intent to get a controller that can
        // pause it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, first.getIntent()).setup();
        main.get().findViewById(R.id.relativeLayout_main_menu5).performClick();
        until(() -> dao().loadAll().size() == 1);
        main.pause();
        // 动态 booked its time when 我 was chosen; hidden, it books no more when the screen pauses.
        assertEquals(1, Collections.frequency(modules(), "动态"));
        // The 我 row appears only after pause, so the tab that is shown books its time when the
        // screen pauses.
        assertTrue(modules().contains("我"));
    }

    @Test
    public void earlierDaysAreSummedPerDayAndModuleWhileTodayWaits() throws Exception {
        // Yesterday's two 动态 rows, 200 + 300, must arrive as one 500, next to 我 500; 消息 400 goes
        // under the day before.
        dao().insert(new ReportModuleUseTimeDB(null, "动态", 200, daysAgo(1)));
        dao().insert(new ReportModuleUseTimeDB(null, "我", 500, daysAgo(1)));
        dao().insert(new ReportModuleUseTimeDB(null, "动态", 300, daysAgo(1)));
        dao().insert(new ReportModuleUseTimeDB(null, "消息", 400, daysAgo(2)));
        // These calls book today: 1000 to 学习详情 and 100 to 我, while LogoActivity is not stored.
        Statistics.reportModuleUseTime("RewardSetFragment", 1000);
        Statistics.reportModuleUseTime("InfoFragment", 100);
        Statistics.reportModuleUseTime("LogoActivity", 5);
        // A screen that asks for it (ifReportModuleTime) books its time when it pauses.
        Robolectric.buildActivity(ActivityChangePwd.class).setup().pause();
        openAllActivity("P1001");
        // Seven rows before the upload (four earlier, three today); three left means exactly the
        // earlier days went out.
        until(() -> dao().loadAll().size() == 3);
        // Today's rows stay: RewardSetFragment (also in 我) goes to 学习详情, an unknown screen is not stored.
        assertEquals("[学习详情, 我, 我]", modules().toString());
        assertEquals(1000, dao().loadAll().get(0).getUsetime());
        assertEquals("{\"动态\":500,\"我\":500}", usage("P1001", day(daysAgo(1))).toString());
        assertEquals("{\"消息\":400}", usage("P1001", day(daysAgo(2))).toString());
        assertEquals(null, usage("P1001", day(daysAgo(0))));
    }

    @Test
    public void aRefusedUploadKeepsTheRows() throws Exception {
        dao().insert(new ReportModuleUseTimeDB(null, "动态", 200, daysAgo(1)));
        openAllActivity("P9999");
        // The refusal shows only as this log line, so the test waits for it before checking what
        // was kept.
        until(() -> ShadowLog.getLogsForTag("STATISTICSTAG").stream().anyMatch(l -> l.msg.equals("统计分析上报失败")));
        assertEquals("[动态]", modules().toString());
        assertFalse(server.state().getAsJsonObject("usage").has("P9999"));
    }

    @Test
    public void aSchemaUpgradeKeepsTheStoredRows() {
        // Wraps the app's SQLite database so raw SQL and a fresh DaoMaster can work on it
        // directly.
        Database db = new StandardDatabase(SampleApplicationLike.getInstance().getDb());
        // The table as an older version had it: no DATE column, one column since dropped.
        db.execSQL("DROP TABLE REPORT_MODULE_USE_TIME_DB");
        db.execSQL("CREATE TABLE REPORT_MODULE_USE_TIME_DB (_id INTEGER PRIMARY KEY, MODULE_NAME TEXT, USETIME INTEGER, OLD TEXT)");
        db.execSQL("INSERT INTO REPORT_MODULE_USE_TIME_DB VALUES (7, '消息', 400, 'x')");
        // onUpgrade is called directly on this database, moving the table from version 1 to
        // version 2.
        new MySQLiteOpenHelper(RuntimeEnvironment.getApplication(), "com.talvorix.parent", null).onUpgrade(db, 1, 2);
        ReportModuleUseTimeDBDao fresh = new DaoMaster(db).newSession().getReportModuleUseTimeDBDao();
        ReportModuleUseTimeDB row = fresh.load(7L);
        // Name and time survive the migration; the date is null because the old row had no DATE
        // column.
        assertEquals("消息 400 null", row.getModuleName() + " " + row.getUsetime() + " " + row.getDate());
        // A new row with a date and a null id proves the migrated table takes the current layout
        // beside row 7.
        fresh.insert(new ReportModuleUseTimeDB(null, "我", 100, new Date()));
        assertEquals(2, fresh.loadAll().size());
    }
}
