/*
 * Callbacks for a conversation-list screen: initial population, updates driven by a new message,
 * friendship or group info, removal by identifier, and a full refresh.
 */
package com.talvorix.parent.Chat;

import com.tencent.TIMConversation;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMMessage;

import java.util.List;

/**
 * 会话列表界面
 */
public interface ConversationView extends MvpView {

    void initView(List<TIMConversation> conversationList);

    void updateMessage(TIMMessage message);

    void updateFriendshipMessage();

    void updateGroupInfo(TIMGroupCacheInfo info);

    void removeConversation(String identify);

    void refresh();
}
