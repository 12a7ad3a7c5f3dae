/*
 * Drives the login screen under Robolectric through the base class's helpers. A local helper fills
 * both fields on a newly built LoginActivity and taps the login button. Each test then waits for
 * the refusal text or the main screen.
 */
package com.talvorix.parent;

import android.widget.EditText;

import com.talvorix.parent.Activity.LoginActivity;
import com.talvorix.parent.Activity.MainActivity;
import com.talvorix.parent.Chat.UserInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Logging in refuses empty fields and a wrong password with the server's message, and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    /**
     * Each call builds and sets up its own LoginActivity, so the two attempts in the refusal test
     * share no typed text or shown message. The activity is returned so its window can be searched
     * for the outcome.
     */
    private static LoginActivity login(String name, String password) {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtTxt_account)).setText(name);
        ((EditText) login.findViewById(R.id.edtTxt_pwd)).setText(password);
        login.findViewById(R.id.btn_login_login).performClick();
        return login;
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefusedWithTheServersMessage() throws Exception {
        // A filled account with an empty password is enough to trigger the empty-field refusal.
        final LoginActivity empty = login("13800000001", "");
        until(() -> texts(empty.getWindow().getDecorView()).contains("用户名或密码不能为空"));
        final LoginActivity wrong = login("13800000001", "000000");
        until(() -> texts(wrong.getWindow().getDecorView()).contains("用户名或密码错误"));
        // Checked on the wrong-password activity: a refused login must not start any other screen.
        assertNull(Shadows.shadowOf(wrong).getNextStartedActivity());
    }

    @Test
    public void theRightAccountReachesTheMainScreenWithItsFiveTabs() throws Exception {
        MainActivity main = logIn("13800000001", "123456");
        until(() -> true);
        // The five labels must all be present anywhere under the main window's decor view, in any
        // order.
        assertTrue(texts(main.getWindow().getDecorView()).containsAll(
                Arrays.asList("动态", "消息", "互动教辅", "学习详情", "我")));
        assertEquals("P1001", UserInfoUtil.getStudentPassportId());
    }
}
