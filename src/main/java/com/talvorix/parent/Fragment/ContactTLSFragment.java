/*
 * Shows the user's friend list in a RecyclerView and opens a one-to-one chat screen for a chosen
 * contact. initView builds the list with a ContactTLSAdapter that receives this fragment as its
 * ContactTLSView, then at once asks TIMFriendshipManager for the friend list. The asynchronous
 * callback switches between the empty-state layout and the refresh layout, then gives the list to
 * the adapter. gotoChatFragment, part of the ContactTLSView contract, starts ChatActivity with the
 * chosen identifier and name. The progress, error and no-data hooks are empty, so only the
 * callback changes what is shown.
 */
package com.talvorix.parent.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talvorix.parent.Base.BaseFragment;
import com.talvorix.parent.Chat.ChatActivity;
import com.talvorix.parent.Chat.ContactTLSAdapter;
import com.talvorix.parent.Chat.ContactTLSView;
import com.talvorix.parent.Chat.loadingView.LoadingView;
import com.talvorix.parent.R;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.List;

/**
 * 聊天联系人
 */
public class ContactTLSFragment extends BaseFragment implements ContactTLSView {

    /**
     * Empty-state layout, made visible when the friend list comes back empty.
     */
    private LinearLayout ll_noteacher;
    private BGARefreshLayout rl_modulename_refresh;
    private RecyclerView rlv_contact;
    private ContactTLSAdapter mContactTLSAdapter;
    LoadingView loadingView;
    private ImageView iv_msg, iv_teacher;
    private TextView tv_msg, tv_teacher, tv_title;
    private LinearLayout ll_bar_msg, ll_bar_teacher;
    private TextView tv_contactCount;
    /**
     * 每页的数据量
     */
    private int pageSize = 50;
    /**
     * 当前为第pageNo页
     */
    private int pageNo = 1;

    //初始化布局
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root gets no layout params from container.
        View view = inflater.inflate(R.layout.fragment_contact2, null);
        ll_noteacher = (LinearLayout) view.findViewById(R.id.ll_noteacher);
        rlv_contact = (RecyclerView) view.findViewById(R.id.rlv_contact);
        loadingView = (LoadingView) view.findViewById(R.id.lv_loading);
        rl_modulename_refresh = (BGARefreshLayout) view.findViewById(R.id.rl_modulename_refresh);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        rlv_contact.setLayoutManager(layoutManager);
        // The adapter receives this fragment as its ContactTLSView, which gives it access to
        // gotoChatFragment.
        mContactTLSAdapter = new ContactTLSAdapter(getActivity(), this);
        rlv_contact.setAdapter(mContactTLSAdapter);

        // The callback uses ll_noteacher, rl_modulename_refresh and mContactTLSAdapter, so all
        // three must be assigned before this call.
        getFriendList();
        return view;
    }

    public static ContactTLSFragment newInstance() {
        return new ContactTLSFragment();
    }

    public static int getFragmentId() {
        // Returns the fixed id 5.
        return 5;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    @Override
    protected void initData() {
    }


    /**
     * Left empty, along with hideProgress, showError and showNodata, so the calls to them in
     * getFriendList have no visible effect.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showError(String code, String message) {

    }

    @Override
    public void showNodata() {
    }

    void getFriendList() {
        showProgress();
        /*
        * 获取好友列表
        * */

        TIMFriendshipManager.getInstance().getFriendList(
                new TIMValueCallBack<List<TIMUserProfile>>() {//获取好友信息
                    @Override
                    public void onError(int code, String desc) {
                        // Because showError is empty, a failed fetch only writes a log line and
                        // leaves both layouts as the inflated layout set them.
                        showError(code + "", desc);
                        Log.e("好友列表", "getFriendList failed: " + code + " desc: " + desc);
                    }

                    @Override
                    public void onSuccess(
                            List<TIMUserProfile> result) {
                        hideProgress();
                        // This branch repeats the visibility set further down. Since showNodata is
                        // empty, the empty state actually comes from the size check below.
                        if (result != null && result.size() != 0) {
                            ll_noteacher.setVisibility(View.GONE);
                            rl_modulename_refresh.setVisibility(View.VISIBLE);
                        } else {
                            showNodata();
                        }
                        // Logs each profile's identifier, nickname and remark at error level under
                        // the same tag.
                        for (TIMUserProfile res : result) {
                            Log.e("好友列表",
                                    "identifier: " + res.getIdentifier()
                                            + " nickName: " + res.getNickName()
                                            + " remark: " + res.getRemark());
                        }
                        // Decides the final state: 0 friends shows ll_noteacher and hides the
                        // refresh layout; 1 or more does the reverse.
                        if (result.size() == 0) {
                            ll_noteacher.setVisibility(View.VISIBLE);
                            rl_modulename_refresh.setVisibility(View.GONE);

                        } else {
                            ll_noteacher.setVisibility(View.GONE);
                            rl_modulename_refresh.setVisibility(View.VISIBLE);
                        }

                        // The adapter gets the SDK's list as is, including an empty one.
                        mContactTLSAdapter.setData(result);
                    }
                });
    }

    /**
     * 跳转到与老师聊天的页面
     *
     * @param identifier  聊天对象的标识
     * @param teacherName 老师姓名
     */
    @Override
    public void gotoChatFragment(String identifier,
            String teacherName) {
        // Extras use the literal keys "identify", "teacherName" and "type", and type is always
        // "c2c" here.
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("identify", identifier);
        intent.putExtra("teacherName", teacherName);
        intent.putExtra("type", "c2c");
        Log.e("用户identifier：", identifier);
        // Launched through the host activity, so the fragment must still be attached when the
        // adapter calls this method.
        getActivity().startActivity(intent);
    }
}
