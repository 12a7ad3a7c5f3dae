/*
 * Adapts a TIM user profile to ProfileSummary, with a fixed local avatar, no avatar URL or
 * description, and a mutable selection flag.
 */
package com.talvorix.parent.Chat;

import android.content.Context;

import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.tencent.TIMUserProfile;

public class FriendProfile implements ProfileSummary {
    private TIMUserProfile profile;
    private boolean isSelected;

    public FriendProfile(TIMUserProfile profile) {
        this.profile = profile;
    }

    @Override
    public int getAvatarRes() {
        return R.drawable.head_other;
    }

    @Override
    public String getAvatarUrl() {
        return null;
    }

    @Override
    public String getName() {
        // The display name prefers the remark, then the nickname, then the identifier. For
        // example, remark "" and nickname "Teacher" gives Teacher, and both empty gives the
        // identifier.
        return !profile.getRemark().equals("") ? profile.getRemark()
                : !profile.getNickName().equals("") ? profile.getNickName() : profile.getIdentifier();
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void onClick(Context context) {
        if (FriendshipInfo.getInstance().isFriend(profile.getIdentifier())) {
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSeleted) {
        this.isSelected = isSeleted;
    }

    @Override
    public String getIdentify() {
        return profile.getIdentifier();
    }

    public String getRemark() {
        return profile.getRemark();
    }

    public String getGroupName() {
        // The first friend group names the group; a profile in no group falls back to the
        // localized default group name.
        return profile.getFriendGroups().size() == 0 ? SampleApplicationLike.getInstance().getApplication().getString(R.string.default_group_name) : profile.getFriendGroups().get(0);
    }
}
