// Stands in for the Tencent IM SDK: a conversation (type + peer) holding its messages in memory.
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>(); // oldest first
    private long unread;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** Sends as the logged-in user: the message is stored here and reported sent on the main thread. */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        // Nothing goes to a server and the send always succeeds in this stub, unlike the Tencent
        // IM SDK, which sends the message over the network and can report onError.
        msg.setSent(this, TIMManager.getInstance().getLoginUser(), true, TIMMessageStatus.Sending);
        messages.add(msg);
        TIMManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                msg.setStatus(TIMMessageStatus.SendSucc);
                cb.onSuccess(msg);
            }
        });
    }

    /** A message from sender (the peer, or a group member) arrives: stored, unread, listeners told. */
    public void receiveMessage(String sender, TIMMessage msg) {
        msg.setSent(this, sender, false, TIMMessageStatus.SendSucc);
        messages.add(msg);
        unread++;
        TIMManager.getInstance().notifyNewMessages(Collections.singletonList(msg));
    }

    /**
     * Up to count messages older than lastMsg (the newest ones when lastMsg is null), newest
     * first; the answer comes on the main thread.
     */
    public void getMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> cb) {
        int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
        if (end < 0) {
            end = 0;
        }
        final List<TIMMessage> result = new ArrayList<>();
        for (int i = end - 1; i >= 0 && result.size() < count; i--) {
            result.add(messages.get(i));
        }
        TIMManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(result);
            }
        });
    }

    public long getUnreadMessageNum() {
        return unread;
    }

    /** Marks every message of the conversation read. */
    public void setReadMessage() {
        unread = 0;
    }

    long lastMessageTime() {
        return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).timestamp();
    }

    void removeMessage(TIMMessage msg) {
        messages.remove(msg);
    }
}
