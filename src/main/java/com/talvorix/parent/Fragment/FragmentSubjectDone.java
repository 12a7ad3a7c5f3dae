/*
 * Shows a paged list of practice questions that still await an answer, and lets the user attach
 * answer photos and submit them. The nested presenter posts a page number and page size to the
 * server and calls back into the fragment's view methods. Those methods replace or append adapter
 * data based on the shared page counter, and roll the counter back when a later page fails or
 * comes back empty. Submitting a question queues its images that have no uploaded URL and fetches
 * an upload token. Each queued image is then compressed on a background task and uploaded with the
 * storage SDK's UploadManager, one after another, and only when the queue is empty are all image
 * URLs posted in one JSON request.
 */
package com.talvorix.parent.Fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvorix.parent.Activity.ActivitySubjectQuestionList;
import com.talvorix.parent.Adapter.SubjectQuestionDoneAdapter;
import com.talvorix.parent.Base.BaseFragment;
import com.talvorix.parent.CallBack.SpotsDialogCallBack;
import com.talvorix.parent.CallBack.SubjectUndoneQuestionView;
import com.talvorix.parent.Chat.LoadingDialog;
import com.talvorix.parent.Chat.ToastUtil;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Chat.loadingView.LoadingView;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Entity.SubjectUndoneQuestion;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.DisplayUtil;
import com.talvorix.parent.Utils.GsonImpl;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.ImageUtil;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;
import com.talvorix.parent.Utils.StringUtils;
import com.talvorix.parent.Utils.TimeUtils;
import com.talvorix.parent.dialog.SelectDialog;
import com.talvorix.parent.imagepicker.ImagePicker;
import com.talvorix.parent.imagepicker.bean.ImageItem;
import com.talvorix.parent.imagepicker.ui.ImageGridActivity;
import com.talvorix.parent.imagepicker.ui.ImagePreviewDelActivity;
import com.talvorix.parent.model.CommitImgs;
import com.talvorix.parent.model.DataFromServer;
import com.talvorix.parent.model.ServerData;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

//已完成
public class FragmentSubjectDone extends BaseFragment implements SubjectUndoneQuestionView{
    RecyclerView rlv_dynamic;
    SubjectQuestionDoneAdapter subjectQuestionUndoneAdapter;
    LoadingView loadingView;
    RefreshLayout refreshLayout;

    /**
     * Created in initData, so refresh and loadMore must not run before initData has run.
     */
    SubjectUndoneQuestionPresenter presenter;

    LoadingDialog loadingDialog;

    private String token;

    /**
     * Current page number, shared by refresh, loadMore and the view callbacks; the callbacks
     * compare it with START_PAGE to choose between replacing and appending rows.
     */
    private int page;
    /**
     * Sent as pageSize with every list request.
     */
    private static final int pageSize = 10;
    public static final int START_PAGE = 1;
    /**
     * The question whose image area was last tapped; onActivityResult writes picked or edited
     * images into it, so it must be set before the picker or preview activity returns.
     */
    SubjectUndoneQuestion subjectUndoneQuestion;
    /**
     * The question being submitted, held apart from subjectUndoneQuestion so picking images and
     * uploading each track their own item.
     */
    private SubjectUndoneQuestion commitSubjectUndoneQuestion;
    /**
     * Queue of images still to upload; index 0 is always the image in flight and is removed only
     * after it is handled.
     */
    private List<ImageItem> commitQuestion = new ArrayList<>();
    /**
     * Adapter position of the submitted question, removed from the list once the server accepts
     * the answer.
     */
    private int commitPosition;



