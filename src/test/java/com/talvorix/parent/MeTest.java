/*
 * Exercises the Me tab of the main screen against the test server's seeded passport P1001. A
 * helper logs in, opens the fifth tab and waits until the student's name arrives. Each test then
 * goes from there into a sub-screen or dialog and checks three things: the server's passport
 * record, the values UserInfoUtil holds, and what the screens show. The switching test adds a
 * second institution to the server state before logging in, so the login and switcher see it.
 */
package com.talvorix.parent;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvorix.parent.Activity.AllActivity;
import com.talvorix.parent.Activity.LoginActivity;
import com.talvorix.parent.Activity.MainActivity;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Interactiveteaching.AcitvityPerosnalSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Me tab's card and menu from the server, the head image, personal settings, about us, switching institution, log out. */
@RunWith(RobolectricTestRunner.class)
public class MeTest extends AppTestBase {

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if the view
     * is absent, which fails the test at once.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static MainActivity meTab() throws Exception {
        MainActivity main = logIn("13800000001", "123456");
        main.findViewById(R.id.relativeLayout_main_menu5).performClick();
        // The null check comes first because the tab's views may not exist yet right after the
        // click. Calling text on a missing view would throw instead of letting until try again.
        until(() -> main.findViewById(R.id.tv_studentName) != null && text(main, R.id.tv_studentName).equals("林小雨"));
        return main;
    }

