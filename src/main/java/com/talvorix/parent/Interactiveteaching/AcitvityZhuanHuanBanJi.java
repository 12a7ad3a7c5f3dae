/*
 * Drives a change-of-class flow over two server requests. onResume asks QuerySourceClassPresenter
 * for the student's current classes and fills the adapter, or shows the tip when there are none.
 * onSourceClassSelected stores the chosen class in mSourceClass and asks
 * QueryCanChangeClassDtoPresenter for the filters of the classes it can change to; when those
 * arrive, ActivityZhuanBan starts with the chosen class and the filters as a JSON string. Each
 * presenter holds only its view and reports back through that view's callbacks, and the nested
 * beans are the shapes the two replies are parsed into.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Chat.ToastUtil;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.Interactiveteaching.data.SourceClass;
import com.talvorix.parent.Interactiveteaching.view.QueryCanChangeClassDtoView;
import com.talvorix.parent.Interactiveteaching.view.QuerySourceClassView;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplication;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.GsonImpl;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 转换班级: lists the student's classes; choosing one loads the filters of the classes it can
 * change to and opens ActivityZhuanBan with both.
 */
public class AcitvityZhuanHuanBanJi extends BaseActivity implements QuerySourceClassView, QueryCanChangeClassDtoView {

    RecyclerView rlv_sourceclass;
    RelativeLayout rl_tip;
    ZhuanHuanBanJiAdapter mZhuanHuanBanJiAdapter;
    QuerySourceClassPresenter mQuerySourceClassPresenter;
    QueryCanChangeClassDtoPresenter mQueryCanChangeClassDtoPresenter;
    // the class chosen to change from
    SourceClass mSourceClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SampleApplication.colloectActivitys(this);
        ifReportModuleTime = true;
        setContentView(R.layout.activity_zhuanhuanbanji);
        setTitBarName("转班", true, false);
        setLifeNameImage("", R.dimen.px_78);
        setLiftImageMenu(true);

        rlv_sourceclass = (RecyclerView) findViewById(R.id.rlv_sourceclass);
        rl_tip = (RelativeLayout) findViewById(R.id.rl_tip);
        mZhuanHuanBanJiAdapter = new ZhuanHuanBanJiAdapter(this, this);
        rlv_sourceclass.setLayoutManager(new LinearLayoutManager(this));
        rlv_sourceclass.setAdapter(mZhuanHuanBanJiAdapter);
        rlv_sourceclass.addItemDecoration(new YewubanliFragment.LineSpaceItemDecoration(10));

