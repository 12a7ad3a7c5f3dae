/*
 * Checks the chat screens against IM data seeded from the server's im section, using the SDK's
 * manager and conversation objects directly to add friends, groups and incoming messages. Tests
 * log in, open the contact tab or the message page, and find list rows with DynamicTest.row, which
 * waits until a row shows the text. The message page is built through its controller so a test can
 * pause and resume it around a chat, as Android would.
 */
package com.talvorix.parent;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvorix.parent.Activity.AllActivity;
import com.talvorix.parent.Activity.ContactActivity;
import com.talvorix.parent.Activity.MainActivity;
import com.talvorix.parent.Chat.ChatActivity;
import com.talvorix.parent.Chat.TextMessage;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMUserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static com.talvorix.parent.DynamicTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Teacher contacts, chatting with a teacher, the message page with its class group and unread counts. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTestBase {

    /** The IM stand-in lives as long as the test process: data.json's teachers and class groups ("im") are given once. */
    private static boolean imSeeded;

    @Before
    public void seedIm() {
        // The flag is static because JUnit creates a new test object for each test, and seeding
        // again would add the same friends and groups a second time.
        if (imSeeded) {
            return;
        }
        imSeeded = true;
        // Read from the server state after its reset, so it holds the starting data.
        JsonObject im = server.state().getAsJsonObject("im");
        for (JsonElement e : im.getAsJsonArray("friends")) {
            JsonObject f = e.getAsJsonObject();
            TIMFriendshipManager.getInstance().addFriend(
                    new TIMUserProfile(f.get("identifier").getAsString(), f.get("nickName").getAsString()));
        }
        for (JsonElement e : im.getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            TIMGroupManager.getInstance().addGroup(new TIMGroupDetailInfo(g.get("groupId").getAsString(),
                    g.get("groupName").getAsString(), g.get("groupOwner").getAsString(),
                    g.get("groupIntroduction").getAsString(), g.get("memberNum").getAsLong()));
        }
    }

    /** Opens the message page (Me tab, 消息) and returns its controller. */
    private static ActivityController<AllActivity> messagePage(MainActivity main) throws Exception {
        // The fifth menu entry is the Me tab; its message entry appears once the tab has loaded.
        main.findViewById(R.id.relativeLayout_main_menu5).performClick();
        until(() -> main.findViewById(R.id.linearLayout_info_xiaoxi) != null);
        main.findViewById(R.id.linearLayout_info_xiaoxi).performClick();
        // Built from the started intent; the controller is returned so callers can drive the
        // page's lifecycle.
        return Robolectric.buildActivity(AllActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup();
    }

    @Test
    public void theTeachersAreListedAndATextSentToOneIsReadBack() throws Exception {
        MainActivity main = logIn("13800000001", "123456");
        // The second menu entry opens the contact list.
        main.findViewById(R.id.relativeLayout_main_menu2).performClick();
        // Waits for the list to load and checks that the other teacher is listed too.
        row(main, R.id.rlv_contact, "陈老师");
        row(main, R.id.rlv_contact, "王老师").performClick();
        Activity chat = follow(main);
        assertTrue(chat instanceof ChatActivity);
        // The chat screen shows the teacher's name.
        assertTrue(texts(chat.getWindow().getDecorView()).contains("王老师"));
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("   ");
        // A blank text is not sent, as the single message in the conversation at the end proves.
        chat.findViewById(R.id.btn_chat_send).performClick();
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("王老师您好，小雨今天的作业做完了");
        chat.findViewById(R.id.btn_chat_send).performClick();
        row(chat, R.id.lv_chat, "王老师您好，小雨今天的作业做完了");
        // Sending clears the input field.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_chat_input)).getText().toString());

        // the conversation now holds the text: the message page lists it, and opening it reads it back
        Activity page = messagePage(main).get();
        // The message page's row for the conversation shows its last message.
        row(page, R.id.rlv_message, "王老师您好，小雨今天的作业做完了").performClick();
        Activity again = follow(page);
        View sent = row(again, R.id.lv_chat, "王老师您好，小雨今天的作业做完了");
        // rightMessage is shown for a message the user sent.
        assertEquals(View.VISIBLE, sent.findViewById(R.id.rightMessage).getVisibility());
        assertEquals(1, ((android.widget.ListView) again.findViewById(R.id.lv_chat)).getCount());
    }

    @Test
    public void aTeachersNewMessageIsCountedUnreadUntilTheChatIsOpened() throws Exception {
        MainActivity main = logIn("13800000001", "123456");
        ActivityController<AllActivity> controller = messagePage(main);
        Activity page = controller.get();
        // The class group is listed even though it holds no message.
        assertTrue(texts(row(page, R.id.rlv_message, "五年级数学提高班")).contains("五年级数学提高班  王老师"));

        // An incoming message from T3002. Its row shows the teacher's name because T3002 is that
        // teacher's identifier in the seeded friends.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "T3002")
                .receiveMessage("T3002", new TextMessage("小雨这周进步很大，继续加油").getMessage());
        View teacher = row(page, R.id.rlv_message, "小雨这周进步很大，继续加油");
        assertTrue(texts(teacher).contains("陈老师"));
        // The unread badge counts the one new message.
        until(() -> texts(row(page, R.id.rlv_message, "陈老师").findViewById(R.id.btn_noReadMessageCount)).contains("1"));

        row(page, R.id.rlv_message, "陈老师").performClick();
        // Pauses and stops the page as Android would when the chat covers it.
        controller.pause().stop();
        Activity chat = follow(page);
        row(chat, R.id.lv_chat, "小雨这周进步很大，继续加油");
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("谢谢陈老师");
        chat.findViewById(R.id.btn_chat_send).performClick();
        chat.finish();
        // Coming back refreshes the page, so the row shows the reply and no unread count.
        controller.restart().resume();
        // the reply is the row's last message now, and nothing is unread
        until(() -> row(page, R.id.rlv_message, "陈老师").findViewById(R.id.btn_noReadMessageCount).getVisibility() == View.GONE);
        assertTrue(texts(row(page, R.id.rlv_message, "陈老师")).contains("谢谢陈老师"));

        // the page's back button opens the teacher contacts
        page.findViewById(R.id.base_imageView_zuo).performClick();
        Activity contacts = follow(page);
        assertTrue(contacts instanceof ContactActivity);
        row(contacts, R.id.rlv_contact, "陈老师");
    }
}
