// Stands in for the Tencent IM SDK's friend list: the friends it was given, kept in memory.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private final List<TIMUserProfile> friends = new ArrayList<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Adds a friend (a test seeds the teachers this way). */
    public void addFriend(TIMUserProfile profile) {
        friends.add(profile);
    }

    /** The friends' profiles, on the main thread. */
    public void getFriendList(final TIMValueCallBack<List<TIMUserProfile>> cb) {
        final List<TIMUserProfile> result = new ArrayList<>(friends);
        TIMManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(result);
            }
        });
    }

    TIMUserProfile findProfile(String identifier) {
        for (TIMUserProfile profile : friends) {
            if (profile.getIdentifier().equals(identifier)) {
                return profile;
            }
        }
        return null;
    }
}
