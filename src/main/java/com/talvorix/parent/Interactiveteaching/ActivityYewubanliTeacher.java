/*
 * Filter screen for choosing a lecturer. onCreate sets up a RecyclerView with
 * TeacherShaiXuanAdapter, then ClassTimeTeacherPresenter requests teachers matching the grade,
 * term, class level and subject stored in UserInfoUtil, with area, service center and period type
 * left blank. The presenter answers through the XesClassTeacherView callbacks this activity
 * implements. On success, a "不限" entry with an empty id is put at the top of the list and the list
 * is handed to the adapter. When onXesClassTeacherSelected runs, the choice is written to
 * UserInfoUtil and the screen closes, so the caller reads the selection from there. Back presses
 * can be redirected to registered callbacks while isCloseBack is true.
 */
package com.talvorix.parent.Interactiveteaching;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.Interactiveteaching.view.XesClassTeacherView;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 主讲老师筛选页面
 */

public class ActivityYewubanliTeacher extends BaseActivity implements XesClassTeacherView{

    //为true时拦截返回键，交给回调处理
    private boolean isCloseBack = false;
    /**
     * Public and mutable, so other code adds or removes callbacks directly. They run in insertion
     * order, only while isCloseBack is true.
     */
    public List<KeyDownCallBack> mKeyDownCallBackList = new ArrayList<>();

    //按键回调
    public interface KeyDownCallBack {
        public void onKeyDown(int keyCode, KeyEvent event);
    }

    RecyclerView rlv_time;
    TeacherShaiXuanAdapter mTeacherShaiXuanAdapter;
    XesClassTeacherQueryAllPresenter mXesClassTeacherQueryAllPresenter;
    List timeList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ifReportModuleTime = true;
        // Must come before findViewById below, or rlv_time would be null when the layout manager
        // and adapter are attached.
        setContentView(R.layout.activity_yewubanli_time);
        rlv_time = (RecyclerView) findViewById(R.id.rlv_time);
        setTitBarName("主讲老师", true, false);
        setLifeNameImage("", R.dimen.px_78);
        setLiftImageMenu(true);
        // The adapter receives this activity twice: once as a Context and once as the
        // XesClassTeacherView it reports to.
        mTeacherShaiXuanAdapter = new TeacherShaiXuanAdapter(this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityYewubanliTeacher.this);
        rlv_time.setLayoutManager(linearLayoutManager);
        rlv_time.setAdapter(mTeacherShaiXuanAdapter);
        getIntent().getStringExtra("json");