        // Both presenters are made once here and reused for every load; each keeps only a
        // reference to this activity as its view.
        mQuerySourceClassPresenter = new QuerySourceClassPresenter(this);
        mQueryCanChangeClassDtoPresenter = new QueryCanChangeClassDtoPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the remaining change count may have changed after a change of class
        mQuerySourceClassPresenter.loadData(UserInfoUtil.getStudentIdInMerchant());
    }

    @Override
    public void querySourceClassSuccess(List<SourceClass> list) {
        // Success undoes showNodata, so a reload after an empty result brings the list back.
        rl_tip.setVisibility(View.GONE);
        rlv_sourceclass.setVisibility(View.VISIBLE);
        mZhuanHuanBanJiAdapter.setData(list);
    }

    @Override
    public void querySourceClassFailure(String code, String errorMsg) {
        // Failures only toast; the list and the tip keep whatever they showed before.
        ToastUtil.showShortToast(getApplicationContext(), errorMsg);
    }

    @Override
    public void onSourceClassSelected(SourceClass sourceClass) {
        // Stored before the request because the filter reply does not carry the class; a second
        // choice before the first reply arrives overwrites it, so both replies open with the later
        // class.
        mSourceClass = sourceClass;
        // The request is keyed by the class's clazzId, sent as the classId parameter.
        mQueryCanChangeClassDtoPresenter.loadData(sourceClass.getClazzId());
    }

    @Override
    public void loadQueryCanChangeClassDtoSuccess(ShuaiXuanData data) {
        Intent intent = new Intent(this, ActivityZhuanBan.class);
        intent.putExtra("sourceClass", mSourceClass);
        // The filters travel as a JSON string rather than a typed extra, so reading them back
        // means parsing that string into ShuaiXuanData.
        intent.putExtra("shuaiXuanData", GsonImpl.GsonString(data));
        startActivity(intent);
    }

    @Override
    public void showQueryCanChangeClassDtoError(String code, String message) {
        ToastUtil.showShortToast(getApplicationContext(), message);
    }

    /**
     * Shows the tip and hides the list; reached when the reply succeeds with a null or empty list.
     */
    @Override
    public void showNodata() {
        rl_tip.setVisibility(View.VISIBLE);
        rlv_sourceclass.setVisibility(View.GONE);
    }

    /**
     * Left empty, so the presenters' showProgress and hideProgress calls have no visible effect
     * here.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Neither presenter calls showError; their failures go to querySourceClassFailure and
     * showQueryCanChangeClassDtoError.
     */
    @Override
    public void showError(String code, String message) {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void lifeOnClick() {
        finish();
    }

    @Override
    protected void rightOnClick() {

    }

    @Override
    protected String setDialogText() {
        return null;
    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    @Override
    public void onRefresh() {

    }

    /**
     * 已经报班, 如需换班, 查询原班级信息
     */
    public static class QuerySourceClassPresenter {
        QuerySourceClassView mQuerySourceClassView;

        public QuerySourceClassPresenter(QuerySourceClassView querySourceClassView) {
            mQuerySourceClassView = querySourceClassView;
        }

        /**
         * Takes the student's id in the merchant; the same value goes in the studentId parameter
         * and, hashed by MD5Utils, in the md5 header.
         */
        public void loadData(String studentId) {
            mQuerySourceClassView.showProgress();
            OkGo.get(UrlCinfig.QuerySourceClassAll).tag(this)
                    .headers("md5", MD5Utils.toMD5Str(studentId))
                    .params("studentId", studentId).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // Progress is hidden before parsing, so it ends even when the reply reports
                    // failure.
                    mQuerySourceClassView.hideProgress();
                    Lg.mE("原班级" + s);
                    SourceClassInfo info = GsonTools.getPerson(s, SourceClassInfo.class);
                    // Three outcomes: success with at least one class goes to the list, success
                    // with a null or empty list shows the empty state, and a failed reply passes
                    // the server's code and message on.
                    if (info.isSuccess()) {
                        if (info.getData() != null && info.getData().size() > 0) {
                            mQuerySourceClassView.querySourceClassSuccess(info.getData());
                        } else {
                            mQuerySourceClassView.showNodata();
                        }
                    } else {
                        mQuerySourceClassView.querySourceClassFailure(info.getCode(), info.getMessage());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Network or HTTP errors report a fixed code "12" and the app's load_failed
                    // text instead of a server message; hideProgress is not called on this path.
                    super.onError(call, response, e);
                    mQuerySourceClassView.querySourceClassFailure("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                }
            });
        }
    }

    /**
     * 可换班级的筛选条件 (班次, 上课时间, 地点, 老师) of a source class.
     */
    public static class QueryCanChangeClassDtoPresenter {
        QueryCanChangeClassDtoView mQueryCanChangeClassDtoView;

        public QueryCanChangeClassDtoPresenter(QueryCanChangeClassDtoView queryCanChangeClassDtoView) {
            mQueryCanChangeClassDtoView = queryCanChangeClassDtoView;
        }

        /**
         * Takes a class id; the id goes both as the classId parameter and, hashed, as the md5
         * header.
         */
        public void loadData(String classId) {
            mQueryCanChangeClassDtoView.showProgress();
            OkGo.get(UrlCinfig.QueryCanChangeClassDto).tag(this)
                    .headers("md5", MD5Utils.toMD5Str(classId))
                    .params("classId", classId).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    mQueryCanChangeClassDtoView.hideProgress();
                    Lg.mE("可换班筛选" + s);
                    ShuaiXuanInfo info = GsonTools.getPerson(s, ShuaiXuanInfo.class);
                    // A successful reply without data counts as failure and is passed on with the
                    // reply's own code and message.
                    if (info.isSuccess() && info.getData() != null) {
                        mQueryCanChangeClassDtoView.loadQueryCanChangeClassDtoSuccess(info.getData());
                    } else {
                        mQueryCanChangeClassDtoView.showQueryCanChangeClassDtoError(info.getCode(), info.getMessage());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // Same fixed code and load_failed text as the source class request.
                    mQueryCanChangeClassDtoView.showQueryCanChangeClassDtoError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                }
            });
        }
    }

    /**
     * Filter options for the target classes, one list per filter; each entry is a ShuaiXuanItem
     * pair of id and name.
     */
    public static class ShuaiXuanData {
        private List<ShuaiXuanItem> classLevels;
        private List<ShuaiXuanItem> periodTypes;
        private List<ShuaiXuanItem> serviceCenters;
        private List<ShuaiXuanItem> teachers;

        public List<ShuaiXuanItem> getClassLevels() {
            return classLevels;
        }

        public List<ShuaiXuanItem> getPeriodTypes() {
            return periodTypes;
        }

        public List<ShuaiXuanItem> getServiceCenters() {
            return serviceCenters;
        }

        public List<ShuaiXuanItem> getTeachers() {
            return teachers;
        }
    }

    /**
     * An id and name pair, both strings.
     */
    public static class ShuaiXuanItem {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Reply wrapper for the source class request; code and message are read only when success is
     * false.
     */
    public static class SourceClassInfo {
        private boolean success;
        private String message;
        private String code;
        private List<SourceClass> data;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public String getCode() {
            return code;
        }

        public List<SourceClass> getData() {
            return data;
        }
    }

    /**
     * Reply wrapper for the filter request; code and message are passed on when success is false
     * or data is null.
     */
    public static class ShuaiXuanInfo {
        private boolean success;
        private String message;
        private String code;
        private ShuaiXuanData data;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public String getCode() {
            return code;
        }

        public ShuaiXuanData getData() {
            return data;
        }
    }
}
