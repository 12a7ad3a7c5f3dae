/*
 * A process-wide Observable that, after init adds it as an IM message listener, forwards each
 * incoming one-to-one message to its observers. Each message is delivered in its own notify call,
 * with the TIMMessage as the argument.
 */
package com.talvorix.parent.Chat;

import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * Hub of the IM's friend events: once started, its observers get each message that arrives from
 * a friend (a one-to-one conversation).
 */
public class FriendshipEvent extends Observable implements TIMMessageListener {
    private static final FriendshipEvent instance = new FriendshipEvent();

    private FriendshipEvent() {
    }

    public static FriendshipEvent getInstance() {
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
            if (msg.getConversation().getType() == TIMConversationType.C2C) {
                // Observable notifies only after setChanged, and notifyObservers clears that flag,
                // so it is set again for every message.
                setChanged();
                notifyObservers(msg);
            }
        }
        return false;
    }
}
