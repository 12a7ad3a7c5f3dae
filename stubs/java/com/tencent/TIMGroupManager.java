// Stands in for the Tencent IM SDK's groups: the groups it was given, kept in memory.
package com.tencent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMGroupManager {

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private final Map<String, TIMGroupDetailInfo> groups = new LinkedHashMap<>();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** The user joins a group (a test seeds the class groups this way); its conversation appears. */
    public void addGroup(TIMGroupDetailInfo info) {
        groups.put(info.getGroupId(), info);
        TIMManager.getInstance().getConversation(TIMConversationType.Group, info.getGroupId());
    }

    /** Details of the given groups, on the main thread; an unknown id is an error. */
    public void getGroupDetailInfo(List<String> groupIds, final TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        final List<TIMGroupDetailInfo> result = new ArrayList<>();
        for (final String id : groupIds) {
            TIMGroupDetailInfo info = groups.get(id);
            if (info == null) {
                TIMManager.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onError(TIMManager.ERR_FAILED, "no such group: " + id);
                    }
                });
                return;
            }
            result.add(info);
        }
        TIMManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(result);
            }
        });
    }
}
