/*
 * Shows the details of a purchased teaching aid by firing three presenter requests at once: the
 * purchase detail, the wrong-question list and the textbook detail used for a version check.
 * Replies land in callbacks in any order. The detail and the question list are appended to one
 * untyped list that the adapter renders, and sortList moves the detail ahead of the question list.
 * The version reply only updates the static isupdate flag and redraws. initData needs the views
 * found in initView and the textbook argument stored by newInstance, and pull-down refresh re-runs
 * loadData.
 */
package com.talvorix.parent.Interactiveteaching;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talvorix.parent.Base.BaseFragment;
import com.talvorix.parent.Chat.ToastUtil;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Chat.loadingView.LoadingView;
import com.talvorix.parent.Interactiveteaching.data.TeachingAlreadyBuyDetail;
import com.talvorix.parent.Interactiveteaching.data.TeachingErrorQuestion;
import com.talvorix.parent.Interactiveteaching.view.TeachingAlreadyBuyDetailView;
import com.talvorix.parent.Interactiveteaching.view.TeachingAlreadyErrorQuestionView;
import com.talvorix.parent.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 已购教辅详情
 */
public class FragmentAlreadyBuyDetail extends BaseFragment implements TeachingDetailView, TeachingDownloadUrlView,
 BGARefreshLayout.BGARefreshLayoutDelegate, TeachingAlreadyErrorQuestionView, TeachingAlreadyBuyDetailView {
    BGARefreshLayout rl_modulename_refresh;
    View view;
    /**
     * A raw list that holds a TeachingAlreadyBuyDetail and a List<TeachingErrorQuestion> as
     * separate entries. The adapter is given this same list object.
     */
    List list = new ArrayList();
    RecyclerView rlv_data;
    ImageView iv_back;
    TeachingAlreadyBuyDetailPresenter mTeachingAlreadyBuyDetailPresenter;
    TeachingAlreadyBuyErrorQuestionPresenter mErrorQuestionPresenter;
    LoadingView mLoadingView;
    TeachingDetailPresenter mTeachingDetailPresenter;
    TeachingTextBook mTeachingTextBook;
    AlreadyBuyDetailAdapter mAlreadyBuyDetailAdapter;
    /**
     * Because the flag is static, one value is shared by every instance of this fragment and
     * outlives any single view.
     */
    public static boolean isupdate = false;

    /**
     * The textbook travels as a Serializable argument so it survives fragment recreation. initData
     * reads it back under the same "teachingTextBook" key.
     */
    public static FragmentAlreadyBuyDetail newInstance(TeachingTextBook teachingTextBook) {
        FragmentAlreadyBuyDetail fragmentAlreadyBuyDetail = new FragmentAlreadyBuyDetail();
        Bundle bundle = new Bundle();
        bundle.putSerializable("teachingTextBook", teachingTextBook);
        fragmentAlreadyBuyDetail.setArguments(bundle);
        return fragmentAlreadyBuyDetail;
    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        // Returning null opts out of the base class's SwipeRefreshLayout; pull-down refresh is
        // handled by BGARefreshLayout instead.
        return null;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.framgent_alreadybuy_detail, null);
        rlv_data = view.findViewById(R.id.rlv_data);
        iv_back = view.findViewById(R.id.iv_back);
        rl_modulename_refresh = view.findViewById(R.id.rl_modulename_refresh);
        return view;
    }

    /**
     * 初始化 refreshLayout
     */
    private void initRefreshLayout() {
        // Pull-down is enabled, but onBGARefreshLayoutBeginLoadingMore returns false, so pulling
        // up loads nothing.
        rl_modulename_refresh.setPullDownRefreshEnable(true);
        // 为BGARefreshLayout 设置代理
        rl_modulename_refresh.setDelegate(this);
        BGAMoocStyleRefreshViewHolder moocStyleRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getContext(), true);
        moocStyleRefreshViewHolder.setUltimateColor(R.color.color_3392e1);
        moocStyleRefreshViewHolder.setOriginalImage(R.mipmap.icon_icon);
        moocStyleRefreshViewHolder.setLoadMoreBackgroundColorRes(R.color.color_f0f3f4);
        rl_modulename_refresh.setRefreshViewHolder(moocStyleRefreshViewHolder);
    }

    @Override
    protected void initData() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFragment();
            }
        });
        mTeachingDetailPresenter = new TeachingDetailPresenter(this);
        mErrorQuestionPresenter = new TeachingAlreadyBuyErrorQuestionPresenter(this);
        mTeachingAlreadyBuyDetailPresenter = new TeachingAlreadyBuyDetailPresenter(this);
        // The adapter must exist before loadData, because every success callback notifies it.
        mAlreadyBuyDetailAdapter = new AlreadyBuyDetailAdapter(getFragmentManager(), getHoldingActivity());
        rlv_data.setAdapter(mAlreadyBuyDetailAdapter);
        mAlreadyBuyDetailAdapter.setData(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHoldingActivity());
        rlv_data.setLayoutManager(linearLayoutManager);
        initRefreshLayout();
        // The textbook is read before loadData, which dereferences it three times.
        mTeachingTextBook = (TeachingTextBook) getArguments().get("teachingTextBook");
        loadData();
    }

    void loadData() {
        // A (re)load starts from an empty list, so replies are added in whatever order they come.
        list.clear();
        // The adapter is notified right after clearing so it does not keep drawing rows for
        // entries that were removed.
        mAlreadyBuyDetailAdapter.notifyDataSetChanged();
        mTeachingAlreadyBuyDetailPresenter.loadData(mTeachingTextBook.getTextbookId());
        mErrorQuestionPresenter.loadData(mTeachingTextBook.getTextbookId(), UserInfoUtil.getStudentPassportId(), "1", "0",
                "500", mTeachingTextBook.getTextbookId());
        // The reply arrives in loadTeachingDetailDataSuccess, where it drives the isupdate version
        // check.
        mTeachingDetailPresenter.loadData(mTeachingTextBook.getTextbookId(), 0);
    }

    @Override
    public void showProgress() {
    }
    @Override
    public void hideProgress() {
    }

    @Override
    public void showError(String code, String message) {
        // The refresh indicator is stopped on failure too, otherwise the pull-down spinner would
        // keep running.
        ToastUtil.showLongToast(getHoldingActivity(), message);
        rl_modulename_refresh.endRefreshing();
    }

    @Override
    public void showNodata() {
    }

    /**
     * Empty because refresh arrives through onBGARefreshLayoutBeginRefreshing, not this callback.
     */
    @Override
    public void onRefresh() {
    }

    public int getRanDom() {
        // Math.random is in [0, 1), so the result is 0 to 99 inclusive; 0.999 gives 99.
        return (int) (Math.random() * 100);
    }

    @Override
    public void loadSubjectDataSuccess(TeachingdownloadUrl teachingdownloadUrl) {
    }

    @Override
    public void showTeachingDownloadUrlError(String code, String message) {
    }

    @Override
    public void onTeachingDetail(TeachingDetail teachingDetail) {
    }

    @Override
    public void loadTeachingDetailDataSuccess(TeachingDetail teachingDetail) {
        /**
         * 判断是否有新教辅本
         */
        if (teachingDetail != null && teachingDetail.getLastestVersion() > teachingDetail.getBuyVersion()) {
            Log.e("有新教辅", "有新教辅");
            isupdate = true;
            mAlreadyBuyDetailAdapter.notifyDataSetChanged();
        } else {
            isupdate = false;
            mAlreadyBuyDetailAdapter.notifyDataSetChanged();
            Log.e("没没有新教辅", "没没有新教辅");
        }

    }

    @Override
    public void onTeachingErrorQuestionDetail(TeachingErrorQuestion teachingErrorQuestion) {

    }

    @Override
    public void onTeachingAlreadyBuyDetail(TeachingAlreadyBuyDetail teachingDetail) {
    }

    @Override
    public void loadTeachingAlreadyBuyDetailSuccess(TeachingAlreadyBuyDetail teachingDetail) {
        // After adding, the list is sorted so the detail sits first, and setData hands over the
        // same list again. The refresh indicator is ended here and in the error callbacks, but not
        // when only the question list arrives.
        list.add(teachingDetail);


        sortList();
        mAlreadyBuyDetailAdapter.setData(list);
        rl_modulename_refresh.endRefreshing();
    }

    @Override
    public void showTeachingAlreadyBuyDetailError(String code, String message) {
        ToastUtil.showShortToast(getHoldingActivity(), message);
        rl_modulename_refresh.endRefreshing();
    }

    @Override
    public void loadTeachingErrorQuestionSuccess(List<TeachingErrorQuestion> questionList) {
        // The whole question list is stored as one element, not spread into separate entries.
        list.add(questionList);
        sortList();
        mAlreadyBuyDetailAdapter.notifyDataSetChanged();
    }

    /**
     * The comparator returns -1 whenever its first argument is a detail and 1 otherwise. For the
     * two-entry case [questions, detail] the sort gives [detail, questions], and [detail,
     * questions] stays as it is.
     */
    void sortList() {
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                if (o1 instanceof TeachingAlreadyBuyDetail) {
                    return -1;
                }
                return 1;
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down clears the list and repeats all three requests.
        loadData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout there is nothing more to load.
        return false;
    }
}
