// Stands in for the Tencent IM SDK: a group's details.
package com.tencent;

public class TIMGroupDetailInfo {

    private final String groupId;
    private final String groupName;
    private final String groupOwner;
    private final String groupIntroduction;
    private final long memberNum;
    /**
     * Both times are the local clock in seconds when this object is made, not the group's times
     * kept by the Tencent server.
     */
    private final long createTime = System.currentTimeMillis() / 1000;
    private final long lastInfoTime = createTime;

    public TIMGroupDetailInfo(String groupId, String groupName, String groupOwner, String groupIntroduction, long memberNum) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupOwner = groupOwner;
        this.groupIntroduction = groupIntroduction;
        this.memberNum = memberNum;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupOwner() {
        return groupOwner;
    }

    public String getGroupIntroduction() {
        return groupIntroduction;
    }

    public long getMemberNum() {
        return memberNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getLastInfoTime() {
        return lastInfoTime;
    }

    /** Time of the group conversation's newest message, 0 when it has none. */
    public long getLastMsgTime() {
        return TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId).lastMessageTime();
    }
}
