// Stands in for the Tencent IM SDK's entry point: an in-memory IM within this process. Login keeps
// the user's identifier; conversations are kept by type + peer; callbacks come on the main thread.
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {

    static final int ERR_FAILED = 1;

    private static final TIMManager INSTANCE = new TIMManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private TIMOfflinePushListener offlinePushListener;
    private String loginUser;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Nothing to start: the IM lives in memory. */
    public void init(Context context) {
    }

    /** Everyone is online in this process, so offline pushes never come; the listener is kept. */
    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        this.offlinePushListener = listener;
    }

    /**
     * Any appId, user and userSig are accepted and the callback always reports success, whereas
     * the SDK checks the signature with its server and can call onError.
     */
    public void login(int appId, TIMUser user, String userSig, final TIMCallBack cb) {
        loginUser = user.getIdentifier();
        post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess();
            }
        });
    }

    public void logout() {
        loginUser = null;
    }

    /** The identifier of the logged-in user, null when logged out. */
    public String getLoginUser() {
        return loginUser;
    }

    /** The conversation with peer (a user or group id), made on first use. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    /** Every conversation, in the order they were made. */
    public List<TIMConversation> getConversationList() {
        return new ArrayList<>(conversations.values());
    }

    /** Told of each message that arrives; a listener returning true stops the later ones. */
    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    void notifyNewMessages(final List<TIMMessage> msgs) {
        post(new Runnable() {
            @Override
            public void run() {
                for (TIMMessageListener listener : new ArrayList<>(messageListeners)) {
                    if (listener.onNewMessages(msgs)) {
                        break;
                    }
                }
            }
        });
    }

    void post(Runnable r) {
        handler.post(r);
    }
}
