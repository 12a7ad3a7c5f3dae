// Stands in for the Tencent IM SDK: a member's profile within a group (its name card).
package com.tencent;

public class TIMGroupMemberInfo {

    private String nameCard = "";

    /**
     * Always empty here, unlike the SDK, which gives the member's group name card.
     */
    public String getNameCard() {
        return nameCard;
    }
}
