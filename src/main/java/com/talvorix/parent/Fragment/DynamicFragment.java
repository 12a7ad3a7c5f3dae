/*
 * Shows a paged feed of dynamic messages and lets the parent act on each one. Pull-to-refresh and
 * load-more call DynamicPresenter with a page number. The presenter reports back through the
 * DynamicView callbacks, which either replace or append the adapter's data, and roll the page back
 * when a load fails or returns nothing. Alongside the feed, getSubjectMessage fetches homework
 * counts that drive a bubble and a badge, and a reward flow fetches child info, shows RewardPop
 * and posts the reward. Two broadcast receivers registered in initData refresh the list or update
 * one rewarded row, and opening a child dynamic marks it read through DynamicReadStatusPresenter.
 */
package com.talvorix.parent.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daasuu.bl.BubbleLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvorix.parent.Activity.ActivitySubjectQuestionList;
import com.talvorix.parent.Activity.MainActivity;
import com.talvorix.parent.Activity.StudyReporActivity;
import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Base.BaseFragment;
import com.talvorix.parent.CallBack.SpotsDialogCallBack;
import com.talvorix.parent.Chat.ChatActivity;
import com.talvorix.parent.Chat.ToastUtil;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Chat.loadingView.LoadingView;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Interactiveteaching.ActivityDynamicChild;
import com.talvorix.parent.Interactiveteaching.ActivityTeachingDetail;
import com.talvorix.parent.Interactiveteaching.ActivityTeachingDetailAlreadyBuy;
import com.talvorix.parent.Interactiveteaching.DynamicAdapter;
import com.talvorix.parent.Interactiveteaching.TeachingTextBook;
import com.talvorix.parent.Interactiveteaching.view.DynamicReadStatusView;
import com.talvorix.parent.Interactiveteaching.view.DynamicView;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.DisplayUtil;
import com.talvorix.parent.Utils.GsonImpl;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;
import com.talvorix.parent.Utils.StringUtils;
import com.talvorix.parent.dialog.RewardPop;
import com.talvorix.parent.model.DataFromServer;
import com.talvorix.parent.model.DynamicMessageChat;
import com.talvorix.parent.model.DynamicMessageHomework;
import com.talvorix.parent.model.DynamicMessageInfo;
import com.talvorix.parent.model.DynamicMessageInteractclass;
import com.talvorix.parent.model.DynamicMessageTextbook;
import com.talvorix.parent.model.RewardChildInfo;
import com.talvorix.parent.model.ServerData;
import com.talvorix.parent.model.ServerInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

public class DynamicFragment extends BaseFragment implements DynamicView, DynamicReadStatusView {
    /**
     * Number of rows requested per page by DynamicPresenter; every feed request sends 10.
     */
    private static final int pageSize = 10;
    /**
     * First page number. The code compares page against it to decide between replacing and
     * appending rows, and between full-screen loading or error views and quieter load-more
     * handling.
     */
    public static final int START_PAGE = 1;
    RefreshLayout refreshLayout;
    RecyclerView rlv_dynamic;
    /**
     * Homework counts from the last getSubjectMessage response, passed to
     * ActivitySubjectQuestionList on click; both are reset to 0 when that request fails.
     */
    int submittedUnReadCount = 0;
    int unSubmittedCount = 0;
    DynamicAdapter mDynamicAdapter;
    DynamicPresenter mDynamicPresenter;
    DynamicReadStatusPresenter mDynamicReadStatusPresenter;
    RefreshReceiver mRefreshReceiver;
    DashangReceiver mDashangReceiver;
    LoadingView loadingView;
    /**
     * Current feed page. loadMore increments it before the request, and showError or showNodata
     * decrement it for later pages, so the next load-more asks for the same page again.
     */
    private int page;
    private BubbleLayout bubbleLayout;
    private TextView tvUndone;
    private ImageView imgUndone;
    QBadgeView badgeView;
    private View layoutSubject;
    private View bubble;

