/*
 * Shows the chat conversations held by the IM SDK as a sorted list. initView rebuilds
 * conversationList from TIMManager on every resume, then asynchronous SDK callbacks fill in each
 * row's last message and the friend and group names, each one calling refresh to sort and redraw.
 * onNewMessages, registered in initData and removed in onDestroy, updates the matching row or
 * rebuilds the list. gotoGroup and gotoC2C open ChatActivity with the conversation's id, display
 * name and type.
 */
package com.talvorix.parent.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvorix.parent.Base.BaseFragment;
import com.talvorix.parent.Chat.ChatActivity;
import com.talvorix.parent.Chat.Conversation;
import com.talvorix.parent.Chat.ConversationView;
import com.talvorix.parent.Chat.MessageFactory;
import com.talvorix.parent.Chat.MessageTLSView;
import com.talvorix.parent.Chat.MessageTitleAdapter2;
import com.talvorix.parent.Chat.loadingView.LoadingView;
import com.talvorix.parent.R;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 消息页: the class group and private conversations, newest first, with their last message and
 * unread count; a row opens the chat.
 */
public class MessageFragment extends BaseFragment implements MessageTLSView, ConversationView, TIMMessageListener {

    private RecyclerView rlv_message;
    private LoadingView loadingView;
    private MessageTitleAdapter2 adapter;
    /**
     * Cleared and refilled in place, never reassigned, since it is the list passed to the adapter
     * in initData.
     */
    private final List<Conversation> conversationList = new ArrayList<>();

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        rlv_message = (RecyclerView) view.findViewById(R.id.rlv_message);
        loadingView = (LoadingView) view.findViewById(R.id.lv_loading);
        rlv_message.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    @Override
    protected void initData() {
        // The adapter is made here, not in initView, so refresh does nothing until this has run.
        adapter = new MessageTitleAdapter2(getContext(), this, conversationList);
        rlv_message.setAdapter(adapter);
        // Registered once here and removed in onDestroy, so new messages reach the fragment for as
        // long as it exists, not only while it is resumed.
        TIMManager.getInstance().addMessageListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // the list is read on each return: unread counts and last messages change while a chat is open
        initView(TIMManager.getInstance().getConversationList());
    }

