/*
 * Callback contract delivering group pendency items to a view, either the whole list or the newest
 * item with an unread count.
 */
package com.talvorix.parent.Chat;

import com.tencent.TIMGroupPendencyItem;

import java.util.List;

public interface GroupManageMessageView {
    /**
     * 获取群管理消息回调
     */
    void onGetGroupManageMessage(List<TIMGroupPendencyItem> message);

    /**
     * 获取群管理最后一条消息的回调
     */
    void onGetGroupManageLastMessage(TIMGroupPendencyItem message, long unreadCount);
}
