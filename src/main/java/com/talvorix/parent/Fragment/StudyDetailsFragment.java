/*
 * Study-details screen: a set of rows that each open AllActivity with a fragment id chosen by the
 * tapped row. It has no pull-to-refresh, since setSwipeRefreshLayout returns null and onRefresh
 * does nothing. initData shows the view_zuoye and view_ketang rows only when MainActivity.type is
 * 0; the xxrz row always stays visible.
 */
package com.talvorix.parent.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvorix.parent.Activity.AllActivity;
import com.talvorix.parent.Activity.MainActivity;
import com.talvorix.parent.Base.BaseFragment;
import com.talvorix.parent.R;

/**
 * 功能描述:  学情详情界面
 */

public class StudyDetailsFragment extends BaseFragment{
    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_study_details,null);
        return v;
    }
    public static StudyDetailsFragment newInstance() {

        return new StudyDetailsFragment();
    }
    /**
     * Constant id for this fragment; RewardSetFragment returns 6.
     */
    public static int getFragmentId(){
        return 1;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void initData() {
        // type is read only when initData runs, so a later change to MainActivity.type shows up
        // only after initData runs again.
        if (MainActivity.type == 0){
            view_zuoye.setVisibility(View.VISIBLE);
            view_ketang.setVisibility(View.VISIBLE);
        }else {
            view_zuoye.setVisibility(View.GONE);
            view_ketang.setVisibility(View.GONE);
        }

    }
    @BindView(R.id.linearLayout_study_details_zybg)
    View view_zuoye;
    @BindView(R.id.linearLayout_study_details_ktbg)
    View view_ketang;
    /**
     * Each row sends a different "frgment_id" extra: zybg 3, xxrz 5, ktbg 9. A row set to GONE
     * cannot be tapped, so when type is not 0 only 5 can be sent.
     */
    @OnClick({R.id.linearLayout_study_details_zybg, R.id.linearLayout_study_details_xxrz,R.id.linearLayout_study_details_ktbg})
    void onclik(View v){
        Intent intent = new Intent(getActivity(), AllActivity.class);
        switch (v.getId()){

            case R.id.linearLayout_study_details_zybg:
                intent.putExtra("frgment_id",3);
                getActivity().startActivity(intent);
                break;
            case R.id.linearLayout_study_details_xxrz:
                intent.putExtra("frgment_id",5);
                getActivity().startActivity(intent);
                break;
            case R.id.linearLayout_study_details_ktbg:
                intent.putExtra("frgment_id",9);
                getActivity().startActivity(intent);
                break;

        }
    }
}
