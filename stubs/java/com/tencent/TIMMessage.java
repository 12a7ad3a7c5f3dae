// Stands in for the Tencent IM SDK: one message, a list of elements, kept by its conversation.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private final List<TIMElem> elems = new ArrayList<>();
    private TIMConversation conversation;
    private String sender;
    private boolean self;
    private long timestamp = System.currentTimeMillis() / 1000;
    private TIMMessageStatus status = TIMMessageStatus.Sending;

    public void addElement(TIMElem elem) {
        elems.add(elem);
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public long getElementCount() {
        return elems.size();
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getSender() {
        return sender;
    }

    /** The sender's profile when the sender is a known user, else null. */
    public TIMUserProfile getSenderProfile() {
        return TIMFriendshipManager.getInstance().findProfile(sender);
    }

    /** This IM keeps no group name cards, so there is no member profile. */
    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        return null;
    }

    public boolean isSelf() {
        return self;
    }

    /** Seconds since 1970. */
    public long timestamp() {
        return timestamp;
    }

    public TIMMessageStatus status() {
        return status;
    }

    /** Deletes the message from its conversation. */
    public void remove() {
        if (conversation != null) {
            conversation.removeMessage(this);
        }
    }

    void setSent(TIMConversation conversation, String sender, boolean self, TIMMessageStatus status) {
        this.conversation = conversation;
        this.sender = sender;
        this.self = self;
        this.status = status;
        this.timestamp = System.currentTimeMillis() / 1000;
    }

    void setStatus(TIMMessageStatus status) {
        this.status = status;
    }
}