    /** The view showing exactly this text under root, or null. */
    private static View withText(View root, String text) {
        // Depth-first search in child order: the root is tested before its children, and the first
        // match found is returned, so with duplicates the earliest one in the tree wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Reads the live passport record from the server state on each call, so later calls see
     * changes the app has made.
     */
    private JsonObject passport() {
        return server.find("passports", "studentPassportId", "P1001");
    }

    @Test
    public void theMeTabShowsTheStudentsCardAndMenuAndAboutUs() throws Exception {
        MainActivity main = meTab();
        // All of the card's fields and the business flag are waited on together, since they arrive
        // from the server after the name that meTab waits for.
        until(() -> text(main, R.id.tv_level).equals("LV.3") && text(main, R.id.tv_average).equals("86")
                && text(main, R.id.tv_donequestion).equals("128") && text(main, R.id.tv_questiontime).equals("360")
                && text(main, R.id.tv_teachingmaterial).equals("北师大版·小学·五年级")
                && "true".equals(UserInfoUtil.getYeWuBanLiIsOpen()));
        assertEquals("v1.5.6", text(main, R.id.tv_versionoName));
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearLayout_info_yewubanli).getVisibility());
        main.findViewById(R.id.linearLayout_info_abiyt_as).performClick();
        // The about-us entry must start an AllActivity, whose page text is then awaited.
        Activity about = follow(main);
        assertTrue(about instanceof AllActivity);
        until(() -> texts(about.getWindow().getDecorView()).contains("关于我们"));
    }

    @Test
    public void aHeadImagePickedInTheAlbumIsUploadedAndShown() throws Exception {
        MainActivity main = meTab();
        main.findViewById(R.id.profile_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_xiangce).performClick();
        // Picking the album entry in the head-image dialog must start a GET_CONTENT activity for a
        // result. The intent is kept so the result can be delivered against the same request.
        Intent album = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("android.intent.action.GET_CONTENT", album.getAction());
        // the album hands back its image's content Uri
        byte[] image = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9};
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registers the image bytes under the picked content Uri, so the app's content resolver
        // reads exactly these bytes when it handles the result.
        Shadows.shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image));
        Shadows.shadowOf(main).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        // The upload is asynchronous: the passport's headImgUrl stays empty until the server has
        // stored the file.
        until(() -> !passport().get("headImgUrl").getAsString().isEmpty());
        String url = passport().get("headImgUrl").getAsString();
        // The bytes stored on the server are looked up by the Uri's path only, so host and scheme
        // do not matter, and must equal the picked bytes exactly.
        assertArrayEquals(image, server.files.get(Uri.parse(url).getPath()));
        assertEquals(url, UserInfoUtil.getHeadImgUrl());
        Intent update = new Intent("updateImg");
        // A receiver must be registered for the updateImg action, and a broadcast with that action
        // carrying the new URL as its url extra must have been sent. findFirst().get() throws if
        // none was sent.
        assertFalse(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(update).isEmpty());
        Intent sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "updateImg".equals(i.getAction())).findFirst().get();
        assertEquals(url, sent.getStringExtra("url"));
        // the next login returns it
        UserInfoUtil.setHeadImgUrl(null);
        logIn("13800000001", "123456");
        assertEquals(url, UserInfoUtil.getHeadImgUrl());
    }

    @Test
    public void personalSettingsChangeTheBirthdayNameAndClass() throws Exception {
        MainActivity main = meTab();
        main.findViewById(R.id.tv_info).performClick();
        final AcitvityPerosnalSetting settings = (AcitvityPerosnalSetting) follow(main);
        // Class and birthday come from the server, so they are awaited, while school and grade are
        // asserted once those have arrived.
        until(() -> text(settings, R.id.tv_class).equals("五年级二班") && text(settings, R.id.tv_birthday).equals("2014-03-12"));
        assertEquals("浦东新区实验小学", text(settings, R.id.tv_school));
        assertEquals("五年级", text(settings, R.id.tv_grade));

        settings.findViewById(R.id.rl_birthday_root).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so updateDate(2014, 5, 1) is 1 June and is saved as
        // 2014-06-01.
        picker.getDatePicker().updateDate(2014, 5, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> passport().get("birthday").getAsString().equals("2014-06-01"));

        settings.findViewById(R.id.rl_name_root).performClick();
        Activity editName = follow(settings);
        View nameScreen = editName.findViewById(R.id.fragment_container);
        ((EditText) nameScreen.findViewById(R.id.edt_name)).setText("Lin Yu");
        nameScreen.findViewById(R.id.base_textView_you).performClick();
        // A name in Latin letters is refused at once with a toast, before anything is sent, so no
        // waiting is needed.
        assertEquals("姓名格式错误，请全部填写中文", ShadowToast.getTextOfLatestToast());
        ((EditText) nameScreen.findViewById(R.id.edt_name)).setText("林雨桐");
        nameScreen.findViewById(R.id.base_textView_you).performClick();
        until(() -> "姓名保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("林雨桐", passport().get("studentName").getAsString());
        // After the name is saved the birthday must still be the one set before, so saving one
        // field must not overwrite another.
        assertEquals("2014-06-01", passport().get("birthday").getAsString());

        settings.findViewById(R.id.rl_class_root).performClick();
        Activity className = follow(settings);
        View classScreen = className.findViewById(R.id.fragment_container);
        ((EditText) classScreen.findViewById(R.id.edt_class_name)).setText("五年级三班");
        classScreen.findViewById(R.id.base_textView_you).performClick();
        // The class name is stored under the passport's study object as classsequenceName.
        until(() -> passport().getAsJsonObject("study").get("classsequenceName").getAsString().equals("五年级三班"));
    }

    @Test
    public void switchingInstitutionAndLoggingOut() throws Exception {
        JsonObject second = new JsonObject();
        second.addProperty("merchantId", "M03");
        second.addProperty("merchantName", "启明书院");
        second.addProperty("studentIdinMerchant", "S3007");
        second.addProperty("branchId", "B03");
        // Added to the server's merchants array before logging in, so the switcher lists this
        // second institution next to the seeded M01.
        passport().getAsJsonArray("merchants").add(second);
        final MainActivity main = meTab();
        assertEquals("M01", UserInfoUtil.getMerchantId());
        main.findViewById(R.id.linearLayout_info_qiehuanjigou).performClick();
        final Activity switcher = follow(main);
        until(() -> withText(switcher.getWindow().getDecorView(), "启明书院") != null);
        ((View) withText(switcher.getWindow().getDecorView(), "启明书院").getParent()).performClick();
        until(() -> "切换机构成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("M03", UserInfoUtil.getMerchantId());
        assertEquals("S3007", UserInfoUtil.getStudentIdInMerchant());
        // A successful switch updates the merchant and student ids and finishes the switcher
        // screen.
        assertTrue(switcher.isFinishing());

        main.findViewById(R.id.linearLayout_info_tuichu).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Logging out first asks for confirmation in an AlertDialog; nothing happens until its
        // positive button is clicked.
        assertTrue(texts(confirm.getWindow().getDecorView()).containsAll(Arrays.asList("确定退出此账号吗？", "确定")));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> true);
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The default passed is true, so the test passes only if the app has explicitly stored
        // false for isok, not merely removed it.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE)
                .getBoolean("isok", true));
    }
}
