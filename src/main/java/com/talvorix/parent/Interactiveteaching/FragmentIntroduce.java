/*
 * Shows a textbook's introduction as a three-row list. newInstance stores the detail object as a
 * Serializable argument, and initView reads it back, builds the list and hands its three text
 * fields to the adapter.
 */
package com.talvorix.parent.Interactiveteaching;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvorix.parent.Base.BaseFragment;
import com.talvorix.parent.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentIntroduce extends BaseFragment {
    private TeachingDetailAndMyprogress mTeachingDetail;
    private RecyclerView rlv_introduce;
    private TeachingIntroduceAdapter mTeachingIntroduceAdapter;
    public static FragmentIntroduce newInstance(TeachingDetailAndMyprogress teachingDetail) {
        FragmentIntroduce fragmentIntroduce = new FragmentIntroduce();
        Bundle bundle = new Bundle();
        bundle.putSerializable("teachingDetail", teachingDetail);
        fragmentIntroduce.setArguments(bundle);
        return fragmentIntroduce;
    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_introduce_new, null);
        // Assumes the fragment was made through newInstance; with no arguments bundle,
        // getArguments returns null and this line throws.
        mTeachingDetail = (TeachingDetailAndMyprogress) getArguments().getSerializable("teachingDetail");
        mTeachingIntroduceAdapter = new TeachingIntroduceAdapter(getContext());
        rlv_introduce = (RecyclerView) view.findViewById(R.id.rlv_introduce);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rlv_introduce.setLayoutManager(linearLayoutManager);
        // The adapter is attached while still empty and filled by setData a few lines below.
        rlv_introduce.setAdapter(mTeachingIntroduceAdapter);
        // Row order is fixed: target populations, then learning objectives, then introduction,
        // each added even when the getter returns null.
        List<String> list = new ArrayList<>();
        list.add(mTeachingDetail.getTargetPopulations());
        list.add(mTeachingDetail.getLearningObjectives());
        list.add(mTeachingDetail.getIntroduction());
        mTeachingIntroduceAdapter.setData(list);
        return view;
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onRefresh() {

    }

}
