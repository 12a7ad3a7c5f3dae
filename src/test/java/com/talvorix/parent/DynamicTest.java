/*
 * Tests the Dynamic tab's message list, the child lists behind its folds, read status and coin
 * rewards, checking both the screens and the server's dynamic, reward and passports data. row
 * waits until a list shows a row with the text and returns that row; other test classes use it
 * too. popup returns the newest window, which holds the reward popup. message, wallet and logs
 * read the server state. Tests that change the server data do so through server before or during
 * the run.
 */
package com.talvorix.parent;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvorix.parent.Activity.MainActivity;
import com.talvorix.parent.Interactiveteaching.ActivityDynamicChild;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Dynamic tab's folds, their children, read status and rewarding the child for a message. */
@RunWith(RobolectricTestRunner.class)
public class DynamicTest extends AppTestBase {

    /**
     * Returns the row of the Dynamic list on the given screen.
     */
    private static View row(Activity a, String text) throws Exception {
        return row(a, R.id.rlv_dynamic, text);
    }

    /** The row of the activity's list (a RecyclerView or ListView) that shows the text, once it is shown. */
    static View row(final Activity a, final int list, final String text) throws Exception {
        // A one-element array, because the lambda cannot assign to a local variable.
        final View[] found = new View[1];
        until(() -> {
            // Looked up on every pass, since the condition runs repeatedly inside until.
            ViewGroup rv = (ViewGroup) a.findViewById(list);
            // Forcing a 1080 by 4000 px measure and layout makes the list create rows for the
            // items that fit, so rows further down are not found.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
            // There is no break, so with several matching rows the last one wins.
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (texts(rv.getChildAt(i)).contains(text)) {
                    found[0] = rv.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The content view of the popup window now showing. */
    static View popup() {
        // The last root view name belongs to the window added most recently, which is the popup
        // only while it is the newest window.
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        String[] names = g.getViewRootNames();
        return g.getRootView(names[names.length - 1]);
    }

    /**
     * Finds the entry with the given id in the kind's array of the dynamic state, and fails the
     * test if it is missing.
     */
    private JsonObject message(String kind, String id) {
        for (JsonElement e : server.state().getAsJsonObject("dynamic").getAsJsonArray(kind)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    /** P1001's coins. */
    private JsonObject wallet() {
        // Matches the wallet belonging to passport P1001.
        for (JsonElement e : server.state().getAsJsonObject("reward").getAsJsonArray("wallets")) {
            if (e.getAsJsonObject().get("passportId").getAsString().equals("P1001")) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no wallet");
    }

    private JsonArray logs() {
        return server.state().getAsJsonObject("reward").getAsJsonArray("logs");
    }

    @Test
    public void openingAnUnreadFoldShowsItsChildrenAndMarksItRead() throws Exception {
        MainActivity main = logIn("13800000001", "123456");
        View fold = row(main, "林小雨完成了2份作业");
        row(main, "第6课次课堂练习已结束");
        // The red dot marks the fold as unread.
        assertEquals(View.VISIBLE, fold.findViewById(R.id.iv_red).getVisibility());
        assertTrue(texts(fold).contains("作业  2026-12-13 19:40"));

        fold.performClick();
        // Marking a fold read is a server request, so the test waits for its effect in the state.
        until(() -> "1".equals(message("folds", "F001").get("readState").getAsString()));
        Activity child = follow(main);
        assertTrue(child instanceof ActivityDynamicChild);
        assertTrue(texts(child.getWindow().getDecorView()).contains("作业"));
        row(child, "《分数的加减法》课后作业已完成");
        row(child, "《小数的意义》课后作业已完成");
        // Opening this fold leaves another fold, F101, unread.
        assertEquals("0", message("folds", "F101").get("readState").getAsString());
        // The red dot disappears once the list on the main screen reloads.
        until(() -> row(main, "林小雨完成了2份作业").findViewById(R.id.iv_red).getVisibility() == View.GONE);
    }

    @Test
    public void rewardingTheChildTakesTheParentsCoinsOnce() throws Exception {
        // Read before logging in, since the app's reward changes it.
        int before = wallet().get("totalVcoin").getAsInt();
        MainActivity main = logIn("13800000001", "123456");
        row(main, "林小雨完成了2份作业").performClick();
        Activity child = follow(main);
        View homework = row(child, "《分数的加减法》课后作业已完成");
        homework.findViewById(R.id.layout_reward).performClick();
        until(() -> texts(popup()).contains("林小雨"));
        View pop = popup();
        // The offered amount is the first text in tv_money, parsed as the number of coins expected
        // below.
        int coins = Integer.parseInt(texts(pop.findViewById(R.id.tv_money)).get(0));
        pop.findViewById(R.id.btn_reard).performClick();
        until(() -> ("奖励成功，林小雨获得了" + coins + "个金币").equals(ShadowToast.getTextOfLatestToast()));
        // Exactly the offered amount left the wallet.
        assertEquals(before - coins, wallet().get("totalVcoin").getAsInt());
        assertEquals(coins, logs().get(logs().size() - 1).getAsJsonObject().get("obtainVcoin").getAsInt());
        // The test expects operationBit 2 on the rewarded child entry.
        assertEquals(2, message("children", "C001").get("operationBit").getAsInt());
        assertTrue(texts(row(child, "《分数的加减法》课后作业已完成")).contains("已奖励"));
    }

    @Test
    public void rewardRefusalsAreShownAndTakeNoCoins() throws Exception {
        int before = wallet().get("totalVcoin").getAsInt();
        // The log count before the refusals; none of them may add a log.
        int logged = logs().size();
        MainActivity main = logIn("13800000001", "123456");
        View award = row(main, "林小雨领取了本周的学习奖励");
        // a typed amount is needed once the parent chose to type one
        award.findViewById(R.id.layout_reward).performClick();
        until(() -> texts(popup()).contains("林小雨"));
        // Switches to a typed amount. Pressing reward with the field empty is refused at once,
        // with no request.
        popup().findViewById(R.id.tv_set_reward).performClick();
        popup().findViewById(R.id.btn_reard).performClick();
        assertEquals("请输入奖励的金币数量", ShadowToast.getTextOfLatestToast());
        // more coins than the wallet holds: the server's refusal is shown
        ((EditText) popup().findViewById(R.id.et_money)).setText(String.valueOf(before + 1));
        popup().findViewById(R.id.btn_reard).performClick();
        until(() -> "金币余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, wallet().get("totalVcoin").getAsInt());
        // The row still offers a reward, so nothing was recorded.
        assertTrue(texts(row(main, "林小雨领取了本周的学习奖励")).contains("奖励"));
        // a student no longer enrolled in the branch can't be rewarded
        server.find("passports", "studentPassportId", "P1001").getAsJsonArray("merchants").get(0).getAsJsonObject()
                .addProperty("branchId", "B09");
        row(main, "林小雨领取了本周的学习奖励").findViewById(R.id.layout_reward).performClick();
        until(() -> "抱歉，非辅导班学员暂未开通奖励服务".equals(ShadowToast.getTextOfLatestToast()));
        // None of the refused tries wrote a log.
        assertEquals(logged, logs().size());
    }

    @Test
    public void switchingTheInstitutionShowsItsDynamics() throws Exception {
        // A second institution is added to P1001's passport before login, so the app receives it
        // with the login data.
        JsonObject second = new JsonObject();
        second.addProperty("merchantId", "M02");
        second.addProperty("merchantName", "育才学堂");
        second.addProperty("studentIdinMerchant", "S3001");
        second.addProperty("branchId", "B21");
        server.find("passports", "studentPassportId", "P1001").getAsJsonArray("merchants").add(second);
        MainActivity main = logIn("13800000001", "123456");
        row(main, "林小雨完成了2份作业");
        main.findViewById(R.id.relativeLayout_main_menu5).performClick();
        until(() -> main.findViewById(R.id.linearLayout_info_qiehuanjigou) != null);
        main.findViewById(R.id.linearLayout_info_qiehuanjigou).performClick();
        Activity sw = follow(main);
        // The switcher list reuses the rlv_dynamic id; the row for the second institution is
        // chosen.
        row(sw, R.id.rlv_dynamic, "育才学堂").performClick();
        // Back on the first tab, the list shows the chosen institution's messages.
        main.findViewById(R.id.relativeLayout_main_menu1).performClick();
        row(main, "林小雨完成了英语阅读练习");
        assertTrue(!texts(main.findViewById(R.id.rlv_dynamic)).contains("林小雨完成了2份作业"));
    }

    @Test
    public void aStudentWithoutAnInstitutionHasNoDynamics() throws Exception {
        // The second account's student has no institution, so the loading list ends in the empty
        // text.
        final MainActivity main = logIn("13800000002", "654321");
        until(() -> texts(main.findViewById(R.id.lv_loading)).contains("暂时没有数据"));
    }
}
