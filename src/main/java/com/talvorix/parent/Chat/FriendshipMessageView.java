/*
 * Callback contract through which a view receives friendship system messages, either as a full
 * list or as the latest item with its unread count.
 */
package com.talvorix.parent.Chat;

import com.tencent.TIMFriendFutureItem;

import java.util.List;

public interface FriendshipMessageView {
    /**
     * 获取好友关系链管理系统消息回调
     * @param message
     */
    void onGetFriendshipMessage(List<TIMFriendFutureItem> message);

    /**
     * 获取好友关系链管理系统最后一条消息的回调
     * @param message
     * @param unreadCount
     */
    void onGetFriendshipLastMessage(TIMFriendFutureItem message, long unreadCount);
}
