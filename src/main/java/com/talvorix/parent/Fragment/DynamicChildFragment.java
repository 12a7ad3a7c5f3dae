/*
 * Shows a paged list of dynamic messages for one message id and level code. The nested
 * DynamicPresenterChild loads the pages and DynamicAdapter renders them inside a pull-to-refresh
 * layout. The fragment acts as that presenter's view: loadData calls back into showProgress,
 * loadDataSuccess, showNodata or showError. The shared page field decides whether results replace
 * or extend the list, and whether a failure rolls the page back. Item taps come back through the
 * DynamicView methods, which open chat, report or textbook screens. Rewarding a message is a chain
 * of two requests: the first fetches the recipient, then a RewardPop opens and the chosen coin
 * count is posted.
 */
package com.talvorix.parent.Fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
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
import com.talvorix.parent.Interactiveteaching.ActivityTeachingDetail;
import com.talvorix.parent.Interactiveteaching.ActivityTeachingDetailAlreadyBuy;
import com.talvorix.parent.Interactiveteaching.DynamicAdapter;
import com.talvorix.parent.Interactiveteaching.TeachingDetail;
import com.talvorix.parent.Interactiveteaching.TeachingDetailPresenter;
import com.talvorix.parent.Interactiveteaching.TeachingDetailView;
import com.talvorix.parent.Interactiveteaching.TeachingTextBook;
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

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Implements both DynamicView, for the message list and item actions, and TeachingDetailView, for
 * the purchase-state lookup that picks which textbook screen to open.
 */
