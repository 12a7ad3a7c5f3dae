/*
 * Runs one conversation screen on the TIM SDK. init reads the extras, opens the conversation,
 * registers for incoming messages and loads up to 20 recent ones. Loaded history is inserted at
 * the front of messageList, new and sent messages are appended, and setHasTime gives each Message
 * the message before it. A sent message appears at once, and the send callbacks later only redraw
 * the list. The listener added in init is removed in onDestroy.
 */
package com.talvorix.parent.Chat;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.R;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMMessageListener;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面: one conversation, opened with the extras "identify" (user or group id), "type" ("c2c"
 * or "group") and "teacherName" (the title). Shows the latest messages and sends text.
 */
public class ChatActivity extends BaseActivity implements ChatView, TIMMessageListener {

    private static final int LOAD_MESSAGE_NUM = 20;
    private final List<Message> messageList = new ArrayList<>();
    private ChatAdapter adapter;
    private ListView listView;
    private EditText input;
    private TIMConversation conversation;
    private TIMConversationType type;
    private String identify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ifReportModuleTime = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
    }

    @Override
    protected void init() {
        identify = getIntent().getStringExtra("identify");
        // Any value other than "group", including a missing extra, opens a one-to-one chat.
        type = "group".equals(getIntent().getStringExtra("type")) ? TIMConversationType.Group : TIMConversationType.C2C;
        String teacherName = getIntent().getStringExtra("teacherName");
        // When no teacher name is passed, the title falls back to the peer id.
        setTitBarName(TextUtils.isEmpty(teacherName) ? identify : teacherName, true, false);
        setLifeNameImage("", R.dimen.px_78);
        setLiftImageMenu(true);

        listView = (ListView) findViewById(R.id.lv_chat);
        input = (EditText) findViewById(R.id.et_chat_input);
        adapter = new ChatAdapter(this, messageList);
        listView.setAdapter(adapter);
        findViewById(R.id.btn_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });

        // The conversation is set before the listener is added and history is requested, because
        // both callbacks use it.
        conversation = TIMManager.getInstance().getConversation(type, identify);
        TIMManager.getInstance().addMessageListener(this);
        // Asks for up to LOAD_MESSAGE_NUM messages with no starting message; the result arrives in
        // a callback.
        conversation.getMessage(LOAD_MESSAGE_NUM, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e("ChatActivity", "getMessage failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                showMessage(messages);
            }
        });
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            TIMConversation from = msg.getConversation();
            // Only messages with the same conversation type and peer as this screen are shown.
            if (from.getType() == type && from.getPeer().equals(identify)) {
                showMessage(msg);
            }
        }
        return false;
    }

    /**
     * A null message only redraws the list (a status changed).
     */
    @Override
    public void showMessage(TIMMessage message) {
        if (message != null) {
            Message mMessage = MessageFactory.getMessage(message);
            if (mMessage != null) {
                // If a and b are already shown, a new message c is given b; the first message ever
                // shown is given null.
                mMessage.setHasTime(messageList.isEmpty() ? null : messageList.get(messageList.size() - 1).getMessage());
                messageList.add(mMessage);
            }
            // The chat is marked read each time a real message is shown.
            conversation.setReadMessage();
        }
        adapter.notifyDataSetChanged();
        // Scrolls to the last row.
        listView.setSelection(adapter.getCount() - 1);
    }

    /**
     * messages come newest first; they go before the ones shown, oldest first.
     */
    @Override
    public void showMessage(List<TIMMessage> messages) {
        // added counts the insertions, so the history goes in front of messages already shown and
        // stays oldest first.
        int added = 0;
        TIMMessage previous = null;
        // For example, messages [m3, m2, m1], newest first, are walked as m1, m2, m3 and inserted
        // at 0, 1 and 2.
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message mMessage = MessageFactory.getMessage(messages.get(i));
            if (mMessage != null) {
                // The first history item gets null; messages MessageFactory cannot convert are
                // skipped and never become previous.
                mMessage.setHasTime(previous);
                previous = messages.get(i);
                messageList.add(added++, mMessage);
            }
        }
        conversation.setReadMessage();
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount() - 1);
    }

    @Override
    public void showDraft(TIMMessageDraft draft) {
        // drafts are not kept on this screen
    }

    @Override
    public void sendText() {
        String text = input.getText().toString();
        // Text that is only whitespace is not sent, but non-empty text is sent as typed, without
        // trimming.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        // final so that the failure callback can pass it back.
        final TIMMessage message = new TextMessage(text).getMessage();
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                onSendMessageFail(code, desc, message);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                onSendMessageSuccess(msg);
            }
        });
        // The input is cleared and the message shown before the send result is known.
        input.setText("");
        showMessage(message);
    }

    @Override
    public void onSendMessageSuccess(TIMMessage message) {
        // Null only redraws, because the message is already in the list.
        showMessage((TIMMessage) null);
    }

    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage message) {
        Log.e("ChatActivity", "send failed: " + code + " " + desc);
        ToastUtil.showShortToast(this, "发送失败");
        showMessage((TIMMessage) null);
    }

    @Override
    public void clearAllMessage() {
        // Only this screen's list is emptied.
        messageList.clear();
        adapter.notifyDataSetChanged();
    }

    // This screen sends text only: pictures, files, video and voice are not offered.
    @Override
    public void sendImage() {
    }

    @Override
    public void sendPhoto() {
    }

    @Override
    public void sendFile() {
    }

    @Override
    public void sendVideo(String type) {
    }

    @Override
    public void startSendVoice() {
    }

    @Override
    public void endSendVoice() {
    }

    @Override
    public void cancelSendVoice() {
    }

    @Override
    public void sending() {
    }

    @Override
    protected void onDestroy() {
        // Removing the listener stops new messages from reaching this screen after it is
        // destroyed.
        TIMManager.getInstance().removeMessageListener(this);
        super.onDestroy();
    }

    @Override
    protected void lifeOnClick() {
        // The title bar's left button closes the chat.
        finish();
    }

    @Override
    protected void rightOnClick() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    protected String setDialogText() {
        return null;
    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }
}
