/*
 * Drives class registration and checkout through the screens under the Me tab's business handling.
 * It checks both what the screens show and the server's registration state, with its orders and
 * regists. Every screen is reached by clicking a view and following the activity it starts, and
 * every wait on the server goes through until. shows, click and clickIn search the visible view
 * tree for a text view whose whole text matches. click then climbs to the nearest view with a
 * click listener, while clickIn climbs to the nearest ancestor holding a view with the given id,
 * which picks a button in the same row as the text.
 */
package com.talvorix.parent;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvorix.parent.Activity.MainActivity;
import com.talvorix.parent.Interactiveteaching.ActivityBaoBanYouHuiJuan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Browsing classes with filters, registering, checkout with coupons, zero-price and Alipay orders, cancelling. */
@RunWith(RobolectricTestRunner.class)
public class BaoBanTest extends AppTestBase {

    @Test
    public void aFreeClassFoundByTheFiltersIsRegisteredCheckedOutAndPaidAtOnce() throws Exception {
        // Kept open so that later steps can open other screens from it after checkout.
        Activity home = businessHome();
        Activity classes = open(home, R.id.rl_xuankebaoban);
        // the student's grade and the first subject and term filter the classes; the paid class is left out
        until(() -> shows(classes, "五年级数学暑假提高班(周日班)"));
        // Checked only after the expected class has shown, so the list has loaded and these
        // classes are really left out.
        assertFalse(shows(classes, "五年级数学暑假提高班(周六班)") || shows(classes, "六年级数学暑假提高班"));
        // a teacher chosen under 更多, then another subject (which drops the teacher)
        classes.findViewById(R.id.rl_more).performClick();
        // Opens the teacher chooser from the class list and picks the teacher there; the confirm
        // button belongs to the class list again.
        click(open(classes, R.id.rl_teacher), "王芳");
        classes.findViewById(R.id.rl_confirm).performClick();
        // Waiting on both conditions together ensures the list is the filtered one, not the
        // earlier one still on screen.
        until(() -> shows(classes, "五年级数学暑假尖子班") && !shows(classes, "五年级数学暑假提高班(周日班)"));
        classes.findViewById(R.id.rl_subject).performClick();
        click(classes, "语文");
        until(() -> shows(classes, "五年级语文暑假阅读体验课"));
        assertFalse(shows(classes, "五年级数学暑假提高班(周日班)"));

        click(classes, "五年级语文暑假阅读体验课");
        Activity detail = follow(classes);
        // The class detail must show both dates of the class.
        until(() -> shows(detail, "07月10日") && shows(detail, "07月31日"));

        // find returns the first match in depth-first order, so this presses the first register
        // button in the list, the one for the class now shown.
        click(classes, "报名");
        until(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()) && shows(classes, "已报名"));
        // The count of classes waiting for checkout follows the registration.
        assertTrue(shows(classes, "待结算班级（1）"));