    /**
     * 显示拍照/相册选择对话框
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        // The dialog is built even when the fragment is detached, but it is shown only while
        // attached; the caller gets it back either way.
        SelectDialog dialog = new SelectDialog(getActivity(), R.style.transparentFrameWindowStyle, listener, names);
        if (!isDetached())
            dialog.show();
        return dialog;
    }


    /**
     * 下拉刷新组件
     */
    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        // Pull-to-refresh here goes through the RefreshLayout wired up in initView instead.
        return null;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic_child, null);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        // Pull-down resets to the first page through refresh, while the load-more gesture advances
        // the page through loadMore.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                FragmentSubjectDone.this.refresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                FragmentSubjectDone.this.loadMore();
            }
        });
        rlv_dynamic = (RecyclerView) view.findViewById(R.id.rlv_dynamic);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        loadingView = (LoadingView) view.findViewById(R.id.lv_loading);
        loadingView.setEmptyImg(R.mipmap.icon_teaching_datablank);
        loadingView.setErrorImg(R.mipmap.icon_teaching_datablank);
        // Tapping the error view reloads from the first page.
        loadingView.setLoadErrorViewOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });

        rlv_dynamic.setLayoutManager(linearLayoutManager);
        // 10dp is converted to pixels and added as a top gap above every row.
        rlv_dynamic.addItemDecoration(new LineSpaceItemDecoration(DisplayUtil.dip2px(getContext(), 10)));

        subjectQuestionUndoneAdapter = new SubjectQuestionDoneAdapter(getContext(), new SubjectQuestionDoneAdapter.ImageItemClickListener() {
            @Override
            public void onItemClick(View view, SubjectUndoneQuestion subjectUndoneQuestion, final int position) {
                FragmentSubjectDone.this.subjectUndoneQuestion = subjectUndoneQuestion;
                // Position -1 stands for the add-image cell and opens the camera or album choice;
                // any other position indexes into the question's images and opens the preview.
                switch (position) {
                    case -1:
                        final List<String> names = new ArrayList<>();
                        names.add("拍照");
                        names.add("相册");
                        showDialog(new SelectDialog.SelectDialogListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                                switch (postion) {
                                    case 0:
                                        // The picker limit is 8 minus the images already attached,
                                        // so a question holding 3 images can take at most 5 more.
                                        ImagePicker.getInstance().setSelectLimit(8 - subjectUndoneQuestion.getImgs().size());
                                        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                                        intent.putExtra("TAKE", true); // 是否是直接打开相机
                                        // Request code 100 is matched in onActivityResult with
                                        // result code 1004, which appends the picked images.
                                        startActivityForResult(intent, 100);
                                        break;
                                    case 1:
                                        ImagePicker.getInstance().setSelectLimit(8 - subjectUndoneQuestion.getImgs().size());
                                        Intent intent1 = new Intent(getActivity(), ImageGridActivity.class);
                                        startActivityForResult(intent1, 100);
                                        break;
                                }
                            }
                        }, names);
                        break;
                    default:
                        Intent intentPreview = new Intent(getActivity(), ImagePreviewDelActivity.class);
                        intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) subjectUndoneQuestion.getImgs());
                        intentPreview.putExtra("selected_image_position", position);
                        intentPreview.putExtra("extra_from_items", true);
                        // Request code 101 is matched with result code 1005, whose returned list
                        // replaces the question's images, so deletions made in the preview take
                        // effect.
                        startActivityForResult(intentPreview, 101);
                        break;
                }
            }
        }, null);
        subjectQuestionUndoneAdapter.setCommitOnClickListener(new SubjectQuestionDoneAdapter.CommitOnClickListener() {
            @Override
            public void onClick(View view, SubjectUndoneQuestion subjectUndoneQuestion, int position) {
                // A question with no images is not submitted; a toast asks the user to upload
                // answer images.
                if (subjectUndoneQuestion.getImgs() == null || subjectUndoneQuestion.getImgs().size() == 0){
                    ToastUtil.showShortToast(getContext(), "请上传作答图片");
                    return;
                }
                // Cleared first so images queued by an earlier, failed submit don't mix into this
                // one.
                commitQuestion.clear();
                commitSubjectUndoneQuestion = subjectUndoneQuestion;
                commitPosition = position;
                // Images for which uploadImage reports false are queued for upload; those
                // reporting true already have a URL and are skipped. For example, 3 images with 1
                // already uploaded leave a queue of 2.
                for(ImageItem imageItem : subjectUndoneQuestion.getImgs()){
                    if(!subjectUndoneQuestion.uploadImage(imageItem.path)){
                        commitQuestion.add(imageItem);
                    }
                }
                // A non-empty queue starts the chain with a token request; with nothing to upload
                // every URL is already stored, so the answer is submitted at once.
                if(commitQuestion.size() > 0){
                    getToken("practice");
                }else{
                    commitImgs(commitSubjectUndoneQuestion.getPracticeId(), commitSubjectUndoneQuestion.getImgs());
                }
            }
        });
        rlv_dynamic.setAdapter(subjectQuestionUndoneAdapter);


        return view;
    }


    public static FragmentSubjectDone newInstance() {
        FragmentSubjectDone detailFragment = new FragmentSubjectDone();
        return detailFragment;
    }

    public static int getFragmentId() {
        return 0;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The list reloads from the first page each time the fragment becomes visible again.
        if (!hidden) {
            refresh();
        }
    }

    private void showProgressDialog() {
        // uploadFile calls this for every image, so the null check keeps a single dialog on screen
        // for the whole chain.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(getContext(), "正在提交图片，请稍后......");
        }
    }

    private void disProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // Reset to null so the next showProgressDialog builds a fresh dialog.
            loadingDialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("onActivityResult", "onActivityResult ");
        // Only result 1004 with request 100 and result 1005 with request 101 are handled; any
        // other combination is ignored.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                List<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // Added to the list the tapped question holds, so the adapter shows the new
                    // images after notifyDataSetChanged.
                    subjectUndoneQuestion.getImgs().addAll(images);
                    subjectQuestionUndoneAdapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == 101) {
                List<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    subjectUndoneQuestion.setImgs(images);
                    subjectQuestionUndoneAdapter.notifyDataSetChanged();
                }
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }


    private void refresh() {
        // Resetting to START_PAGE makes the success callback replace the rows and lets the
        // presenter show the full-screen loading view.
        page = START_PAGE;
        presenter.loadData(page);
    }

    private void loadMore() {
        // Incremented before the request; showError and showNodata decrement it again when this
        // page yields nothing.
        page++;
        presenter.loadData(page);
    }

    @Override
    protected void initData() {
        // Built here, before the first refresh, because refresh calls straight into the presenter.
        presenter = new SubjectUndoneQuestionPresenter(this);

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
     * Runs compression off the main thread; onPostExecute runs back on the main thread and hands
     * the same item to uploadFile, which continues the chain.
     */
    private class CompressImage extends AsyncTask<ImageItem, Void, ImageItem> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ImageItem doInBackground(ImageItem... imageItem) {
            // The compressed copy is written to a path with "compress" appended; the original
            // item is returned so its original path stays the key, while the compressed copy is
            // what gets uploaded.
            ImageUtil.compressImage(imageItem[0].path, imageItem[0].path + "compress", 40);

            return imageItem[0];
        }

        @Override
        protected void onPostExecute(ImageItem imageItem) {
            // The item still carries its original path, which uploadFile uses both to find the
            // compressed copy and as the key for the stored URL.
            uploadFile(imageItem);
        }
    }

    protected String setDialogText(){
        return "加载信息中,请稍后......";
    }

    /**
     * Supplies the dialog text through setDialogText, so a subclass can change the text by
     * overriding that method.
     */
    protected SpotsDialogCallBack callBack = new SpotsDialogCallBack() {
        @Override
        public String setContentText() {
            return setDialogText();
        }
    };

    @Override
    public void showError(String errCode, String errMsg) {
        // Both finish calls are made because either a refresh or a load-more may be in progress.
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();

        // A failed first page shows the retry view; a failed later page moves the counter back, so
        // if page 3 fails the counter returns to 2 and the next load-more asks for page 3 again.
        if (page == START_PAGE) {
            loadingView.loadingError("当前网络不可用，请点击重试");
        }else{
            page--;
        }
    }

    @Override
    public void showNodata() {
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();

        // Same rule as showError: the first page shows the empty view, while a later page steps
        // back one page and only shows a toast.
        if (page == START_PAGE) {
            loadingView.loadingEmpty("暂无待提交作业");
        } else {
            page--;
            ToastUtil.showLongToast(getContext(), "没有更多待提交作业了 (っ*´Д`)っ");
        }
    }

    @Override
    public void loadDataSuccess(List<SubjectUndoneQuestion> list) {
        Log.e("动态", "集合数量:" + list.size());
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();

        // The first page replaces the adapter contents and later pages append to them.
        if (page == START_PAGE) {
            subjectQuestionUndoneAdapter.setNewData(list);
        } else {
            subjectQuestionUndoneAdapter.addData(list);
        }
    }


    private void compressAndUpload() {
    }
    private void compress(ImageItem imageItemUpload){
        // A new AsyncTask is created for each image because an AsyncTask instance can be executed
        // only once.
        new CompressImage().execute(imageItemUpload);
    }
    /**
     * Handles the queue head: it is either skipped because it already has a URL, or uploaded, and
     * then the next head is compressed or, once the queue is empty, the answer is submitted.
     */
    private void uploadFile(ImageItem imageItemUpload) {
        showProgressDialog();
        if(commitSubjectUndoneQuestion.uploadImage(imageItemUpload.path)){

            // remove(0) relies on imageItemUpload being the queue head, which holds because every
            // compress call passes commitQuestion.get(0).
            commitQuestion.remove(0);
            if(commitQuestion.size() > 0)
                compress(commitQuestion.get(0));
            else
                commitImgs(commitSubjectUndoneQuestion.getPracticeId(), commitSubjectUndoneQuestion.getImgs());

        }else {
            UploadOptions uploadOptions = new UploadOptions(null, null, false, new UpProgressHandler() {
                @Override
                public void progress(String key, double percent) {

                }
            }, null);

            // A new configuration and UploadManager are built for each image, pinned to
            // Zone.zone1.
            Configuration config = new Configuration.Builder()
                    .zone(Zone.zone1)
                    .build();
            UploadManager uploadManager = new UploadManager(config);

            // The compressed copy is uploaded under a key of a random UUID, an underscore and the
            // image name, so two images with the same name get different keys; the token is the
            // one fetched by getToken.
            uploadManager.put(imageItemUpload.path + "compress", UUID.randomUUID().toString() + "_" + imageItemUpload.name, token,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            //res包含hash、key等信息，具体字段取决于上传策略的设置。
                            new File(imageItemUpload.path + "compress").delete();
                            String url;
                            Log.v("upload", imageItemUpload.path + ";" + info.toString() + ";" + String.valueOf(response));
                            if (info.isOK()) {
                                try {
                                    // The public URL is a fixed base address followed by the key
                                    // the server returned.
                                    url = "http://uploads.example/" + response.getString("key");
                                    Log.v("upload", url);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    //读取返回的key失败时，重新压缩并上传当前图片
                                    compress(commitQuestion.get(0));
                                    return;
                                }
                                // The URL is stored under the original path, which is how
                                // commitImgs later looks it up through getUploadUrl.
                                commitSubjectUndoneQuestion.setUploadUrl(imageItemUpload.path, url);
                                commitQuestion.remove(0);
                                // The chain continues with the new queue head, and the answer is
                                // submitted only after the last image succeeds.
                                if(commitQuestion.size() > 0) {
                                    compress(commitQuestion.get(0));
                                } else {
                                    commitImgs(commitSubjectUndoneQuestion.getPracticeId(), commitSubjectUndoneQuestion.getImgs());
                                }
                            } else {
                                // A failed upload stops the chain and dismisses the dialog; the
                                // next submit rebuilds the queue from the images still lacking a
                                // URL, so images that finished are not uploaded again.
                                disProgressDialog();
                                ToastUtil.showShortToast(getContext(), "上传图片失败，请重新提交");
                            }

                        }
                    }, uploadOptions);
        }
    }
    private void getToken(String bucket) {
        // The dialog opened here stays up through every upload until the chain fails or commitImgs
        // gets a response.
        showProgressDialog();
        // The bucket name is sent as a parameter, and its MD5 is sent as the md5 header.
        OkGo.get(UrlCinfig.GET_QI_NIU_TOKEN)
                .tag(this)
                .headers("md5", MD5Utils.toMD5Str(bucket))
                .params("bucket", bucket)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ServerData moduleInfo = GsonTools.getPerson(s, ServerData.class);
                        if (moduleInfo.isSuccess()) {
                            // Stored in the field so every upload in this chain reuses one token.
                            token = moduleInfo.getData();

                            compress(commitQuestion.get(0));
                        } else {
                            disProgressDialog();
                            String msg = moduleInfo.getMessage();
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtil.showShortToast(getContext(), msg);
                            } else {
                                ToastUtil.showShortToast(getContext(), "获取token失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        disProgressDialog();
                        ToastUtil.showLongToast(getContext(), e.getMessage());
                    }
                });
    }

    public void commitImgs(String pracitceId, List<ImageItem> imgs) {
        showProgressDialog();
        CommitImgs commitImgs = new CommitImgs();
        commitImgs.practiceId = commitSubjectUndoneQuestion.getPracticeId();
        commitImgs.practiceName = commitSubjectUndoneQuestion.getPracticeName();
        commitImgs.lessonNum = commitSubjectUndoneQuestion.getLessonNum();
        commitImgs.studentName = UserInfoUtil.getStudentName();
        commitImgs.studentLessonPracticeId = commitSubjectUndoneQuestion.getStudentLessonPracticeId();
        List<CommitImgs.CommitImg> commitImgList = new ArrayList<>();
        // One timestamp is taken before the loop and shared by every image in the submission.
        String uploadImage = TimeUtils.getCurrentTime();
        for (ImageItem imageItem : imgs) {
            CommitImgs.CommitImg commitImg = new CommitImgs.CommitImg();
            // Each entry's content is the URL stored for that image's path, and its file type is
            // always 1.
            commitImg.setContent(commitSubjectUndoneQuestion.getUploadUrl(imageItem.path));
            commitImg.setUploadTime(uploadImage);
            commitImg.setFileType(1);
            commitImgList.add(commitImg);
        }
        commitImgs.answerImgList = commitImgList;
        OkGo.post(UrlCinfig.COMMIT_SUBJECT_QUESTION)
                .tag(this)
                .headers("md5", MD5Utils.toMD5Str(commitSubjectUndoneQuestion.getStudentLessonPracticeId() + commitSubjectUndoneQuestion.getPracticeId() + commitSubjectUndoneQuestion.getLessonNum()))
                .upJson(GsonImpl.GsonString(commitImgs))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Lg.mE(s);
                        // Dismissed before parsing, so the dialog closes whether the server
                        // accepts or rejects the answer.
                        disProgressDialog();
                        DataFromServer moduleInfo = new DataFromServer();
                        moduleInfo.parse(s);
                        Lg.mE(moduleInfo.toString());
                        if (moduleInfo.isSuccess()) {
                            ((ActivitySubjectQuestionList) getActivity()).commitQuestion();
                            ToastUtil.showShortToast(getContext(), "提交答案成功");
                            // Removes the row recorded at submit time; when no rows remain,
                            // showNodata runs, and with the page counter at START_PAGE it shows
                            // the empty view.
                            subjectQuestionUndoneAdapter.remove(commitPosition);
                            if(subjectQuestionUndoneAdapter.getItemCount() == 0)
                                showNodata();
                        } else {
                            String msg = moduleInfo.getMessage();
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtil.showShortToast(getContext(), msg);
                            } else {
                                ToastUtil.showShortToast(getContext(), "提交答案失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        disProgressDialog();
                        ToastUtil.showShortToast(getContext(), e.getMessage());
                    }
                });
    }

    /**
     * Holds only the view interface and reports every outcome through it: success with rows, no
     * data, or error.
     */
    public static class SubjectUndoneQuestionPresenter{
        SubjectUndoneQuestionView baseView;

        public SubjectUndoneQuestionPresenter(SubjectUndoneQuestionView baseView){
            this.baseView = baseView;
        }

        public void loadData(final int pageNo) {
            // The full-screen loading view is used only for the first page; later pages rely on
            // the refresh layout's own indicator.
            if (pageNo == START_PAGE) {
                baseView.showProgress();
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("pageNo", "" + pageNo);
            map.put("pageSize", "" + pageSize);
            // The map holds pageNo and pageSize as strings, so both go into the JSON body as
            // string values.
            JSONObject jsonObject = new JSONObject(map);
            OkGo.post(UrlCinfig.SUBJECT_UN_COMMIT)
                    .tag(this)
                    .headers("md5", MD5Utils.toMD5Str(UserInfoUtil.getStudentPassportId()+UserInfoUtil.getMerchantId()))
                    .headers("h-student-id", UserInfoUtil.getStudentIdInMerchant())
                    .headers("h-merchant-id", UserInfoUtil.getMerchantId())
                    .headers("h-branch-id", UserInfoUtil.getBranchId())
                    .upJson(jsonObject.toString())
                    .execute(new com.lzy.okgo.callback.StringCallback() {
                        @Override
                        public void onSuccess(String s, okhttp3.Call call, okhttp3.Response response) {
                            baseView.hideProgress();
                            Lg.mE(s);
                            DataFromServer moduleInfo = new DataFromServer();
                            moduleInfo.parse(s);
                            if (moduleInfo.isSuccess()) {
                                if(moduleInfo.getData() != null){
                                    try {
                                        // Rows come from the data's rows array. A null data
                                        // object, an empty or null list and a parse exception all
                                        // report no data, not an error.
                                        JSONArray array = moduleInfo.getData().getJSONArray("rows");
                                        List<SubjectUndoneQuestion> subjectUndoneQuestions = GsonImpl.GsonToList(array.toString(), SubjectUndoneQuestion.class);
                                        if(subjectUndoneQuestions != null && subjectUndoneQuestions.size() != 0) {
                                            baseView.loadDataSuccess(subjectUndoneQuestions);
                                        }else{
                                            baseView.showNodata();
                                        }
                                    }catch(Exception e){
                                        e.printStackTrace();
                                        baseView.showNodata();
                                    }

                                }else {
                                    baseView.showNodata();
                                }
                            } else {
                                // Any response the server marks as failed goes to showError, which
                                // in the fragment decides only from the page counter whether to
                                // show the retry view.
                                baseView.showError(moduleInfo.getCode(), moduleInfo.getMessage());
                            }

                        }

                        @Override
                        public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
                            super.onError(call, response, e);
                            baseView.hideProgress();
                            // Transport failures are reported with the fixed code "12" and the
                            // load_failed string resource.
                            baseView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }

    }

    /**
     * Gives each row a top offset only, so the first row also gets the gap above it and nothing is
     * added after the last row.
     */
    public static class LineSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public LineSpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            //只设置条目顶部间距
            outRect.top = space;
        }
    }
}
