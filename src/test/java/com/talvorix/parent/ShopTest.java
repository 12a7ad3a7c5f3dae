/*
 * Exercises the coin shop's price list and its two payment routes. openShop logs in and starts
 * ShopActivity directly with the type extra the textbook detail would send, then waits for the
 * prices; pick taps a price tile with a real touch and returns the pay popup the app opened. After
 * each payment the test reads the order the server recorded, and for Alipay it also checks that
 * the wallet total kept its seeded value. The WeChat test then sends a cancelled pay response
 * through the opensdk message channel to WXPayEntryActivity and expects the shop to report the
 * cancellation.
 */
package com.talvorix.parent;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvorix.parent.Activity.MainActivity;
import com.talvorix.parent.Activity.ShopActivity;
import com.talvorix.parent.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The coin shop lists its prices; paying by Alipay ends unpaid (the stand-in SDK answers unpaid), WeChat's answer is shown. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppTestBase {

    /** Logs in and opens the shop as the textbook detail does when the coins don't suffice. */
    private static ShopActivity openShop() throws Exception {
        MainActivity main = logIn("13800000001", "123456");
        // The detail screen is skipped; only the extra it passes is supplied.
        Intent intent = new Intent(main, ShopActivity.class).putExtra("type", "jiaofuxiangqing");
        final ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        // The list's children are read by pick, so the prices must have been bound first.
        until(() -> texts(shop.getWindow().getDecorView()).contains("300金币"));
        return shop;
    }

    /** Taps the price tile at the position and answers the pay popup it opens. */
    private static PopupWindow pick(ShopActivity shop, int position) {
        RecyclerView list = (RecyclerView) shop.findViewById(R.id.recyclerView_shop);
        // The tile is reached through the RecyclerView's touch dispatch, the way a finger reaches
        // it, rather than through performClick on the view.
        tap(list, list.getChildAt(position).findViewById(R.id.linearLayout_item_vcoinprice_dianji));
        // A popup is not an activity, so it is found on the application's shadow as the latest
        // popup shown.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    private JsonObject reward() {
        return server.state().getAsJsonObject("reward");
    }

    @Test
    public void thePriceListIsShownAndAnAlipayPaymentStaysUnpaid() throws Exception {
        final ShopActivity shop = openShop();
        assertTrue(texts(shop.getWindow().getDecorView()).containsAll(
                Arrays.asList("金币商店", "60金币", "6.0 元", "300金币", "30.0 元", "680金币", "68.0 元")));

        PopupWindow popup = pick(shop, 0);
        // Tile 0 is the 60-coin price, 6.0 yuan, which the popup repeats.
        assertTrue(texts(popup.getContentView()).containsAll(Arrays.asList("充值金额：￥6.0", "(60金币)")));

        popup.getContentView().findViewById(R.id.imageView_pop_rewaed_zhifubao).performClick();
        // The Alipay call answers unpaid here, so the shop shows the cancelled toast and stays
        // open.
        until(() -> "您已中途取消支付".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray orders = reward().getAsJsonArray("orders");
        // One seeded order plus the one this payment created, at index 1.
        assertEquals(2, orders.size());
        JsonObject order = orders.get(1).getAsJsonObject();
        assertEquals(60, order.get("vcoincount").getAsInt());
        assertEquals("alipay", order.get("payWay").getAsString());
        // Status 0 is unpaid; the wallet's 120 coins are unchanged, so no coins were credited.
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(120, reward().getAsJsonArray("wallets").get(0).getAsJsonObject().get("totalVcoin").getAsInt());
        assertFalse(shop.isFinishing());
    }

    @Test
    public void aWeChatPaymentIsRefusedWithoutWeChatAndItsOrderStaysUnpaid() throws Exception {
        // The phone is on Wi-Fi (the app sends its address as the client ip).
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network lets the app read the device address it sends with the order.
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        final ShopActivity shop = openShop();
        pick(shop, 1).getContentView().findViewById(R.id.imageView_pop_rewaed_weixin).performClick();
        // The order is created on the server before the app finds out WeChat is missing.
        until(() -> reward().getAsJsonArray("orders").size() == 2);
        // String.valueOf turns a missing toast into "null" rather than failing inside the wait.
        until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("未安装微信"));
        JsonObject order = reward().getAsJsonArray("orders").get(1).getAsJsonObject();
        // Tile 1 is the 300-coin price.
        assertEquals(300, order.get("vcoincount").getAsInt());
        assertEquals("weixin", order.get("payWay").getAsString());
        assertEquals(0, order.get("status").getAsInt());

        // WeChat answers a cancelled payment through the app's result activity, and the shop says so.
        PayResp cancelled = new PayResp();
        // The cancel code is what WXPayEntryActivity must pass back to the shop.
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // The message is addressed to the app's own result activity, with the pay response
        // serialised into the bundle as the SDK reads it.
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = shop.getPackageName();
        answer.targetClassName = WXPayEntryActivity.class.getName();
        answer.content = "weixin://pay";
        answer.bundle = new Bundle();
        cancelled.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // send starts an activity from these args; that started intent is then built into
        // WXPayEntryActivity.
        MMessageActV2.send(shop, answer);
        // The result activity finishes as soon as it has handled the response.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, Shadows.shadowOf(shop).getNextStartedActivity())
                .setup().get().isFinishing());
        until(() -> "支付取消！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A finger's tap on the view inside the list (down and up at its centre). */
    private static void tap(RecyclerView list, View target) {
        int[] at = new int[2];
        int[] origin = new int[2];
        // The offset between the two screen locations plus half the target's size gives its centre
        // in the list's coordinates: a target at (40, 300), 100 by 60, in a list at (0, 200) gives
        // (90, 130).
        target.getLocationOnScreen(at);
        list.getLocationOnScreen(origin);
        float x = at[0] - origin[0] + target.getWidth() / 2f;
        float y = at[1] - origin[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, at the same point, so it reads as a tap and not
        // a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
