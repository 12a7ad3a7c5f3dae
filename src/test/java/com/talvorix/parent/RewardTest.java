/*
 * Drives the rewards screens through the UI and checks both what they show and the JSON state the
 * server holds. openRewards logs in, goes through the main menu to the rewards entry, and builds
 * AllActivity from the intent the main screen started, returning only once the seeded rule has
 * rendered; every test starts from it. rules() reads the server's rules again on each call, so
 * each assertion sees what the app has just written. The add test stops the rule list while
 * AddRewardActivity is in front and brings it back afterwards, expecting the list to show the new
 * rule once it returns.
 */
package com.talvorix.parent;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.talvorix.parent.Activity.AddRewardActivity;
import com.talvorix.parent.Activity.AllActivity;
import com.talvorix.parent.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The reward rules (list, add, delete), the coin totals and the reward and purchase records. */
@RunWith(RobolectricTestRunner.class)
public class RewardTest extends AppTestBase {

    /** Opens 我 -> 奖励 from the main screen and waits for the rules. */
    private static ActivityController<AllActivity> openRewards() throws Exception {
        MainActivity main = logIn("13800000001", "123456");
        main.findViewById(R.id.relativeLayout_main_menu5).performClick();
        // The entry is clicked only once it exists and is shown; clicking earlier would find no
        // view, or one that is hidden.
        until(() -> main.findViewById(R.id.linearLayout_info_jiangli) != null
                && main.findViewById(R.id.linearLayout_info_jiangli).isShown());
        main.findViewById(R.id.linearLayout_info_jiangli).performClick();
        // getNextStartedActivity takes the queued intent, so AllActivity is built with whatever
        // extras the main screen put in it.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        ActivityController<AllActivity> all = Robolectric.buildActivity(AllActivity.class, next).setup();
        // Two seeded texts must both be on screen, so the rules request has answered before any
        // test reads the view.
        until(() -> texts(all.get().getWindow().getDecorView()).containsAll(Arrays.asList("每天完成作业3次", "120")));
        return all;
    }

    private JsonArray rules() {
        // Not cached: the state is fetched on every call, so a size read after an add or delete
        // reflects that write.
        return server.state().getAsJsonObject("reward").getAsJsonArray("rules");
    }

    @Test
    public void aRuleAddedIsListedAndHeldAndADeletedOneIsGone() throws Exception {
        // The controller is kept because this test drives the list through its lifecycle, not just
        // its view.
        ActivityController<AllActivity> controller = openRewards();
        final AllActivity all = controller.get();
        List<String> shown = texts(all.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("120", "10", "15", "5金币/次")));

        all.findViewById(R.id.linearLayout_rewrdset_tianjiajiangli).performClick();
        final AddRewardActivity add = (AddRewardActivity) follow(all);
        // The list is paused and stopped as when another screen covers it; restart().resume()
        // later needs it to be in that stopped state.
        controller.pause().stop();
        final Spinner spinner = (Spinner) add.findViewById(R.id.spinner_dialog_rewardset_name);
        // The spinner fills from a request, so it is read only once its four entries are there;
        // entry 2 maps to the description the server stores below.
        until(() -> spinner.getCount() == 4);
        spinner.setSelection(2);
        ((EditText) add.findViewById(R.id.editText_dialog_rewardset_jinbishu)).setText("8");
        add.findViewById(R.id.button_dialog_rewardset_isok).performClick();
        // The add screen finishes only on success, so the server state is read after this wait and
        // not before.
        until(add::isFinishing);
        // The seeded rule plus the new one; the new one is appended at index 1.
        assertEquals(2, rules().size());
        assertEquals("每天按时上课", rules().get(1).getAsJsonObject().get("description").getAsString());

        controller.restart().resume();
        until(() -> texts(all.getWindow().getDecorView()).contains("每天按时上课3次"));
        assertTrue(texts(all.getWindow().getDecorView()).contains("8金币/次"));

        final ListView list = (ListView) all.findViewById(R.id.recyclerView_fragment_rewaedset_renwuliebiao);
        // Child 0 is the seeded rule's row; its delete icon should leave one rule on the server
        // and only the new one on screen.
        list.getChildAt(0).findViewById(R.id.imageView_item_rewaedrule_shanchu).performClick();
        until(() -> !texts(all.getWindow().getDecorView()).contains("每天完成作业3次"));
        assertEquals(1, rules().size());
        assertTrue(texts(all.getWindow().getDecorView()).contains("每天按时上课3次"));
    }

    @Test
    public void theRewardAndPurchaseRecordsAreListed() throws Exception {
        final AllActivity all = openRewards().get();
        // Both record screens are started from the same AllActivity, so follow(all) is called once
        // for each click.
        all.findViewById(R.id.textView_fragemnt_rewardset_jianglijilu).performClick();
        final Activity rewards = follow(all);
        // The total line waits for the records to load; the list texts are checked only after it
        // appears.
        until(() -> texts(rewards.getWindow().getDecorView()).contains("共奖励10金币"));
        assertTrue(texts(rewards.getWindow().getDecorView()).containsAll(
                Arrays.asList("奖励记录", "2026-12-12", "完成作业", "奖励5金币", "2026-12-11", "共奖励5金币")));

        all.findViewById(R.id.textView_fragemnt_rewardset_goumaijilu).performClick();
        final Activity purchases = follow(all);
        // The order number text marks that the purchase list has loaded.
        until(() -> texts(purchases.getWindow().getDecorView()).contains("VC202612010001"));
        assertTrue(texts(purchases.getWindow().getDecorView()).containsAll(
                Arrays.asList("购买记录", "60/6.0元", "2026-12-01 19:32:05", "已完成")));
    }

    @Test
    public void aRuleWithoutTypeOrCoinsOrOfATypeAlreadyUsedIsRefused() throws Exception {
        final AllActivity all = openRewards().get();
        all.findViewById(R.id.linearLayout_rewrdset_tianjiajiangli).performClick();
        final AddRewardActivity add = (AddRewardActivity) follow(all);
        final Spinner spinner = (Spinner) add.findViewById(R.id.spinner_dialog_rewardset_name);
        final EditText coins = (EditText) add.findViewById(R.id.editText_dialog_rewardset_jinbishu);
        View ok = add.findViewById(R.id.button_dialog_rewardset_isok);
        // The refusals below depend on the spinner having been filled first.
        until(() -> spinner.getCount() == 4);
        coins.setText("5");
        // Spinner position 0 holds no type, so even with coins entered the first refusal is for
        // the type.
        ok.performClick();
        assertEquals("请选择奖励方案", ShadowToast.getTextOfLatestToast());

        // Position 1 is the type the seeded rule already uses, which the last refusal relies on.
        spinner.setSelection(1);
        until(() -> true);
        coins.setText("");
        ok.performClick();
        // An empty coin field and a zero are each refused with their own toast, before anything
        // reaches the server.
        assertEquals("奖励金币数不能为空", ShadowToast.getTextOfLatestToast());
        coins.setText("0");
        ok.performClick();
        assertEquals("奖励金币数不能为0", ShadowToast.getTextOfLatestToast());

        coins.setText("5");
        ok.performClick();
        // The duplicate refusal is read from the add screen's view, not from a toast, and the
        // screen stays open.
        until(() -> texts(add.getWindow().getDecorView()).contains("该奖励类型已添加"));
        assertFalse(add.isFinishing());
        // Still only the seeded rule: the refused add wrote nothing.
        assertEquals(1, rules().size());
    }
}