    /**
     * Supplies the progress dialog text via setDialogText, which is protected so a subclass can
     * change the wording.
     */
    protected SpotsDialogCallBack callBack = new SpotsDialogCallBack() {

        @Override
        public String setContentText() {
            return setDialogText();
        }
    };
    /**
     * rewardChildInfoData, rewardMsgInfo and rewardPosition carry state from showRewardPop across
     * two asynchronous requests; a second showRewardPop before the first finishes overwrites them.
     */
    private RewardChildInfo.Data rewardChildInfoData;
    private DynamicMessageInfo rewardMsgInfo;
    private int rewardPosition;


    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        // No SwipeRefreshLayout is supplied; pull-to-refresh here goes through the RefreshLayout
        // wired up in initView.
        return null;
    }

    /**
     * Bound to the main looper so the delayed bubble hide and the adapter notify posted from
     * readStatusSuccess's worker thread run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected View initView(final LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params from XML are not applied against
        // the container.
        View view = inflater.inflate(R.layout.fragment_dynamic, null);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        //加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });
        //已读状态
        mDynamicReadStatusPresenter = new DynamicReadStatusPresenter(this);


        rlv_dynamic = (RecyclerView) view.findViewById(R.id.rlv_dynamic);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        bubbleLayout = (BubbleLayout) view.findViewById(R.id.bubble);
        tvUndone = (TextView) view.findViewById(R.id.tv_undone);
        imgUndone = (ImageView) view.findViewById(R.id.img_undone);
        layoutSubject = view.findViewById(R.id.layout_undeal_pratices);
        // bubble and bubbleLayout are found by the same id R.id.bubble, so both fields point to
        // one view.
        bubble = view.findViewById(R.id.bubble);
        // The bubble and the undone icon open the same screen; the counts are read at click time,
        // so they reflect the latest getSubjectMessage result.
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivitySubjectQuestionList.class);
                intent.putExtra("submittedUnReadCount", submittedUnReadCount);
                intent.putExtra("unSubmittedCount", unSubmittedCount);
                getActivity().startActivity(intent);
            }
        });
        imgUndone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivitySubjectQuestionList.class);
                intent.putExtra("submittedUnReadCount", submittedUnReadCount);
                intent.putExtra("unSubmittedCount", unSubmittedCount);
                getActivity().startActivity(intent);
            }
        });
        // Kept hidden until getSubjectMessage gets any response; success, server failure and
        // network error all make it visible.
        layoutSubject.setVisibility(View.GONE);

        loadingView = (LoadingView) view.findViewById(R.id.lv_loading);
        // Tapping the error view retries from the first page.
        loadingView.setLoadErrorViewOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });

        rlv_dynamic.setLayoutManager(linearLayoutManager);
        // 10dp converted to pixels becomes the top gap above every row.
        rlv_dynamic.addItemDecoration(new LineSpaceItemDecoration(DisplayUtil.dip2px(getContext(), 10)));
        mDynamicAdapter = new DynamicAdapter(getContext(), this);
        rlv_dynamic.setAdapter(mDynamicAdapter);
        return view;
    }

    public static DynamicFragment newInstance() {
        DynamicFragment dynamicFragment = new DynamicFragment();

        return dynamicFragment;
    }

    public static int getFragmentId() {
        return 0;
    }

    /**
     * When the fragment is shown again after being hidden, the first page and the homework counts
     * are reloaded.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
            getSubjectMessage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows from the adapter's in-memory list, for example read states changed while
        // another screen was open; the feed itself is not refetched here, only the counts.
        mDynamicAdapter.notifyDataSetChanged();
        getSubjectMessage();
    }

    /**
     * Resetting page to START_PAGE makes the presenter show the loading view and makes
     * loadDataSuccess replace the list instead of appending.
     */
    private void refresh() {
        page = START_PAGE;
        mDynamicPresenter.loadData(UserInfoUtil.getStudentPassportId(), UserInfoUtil.getMerchantId(), page);
    }

    /**
     * Page is advanced before the request; showError and showNodata undo it when the page fails or
     * is empty.
     */
    private void loadMore() {
        page += 1;
        mDynamicPresenter.loadData(UserInfoUtil.getStudentPassportId(), UserInfoUtil.getMerchantId(), page);
    }

    @Override
    protected void initData() {
        // Both receivers are registered on the holding activity and must be unregistered on that
        // same activity in onDestroy.
        mRefreshReceiver = new RefreshReceiver();
        mDashangReceiver = new DashangReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("dynamic");
        getHoldingActivity().registerReceiver(mRefreshReceiver, intentFilter);
        IntentFilter intentFilterDashang = new IntentFilter();
        intentFilterDashang.addAction("dashang");
        getHoldingActivity().registerReceiver(mDashangReceiver, intentFilterDashang);
        // The presenter is created only here, so refresh and loadMore rely on initData having run
        // first.
        mDynamicPresenter = new DynamicPresenter(this);
        refresh();
        getSubjectMessage();
    }

    @Override
    public void onDestroy() {
        // Unregisters from the same activity used in initData.
        getHoldingActivity().unregisterReceiver(mRefreshReceiver);
        getHoldingActivity().unregisterReceiver(mDashangReceiver);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {


    }

    @Override
    public void showProgress() {
        loadingView.startLoading();
    }

    @Override
    public void hideProgress() {
        loadingView.finishLoading();
    }

    /**
     * Any exception from the cast or the call is printed and ignored, so the request goes on
     * without a dialog.
     */
    @Override
    public void showProgressDialog() {
        try {
            ((BaseActivity) getActivity()).showProgressDialog(callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    protected String setDialogText() {
        return "加载信息中,请稍后......";
    }

    @Override
    public void dismissProgressDialog() {
        ((BaseActivity) getActivity()).dismisddProgressDialog();
    }

    /**
     * Sends the read-status request and opens the child screen at once without waiting for the
     * reply; the row is marked read later in readStatusSuccess.
     */
    @Override
    public void gotoChildDynamic(String levelIncCode, String messageId, String moduleName) {
        List<String> ids = new ArrayList<>();
        ids.add(messageId);
        mDynamicReadStatusPresenter.loadData(ids, UserInfoUtil.getStudentPassportId(), UserInfoUtil.getMerchantId());
        Intent intent = new Intent(getHoldingActivity(), ActivityDynamicChild.class);
        intent.putExtra("levelIncCode", levelIncCode);
        intent.putExtra("messageId", messageId);
        intent.putExtra("moduleName", moduleName);
        startActivity(intent);
    }

    @Override
    public void gotoTeachingOnLineIsBuy(DynamicMessageTextbook textbookId) {

    }

    /**
     * On the first page the error view replaces the content. On a later page only the page number
     * is rolled back, so if page 3 fails, page becomes 2 and the next load-more asks for 3 again.
     */
    @Override
    public void showError(String code, String message) {
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        if (page == START_PAGE) {
            loadingView.finishLoading();
            loadingView.loadingError("当前网络不可用，请点击重试");
        } else {
            page -= 1;
        }
    }

    /**
     * An empty first page shows the empty state. An empty later page rolls page back and shows a
     * toast saying there are no more items, so repeated load-more keeps asking for the same page.
     */
    @Override
    public void showNodata() {
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        if (page == START_PAGE) {
            loadingView.loadingEmpty();
        } else {
            page -= 1;
            ToastUtil.showLongToast(getContext(), "没有更多动态了 (っ*´Д`)っ");
        }
    }

    /**
     * Both refresh and load-more animations are finished first; page then decides whether the rows
     * replace the list (first page) or are appended.
     */
    @Override
    public void loadDataSuccess(List<DynamicMessageInfo> list) {
        Log.e("动态", "集合数量:" + list.size());
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        if (page == START_PAGE) {
            mDynamicAdapter.setData(list);
        } else {
            mDynamicAdapter.addData(list);
        }
    }

    @Override
    public void gotoMessage(DynamicMessageInfo module) {

    }

    /**
     * The conversation id becomes the identify extra, and the owner's name is sent as both
     * teacherName and groupOwnerName, with type "group".
     */
    @Override
    public void gotoChat(final DynamicMessageChat info) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("identify", info.getConversationId());
        intent.putExtra("teacherName", info.getOwnerName());
        intent.putExtra("groupOwnerName", info.getOwnerName());
        intent.putExtra("type", "group");
        getActivity().startActivity(intent);

    }

    @Override
    public void gotoInteractclassReport(DynamicMessageInteractclass info) {
        Intent intent = new Intent(getActivity(), StudyReporActivity.class);
        // These static MainActivity fields are set before the report opens and are shared
        // app-wide, so they stay set after this screen.
        MainActivity.clazzId = info.getClassId();
        MainActivity.lessonNum = info.getLessonNum();
        intent.putExtra("type", "hudong");
        intent.putExtra("classId", info.getClassId());
        intent.putExtra("clazzname", info.getClassName());
        // The lesson label is built as "第N课次", for example lessonNum 5 gives "第5课次".
        intent.putExtra("kaciname", "第" + info.getLessonNum() + "课次");
        startActivity(intent);

    }

    @Override
    public void gotoTeachingDetail(DynamicMessageTextbook textbookId, boolean isFinish) {

        // isFinish picks the already-bought detail screen or the regular one; both receive a fresh
        // TeachingTextBook carrying only the textbook id.
        if (isFinish) {

            Intent intent = new Intent(getHoldingActivity(), ActivityTeachingDetailAlreadyBuy.class);
            TeachingTextBook teachingTextBook = new TeachingTextBook();
            teachingTextBook.setTextbookId(textbookId.getTextbookId());
            intent.putExtra("teachingTextBook", teachingTextBook);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getHoldingActivity(), ActivityTeachingDetail.class);
            TeachingTextBook teachingTextBook = new TeachingTextBook();
            teachingTextBook.setTextbookId(textbookId.getTextbookId());
            intent.putExtra("teachingTextBook", teachingTextBook);
            startActivity(intent);
            return;
        }
    }

    @Override
    public void gotoStudyReport(DynamicMessageHomework dynamicMessageHomework) {
        // Unlike the interactive-class report, the homework report also sets MainActivity.lessonId
        // and sends type "zuoye".
        MainActivity.lessonId = dynamicMessageHomework.getLessonId();
        MainActivity.lessonNum = dynamicMessageHomework.getLessonNum();
        MainActivity.clazzId = dynamicMessageHomework.getClassId();
        Intent intent = new Intent(getActivity(), StudyReporActivity.class);
        intent.putExtra("type", "zuoye");
        intent.putExtra("clazzname", dynamicMessageHomework.getClassName());
        intent.putExtra("kaciname", "第" + dynamicMessageHomework.getLessonNum() + "课次");
        intent.putExtra("classId", dynamicMessageHomework.getClassId());
        startActivity(intent);
    }

    @Override
    public void gotoMyTextbook() {
    }

    /**
     * 显示打赏弹窗
     */
    @Override
    public void showRewardPop(int position, DynamicMessageInfo info) {
        Log.v("showRewardPop", position + "");
        rewardPosition = position;
        rewardMsgInfo = info;
        getRewardPersonInfo(info.getId());

    }

    /**
     * Builds the pop from the child info fetched earlier; picking a coin amount dismisses it and
     * posts the reward for message id and that child's passport id.
     */
    private void showRewardPop1(final String id) {
        final RewardPop pop = new RewardPop(getActivity());
        pop.setData(rewardChildInfoData, new RewardPop.CallbackReward() {
            @Override
            public void onClick(int itemCoin) {
                pop.dismiss();
                rewardChild(id, rewardChildInfoData.getChildPassportId(), itemCoin);
            }
        });
        pop.showCenterInScreen(getView());
    }

    /**
     * Hides the bubble 3000 ms later; each call posts another runnable and none are cancelled, so
     * the earliest pending one hides it.
     */
    private void setGoneThreeSeconds() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bubble.setVisibility(View.GONE);
            }
        }, 3000);
    }

    /**
     * Returns without a request when the merchant list is empty, leaving the subject area in
     * whatever state it had (hidden on first load).
     */
    private void getSubjectMessage() {
        if (StringUtils.isEmpty(UserInfoUtil.getMerchantList())) return;
        // The md5 header is computed from the student passport id alone, while the student,
        // merchant and branch ids go in their own headers.
        OkGo.<String>post(UrlCinfig.QUERY_SUBJECT_COUNT)
                .tag(this)
                .headers("md5", MD5Utils.toMD5Str(UserInfoUtil.getStudentPassportId()))
                .headers("h-student-id", UserInfoUtil.getStudentIdInMerchant())
                .headers("h-merchant-id", UserInfoUtil.getMerchantId())
                .headers("h-branch-id", UserInfoUtil.getBranchId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Lg.mE(s);
                        DataFromServer serverData = new DataFromServer();
                        serverData.parse(s);
                        // The response can arrive after the fragment is detached; with no context
                        // the view updates are skipped.
                        if (getContext() == null) {
                            Lg.mE("DynamicFragment  页面已被销毁");
                            return;
                        }
                        // The badge is created lazily on the first response and reused afterwards.
                        if (badgeView == null) {
                            badgeView = new QBadgeView(getContext());
                        }
                        if (serverData.isSuccess()) {
                            try {

                                // getInt throws when a key is missing or not numeric; the catch
                                // then leaves any count already assigned and skips the view
                                // updates below.
                                submittedUnReadCount = serverData.getData().getInt("submittedUnReadCount");
                                unSubmittedCount = serverData.getData().getInt("unSubmittedCount");
                                layoutSubject.setVisibility(View.VISIBLE);

                                // For example counts 2 and 3 give 5: the bubble shows "有5个作业新消息",
                                // the badge shows 5 and the bubble hides after three seconds. A
                                // total of 0 hides the bubble and sets the badge to 0.
                                if (submittedUnReadCount + unSubmittedCount == 0) {
                                    bubble.setVisibility(View.GONE);
                                    badgeView.bindTarget(imgUndone).setBadgeNumber(0).setShowShadow(false);

                                } else {
                                    bubble.setVisibility(View.VISIBLE);
                                    tvUndone.setText("有" + (submittedUnReadCount + unSubmittedCount) + "个作业新消息~~ ^_^");
                                    badgeView.bindTarget(imgUndone).setBadgeNumber(submittedUnReadCount + unSubmittedCount).setShowShadow(false);
                                    setGoneThreeSeconds();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else { //服务器返回失败 显示 0
                            submittedUnReadCount = 0;
                            unSubmittedCount = 0;
                            layoutSubject.setVisibility(View.VISIBLE);
                            bubble.setVisibility(View.GONE);
                            if (badgeView != null) {
                                badgeView.hide(true);
                            } else {
                                badgeView.bindTarget(imgUndone).setBadgeNumber(0).setShowShadow(false);
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (getContext() == null) {
                            Lg.mE("DynamicFragment  页面已被销毁");
                            return;
                        }

                        if (badgeView == null) {
                            badgeView = new QBadgeView(getContext());
                        }
                        submittedUnReadCount = 0;
                        unSubmittedCount = 0;
                        layoutSubject.setVisibility(View.VISIBLE);
                        bubble.setVisibility(View.GONE);
                        if (badgeView != null) {
                            badgeView.hide(true);
                        } else {
                            badgeView.bindTarget(imgUndone).setBadgeNumber(0).setShowShadow(false);
                        }
                    }
                });
    }

    /**
     * 打赏小朋友
     */
    private void rewardChild(String messageId, String childPassportId, int coinNum) {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("passportId", UserInfoUtil.getStudentPassportId());
        map.put("messageContentInfoId", messageId);
        map.put("childPassportId", childPassportId);
        map.put("coinNum", coinNum + "");
        JSONObject jsonObject = new JSONObject(map);

        OkGo.<String>post(UrlCinfig.Reward_Person)
                .tag(this)
                .headers("md5", MD5Utils.toMD5Str(UserInfoUtil.getStudentPassportId() + childPassportId))
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissProgressDialog();
                        Lg.mE(s);
                        // An empty response body counts as a server failure and is reported by a
                        // toast.
                        if (StringUtils.isEmpty(s)) {
                            ToastUtil.showLongToast(getContext(), "奖励失败，服务端异常");
                            return;
                        }
                        ServerData serverData = GsonTools.getPerson(s, ServerData.class);
                        if (serverData.isSuccess()) {
                            // Adds 2 to the operation bit of the message stored by showRewardPop
                            // and redraws only its row; DashangReceiver applies the same change
                            // when the broadcast arrives.
                            rewardMsgInfo.setOperationBit(rewardMsgInfo.getOperationBit() + 2);
                            mDynamicAdapter.notifyItemChanged(rewardPosition);
                            // The toast shows the server's data text when present, otherwise a
                            // default success text.
                            if (StringUtils.isEmpty((serverData.getData())))
                                ToastUtil.showLongToast(getContext(), "奖励成功");
                            else
                                ToastUtil.showLongToast(getContext(), serverData.getData());
                        } else {
                            // The failure toast uses the server message when present, otherwise a
                            // default failure text.
                            if (StringUtils.isEmpty(serverData.getMessage()))
                                ToastUtil.showLongToast(getContext(), "奖励失败");
                            else
                                ToastUtil.showLongToast(getContext(), serverData.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissProgressDialog();
                        ToastUtil.showLongToast(getContext(), "奖励失败");
                    }
                });
    }

    /**
     * 获得可奖励的孩子信息
     */
    private void getRewardPersonInfo(final String id) {
        showProgressDialog();
        OkGo.<String>get(UrlCinfig.Reward_Person_Info)
                .tag(this)
                .headers("md5", MD5Utils.toMD5Str(UserInfoUtil.getMerchantId()))
                .params("messageContentInfoId", id)
                .params("merchantId", UserInfoUtil.getMerchantId())
                .params("branchId", UserInfoUtil.getBranchId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissProgressDialog();
                        Lg.mE(s);
                        RewardChildInfo rewardChildInfo = GsonTools.getPerson(s, RewardChildInfo.class);
                        if (rewardChildInfo.isSuccess()) {
                            if (rewardChildInfo.getData() != null) {
                                rewardChildInfoData = rewardChildInfo.getData();
                                showRewardPop1(id);
                            }
                        } else {
                            // A failure maps to one of three toasts: empty message gives a generic
                            // retry text, a message containing "没有接收人数据" gives an account error
                            // text, and anything else gives the not-enrolled text.
                            if (StringUtils.isEmpty(rewardChildInfo.getMessage())) {
                                ToastUtil.showLongToast(getContext(), "获取信息失败，暂时无法奖励，请稍后再试");
                            } else if (rewardChildInfo.getMessage().contains("没有接收人数据")) {
                                ToastUtil.showLongToast(getContext(), "账号信息出错，请稍后再试。");
                            } else {
                                ToastUtil.showLongToast(getContext(), "抱歉，非辅导班学员暂未开通奖励服务");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissProgressDialog();
                        ToastUtil.showLongToast(getContext(), "获取信息失败");
                    }
                });


    }

    /**
     * Runs the matching on a new thread and then posts the redraw to the main handler.
     */
    @Override
    public void readStatusSuccess(final List<String> messageIds) {


        new Thread() {
            @Override
            public void run() {
                // Every row is compared with every id, ignoring case, so the work is rows × ids;
                // matches get read state "1".
                List<DynamicMessageInfo> list = mDynamicAdapter.getModuleList();
                for (DynamicMessageInfo dynamicMessageInfo : list) {
                    for (String id : messageIds) {
                        if (dynamicMessageInfo.getId().equalsIgnoreCase(id)) {
                            dynamicMessageInfo.setReadState("1");
                        }
                    }
                }
                // the adapter may only be notified on the main thread
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDynamicAdapter.notifyDataSetChanged();
                    }
                });
            }
        }.start();
    }

    @Override
    public void readStatusFailure(String code, String message) {

    }

    /**
     * Same flow as DynamicPresenter but for a child feed: the caller gives pageSize, messageId and
     * levelIncCode, and the md5 header is always computed from passportId followed by merchantId.
     */
    public static class DynamicPresenterChild {
        DynamicView baseView;

        public DynamicPresenterChild(DynamicView view) {
            this.baseView = view;
        }

        public void loadData(String passportId, String merchantId, int pageNo, int pageSize, String messageId, String levelIncCode) {
            // The loading view is shown only for the first page, so load-more does not cover the
            // list.
            if (pageNo == START_PAGE) {
                baseView.showProgress();
            }
            OkGo.<String>get(UrlCinfig.DynamicMessagesChild)
                    .tag(this)
                    .headers("md5", MD5Utils.toMD5Str(passportId + merchantId))
                    .params("passportId", passportId)
                    .params("merchantId", merchantId)
                    .params("pageNo", pageNo)
                    .params("pageSize", pageSize)
                    .params("messageId", messageId)
                    .params("levelIncCode", levelIncCode)

                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            baseView.hideProgress();
                            Lg.mE(s);
                            ServerInfo moduleInfo = GsonTools.getPerson(s, ServerInfo.class);
                            Lg.mE(moduleInfo.toString());
                            if (moduleInfo.isSuccess()) {
                                // Success with missing data, missing rows or zero rows is treated
                                // as no data, not as an error.
                                if (moduleInfo.getData() != null && moduleInfo.getData().getRows() != null && moduleInfo.getData().getRows().size() > 0) {
                                    baseView.loadDataSuccess(moduleInfo.getData().getRows());
                                } else {
                                    baseView.showNodata();
                                }
                            } else {
                                baseView.showError(moduleInfo.getCode(), moduleInfo.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            baseView.hideProgress();
                            // A network failure is reported with code "12" and the app's
                            // load_failed string.
                            baseView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }
    }

    public static class DynamicPresenter {
        DynamicView baseView;

        public DynamicPresenter(DynamicView view) {
            this.baseView = view;
        }

        /**
         * Requests one feed page. Success with rows calls loadDataSuccess, success without rows
         * calls showNodata, and anything else calls showError.
         */
        public void loadData(String passportId, String merchantId, int pageNo) {
            if (pageNo == START_PAGE) {
                baseView.showProgress();
            }
            String md5id = passportId;
            // The md5 source is passportId followed by merchantId, or passportId alone when
            // merchantId is null or empty. For example "p" and "m" hash "pm", while "p" and ""
            // hash "p".
            md5id = passportId + merchantId;

            if (TextUtils.isEmpty(merchantId)) {
                md5id = passportId;
            }
            Lg.mE("md5md5md5md5  passportId=" + passportId + "  merchantId=" + merchantId);
            OkGo.<String>get(UrlCinfig.DynamicMessages)
                    .tag(this)
                    .headers("md5", MD5Utils.toMD5Str(md5id))
                    .params("passportId", passportId)
                    .params("merchantId", merchantId)
                    .params("pageNo", pageNo)
                    .params("pageSize", pageSize)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            baseView.hideProgress();
                            Lg.mE(s);
                            ServerInfo moduleInfo = GsonTools.getPerson(s, ServerInfo.class);
                            Lg.mE(moduleInfo.toString());
                            if (moduleInfo.isSuccess()) {
                                if (moduleInfo.getData() != null && moduleInfo.getData().getRows() != null && moduleInfo.getData().getRows().size() > 0) {
                                    baseView.loadDataSuccess(moduleInfo.getData().getRows());
                                } else {
                                    baseView.showNodata();
                                }
                            } else {
                                baseView.showError(moduleInfo.getCode(), moduleInfo.getMessage());
                                Lg.mE("md5md5md5md5  " + moduleInfo.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            baseView.hideProgress();
                            baseView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }
    }

    /**
     * Marks a list of messages read by posting them as JSON built from ReqArg. Success hands the
     * same ids back through readStatusSuccess, so the caller's list is updated only after the
     * server accepts.
     */
    public static class DynamicReadStatusPresenter {
        DynamicReadStatusView mAddRegistView;

        public DynamicReadStatusPresenter(DynamicReadStatusView view) {
            this.mAddRegistView = view;
        }

        public void loadData(final List<String> messageIds, final String studentId, String merchantId) {
            // Shown on every call because this request is not paged; in this fragment it starts
            // the full-screen loadingView.
            mAddRegistView.showProgress();
            ReqArg args = new ReqArg();
            args.setMessageIds(messageIds);
            OkGo.<String>post(UrlCinfig.DynamicReadStatus)
                    .tag(this)
                    .headers("md5", MD5Utils.toMD5Str(studentId + merchantId))
                    .upJson(GsonImpl.GsonString(args))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            mAddRegistView.hideProgress();
                            Lg.mE(s);
                            ReadStatusInfo readStatusInfo = GsonTools.getPerson(s, ReadStatusInfo.class);
                            Lg.mE(readStatusInfo.toString());
                            if (readStatusInfo.isSuccess()) {
                                mAddRegistView.readStatusSuccess(messageIds);
                            } else {
                                mAddRegistView.readStatusFailure(readStatusInfo.getCode(), readStatusInfo.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            mAddRegistView.hideProgress();
                            mAddRegistView.readStatusFailure("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }


        /**
         * Serialized by GsonImpl into the request body, whose only field is messageIds.
         */
        public static class ReqArg {
            private List<String> messageIds;

            public List<String> getMessageIds() {
                return messageIds;
            }

            public void setMessageIds(List<String> messageIds) {
                this.messageIds = messageIds;
            }
        }


    }

    /**
     * Parse target for the read-status response; only success decides which callback runs, and
     * message and code are passed on to readStatusFailure.
     */
    public static class ReadStatusInfo {
        private boolean success;
        private String message;
        private String code;
        private String data;

        @Override
        public String toString() {
            return "ReadStatusInfo{" +
                    "success=" + success +
                    ", message='" + message + '\'' +
                    ", code='" + code + '\'' +
                    ", data=" + data +
                    '}';
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    /**
     * Handles the "dashang" broadcast, whose extra holds the rewarded message as JSON, and adds 2
     * to the operation bit of the matching row.
     */
    public class DashangReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("dashang".equals(intent.getAction())) {
                String json = intent.getStringExtra("rewardMsgInfo");
                // An empty extra, JSON that fails to parse, a missing id or no adapter list all
                // end handling without a change.
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                DynamicMessageInfo info;
                try {
                    info = GsonImpl.GsonToBean(json, DynamicMessageInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (info == null || info.getId() == null || mDynamicAdapter == null
                        || mDynamicAdapter.getModuleList() == null) {
                    return;
                }
                String msgId = info.getId();
                Log.e("动态打上刷新接受的消息id", info.getId() + "  modudle:" + info.getSimpleModuleName());

                // The loop does not stop at the first match, so when ids repeat the last matching
                // row is updated; position stays -1 when nothing matches.
                int position = -1;
                for (int i = 0; i < mDynamicAdapter.getModuleList().size(); i++) {
                    if (msgId.equalsIgnoreCase(mDynamicAdapter.getModuleList().get(i).getId())) {
                        position = i;
                    }
                }
                if (position != -1) {
                    DynamicMessageInfo info1 = mDynamicAdapter.getModuleList().get(position);
                    info1.setOperationBit(info1.getOperationBit() + 2);
                    mDynamicAdapter.notifyItemChanged(position);
                    Log.e("动态打上刷新", position + " : " + info1.getId() + "  modudle:" + info1.getSimpleModuleName());
                }

            }
        }
    }

    /**
     * Reloads the first page whenever a "dynamic" broadcast arrives.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("dynamic".equals(intent.getAction())) {
                refresh();
            }
        }
    }

    /**
     * Sets only a top offset for every row, the first included, so a gap also appears above the
     * first item and no side or bottom spacing is added.
     */
    public static class LineSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public LineSpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = space;

        }
    }

}
