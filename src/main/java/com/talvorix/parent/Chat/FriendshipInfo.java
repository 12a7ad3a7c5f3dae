/*
 * Holds the current user's friend identifiers, filled asynchronously by a friend-list request sent
 * when the singleton is first created. Until that request succeeds, isFriend is false for
 * everyone. After a failure it stays false, because the request is made only in the constructor
 * and is never repeated or refreshed.
 */
package com.talvorix.parent.Chat;

import android.util.Log;

import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The user's friends (identifiers), read once from the IM friend list when first asked for.
 */
public class FriendshipInfo {

    private static FriendshipInfo instance;
    private final Set<String> friends = new HashSet<>();

    private FriendshipInfo() {
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e("FriendshipInfo", "getFriendList failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                for (TIMUserProfile profile : profiles) {
                    // A set keeps one entry per identifier, so a repeated profile adds nothing.
                    friends.add(profile.getIdentifier());
                }
            }
        });
    }

    /**
     * synchronized so that two first callers cannot create two instances and send two requests.
     */
    public static synchronized FriendshipInfo getInstance() {
        if (instance == null) {
            instance = new FriendshipInfo();
        }
        return instance;
    }

    public boolean isFriend(String identify) {
        return friends.contains(identify);
    }
}