public class DynamicChildFragment extends BaseFragment  implements DynamicView, TeachingDetailView {
    /**
     * First page number; the presenters and the callbacks below compare against it to tell a fresh
     * load from a load-more.
     */
    public static final int START_PAGE = 1;
    RecyclerView rlv_dynamic;
    /**
     * Current page, shared between refresh/loadMore and the result callbacks. It is set to 1 on
     * refresh, raised before each load-more, and lowered again when a later page fails or comes
     * back empty.
     */
    private int page;
    /**
     * Rows asked for per request. The static nested presenters read it directly.
     */
    private static final int pageSize = 10;
    DynamicAdapter mDynamicAdapter;
    DynamicPresenterChild mDynamicPresenter;
    RefreshLayout refreshLayout;
    private String messageId;
    private String moduleName;
    private String levelIncCode;
    private TeachingDetailPresenter teachingDetailPresenter;
    /**
     * Returns null; pull-to-refresh here is handled by the RefreshLayout wired up in initView
     * instead.
     */
    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }
    /**
     * Progress-dialog callback whose text comes from setDialogText, so a subclass can change the
     * text by overriding that method.
     */
    protected SpotsDialogCallBack callBack = new SpotsDialogCallBack() {
        @Override
        public String setContentText() {
            return setDialogText();
        }
    };
    LoadingView  loadingView;

    /**
     * Builds the layout and hooks pull-down to refresh() and pull-up to loadMore(); the loading
     * view's error click also retries with refresh(). It reads levelIncCode, messageId and
     * moduleName from the arguments Bundle, so the fragment must be given one before its view is
     * created.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_dynamic_child, null);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });
        rlv_dynamic = (RecyclerView) view.findViewById(R.id.rlv_dynamic);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        loadingView = (LoadingView) view.findViewById(R.id.lv_loading);
        loadingView.setLoadErrorViewOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        rlv_dynamic.setLayoutManager(linearLayoutManager);
        // Adds 10dp, converted to pixels, above every row, the first row included.
        rlv_dynamic.addItemDecoration(new LineSpaceItemDecoration(DisplayUtil.dip2px(getContext(), 10)));
        mDynamicAdapter = new DynamicAdapter(getContext(), this);
        rlv_dynamic.setAdapter(mDynamicAdapter);
        // These fields feed every loadData call, so initData's first refresh depends on this
        // having run already.
        levelIncCode=getArguments().getString("levelIncCode");
        messageId=getArguments().getString("messageId");
        moduleName=getArguments().getString("moduleName");
        return view;
    }
    /**
     * Sets no arguments; a caller still has to supply the Bundle that initView reads.
     */
    public static DynamicChildFragment newInstance() {
        DynamicChildFragment dynamicChildFragment = new DynamicChildFragment();

        return dynamicChildFragment;
    }

    public static int getFragmentId() {
        return 0;

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from page 1 each time the fragment is shown again after being hidden.
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Restarts at page 1, which makes the presenter show the full loading view and makes
     * loadDataSuccess replace the list instead of appending to it.
     */
    private void refresh() {
        page = 1;
        mDynamicPresenter.loadData(UserInfoUtil.getStudentPassportId(), UserInfoUtil.getMerchantId(), page,messageId,levelIncCode);
    }

    /**
     * Raises page before the request so the presenter asks for the next page. showError and
     * showNodata undo the raise if that page fails or is empty.
     */
    private void loadMore() {
        page++;
        mDynamicPresenter.loadData(UserInfoUtil.getStudentPassportId(), UserInfoUtil.getMerchantId(), page,messageId,levelIncCode);

    }

    /**
     * Creates both presenters before the first refresh, because refresh and loadMore call
     * mDynamicPresenter directly.
     */
    @Override
    protected void initData() {
        mDynamicPresenter = new DynamicPresenterChild(this);
        teachingDetailPresenter = new TeachingDetailPresenter(this);
        refresh();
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
     * Casts the host activity to BaseActivity. Any exception from the cast or the call is caught
     * and printed, so no dialog appears in that case.
     */
    @Override
    public void showProgressDialog() {
        try {
            ((BaseActivity)getActivity()).showProgressDialog(callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    protected String setDialogText() {
        return "加载信息中,请稍后......";
    }
    /**
     * Casts the host to BaseActivity, like showProgressDialog, but without a try/catch.
     */
    @Override
    public void dismissProgressDialog() {
        ((BaseActivity)getActivity()).dismisddProgressDialog();
    }

    @Override
    public void gotoChildDynamic(String levelIncCode, String messageId, String moduleName) {

    }

    /**
     * Looks up the textbook first; loadTeachingDetailDataSuccess then opens a screen based on
     * whether it was bought.
     */
    @Override
    public void gotoTeachingOnLineIsBuy(DynamicMessageTextbook textbookId) {
        teachingDetailPresenter.loadData(textbookId.getTextbookId(),0);
    }

    /**
     * Ends both refresh and load-more animations, whichever was running. The code and message are
     * not used. On page 1 the full-screen error view is shown with a retry click; on a later page,
     * page is lowered so the next pull-up asks for the same page again. For example, a failed page
     * 3 sets page back to 2, and the next load-more requests 3 again.
     */
    @Override
    public void showError(String code,String message) {
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        if (page == START_PAGE) {
            loadingView.loadingError("当前网络不可用，请点击重试");
        } else {
            page--;
        }
    }

    /**
     * An empty first page shows the empty view. An empty later page lowers page and shows a toast,
     * so page stays on the last page that had rows.
     */
    @Override
    public void showNodata() {
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        if (page == START_PAGE) {
            loadingView.loadingEmpty();
        } else {
            page--;
            ToastUtil.showLongToast(getContext(),"没有更多动态了 (っ*´Д`)っ");
        }


    }

    /**
     * Only non-empty lists arrive here, because the presenter sends null or empty rows to
     * showNodata. Page 1 replaces the adapter's data and later pages append to it.
     */
    @Override
    public void loadDataSuccess( List<DynamicMessageInfo> list) {
        Log.e("动态","集合数量:"+list.size());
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
     * Opens a group chat. The conversation id is passed as identify, and the owner's name fills
     * both teacherName and groupOwnerName.
     */
    @Override
    public void gotoChat(DynamicMessageChat info) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("identify", info.getConversationId());
        intent.putExtra("teacherName", info.getOwnerName());
        intent.putExtra("groupOwnerName", info.getOwnerName());
        intent.putExtra("type", "group");
        getActivity().startActivity(intent);
    }

    /**
     * Writes class id and lesson number into MainActivity's static fields before starting the
     * report, and also passes them as extras. The lesson label wraps the number, so lessonNum 3
     * gives "第3课次".
     */
    @Override
    public void gotoInteractclassReport(DynamicMessageInteractclass info) {
        Intent intent = new Intent(getActivity(), StudyReporActivity.class);
        MainActivity.clazzId =info.getClassId();
        MainActivity.lessonNum=info.getLessonNum();
        intent.putExtra("type", "hudong");
        intent.putExtra("classId", info.getClassId());
        intent.putExtra("clazzname", info.getClassName());//班级
        intent.putExtra("kaciname",  "第"+info.getLessonNum()+"课次");//课次
        startActivity(intent);
    }

    /**
     * isFinish alone picks the screen: true opens ActivityTeachingDetailAlreadyBuy, false opens
     * ActivityTeachingDetail. Either way only the textbook id is copied into a new
     * TeachingTextBook.
     */
    @Override
    public void gotoTeachingDetail(DynamicMessageTextbook textbookId, boolean isFinish) {
        if (isFinish){
            Intent intent = new Intent(getHoldingActivity(), ActivityTeachingDetailAlreadyBuy.class);
            TeachingTextBook teachingTextBook = new TeachingTextBook();
            teachingTextBook.setTextbookId(textbookId.getTextbookId());
            intent.putExtra("teachingTextBook", teachingTextBook);
            startActivity(intent);
        }else {
            Intent intent = new Intent(getHoldingActivity(), ActivityTeachingDetail.class);
            TeachingTextBook teachingTextBook = new TeachingTextBook();
            teachingTextBook.setTextbookId(textbookId.getTextbookId());
            intent.putExtra("teachingTextBook", teachingTextBook);
            startActivity(intent);
        }


    }

    /**
     * Same report screen as gotoInteractclassReport with type "zuoye". It also stores lessonId in
     * MainActivity's static fields before starting.
     */
    @Override
    public void gotoStudyReport(DynamicMessageHomework dynamicMessageHomework) {
        MainActivity.lessonId =dynamicMessageHomework.getLessonId();
        MainActivity.lessonNum=dynamicMessageHomework.getLessonNum();
        MainActivity.clazzId =dynamicMessageHomework.getClassId();
        Intent intent = new Intent(getActivity(), StudyReporActivity.class);
        intent.putExtra("type", "zuoye");
        intent.putExtra("clazzname", dynamicMessageHomework.getClassName());//班级
        intent.putExtra("kaciname",  "第"+dynamicMessageHomework.getLessonNum()+"课次");//课次
        intent.putExtra("classId",   dynamicMessageHomework.getClassId());
        startActivity(intent);
    }

    @Override
    public void gotoMyTextbook() {

    }
    /**
     *
     * 打赏弹出框*/

    private int rewardPosition;
    /**
     * Message being rewarded, kept from showRewardPop until rewardChild succeeds, so its operation
     * bit can be updated in place.
     */
    private DynamicMessageInfo  rewardMsgInfo;
    /**
     * Only records which row and message were tapped; the pop opens later, after
     * getRewardPersonInfo returns recipient data.
     */
    @Override
    public void showRewardPop(int position, DynamicMessageInfo msgInfo) {

        Log.v("showRewardPop",position+"");

        rewardPosition=position;
        rewardMsgInfo=msgInfo;
        getRewardPersonInfo(msgInfo.getId());
    }
    /**
     * Needs rewardChildInfoData to be already filled by getRewardPersonInfo. The dialog closes
     * before rewardChild posts the chosen coin count for the recipient's passport id.
     */
    private void showRewardPop1(String messageId){
        RewardPop  pop=new RewardPop(getActivity());
        pop.setData(rewardChildInfoData, new RewardPop.CallbackReward() {
            @Override
            public void onClick(int coinNum) {
                pop.dismiss();
                rewardChild(messageId,rewardChildInfoData.getChildPassportId(),coinNum);

            }
        });
        pop.showCenterInScreen(getView());
    }
    /**
     * Reward recipient returned by getRewardPersonInfo; read by showRewardPop1 and by its coin
     * callback.
     */
    private RewardChildInfo.Data rewardChildInfoData;
    /**
     * Posts a JSON body built from a string map, so coinNum goes as text, for example 5 becomes
     * "5". The md5 header is computed over the student passport id followed by the child passport
     * id. The progress dialog opened here is dismissed in both callbacks.
     */
    private  void rewardChild(String messageContentInfoId,String childPassportId,  int  coinNum){
        showProgressDialog();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("passportId", UserInfoUtil.getStudentPassportId());
        hashMap.put("messageContentInfoId", messageContentInfoId);
        hashMap.put("childPassportId", childPassportId);
        hashMap.put("coinNum", coinNum+"");
        JSONObject jsonObject = new JSONObject(hashMap);
        // Tagging with the fragment groups this request with the other fragment-level OkGo calls,
        // so they can be cancelled by tag.
        OkGo.<String>post(UrlCinfig.Reward_Person)
                .tag(this)
                .headers("md5", MD5Utils.toMD5Str(UserInfoUtil.getStudentPassportId()+childPassportId))
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        dismissProgressDialog();
                        Lg.mE(data);
                        // An empty body is reported as a server failure and is not parsed.
                        if (StringUtils.isEmpty(data)) {
                            ToastUtil.showLongToast(getContext(),"奖励失败，服务端异常");
                        } else {
                            ServerData serverData = GsonTools.getPerson(data, ServerData.class);
                            if (serverData.isSuccess()) {
                                // Adds 2 to the stored operation bit value, for example 1 becomes
                                // 3. The change is made on the same object the adapter holds, then
                                // only that row is redrawn.
                                rewardMsgInfo.setOperationBit(rewardMsgInfo.getOperationBit()+2);
                                mDynamicAdapter.notifyItemChanged(rewardPosition);
                                // Broadcasts the updated message as JSON under the action
                                // "dashang", so other receivers can update their copy of it.
                                Intent intentKeng=new Intent();
                                intentKeng.setAction("dashang");
                                intentKeng.putExtra("rewardMsgInfo", GsonImpl.GsonString(rewardMsgInfo));
                                getHoldingActivity().sendBroadcast(intentKeng);
                                // Server-supplied data text, when present, is shown instead of the
                                // default success toast.
                                if (StringUtils.isEmpty(serverData.getData())) {
                                    ToastUtil.showLongToast(getContext(),"奖励成功");

                                } else {
                                    ToastUtil.showLongToast(getContext(),serverData.getData());

                                }
                            } else {
                                // Shows the server message if there is one, otherwise a fixed
                                // failure toast.
                                if (StringUtils.isEmpty(serverData.getMessage())) {
                                    ToastUtil.showLongToast(getContext(),"奖励失败");
                                } else {
                                    ToastUtil.showLongToast(getContext(),serverData.getMessage());
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissProgressDialog();
                        ToastUtil.showLongToast(getContext(),"奖励失败");
                    }
                });
    }
    /**
     * 获取奖励人信息*/
    private void getRewardPersonInfo(String messageContentInfoId) {
        showProgressDialog();
        OkGo.<String>get(UrlCinfig.Reward_Person_Info)
                .tag(this)
                .headers("md5", MD5Utils.toMD5Str(UserInfoUtil.getMerchantId()))
                .params("messageContentInfoId", messageContentInfoId)
                .params("merchantId", UserInfoUtil.getMerchantId())
                .params("branchId", UserInfoUtil.getBranchId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        dismissProgressDialog();
                        Lg.mE(data);
                        RewardChildInfo rewardChildInfo = GsonTools.getPerson(data, RewardChildInfo.class);
                        if (rewardChildInfo.isSuccess()) {
                            if (rewardChildInfo.getData() != null) {
                                rewardChildInfoData=rewardChildInfo.getData();
                                showRewardPop1(messageContentInfoId);
                            }
                        } else {
                            // Three failure toasts: a generic one when there is no message, an
                            // account one when the message contains the given text, and a fixed
                            // toast for any other message. The server's own text is never shown
                            // here.
                            if (StringUtils.isEmpty(rewardChildInfo.getMessage())) {
                                ToastUtil.showLongToast(getContext(),"获取信息失败，暂时无法奖励，请稍后再试");
                            } else {
                                if (rewardChildInfo.getMessage().contains("没有接收人数据")) {
                                    ToastUtil.showLongToast(getContext(),"账号信息出错，请稍后再试。");
                                } else {
                                    ToastUtil.showLongToast(getContext(),"抱歉，非辅导班学员暂未开通奖励服务");
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissProgressDialog();
                        ToastUtil.showLongToast(getContext(),"获取信息失败");


                    }
                });
    }


    @Override
    public void onTeachingDetail(TeachingDetail teachingDetail) {

    }

    /**
     * getIfBuy of 1 opens ActivityTeachingDetailAlreadyBuy; any other value opens
     * ActivityTeachingDetail. Both receive a TeachingTextBook holding just the textbook id.
     */
    @Override
    public void loadTeachingDetailDataSuccess(TeachingDetail teachingDetail) {
        if (teachingDetail.getIfBuy() ==1){
            Intent intent = new Intent(getHoldingActivity(), ActivityTeachingDetailAlreadyBuy.class);
            TeachingTextBook teachingTextBook = new TeachingTextBook();
            teachingTextBook.setTextbookId(teachingDetail.getTextbookId());
            intent.putExtra("teachingTextBook", teachingTextBook);
            startActivity(intent);
        }else {
            Intent intent = new Intent(getHoldingActivity(), ActivityTeachingDetail.class);
            TeachingTextBook teachingTextBook = new TeachingTextBook();
            teachingTextBook.setTextbookId(teachingDetail.getTextbookId());
            intent.putExtra("teachingTextBook", teachingTextBook);
            startActivity(intent);
        }
    }

    /**
     * Spacing decoration that sets only the top offset, in pixels, leaving the other sides at
     * zero.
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



    /**
     * Presenter that loads child messages for a message id and level code, and reports the outcome
     * through the DynamicView it was built with.
     */
    public static class DynamicPresenterChild {
        DynamicView baseView;
        public DynamicPresenterChild(DynamicView dynamicView){baseView=dynamicView;}

        /**
         * Shows the full loading view only for page 1, so a load-more keeps the list visible. The
         * md5 header is computed over passportId followed by merchantId.
         */
        public void loadData(String passportId, String merchantId,int pageNo,String messageId,String levelIncCode) {
            if (pageNo == START_PAGE) {
                baseView.showProgress();
            }
            OkGo.<String>get(UrlCinfig.DynamicMessagesChild)
                    .tag(this)
                    .headers("md5", MD5Utils.toMD5Str(passportId + merchantId))
                    .params("passportId", passportId)
                    .params("merchantId", merchantId)
                    .params("pageNo", pageNo)
                    .params("pageSize",pageSize)
                    .params("messageId",messageId)
                    .params("levelIncCode",levelIncCode)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String data, Call call, Response response) {
                            // Hides the loading view on every reply, whatever the page.
                            baseView.hideProgress();
                            Lg.mE(data);

                            ServerInfo moduleInfo = GsonTools.getPerson(data, ServerInfo.class);
                            Lg.mE(moduleInfo.toString());

                            if (moduleInfo.isSuccess()) {
                                // Success with null data, null rows or zero rows counts as no
                                // data; only a non-empty list reaches loadDataSuccess.
                                if (moduleInfo.getData() != null && moduleInfo.getData().getRows() != null && moduleInfo.getData().getRows().size() > 0) {
                                    baseView.loadDataSuccess(moduleInfo.getData().getRows());
                                }else{
                                    baseView.showNodata();
                                }
                            } else {
                                // A server-side failure passes the server's code and message on; a
                                // transport failure below passes the fixed code "12" with the
                                // load_failed string.
                                baseView.showError(moduleInfo.getCode(),moduleInfo.getMessage());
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
     * Same flow as DynamicPresenterChild, but it requests the DynamicMessages endpoint without
     * messageId or levelIncCode.
     */
    public static class DynamicPresenter {
        DynamicView baseView;
        public DynamicPresenter(DynamicView dynamicView){baseView=dynamicView;}

        /**
         * Paging contract matches DynamicPresenterChild.loadData: START_PAGE shows the loading
         * view, and every reply hides it again.
         */
        public void loadData(String passportId, String merchantId,int pageNo) {
            if (pageNo == START_PAGE) {
                baseView.showProgress();
            }
            OkGo.<String>get(UrlCinfig.DynamicMessages)
                    .tag(this)
                    .headers("md5", MD5Utils.toMD5Str(passportId + merchantId))
                    .params("passportId", passportId)
                    .params("merchantId", merchantId)
                    .params("pageNo", pageNo)
                    .params("pageSize",pageSize)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String data, Call call, Response response) {
                            baseView.hideProgress();
                            Lg.mE(data);

                            ServerInfo moduleInfo = GsonTools.getPerson(data, ServerInfo.class);
                            Lg.mE(moduleInfo.toString());

                            // Same routing as the child presenter: non-empty rows go to
                            // loadDataSuccess, a success without rows goes to showNodata, and a
                            // failure goes to showError.
                            if (moduleInfo.isSuccess()) {
                                if (moduleInfo.getData() != null && moduleInfo.getData().getRows() != null && moduleInfo.getData().getRows().size() > 0) {
                                    baseView.loadDataSuccess(moduleInfo.getData().getRows());
                                }else{
                                    baseView.showNodata();
                                }
                            } else {
                                baseView.showError(moduleInfo.getCode(),moduleInfo.getMessage());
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


}