        // The presenter must exist before loadData. The request starts as soon as the screen is
        // created, and its result arrives asynchronously through the view callbacks below. The
        // three blank strings leave area, service center and period type unfiltered.
        mClassTimeTeacherPresenter = new ClassTimeTeacherPresenter(this);
        mClassTimeTeacherPresenter.loadData(UserInfoUtil.getBaobanGradeId(),
                UserInfoUtil.getBaobanTermId(),
                UserInfoUtil.getBaobanClassLevelId(),
                UserInfoUtil.getBaobanSubjectId(),"","","");
    }

    /**
     * 上课老师筛选
     */
    ClassTimeTeacherPresenter mClassTimeTeacherPresenter;

    @Override
    protected void init() {

    }

    @Override
    protected void lifeOnClick() {
        // The left title-bar action closes the screen without storing any selection.
        finish();
    }

    @Override
    protected void rightOnClick() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * Progress callbacks are empty here, but the presenters still call them around every request.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected String setDialogText() {
        return null;
    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    /**
     * Error and empty results are both ignored, so the list keeps whatever the adapter already
     * held, which is nothing on first load.
     */
    @Override
    public void showError(String code, String errorMsg) {

    }

    @Override
    public void showNodata() {

    }



    @Override
    public void loadXesClassTeacherDataSuccess(List<YewubanliFragment.XesTeacher> list) {
        // list is never empty here, because both presenters call this method only when data has at
        // least one entry.
        Log.e("主讲老师", "数量：" + list.size());
        YewubanliFragment.XesTeacher teacher = new YewubanliFragment.XesTeacher();
        teacher.setTeacherId("");
        teacher.setTeacherName("不限");
        // The parsed list is modified in place. If the server returns 3 teachers, the adapter gets
        // 4 rows, and row 0 is "不限" with teacherId "". Picking that row stores an empty id.
        list.add(0,teacher);
        mTeacherShaiXuanAdapter.setData(list);

    }

    @Override
    public void onXesClassTeacherSelected(YewubanliFragment.XesTeacher subject) {
        // The choice goes into shared UserInfoUtil state rather than a result Intent, so the
        // calling screen must read it back from there after this screen finishes.
        UserInfoUtil.setBaobanTeacherName(subject.getTeacherName());
        UserInfoUtil.setBaobanTeacherId(subject.getTeacherId());
        // Refreshes the adapter before finish(), so its rows are redrawn while the screen is still
        // showing.
        mTeacherShaiXuanAdapter.notifyDataSetChanged();
        finish();
    }

    /**
     * Queries teachers by merchantId and branchId, and sends an md5 header derived from merchantId
     * through toMD5StrLiu. It maps the reply onto the view callbacks with the same three-way split
     * as ClassTimeTeacherPresenter.
     */
    public static class XesClassTeacherQueryAllPresenter {
        XesClassTeacherView mXesClassTeacherView;

        public XesClassTeacherQueryAllPresenter(XesClassTeacherView xesClassTeacherView) {
            this.mXesClassTeacherView = xesClassTeacherView;
        }

        public void loadData(String merchantId, String branchId) {
            mXesClassTeacherView.showProgress();
            OkGo.<String>get(UrlCinfig.QueryXesClassTeacherQueryAll)
                    .tag(this)
                    .headers("md5", MD5Utils.toMD5StrLiu(merchantId))
                    .params("merchantId", merchantId)
                    .params("branchId", branchId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            mXesClassTeacherView.hideProgress();
                            Lg.mE(s);

                            YewubanliFragment.XesClassTeacherInfo xesClassTeacherInfo = GsonTools.getPerson(s, YewubanliFragment.XesClassTeacherInfo.class);
                            Lg.mE(xesClassTeacherInfo.toString());
                            if (xesClassTeacherInfo.isSuccess()) {
                                // If success is true and data is non-empty, the list is delivered;
                                // a null or empty list leads to showNodata. If success is false,
                                // the server's code and message are passed to showError.
                                if (xesClassTeacherInfo.getData() != null && xesClassTeacherInfo.getData().size() > 0) {
                                    mXesClassTeacherView.loadXesClassTeacherDataSuccess(xesClassTeacherInfo.getData());
                                } else {
                                    mXesClassTeacherView.showNodata();
                                }
                            } else {
                                mXesClassTeacherView.showError(xesClassTeacherInfo.getCode(), xesClassTeacherInfo.getMessage());
                            }

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // A transport failure reports the fixed code "12" with the localized
                            // load_failed message.
                            mXesClassTeacherView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }

    }

    public static class ClassTimeTeacherPresenter {
        XesClassTeacherView mXesClassTeacherView;

        public ClassTimeTeacherPresenter(XesClassTeacherView xesClassTeacherView) {
            this.mXesClassTeacherView = xesClassTeacherView;
        }

        public void loadData(String gradeId, String termId, String classLevelId, String subjectId, String areaId, String serviceCenterId, String periodType) {
            mXesClassTeacherView.showProgress();
            // Here the md5 header is derived from the student's id within the merchant, not from
            // any of the query parameters.
            OkGo.<String>get(UrlCinfig.ClassTimeTeacherAllNew)
                    .tag(this)
                    .headers("md5", MD5Utils.toMD5Str(UserInfoUtil.getStudentIdInMerchant()))
                    .params("gradeId", gradeId)
                    .params("termId", termId)
                    .params("classLevelId", classLevelId)
                    .params("subjectId", subjectId)
                    .params("areaId", areaId)
                    .params("serviceCenterId", serviceCenterId)
                    .params("periodType", periodType)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            mXesClassTeacherView.hideProgress();
                            Lg.mE(s);

                            // The reply is parsed into the same XesClassTeacherInfo model the
                            // other presenter uses. If success is true, non-empty data goes to
                            // loadXesClassTeacherDataSuccess and null or empty data goes to
                            // showNodata. If success is false, the server's code and message go to
                            // showError.
                            YewubanliFragment.XesClassTeacherInfo areaByGradeInfo = GsonTools.getPerson(s, YewubanliFragment.XesClassTeacherInfo.class);
                            Lg.mE(areaByGradeInfo.toString());
                            if (areaByGradeInfo.isSuccess()) {
                                if (areaByGradeInfo.getData() != null && areaByGradeInfo.getData().size() > 0) {
                                    mXesClassTeacherView.loadXesClassTeacherDataSuccess(areaByGradeInfo.getData());
                                } else {
                                    mXesClassTeacherView.showNodata();
                                }
                            } else {
                                mXesClassTeacherView.showError(areaByGradeInfo.getCode(), areaByGradeInfo.getMessage());
                            }

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // A transport failure reports the fixed code "12" with the localized
                            // load_failed message.
                            mXesClassTeacherView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }

    }

    public boolean isCloseBack() {
        return isCloseBack;
    }

    public void setCloseBack(boolean closeBack) {
        isCloseBack = closeBack;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, and only while the flag is set. Returning true
        // consumes the event, so finish is not triggered; other keys use the default behavior.
        if (isCloseBack && keyCode == KeyEvent.KEYCODE_BACK) {
            excuteKeydownCallBack(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * 执行按键回调
     */
    public void excuteKeydownCallBack(int keyCode, KeyEvent event) {
        // Invokes every registered callback in list order. With an empty list the back press is
        // swallowed and has no effect.
        for (KeyDownCallBack keyDownCallBack : mKeyDownCallBackList) {
            keyDownCallBack.onKeyDown(keyCode, event);
        }
    }

}
