/*
 * Lists the merchants saved for the current user and switches the user to the one tapped. initView
 * builds the list and an adapter that reports taps back to this fragment through
 * SwitchMerchantView. initData then parses the saved merchant list string and either shows the
 * empty-state layout or passes the entries to the adapter, so it relies on initView having run
 * first. On a tap, onMerchantSelected sends a "dynamic" broadcast and stores the chosen merchant's
 * ids in UserInfoUtil. It then reconfigures the network settings through AndroidApplication and
 * removes the fragment.
 */
package com.talvorix.parent.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talvorix.parent.AndroidApplication;
import com.talvorix.parent.Base.BaseFragment;
import com.talvorix.parent.Chat.ToastUtil;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Entity.StudentInfo;
import com.talvorix.parent.Interactiveteaching.SwitchMerchantAdapter;
import com.talvorix.parent.Interactiveteaching.view.SwitchMerchantView;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.DisplayUtil;
import com.talvorix.parent.Utils.GsonImpl;

import java.util.ArrayList;
import java.util.List;

public class SwitchMerchantFragment extends BaseFragment implements SwitchMerchantView {

    RecyclerView rlv_dynamic;
    RelativeLayout rl_nomerchant;
    SwitchMerchantAdapter mSwitchMerchantAdapter;

    /**
     * Returning null gives this screen no pull-to-refresh, which matches the empty onRefresh
     * below.
     */
    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_switch_merchant, null);
        rlv_dynamic = (RecyclerView) view.findViewById(R.id.rlv_dynamic);
        rl_nomerchant = (RelativeLayout) view.findViewById(R.id.rl_nomerchant);
        // Giving the empty-state layout a listener makes it clickable, so taps on it are consumed
        // rather than passed to views beneath it.
        rl_nomerchant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rlv_dynamic.setLayoutManager(linearLayoutManager);
        // Spaces rows 10 dp apart, converted to pixels for the current screen density.
        rlv_dynamic.addItemDecoration(new DynamicFragment.LineSpaceItemDecoration(DisplayUtil.dip2px(getContext(),10)));
        mSwitchMerchantAdapter = new SwitchMerchantAdapter(getContext(),this);
        rlv_dynamic.setAdapter(mSwitchMerchantAdapter);

        return view;
    }

    public static SwitchMerchantFragment newInstance() {
        SwitchMerchantFragment fragment = new SwitchMerchantFragment();
        return fragment;
    }
    /**
     * Always returns 0.
     */
    public static int getFragmentId() {
        return 0;
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void initData() {
        // An empty or null saved string shows the empty-state layout and returns before any
        // parsing.
        if (TextUtils.isEmpty(UserInfoUtil.getInstance().getMerchantList())){
            rl_nomerchant.setVisibility(View.VISIBLE);
            return;
        }

        List<StudentInfo.DataBean.StudentMerchantBeanListBean> mStudentMerchantBeanListBean =GsonImpl.GsonToList(UserInfoUtil.getInstance().getMerchantList(), StudentInfo.DataBean.StudentMerchantBeanListBean.class);
        // A list that parses to no entries, such as "[]", also shows the empty-state layout.
        if (mStudentMerchantBeanListBean.size() <= 0) {
            rl_nomerchant.setVisibility(View.VISIBLE);
        } else {
            rl_nomerchant.setVisibility(View.GONE);
            mSwitchMerchantAdapter.setData(mStudentMerchantBeanListBean);
        }
    }

    /**
     * Builds a one-item list whose only entry carries the placeholder name, which
     * onMerchantSelected ignores.
     */
    void initTempMerchant() {
        StudentInfo.DataBean.StudentMerchantBeanListBean mStudentMerchantBeanListBean = new StudentInfo.DataBean.StudentMerchantBeanListBean();
        mStudentMerchantBeanListBean.setMerchantName("暂无机构可切换");
        List<StudentInfo.DataBean.StudentMerchantBeanListBean> tempMerchantList = new ArrayList<>();
        tempMerchantList.add(mStudentMerchantBeanListBean);
        mSwitchMerchantAdapter.setData(tempMerchantList);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onMerchantSelected(StudentInfo.DataBean.StudentMerchantBeanListBean mMerchantInfo) {
        // The placeholder entry is matched by its trimmed name, case-insensitively, so tapping it
        // changes nothing.
        if (mMerchantInfo.getMerchantName().trim().equalsIgnoreCase("暂无机构可切换"))return;
        Intent intent = new Intent();
        intent.setAction("dynamic");
        getHoldingActivity().sendBroadcast(intent);
        ToastUtil.showShortToast(getContext(), "切换机构成功");
        // The `+ ""` turns each value into a string, so a grade id of 3 is stored as "3".
        UserInfoUtil.getInstance().setGradeIdinMerchant(mMerchantInfo.getGradeIdinMerchant() + "");
        UserInfoUtil.getInstance().setGradeNameinMerchant(mMerchantInfo.getGradeNameinMerchant() + "");
        UserInfoUtil.getInstance().setMerchantId(mMerchantInfo.getMerchantId());
        UserInfoUtil.getInstance().setStudentIdInMerchant(mMerchantInfo.getStudentIdinMerchant());
        UserInfoUtil.getInstance().setBranchId(mMerchantInfo.getBranchId());
        // Passes the passport id together with the new merchant's student id and merchant id, so
        // the network settings follow the switch.
        AndroidApplication.setOkGoPeiZhi(UserInfoUtil.getInstance().getStudentPassportId(), mMerchantInfo.getStudentIdinMerchant(), mMerchantInfo.getMerchantId());
        // Runs only after all ids are stored, so the fragment closes once the switch is saved.
        removeFragment();
    }
}
