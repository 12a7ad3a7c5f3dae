/*
 * Wraps an IM conversation together with a display name and a last message, both of which callers
 * set later. The peer, type and unread count are read live from the wrapped conversation. Sorting
 * a list of these puts the most recent conversation first. Conversations with no last message go
 * last, because their time counts as 0.
 */
package com.talvorix.parent.Chat;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;

/**
 * One row of the message page: an IM conversation with its shown name and last message.
 * Rows sort newest message first.
 */
public class Conversation implements Comparable<Conversation> {

    private final TIMConversation conversation;
    private String name;
    private Message lastMessage;

    public Conversation(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public String getIdentify() {
        return conversation.getPeer();
    }

    public TIMConversationType getType() {
        return conversation.getType();
    }

    /**
     * The friend's nickname or the group's name once known, else the peer id.
     */
    public String getName() {
        return name == null ? conversation.getPeer() : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUnreadNum() {
        return conversation.getUnreadMessageNum();
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getLastMessageSummary() {
        // Gives an empty string, so a row without a message shows a blank summary.
        return lastMessage == null ? "" : lastMessage.getSummary();
    }

    /**
     * Seconds, 0 when no message is known.
     */
    public long getLastMessageTime() {
        return lastMessage == null ? 0 : lastMessage.getMessage().timestamp();
    }

    @Override
    public int compareTo(Conversation another) {
        // The arguments are reversed so that the newer time sorts first. With this at 200 and
        // another at 100, Long.compare(100, 200) is negative, so this row comes first.
        return Long.compare(another.getLastMessageTime(), getLastMessageTime());
    }
}