    @Override
    public void onDestroy() {
        TIMManager.getInstance().removeMessageListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            updateMessage(msg);
        }
        return false;
    }

    @Override
    public void initView(List<TIMConversation> list) {
        // Starts over on each call, so rows from an earlier build, with their names and last
        // messages, are dropped until the callbacks below fill them again.
        conversationList.clear();
        // Only group peers are collected; friend names come from the whole friend list instead.
        final List<String> groupIds = new ArrayList<>();
        for (TIMConversation timConversation : list) {
            final Conversation conversation = new Conversation(timConversation);
            conversationList.add(conversation);
            if (timConversation.getType() == TIMConversationType.Group) {
                groupIds.add(timConversation.getPeer());
            }
            // Asks for one message with no anchor; the callback writes into the Conversation
            // captured here, so a reply landing after a later rebuild changes an object no longer
            // in the list and only causes a refresh.
            timConversation.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    Log.e("MessageFragment", "getMessage failed: " + code + " " + desc);
                }

                @Override
                public void onSuccess(List<TIMMessage> messages) {
                    // A conversation with no messages keeps no last message and is still listed.
                    if (!messages.isEmpty()) {
                        conversation.setLastMessage(MessageFactory.getMessage(messages.get(0)));
                        refresh();
                    }
                }
            });
        }
        loadNames(groupIds);
        // The empty or loaded state is decided from the conversation count alone, before any last
        // message or name has arrived.
        if (conversationList.isEmpty()) {
            showNodata();
        } else {
            hideProgress();
        }
        // Sorts and draws the rows once now, with names and last messages still pending.
        refresh();
    }

    /**
     * Friends show their nickname and groups their name.
     */
    private void loadNames(List<String> groupIds) {
        // The whole friend list is fetched, not only the listed peers; setName ignores profiles
        // with no matching C2C conversation.
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e("MessageFragment", "getFriendList failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                for (TIMUserProfile profile : profiles) {
                    setName(TIMConversationType.C2C, profile.getIdentifier(), profile.getNickName());
                }
                refresh();
            }
        });
        // With no group conversations the group request is skipped; the friend request above has
        // already been sent.
        if (groupIds.isEmpty()) {
            return;
        }
        TIMGroupManager.getInstance().getGroupDetailInfo(groupIds, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e("MessageFragment", "getGroupDetailInfo failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> infos) {
                for (TIMGroupDetailInfo info : infos) {
                    setName(TIMConversationType.Group, info.getGroupId(), info.getGroupName());
                }
                refresh();
            }
        });
    }

    /**
     * Scans the whole list and renames every conversation of that type and peer, one pass per
     * call; 50 friend profiles against 10 conversations make 500 comparisons.
     */
    private void setName(TIMConversationType type, String identify, String name) {
        for (Conversation conversation : conversationList) {
            if (conversation.getType() == type && conversation.getIdentify().equals(identify)) {
                conversation.setName(name);
            }
        }
    }

    /**
     * A new message becomes its conversation's last message; an unknown conversation is listed.
     */
    @Override
    public void updateMessage(TIMMessage message) {
        TIMConversation timConversation = message.getConversation();
        Conversation target = null;
        // There is no break, so if two rows share type and peer the last one wins.
        for (Conversation conversation : conversationList) {
            if (conversation.getType() == timConversation.getType()
                    && conversation.getIdentify().equals(timConversation.getPeer())) {
                target = conversation;
            }
        }
        // A message for a conversation not yet listed rebuilds the whole list from the SDK, which
        // reloads every last message and name instead of adding one row.
        if (target == null) {
            initView(TIMManager.getInstance().getConversationList());
            return;
        }
        target.setLastMessage(MessageFactory.getMessage(message));
        refresh();
    }

    @Override
    public void updateFriendshipMessage() {
        // friendship system messages are not listed on this page
    }

    @Override
    public void updateGroupInfo(TIMGroupCacheInfo info) {
        // group names are read when the list is built
    }

    @Override
    public void removeConversation(String identify) {
        // Removing through the iterator avoids a ConcurrentModificationException from changing the
        // list inside a for-each loop; every row with that id goes, whatever its type.
        Iterator<Conversation> iterator = conversationList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getIdentify().equals(identify)) {
                iterator.remove();
            }
        }
        refresh();
    }

    @Override
    public void refresh() {
        // SDK callbacks can reach this before initData has made the adapter; then nothing is
        // sorted or drawn until a later call.
        if (adapter == null) {
            return;
        }
        // Sorted in place by Conversation's own ordering on every refresh, so row positions can
        // change between refreshes.
        Collections.sort(conversationList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void gotoGroup(String id, String name, String type, String teacherName) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("identify", id);
        // Falls back to the group name when teacherName is null or empty, e.g. teacherName "" and
        // name "Class 3" pass "Class 3".
        intent.putExtra("teacherName", TextUtils.isEmpty(teacherName) ? name : teacherName);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void gotoC2C(String id, String name, String type) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("identify", id);
        // Private chats pass the name as is, with no fallback, under the same teacherName key that
        // gotoGroup uses.
        intent.putExtra("teacherName", name);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void showNodata() {
        loadingView.loadingEmpty("暂无消息");
    }

    @Override
    public void showProgress() {
        loadingView.startLoading();
    }

    @Override
    public void hideProgress() {
        loadingView.finishLoading();
    }

    @Override
    public void showError(String errorEvent, String message) {
        // errorEvent is ignored; only the message is shown.
        loadingView.loadingError(message);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        // No swipe-to-refresh; the list is updated through onResume and the SDK callbacks instead.
        return null;
    }
}
