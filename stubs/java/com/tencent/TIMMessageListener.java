// Stands in for the Tencent IM SDK: listener told of arriving messages.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {

    /** Returns true when the messages were handled and later listeners need not see them. */
    boolean onNewMessages(List<TIMMessage> msgs);
}
