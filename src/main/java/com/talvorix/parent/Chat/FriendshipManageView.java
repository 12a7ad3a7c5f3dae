package com.talvorix.parent.Chat;

import com.tencent.TIMFriendStatus;

/**
 * 好友关系管理回调
 */
public interface FriendshipManageView {

    /**
     * 添加好友回调
     * @param status
     */
    void onAddFriend(TIMFriendStatus status);

    /**
     * 删除好友回调
     * @param status
     */
    void onDelFriend(TIMFriendStatus status);

    /**
     * 变更好友分组
     * @param status
     * @param groupName  待加入的分组
     */
    void onChangeGroup(TIMFriendStatus status, String groupName);
}
