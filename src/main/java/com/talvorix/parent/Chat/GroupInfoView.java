/*
 * Callback contract for a view that displays a list of group detail records.
 */
package com.talvorix.parent.Chat;

import com.tencent.TIMGroupDetailInfo;

import java.util.List;

public interface GroupInfoView {

    /**
     * 显示群信息
     */
    void showGroupInfo(List<TIMGroupDetailInfo> infos);
}
