/*
 * Starts LogoActivity fresh and checks what follows the server's version answer. With no saved
 * account it opens LoginActivity; with a saved account it logs in and starts MainActivity with
 * type 0; and with a higher versionCode on the server it offers an update whose confirm button
 * leads to a view intent for the download url. LogoActivity.ISUPDATE is static, so it is reset
 * after each test; otherwise the next test would start with the value the last one left.
 */
package com.talvorix.parent;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.talvorix.parent.Activity.LoginActivity;
import com.talvorix.parent.Activity.LogoActivity;
import com.talvorix.parent.Activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start checks the app's version, then logs in with the saved account or opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void withoutSavedAccountTheLoginScreenOpensAfterTheVersionCheck() throws Exception {
        final LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // peek leaves the intent queued, so follow can still take it.
        until(() -> Shadows.shadowOf(logo).peekNextStartedActivity() != null);
        // Only the version request has gone out; no login is tried without an account.
        assertEquals("[POST /appversion/appRiseLevelVersion]", server.log.toString());
        assertTrue(follow(logo) instanceof LoginActivity);
    }

    @Test
    public void withSavedAccountTheAppLogsInToTheMainScreen() throws Exception {
        saveAccount("13800000001", "123456");
        final LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        until(() -> Shadows.shadowOf(logo).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(logo).peekNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The -1 default makes a missing extra fail here instead of passing as 0.
        assertEquals(0, next.getIntExtra("type", -1));
        // A saved account leads to the student info request, not to the login screen.
        assertTrue(server.log.contains("GET /rest/studentPassport/queryStudentMerchantInfo"));
    }

    @After
    public void forgetTheUpdate() {
        LogoActivity.ISUPDATE = false; // a static of the app: a new process starts without it
    }

    @Test
    public void aHigherVersionOnTheServerIsOfferedAndOpensItsDownload() throws Exception {
        // Raising the server's versionCode makes the check offer an update.
        server.state().getAsJsonObject("app").addProperty("versionCode", 57);
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        until(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本是否更新？", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Advances the main looper's clock by 2 seconds so delayed work posted after the confirm
        // runs.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        until(() -> {
            Intent i;
            // Drains started activities, skipping any that are not VIEW; the first VIEW intent
            // decides, and its data must be the server's download path.
            while ((i = Shadows.shadowOf(logo).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(i.getAction())) {
                    return i.getDataString().equals(server.url() + "/download/yingyongbao.apk");
                }
            }
            return false;
        });
    }
}
