/*
 * Shows the signed-in user's friend list as contacts and opens a chat when one is tapped. initView
 * builds the RecyclerView with a ContactTLSAdapter that reports taps back through
 * gotoChatFragment, then requests the friend list. The callback hides progress, switches between
 * the empty placeholder and the list, and hands the profiles to the adapter. gotoChatFragment
 * starts ChatActivity with the contact's identifier, nickname and a c2c type.
 */
package com.talvorix.parent.Chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talvorix.parent.R;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.List;

public class FragmentContactTLS extends BaseLoadDataFragment implements ContactTLSView,
        BGARefreshLayout.BGARefreshLayoutDelegate {
    private int pageSize = 50;
    private int pageNo = 1;
    private RecyclerView rlv_contact;
    private LinearLayout ll_bar_teacher;
    private LinearLayout ll_bar_msg;
    private LinearLayout ll_noteacher;
    private TextView tv_msg;
    private TextView tv_teacher;
    private ImageView iv_msg;
    private ImageView iv_teacher;
    private BGARefreshLayout rl_modulename_refresh;
    private ContactTLSAdapter mContactTLSAdapter;

    private TextView tv_contactCount;
    private TextView tv_title;

    public FragmentContactTLS() {
    }

    /**
     * The student id travels in the arguments bundle under the key studentId, which the framework
     * restores when the fragment is re-created.
     */
    public static FragmentContactTLS newInstance(String studentId) {
        FragmentContactTLS fragmentContact = new FragmentContactTLS();
        Bundle bundle = new Bundle();
        bundle.putString("studentId", studentId);
        fragmentContact.setArguments(bundle);
        return fragmentContact;
    }

    /**
     * Marks the teacher tab as selected by tinting its label and swapping in the pressed icon. The
     * message tab is left as is, so clearBarStatus resets both tabs beforehand.
     */
    void defaultItemSelect() {
        tv_teacher.setTextColor(getResources().getColor(R.color.color_3392e1));
        iv_teacher.setImageResource(R.mipmap.icon_message_bar_teacher_press);
    }

    /**
     * Resets both bottom-bar tabs to normal icons, grey text and white backgrounds.
     */
    void clearBarStatus() {
        iv_msg.setImageResource(R.mipmap.icon_message_bar_msg_normal);
        iv_teacher.setImageResource(R.mipmap.icon_message_bar_teacher_normal);

        tv_msg.setTextColor(getResources().getColor(R.color.color_7d7d7d));
        tv_teacher.setTextColor(getResources().getColor(R.color.color_7d7d7d));
        ll_bar_msg.setBackgroundColor(getResources().getColor(R.color.white));
        ll_bar_teacher.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ll_noteacher = (LinearLayout) view.findViewById(R.id.ll_noteacher);
        rlv_contact = (RecyclerView) view.findViewById(R.id.rlv_contact);
        rl_modulename_refresh = (BGARefreshLayout) view.findViewById(R.id.rl_modulename_refresh);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rlv_contact.setLayoutManager(layoutManager);
        // The fragment passes itself as the ContactTLSView, so row taps come back to
        // gotoChatFragment.
        mContactTLSAdapter = new ContactTLSAdapter(getHoldingActivity(), this);
        rlv_contact.setAdapter(mContactTLSAdapter);
        // The friend list is requested each time the view is built; results arrive asynchronously
        // in the callback.
        getFriendList();
    }

    /**
     * Configures the refresh layout with pull-down disabled and a styled refresh header, and sends
     * its events to this fragment.
     */
    private void initRefreshLayout() {
        rl_modulename_refresh.setPullDownRefreshEnable(false);
        rl_modulename_refresh.setDelegate(this);
        BGAMoocStyleRefreshViewHolder moocStyleRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getContext(), true);
        moocStyleRefreshViewHolder.setUltimateColor(R.color.color_3392e1);
        moocStyleRefreshViewHolder.setOriginalImage(R.mipmap.icon_bar_back_blue);
        rl_modulename_refresh.setRefreshViewHolder(moocStyleRefreshViewHolder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact2;
    }


    @Override
    public void showNodata() {
        // In the empty state the placeholder is shown and the refresh layout is set to GONE, so it
        // takes no space.
        ll_noteacher.setVisibility(View.VISIBLE);
        rl_modulename_refresh.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error, String message) {
        // The incoming message is replaced with a fixed prompt to log out and sign in again. The
        // description from getFriendList's onError therefore never reaches the base class; only
        // the code does.
        super.showError(error, "教师列表拉取失败,请退出账号后重新登录");
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return true;
    }

    void getFriendList() {
        TIMFriendshipManager.getInstance().getFriendList(
                new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int code, String desc) {
                        // The numeric error code is passed on as a string.
                        showError(code + "", desc);
                        Log.e("好友列表", "getFriendList failed: " + code + " desc");
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> result) {
                        hideProgress();
                        // Null and empty results both show the placeholder. A null list then
                        // returns early, so the adapter keeps its current data.
                        if (result == null || result.size() == 0) {
                            showNodata();
                        } else {
                            ll_noteacher.setVisibility(View.GONE);
                            rl_modulename_refresh.setVisibility(View.VISIBLE);
                        }
                        if (result == null) {
                            return;
                        }
                        for (TIMUserProfile res : result) {
                            Log.e("好友列表", "identifier: " + res.getIdentifier()
                                    + " nickName: " + res.getNickName() +
                                    " remark: " + res.getRemark());
                        }
                        if (result.size() == 0) {
                            ll_noteacher.setVisibility(View.VISIBLE);
                            rl_modulename_refresh.setVisibility(View.GONE);
                        } else {
                            ll_noteacher.setVisibility(View.GONE);
                            rl_modulename_refresh.setVisibility(View.VISIBLE);
                        }
                        // Handing over an empty list still replaces the adapter's data and
                        // refreshes it, which clears any rows shown before.
                        mContactTLSAdapter.setData(result);
                    }
                });
    }

    @Override
    public void gotoChatFragment(String identifier, String nickName) {
        // Extras passed to ChatActivity: identify holds the contact id, teacherName holds the
        // nickname, and type is set to c2c.
        Intent intent = new Intent(getHoldingActivity(), ChatActivity.class);
        intent.putExtra("identify", identifier);
        intent.putExtra("teacherName", nickName);
        intent.putExtra("type", "c2c");
        Log.e("用户identifier：", identifier);
        getHoldingActivity().
                startActivity(intent);
    }

}
