/*
 * Shows a paged, pull-to-refresh list of SubjectUndoneQuestion items fetched from
 * UrlCinfig.SUBJECT_COMMIT, and opens an image preview when an item's picture is tapped. The
 * nested presenter posts each page request and reports back only through the
 * SubjectUndoneQuestionView callbacks, which this fragment implements. The fragment owns the page
 * counter: refresh resets it to START_PAGE and load-more increments it. The no-data and error
 * callbacks step it back, so a failed page is requested again. Each successful page has its
 * attachments split into images and other content, then the adapter either replaces its rows
 * (first page) or appends them. initData must create the presenter before any refresh can run.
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
import com.lzy.okgo.request.PostRequest;
import com.talvorix.parent.Adapter.SubjectQuestionUndoneAdapter;
import com.talvorix.parent.Base.BaseFragment;
import com.talvorix.parent.CallBack.SpotsDialogCallBack;
import com.talvorix.parent.CallBack.SubjectUndoneQuestionView;
import com.talvorix.parent.Chat.ToastUtil;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Chat.loadingView.LoadingView;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Entity.SubjectUndoneQuestion;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.DisplayUtil;
import com.talvorix.parent.Utils.GsonImpl;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;
import com.talvorix.parent.dialog.SelectDialog;
import com.talvorix.parent.imagepicker.bean.ImageItem;
import com.talvorix.parent.imagepicker.ui.ImagePreviewDelActivity;
import com.talvorix.parent.model.DataFromServer;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentSubjectUndone extends BaseFragment implements SubjectUndoneQuestionView {


    /**
     * Server pages are counted from 1. Every callback compares the page field with this value to
     * choose between first-load behaviour (loading view, replace rows) and load-more behaviour
     * (append rows, roll back on failure).
     */
    public static final int START_PAGE = 1;

    RefreshLayout refreshLayout;
    RecyclerView rlv_dynamic;
    SubjectQuestionUndoneAdapter subjectQuestionUndoneAdapter;
    SubjectUndoneQuestionPresenter presenter;
    /**
     * Page most recently requested; it is read again when the response arrives, so it also tells
     * the callbacks which kind of load is finishing.
     */
    private int page;
    /**
     * Rows requested per page, sent as the pageSize parameter.
     */
    private static final int pageSize = 10;
    LoadingView loadingView;

    /**
     * Last item whose image was tapped, kept after the preview activity is started.
     */
    SubjectUndoneQuestion subjectUndoneQuestion;

    /**
     * Returns null; pull-to-refresh here runs through the SmartRefresh RefreshLayout wired in
     * initView instead.
     */
    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    /**
     * The dialog text is looked up through setDialogText on each call, so a subclass that
     * overrides that method changes the message.
     */
    protected SpotsDialogCallBack callBack = new SpotsDialogCallBack() {
        @Override
        public String setContentText() {
            return setDialogText();
        }
    };

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(getActivity(), com.talvorix.parent.R.style.transparentFrameWindowStyle,
                listener, names);
        if (!isDetached()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pull-down calls refresh and pull-up calls loadMore, so both gestures end in
        // presenter.loadData with the updated page.
        View view = inflater.inflate(com.talvorix.parent.R.layout.fragment_dynamic_child, null);
        refreshLayout = view.findViewById(com.talvorix.parent.R.id.refreshLayout);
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
        rlv_dynamic = view.findViewById(com.talvorix.parent.R.id.rlv_dynamic);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        loadingView = view.findViewById(com.talvorix.parent.R.id.lv_loading);
        loadingView.setEmptyImg(com.talvorix.parent.R.mipmap.icon_teaching_datablank);
        loadingView.setErrorImg(com.talvorix.parent.R.mipmap.icon_teaching_datablank);
        // Tapping the error view retries from the first page.
        loadingView.setLoadErrorViewOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        rlv_dynamic.setLayoutManager(linearLayoutManager);
        // Each row gets a top gap of 10dp, converted to pixels by DisplayUtil.
        rlv_dynamic.addItemDecoration(new FragmentSubjectDone.LineSpaceItemDecoration(DisplayUtil.dip2px(getContext(), 10)));
        subjectQuestionUndoneAdapter = new SubjectQuestionUndoneAdapter(getContext(), new SubjectQuestionUndoneAdapter.ImageItemClickListener() {
            @Override
            public void onItemClick(View view, SubjectUndoneQuestion subjectUndoneQuestion, int position) {
                // Converts the tapped item's server images, which loadDataSuccess split out
                // earlier, into ImageItem paths for the preview screen. The position from the
                // adapter becomes the preview's starting index, and deleting is turned off.
                FragmentSubjectUndone.this.subjectUndoneQuestion = subjectUndoneQuestion;
                Intent intentPreview = new Intent(FragmentSubjectUndone.this.getActivity(), ImagePreviewDelActivity.class);
                ArrayList<ImageItem> tempData = new ArrayList<>();
                for (SubjectUndoneQuestion.ContentInfo imgfile : subjectUndoneQuestion.getImgsFromServer()) {
                    ImageItem t = new ImageItem();
                    t.path = imgfile.getContent();
                    tempData.add(t);
                }
                intentPreview.putExtra("extra_image_items", tempData);
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);// 标识来自于哪里的跳转，是预览已ChoosePic图片，还是已上传图片
                intentPreview.putExtra("extra_delete", false);
                startActivityForResult(intentPreview, 101);
            }
        }, null);
        rlv_dynamic.setAdapter(subjectQuestionUndoneAdapter);
        return view;
    }

    public static FragmentSubjectUndone newInstance() {
        return new FragmentSubjectUndone();
    }

    public static int getFragmentId() {
        return 0;
    }

    /**
     * Reloads from the first page on every hidden-state change, whether the fragment is being
     * shown or hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // presenter is only created in initData, so visibility changes that arrive earlier are
        // ignored instead of triggering a reload.
        if (isVisibleToUser && presenter != null) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 下拉刷新
     */
    private void refresh() {
        // Resetting to START_PAGE makes the presenter show the loading view and makes the success
        // callback replace the adapter's rows.
        page = START_PAGE;
        presenter.loadData(page);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Incremented before the request; if that page comes back empty or fails, showNodata or
        // showError decrements it again. Example: on page 2, load-more asks for 3; an empty answer
        // puts page back to 2, so the next pull asks for 3 again.
        page++;
        presenter.loadData(page);
    }


    @Override
    protected void initData() {
        // Must run before refresh, which dereferences presenter.
        presenter = new SubjectUndoneQuestionPresenter(this);
        refresh();
    }

    /**
     * Left empty; reloading goes through the private refresh method.
     */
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


    protected String setDialogText() {
        return "加载信息中,请稍后......";
    }

    @Override
    public void showError(String code, String message) {
        // Both finish calls are made because the request may have come from either a pull-down or
        // a pull-up.
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        // A first-page failure replaces the list with a retryable error view. A later page keeps
        // the rows already shown and only undoes the load-more increment.
        if (page == START_PAGE) {
            loadingView.loadingError("当前网络不可用，请点击重试");
        } else {
            page--;
        }
    }

    @Override
    public void showNodata() {
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        // Same rule as showError: an empty first page shows the empty state, while an empty later
        // page rolls the counter back and tells the user with a toast.
        if (page == START_PAGE) {
            loadingView.loadingEmpty("暂无已提交作业");
        } else {
            page--;
            //没有数据
            ToastUtil.showLongToast(getContext(), "没有更多已提交作业了 (っ*´Д`)っ");
        }
    }

    @Override
    public void loadDataSuccess(List<SubjectUndoneQuestion> list) {
        Log.e("动态", "集合数量:" + list.size());
        // Splits each item's file list into images, stored with setImgsFromServer for the preview,
        // and everything else, stored with setAudioAndTxts. A null or empty file list leaves both
        // lists empty, not null.
        for (SubjectUndoneQuestion subject : list) {
            List<SubjectUndoneQuestion.ContentInfo> imgsFromData = new ArrayList<>();
            List<SubjectUndoneQuestion.ContentInfo> audioAndTxt = new ArrayList<>();
            List<SubjectUndoneQuestion.ContentInfo> datas = subject.getFileBeans();
            if (datas != null && datas.size() > 0) {
                for (SubjectUndoneQuestion.ContentInfo contentInfo : datas) {
                    if (contentInfo.isImage()) {
                        imgsFromData.add(contentInfo);
                        continue;
                    }
                    audioAndTxt.add(contentInfo);
                }
            }

            subject.setImgsFromServer(imgsFromData);
            subject.setAudioAndTxts(audioAndTxt);
        }
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        // Uses the page value at the time the response arrives: page 1 replaces the adapter's
        // data, and later pages append to it.
        if (page == START_PAGE) {
            subjectQuestionUndoneAdapter.setNewData(list);
        } else {
            subjectQuestionUndoneAdapter.addData(list);
        }
    }

    /**
     * Builds and sends one page request and maps the response onto the view callbacks; it holds no
     * page state of its own.
     */
    public static class SubjectUndoneQuestionPresenter {
        SubjectUndoneQuestionView baseView;

        public SubjectUndoneQuestionPresenter(SubjectUndoneQuestionView baseView) {
            this.baseView = baseView;
        }

        public void loadData(int page) {
            // Only the first page shows the full loading view; load-more relies on the
            // RefreshLayout footer.
            if (page == START_PAGE) {
                baseView.showProgress();
            }
            //获取数据集合
            Map<String, String> params = new HashMap<>();
            // Values are sent as strings, so page 2 produces a JSON body with pageNo "2" and
            // pageSize "10".
            params.put("pageNo", "" + page);
            params.put("pageSize", "" + pageSize);
            JSONObject jsonObject = new JSONObject(params);
            PostRequest postRequest = OkGo.post(UrlCinfig.SUBJECT_COMMIT);
            // The tag ties the request to this presenter in OkGo. The md5 header is MD5Utils
            // applied to the student passport id concatenated with the merchant id, and the other
            // headers carry the student, merchant and branch ids from UserInfoUtil.
            postRequest.tag(this)
                    .headers("md5", MD5Utils.toMD5Str(UserInfoUtil.getStudentPassportId() + UserInfoUtil.getMerchantId()))
                    .headers("h-student-id", UserInfoUtil.getStudentIdInMerchant())
                    .headers("h-merchant-id", UserInfoUtil.getMerchantId())
                    .headers("h-branch-id", UserInfoUtil.getBranchId());
            postRequest.upJson(jsonObject.toString()).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    baseView.hideProgress();
                    Lg.mE(s);
                    DataFromServer moduleInfo = new DataFromServer();
                    moduleInfo.parse(s);
                    // An unsuccessful response goes to showError with the server's code and
                    // message. A successful one with no data object, a missing or empty "rows"
                    // array, or any parse exception goes to showNodata. Otherwise the parsed list
                    // goes to loadDataSuccess.
                    if (moduleInfo.isSuccess()) {
                        if (moduleInfo.getData() != null) {
                            try {
                                JSONArray array = moduleInfo.getData().getJSONArray("rows");
                                List<SubjectUndoneQuestion> subjectDoneQuestions = GsonImpl.GsonToList(array.toString(), SubjectUndoneQuestion.class);
                                if (subjectDoneQuestions == null || subjectDoneQuestions.size() == 0) {
                                    baseView.showNodata();
                                } else {
                                    baseView.loadDataSuccess(subjectDoneQuestions);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                baseView.showNodata();
                            }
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
                    // Transport failures are reported with the fixed code "12" and the load_failed
                    // string resource, so a first page shows the error view and a later page rolls
                    // back.
                    baseView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(com.talvorix.parent.R.string.load_failed));
                }
            });
        }

        private List<SubjectUndoneQuestion> getTestData() {
            List<SubjectUndoneQuestion> list = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                SubjectUndoneQuestion subjectUndoneQuestion = new SubjectUndoneQuestion();
                subjectUndoneQuestion.setLessonNum("" + i);
                subjectUndoneQuestion.setClassName("秋季尖子班");
                subjectUndoneQuestion.setPracticeName("第" + i + "作业");
                list.add(subjectUndoneQuestion);
            }
            return list;
        }
    }

    /**
     * Adds the same top offset above every item, including the first one; the left, right and
     * bottom offsets stay at 0.
     */
    public static class LineSpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Gap in pixels.
         */
        private int space = 0;

        public LineSpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = space;
        }
    }
}
