/*
 * Callback for a user-detail screen that receives a list of fetched profiles.
 */
package com.talvorix.parent.Chat;

import com.tencent.TIMUserProfile;

import java.util.List;

/**
 * 用户详细资料界面
 */
public interface FriendInfoView {

    void showUserInfo(List<TIMUserProfile> profiles);
}