        Activity preview = open(classes, R.id.rl_buy);
        until(() -> shows(preview, "五年级语文暑假阅读体验课"));
        preview.findViewById(R.id.tv_jiesuan).performClick();
        // The preview starts checkout only after the server answers, so the start is waited for
        // before following it.
        until(() -> Shadows.shadowOf(preview).peekNextStartedActivity() != null);
        Activity checkout = follow(preview);
        until(() -> shows(checkout, "五年级语文暑假阅读体验课"));
        checkout.findViewById(R.id.tv_tijiao).performClick();
        // A zero-price order is paid on submit with no payment step: the success toast shows and
        // checkout closes.
        until(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()) && checkout.isFinishing());
        // Read from the server state, where the new order is the first entry in orders.
        JsonObject order = registration().getAsJsonArray("orders").get(0).getAsJsonObject();
        // This test expects 1 for a paid order; the Alipay test expects 0 for unpaid and 2 once
        // cancelled.
        assertEquals("1", order.get("finishStatus").getAsString());
        assertEquals("0", order.get("totalPrice").getAsString());

        // The other class is not paid in this test, so it must be paid in the server's starting
        // data; it is listed alongside the new one.
        Activity paid = open(home, R.id.tv_history);
        until(() -> shows(paid, "五年级语文暑假阅读体验课") && shows(paid, "五年级数学暑假提高班(周六班)"));
    }

    @Test
    public void anAlipayOrderWithACouponStaysUnpaidIsListedAsUnpaidAndCanBeCancelled() throws Exception {
        Activity home = businessHome();
        Activity classes = open(home, R.id.rl_xuankebaoban);
        until(() -> shows(classes, "五年级数学暑假提高班(周日班)"));
        classes.findViewById(R.id.rl_subject).performClick();
        click(classes, "英语");
        until(() -> shows(classes, "五年级英语暑假提高班"));
        click(classes, "报名");
        until(() -> shows(classes, "已报名"));

        Activity preview = open(classes, R.id.rl_buy);
        until(() -> shows(preview, "五年级英语暑假提高班"));
        preview.findViewById(R.id.tv_jiesuan).performClick();
        until(() -> Shadows.shadowOf(preview).peekNextStartedActivity() != null);
        Activity checkout = follow(preview);
        until(() -> shows(checkout, "五年级英语暑假提高班"));

        // a 200 coupon for the class: the used one is not offered for use
        checkout.findViewById(R.id.rl_youhuijuan).performClick();
        // The intent is kept rather than followed because it is needed again to deliver the coupon
        // screen's result.
        Intent toCoupons = Shadows.shadowOf(checkout).getNextStartedActivity();
        Activity coupons = Robolectric.buildActivity(ActivityBaoBanYouHuiJuan.class, toCoupons).setup().get();
        // Both coupons of the class are listed before any code is typed.
        until(() -> shows(coupons, "YH20270001") && shows(coupons, "YH20270002"));
        // a code typed in reloads the coupons: the class's coupons are listed once each, the code is refused
        ((EditText) coupons.findViewById(R.id.edt_luru)).setText("YH20279999");
        coupons.findViewById(R.id.tv_luru).performClick();
        until(() -> "优惠券号码无效".equals(ShadowToast.getTextOfLatestToast()));
        // The reload must not add rows, so the first coupon appears exactly once.
        assertEquals(1, Collections.frequency(texts(coupons.getWindow().getDecorView()), "YH20270001"));
        clickIn(coupons, "YH20270001", R.id.rl_selected);
        coupons.findViewById(R.id.tv_shiyong).performClick();
        until(coupons::isFinishing);
        // Robolectric does not pass a finished activity's result back by itself; receiveResult
        // hands the result code and intent to checkout's onActivityResult.
        Shadows.shadowOf(checkout).receiveResult(toCoupons, Shadows.shadowOf(coupons).getResultCode(),
                Shadows.shadowOf(coupons).getResultIntent());
        until(() -> shows(checkout, "优惠券优惠金额:￥200"));

        RecyclerView rows = checkout.findViewById(R.id.rlv_jiesuan);
        // The Alipay choice sits in the last row; scrolling there lets the list create that row so
        // findViewById can reach it.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        until(() -> checkout.findViewById(R.id.iv_zhifubao_selected) != null);
        checkout.findViewById(R.id.iv_zhifubao_selected).performClick();
        checkout.findViewById(R.id.tv_tijiao).performClick();
        // The payment ends without being completed, and the app reports this in the toast.
        until(() -> "您已中途取消支付".equals(ShadowToast.getTextOfLatestToast()));
        // An unpaid checkout stays open, unlike the paid one in the first test.
        assertFalse(checkout.isFinishing());
        JsonObject order = registration().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("0", order.get("finishStatus").getAsString());
        // The order's total after the 200 coupon, which is the amount the unpaid screens show
        // below.
        assertEquals("1600", order.get("totalPrice").getAsString());

        // unpaid orders: the order's detail, paying it again by Alipay leaves it unpaid, then cancelling it
        Activity unpaid = open(home, R.id.rl_daijiaofei);
        click(unpaid, "五年级英语暑假提高班");
        Activity detail = follow(unpaid);
        until(() -> shows(detail, "五年级英语暑假提高班") && shows(detail, "￥1600"));
        // Clears the toast left by the checkout, which has the same text the wait below looks for.
        ShadowToast.reset();
        Activity pay = open(detail, R.id.tv_quzhifu);
        // Asserted without waiting, so the pay screen must show the price as soon as it is set up.
        assertEquals("￥1600", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        pay.findViewById(R.id.iv_zhifubao_selected).performClick();
        pay.findViewById(R.id.tv_zhifu).performClick();
        until(() -> "您已中途取消支付".equals(ShadowToast.getTextOfLatestToast()));
        // The order object was read from the server state earlier, so this check and the one after
        // cancelling only see changes if the state is updated in place.
        assertEquals("0", order.get("finishStatus").getAsString());
        // Presses the cancel button in the row that shows the class.
        clickIn(unpaid, "五年级英语暑假提高班", R.id.tv_quxiaodingdan);
        unpaid.findViewById(R.id.tv_querenlikai).performClick();
        until(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast())
                && unpaid.findViewById(R.id.rl_tip).getVisibility() == View.VISIBLE);
        assertEquals("2", order.get("finishStatus").getAsString());
    }

    @Test
    public void registeringTwiceAndCheckingOutNothingAreRefusedAndARegistrationIsWithdrawn() throws Exception {
        Activity classes = open(businessHome(), R.id.rl_xuankebaoban);
        click(classes, "报名");
        until(() -> shows(classes, "已报名"));
        // The label that replaced the register button still responds, but with a refusal.
        click(classes, "已报名");
        until(() -> "您已报名该班级".equals(ShadowToast.getTextOfLatestToast()));
        // The refused second try adds no registration; the withdrawal below takes the count from 2
        // to 1.
        assertEquals(2, registration().getAsJsonArray("regists").size());

        Activity preview = open(classes, R.id.rl_buy);
        until(() -> shows(preview, "五年级数学暑假提高班(周日班)"));
        // After this click no class is selected, as the refusal below shows.
        preview.findViewById(R.id.ll_allselected).performClick();
        preview.findViewById(R.id.tv_jiesuan).performClick();
        // Checked at once because the refusal needs no server answer.
        assertEquals("请选择要结算的班级!", ShadowToast.getTextOfLatestToast());
        // peek leaves the list of started activities unchanged, and it shows nothing was started.
        assertEquals(null, Shadows.shadowOf(preview).peekNextStartedActivity());

        // withdrawing the registration instead
        clickIn(preview, "五年级数学暑假提高班(周日班)", R.id.iv_delete);
        until(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast())
                && preview.findViewById(R.id.rl_tip).getVisibility() == View.VISIBLE);
        assertEquals(1, registration().getAsJsonArray("regists").size());
    }

    private JsonObject registration() {
        // The server's registration section, read afresh on each call.
        return server.state().getAsJsonObject("registration");
    }

    /** The Me tab's business handling screen. */
    static Activity businessHome() throws Exception {
        MainActivity main = logIn("13800000001", "123456");
        // The fifth menu entry is the Me tab.
        main.findViewById(R.id.relativeLayout_main_menu5).performClick();
        // Waits because the tab's entries appear only after it has loaded.
        until(() -> main.findViewById(R.id.linearLayout_info_yewubanli) != null);
        main.findViewById(R.id.linearLayout_info_yewubanli).performClick();
        return follow(main);
    }

    static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        return follow(from);
    }

    static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /** Clicks the visible text's nearest clickable view (itself or an ancestor), as a tap on it does. */
    static void click(Activity a, String text) throws Exception {
        until(() -> shows(a, text));
        View v = find(a.getWindow().getDecorView(), text);
        // Climbs while the view has no listener. It stops at the root view, and if the root has no
        // listener either, the click does nothing.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Clicks the view with the id in the row (the nearest ancestor holding one) that shows the text. */
    static void clickIn(Activity a, String text, int id) throws Exception {
        until(() -> shows(a, text));
        View v = find(a.getWindow().getDecorView(), text);
        // Each step looks for the id within the current view, the view itself included. If the
        // text appears in several rows, the first in depth order is used.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        v.findViewById(id).performClick();
    }

    /**
     * Searches depth first. A hidden view ends the search in its subtree, and the first exact
     * match wins.
     */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
