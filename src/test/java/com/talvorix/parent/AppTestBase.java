/*
 * Base class for the Robolectric tests. Each test gets the AppServer instance reset to its
 * starting state, and helpers drive the app as a user would. logIn fills in the login form, waits
 * with until for the answer, and follows through to the main screen. follow builds whichever
 * activity another one started, and texts gathers the visible text for assertions. until is the
 * only place the tests wait for the network, so every check that depends on a server answer goes
 * through it.
 */
package com.talvorix.parent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talvorix.parent.Activity.LoginActivity;
import com.talvorix.parent.Activity.MainActivity;
import com.lzy.okgo.OkGo;
import com.talvorix.parent.server.AppServer;

import okhttp3.Dispatcher;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/**
 * What the tests share: the server stand-in (app.server points at it, its state fresh for each test), and running
 * the main looper until the app's HTTP callbacks came.
 */
public abstract class AppTestBase {
    /**
     * Set before each test; subclasses read and change its state directly.
     */
    protected AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.shared();
        // Without the reset, one test's changes to the server state would carry over into the next
        // test.
        server.reset();
    }

    /**
     * Runs the main looper until no request of the app is on its way, nothing waits on the looper and the condition
     * holds, for at most twenty seconds: every answer that came has then been handed to the app.
     */
    protected static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        // OkGo's OkHttp dispatcher, whose counts show calls still queued or in flight on other
        // threads.
        Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        while (true) {
            ShadowLooper main = Shadows.shadowOf(Looper.getMainLooper());
            // Runs everything queued on the main looper, which is where the app's callbacks for
            // answers land.
            main.idle();
            // Read after the run: a request that it started counts, and an answer that came meanwhile is still queued.
            boolean quiet = requests.runningCallsCount() + requests.queuedCallsCount() == 0 && main.isIdle();
            if (quiet && condition.call()) {
                return;
            }
            // Throws an AssertionError once 20 seconds pass without the condition holding in a
            // quiet state.
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            // Gives the OkHttp threads time to progress; the loop therefore makes about a thousand
            // passes at most.
            Thread.sleep(20);
        }
    }

    /** Saves an account as a login does, so that the app logs in with it at the start. */
    protected static void saveAccount(String name, String password) {
        SharedPreferences.Editor e = RuntimeEnvironment.getApplication()
                .getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        // commit writes at once, so the values are in place for an activity built right after.
        e.putBoolean("isok", true).putString("name", name).putString("word", password).commit();
    }

    /** Logs in on the login screen as a user does, and returns the main screen it opens. */
    protected static MainActivity logIn(String name, String password) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtTxt_account)).setText(name);
        ((EditText) login.findViewById(R.id.edtTxt_pwd)).setText(password);
        login.findViewById(R.id.btn_login_login).performClick();
        // The login screen starts the next activity only after the server answers, so this waits
        // for that start.
        until(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        // The cast fails with a ClassCastException if login started anything other than the main
        // screen.
        return (MainActivity) follow(login);
    }

    /** Starts the activity that the given one started last (as Android would), and returns it. */
    protected static Activity follow(Activity from) {
        // Robolectric's getNextStartedActivity removes the intent from the list, so the next call
        // sees the next start.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertTrue("no activity was started by " + from.getClass().getSimpleName(), next != null);
        try {
            // The started intent is passed to the new activity, so its extras reach it; setup runs
            // the activity through create, start and resume.
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible text views under the view. */
    protected static List<String> texts(View v) {
        List<String> into = new ArrayList<>();
        collect(v, into);
        return into;
    }

    private static void collect(View v, List<String> into) {
        // A hidden view is skipped together with all its children, whether it is gone or
        // invisible.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out. The order is depth first, with a parent before its children.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            into.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }
}
