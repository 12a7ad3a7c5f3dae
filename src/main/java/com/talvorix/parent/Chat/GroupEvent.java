/*
 * A process-wide Observable that, after init adds it as an IM message listener, forwards each
 * incoming group message to its observers. Each message is delivered in its own notify call, with
 * the TIMMessage as the argument.
 */
package com.talvorix.parent.Chat;

import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * Hub of the IM's group events: once started, its observers get each message that arrives in
 * one of the user's groups (a group conversation).
 */
public class GroupEvent extends Observable implements TIMMessageListener {
    private static final GroupEvent instance = new GroupEvent();

    private GroupEvent() {
    }

    public static GroupEvent getInstance() {
        return instance;
    }

    public void init() {
        // Until this runs, observers receive nothing.
        TIMManager.getInstance().addMessageListener(this);
    }

    /** Passes the messages on and leaves them to the IM's other listeners too. */
    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            // Only group conversations pass this check; one-to-one messages are left to
            // FriendshipEvent, which listens the same way.
            if (msg.getConversation().getType() == TIMConversationType.Group) {
                // setChanged is needed before every notify, because notifyObservers clears the
                // flag.
                setChanged();
                notifyObservers(msg);
            }
        }
        return false;
    }
}
