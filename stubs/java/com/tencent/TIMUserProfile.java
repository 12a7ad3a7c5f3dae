// Stands in for the Tencent IM SDK: a user's profile (identifier, nickname, remark, friend groups).
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMUserProfile {

    private final String identifier;
    private final String nickName;
    private final String remark = "";
    private final List<String> friendGroups = new ArrayList<>();

    public TIMUserProfile(String identifier, String nickName) {
        this.identifier = identifier;
        this.nickName = nickName;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Always empty here, unlike the SDK, which returns the remark the user set.
     */
    public String getRemark() {
        return remark;
    }

    public List<String> getFriendGroups() {
        return friendGroups;
    }
}
