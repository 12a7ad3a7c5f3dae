/*
 * Runs the forgot-password and change-password flows against the test server's passports and SMS
 * code list. The helpers chain in order: codeScreen goes from login through the phone screen to
 * the code screen, askCode requests a code and waits for the server to record it, and sentCode
 * reads that code back. The checks read the stored password straight from the server, and
 * loginRefused confirms that an old password no longer logs in.
 */
package com.talvorix.parent;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.talvorix.parent.Activity.LoginActivity;
import com.talvorix.parent.Activity.MainActivity;
import com.talvorix.parent.Interactiveteaching.ActivityChangePwd;
import com.talvorix.parent.Interactiveteaching.ActivityForgetPwd;
import com.talvorix.parent.Interactiveteaching.ActivityForgetPwdSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Forgot password (phone, code, new password) and change password, with their refusals. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends AppTestBase {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Reads the password stored on the server for the login name, so checks do not depend on what
     * the app shows.
     */
    private String password(String loginName) {
        return server.find("passports", "loginName", loginName).get("password").getAsString();
    }

    private static void toastShown(String text) throws Exception {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** From the login screen's "forgot password" to the code screen for the phone. */
    private static ActivityForgetPwdSetting codeScreen(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forgetpwd).performClick();
        final ActivityForgetPwd forget = (ActivityForgetPwd) follow(login);
        type(forget, R.id.edt_phone, phone);
        forget.findViewById(R.id.btn_next).performClick();
        // The next screen starts only after the app has checked the phone, so the test waits for
        // it. peek leaves the intent for follow to take.
        until(() -> Shadows.shadowOf(forget).peekNextStartedActivity() != null);
        return (ActivityForgetPwdSetting) follow(forget);
    }

    /** The code screen for the phone, after asking for a code. */
    private ActivityForgetPwdSetting codeSent(String phone) throws Exception {
        return askCode(codeScreen(phone));
    }

    private ActivityForgetPwdSetting askCode(ActivityForgetPwdSetting setting) throws Exception {
        setting.findViewById(R.id.tv_authcode).performClick();
        // Expects exactly one recorded code, so this works only for the first code requested in a
        // test; a second request would make the count 2 and the wait would not finish.
        until(() -> server.state().has("smsCodes") && server.state().getAsJsonArray("smsCodes").size() == 1);
        return setting;
    }

    private String sentCode() {
        JsonArray codes = server.state().getAsJsonArray("smsCodes");
        // Takes the first code in the server's list, which is the only one under askCode's rule.
        return codes.get(0).getAsJsonObject().get("code").getAsString();
    }

    private static void loginRefused(String name, String password) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edtTxt_account, name);
        type(login, R.id.edtTxt_pwd, password);
        login.findViewById(R.id.btn_login_login).performClick();
        // Fails unless the wrong-password message appears, so it proves the given password is
        // refused.
        until(() -> texts(login.getWindow().getDecorView()).contains("用户名或密码错误"));
    }

    @Test
    public void forgotPasswordSetsANewPasswordWithTheCodeSentToThePhone() throws Exception {
        ActivityForgetPwdSetting setting = codeSent("13800000001");
        type(setting, R.id.edt_authcode, sentCode());
        type(setting, R.id.edt_password, "xy789012");
        type(setting, R.id.edt_password_again, "xy789012");
        setting.findViewById(R.id.btn_next).performClick();
        // A successful reset shows its toast, stores the new password on the server and finishes
        // the code screen.
        toastShown("修改密码成功");
        assertEquals("xy789012", password("13800000001"));
        assertTrue(setting.isFinishing());
        loginRefused("13800000001", "123456");
        // The old password is refused and the new one reaches the main screen.
        assertTrue(logIn("13800000001", "xy789012") instanceof MainActivity);
    }

    @Test
    public void changePasswordFromTheMeTabNeedsTheOldOne() throws Exception {
        MainActivity main = logIn("13800000001", "123456");
        main.findViewById(R.id.relativeLayout_main_menu5).performClick();
        // The change-password entry exists only once the Me tab's views are in place.
        until(() -> main.findViewById(R.id.linearLayout_info_changepwd) != null);
        main.findViewById(R.id.linearLayout_info_changepwd).performClick();
        ActivityChangePwd change = (ActivityChangePwd) follow(main);
        type(change, R.id.edt_oldpwd, "111111");
        type(change, R.id.edt_newpwd, "abc12345");
        type(change, R.id.edt_newpwdagain, "abc12345");
        change.findViewById(R.id.btn_confirm).performClick();
        // A wrong old password is refused and leaves the stored password as it was.
        toastShown("原密码错误");
        assertEquals("123456", password("13800000001"));
        // Only the old password is retyped; both new-password fields keep the text typed before.
        type(change, R.id.edt_oldpwd, "123456");
        change.findViewById(R.id.btn_confirm).performClick();
        toastShown("修改密码成功");
        assertEquals("abc12345", password("13800000001"));
        assertTrue(change.isFinishing());
        loginRefused("13800000001", "123456");
    }

    @Test
    public void anUnregisteredPhoneAndAWrongCodeAreRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forgetpwd).performClick();
        ActivityForgetPwd forget = (ActivityForgetPwd) follow(login);
        type(forget, R.id.edt_phone, "13900000009");
        forget.findViewById(R.id.btn_next).performClick();
        // An unregistered phone gets a toast and no code screen.
        toastShown("该手机号未注册");
        assertNull(Shadows.shadowOf(forget).getNextStartedActivity());

        // A code typed before any was asked for, then a wrong one.
        ActivityForgetPwdSetting setting = codeScreen("13800000002");
        type(setting, R.id.edt_authcode, "123456");
        type(setting, R.id.edt_password, "xy789012");
        type(setting, R.id.edt_password_again, "xy789012");
        setting.findViewById(R.id.btn_next).performClick();
        toastShown("验证码错误");
        // Both refusals show the same toast text, so the latest toast is cleared in between;
        // otherwise the second wait would pass on the first toast.
        ShadowToast.reset();
        askCode(setting);
        // Picks a code certain to differ from the sent one: if the sent code is 000000 it types
        // 000001, otherwise it types 000000.
        type(setting, R.id.edt_authcode, sentCode().equals("000000") ? "000001" : "000000");
        setting.findViewById(R.id.btn_next).performClick();
        toastShown("验证码错误");
        // The second seeded account keeps its password, and its code screen stays open after the
        // refusals.
        assertEquals("654321", password("13800000002"));
        assertTrue(!setting.isFinishing());
    }
}
