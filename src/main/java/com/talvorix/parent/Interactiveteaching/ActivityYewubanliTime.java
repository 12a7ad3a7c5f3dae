/*
 * Shows one filter list for the stored Baoban selection, and the "title" extra picks which one:
 * "上课时间" loads class times through ClasstimeQueryNewAllPresenter, and "上课地点" loads areas through
 * AreaByGradSubjIdTermPresenter. Both presenters send the grade, term, class level and subject
 * read from UserInfoUtil. Each presenter issues an OkGo GET, parses the JSON body with GsonTools
 * into ClasstimeNewInfo or AreaByGradeInfo, and calls back this activity. The activity puts a "不限"
 * entry at the head of the list and hands the list to TimeShaiXuanAdapter. A choice arrives in
 * onCommanShaiXuanSelected, which writes it into UserInfoUtil; picking an area other than "不限"
 * first swaps the list for that area's service centers, so the picker finishes only on the second
 * tap.
 */
package com.talvorix.parent.Interactiveteaching;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.Interactiveteaching.view.AreaByGradeSubjectIdTermView;
import com.talvorix.parent.Interactiveteaching.view.ClassTimeNewView;
import com.talvorix.parent.Interactiveteaching.view.CommanShaiXuanView;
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
 * Implements the callbacks of both presenters plus the CommanShaiXuanView selection callback, and
 * is passed twice to the TimeShaiXuanAdapter constructor, so every result and every choice lands
 * in this one object.
 */
public class ActivityYewubanliTime extends BaseActivity implements AreaByGradeSubjectIdTermView, ClassTimeNewView,CommanShaiXuanView {

    TimeShaiXuanAdapter mTimeShaiXuanAdapter;
    ClasstimeQueryNewAllPresenter mClasstimeQueryNewAllPresenter;
    RecyclerView rlv_time;
        List timeList;
    AreaByGradSubjIdTermPresenter mAreaByGradSubjIdTermPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yewubanli_time);
        // The RecyclerView is looked up before the switch, but it is only configured after the
        // request starts; the adapter is attached further down in onCreate.
        rlv_time = ((RecyclerView) findViewById(R.id.rlv_time));
        String title = getIntent().getStringExtra("title");
        ifReportModuleTime = true;
        // Only the two titles below start a request; any other title leaves both presenters null
        // and the list empty.
        switch (title) {
            case "上课时间":
                mClasstimeQueryNewAllPresenter = new ClasstimeQueryNewAllPresenter(this);
                // The four ids are the stored Baoban grade, term, class level and subject, sent as
                // gradeId, termId, classLevelId and subjectId.
                mClasstimeQueryNewAllPresenter.loadData(UserInfoUtil.getBaobanGradeId(), UserInfoUtil.getBaobanTermId(), UserInfoUtil.getBaobanClassLevelId(), UserInfoUtil.getBaobanSubjectId());
                break;
            case "上课地点":
                mAreaByGradSubjIdTermPresenter = new AreaByGradSubjIdTermPresenter(this);
                // Same four ids as the class-time query, plus an empty string sent as the
                // periodType query parameter.
                mAreaByGradSubjIdTermPresenter.loadData(UserInfoUtil.getBaobanGradeId(), UserInfoUtil.getBaobanTermId(), UserInfoUtil.getBaobanClassLevelId(), UserInfoUtil.getBaobanSubjectId(), "");
                break;
        }
        // The title bar shows the same title that chose the query, so the screen label always
        // matches the list being loaded.
        setTitBarName(title, true, false);
        setLifeNameImage("", R.dimen.px_78);
        setLiftImageMenu(true);
        // The requests above are asynchronous and their success callbacks write into
        // mTimeShaiXuanAdapter, so the adapter has to be built here in onCreate before any
        // response can be delivered.
        mTimeShaiXuanAdapter = new TimeShaiXuanAdapter(this,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlv_time.setLayoutManager(linearLayoutManager);
        rlv_time.setAdapter(mTimeShaiXuanAdapter);
    }

    @Override
    protected void init() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void lifeOnClick() {
        // Leaves without touching UserInfoUtil, so the stored selection stays as it was before the
        // picker opened.
        finish();
    }

    @Override
    protected void rightOnClick() {

    }

    /**
     * 获取dialog 显示的文字
     */
    @Override
    protected String setDialogText() {
        // No dialog text is supplied to BaseActivity for this screen.
        return null;
    }

    /**
     * 获取 SwipeRefreshLayout 对象
     */
    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        // This screen has no SwipeRefreshLayout, which matches the empty onRefresh above.
        return null;
    }

    //----------------------------自定义返回 star-----------------
    private boolean isCloseBack = false;

    /**
     * isCloseBack starts false, so back presses get the normal handling until setCloseBack(true)
     * is called.
     */
    public boolean isCloseBack() {
        return isCloseBack;
    }

    public void setCloseBack(boolean closeBack) {
        isCloseBack = closeBack;
    }

    /**
     * With isCloseBack set, a back press is consumed: the listeners run and returning true keeps
     * the superclass from handling it. Any other key, or back while the flag is off, goes to
     * super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // 如果开启后那么点击返回时 不finish本页面
        if (isCloseBack && keyCode == KeyEvent.KEYCODE_BACK) {
            excuteKeydownCallBack(keyCode, event);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /**
     * Receives back presses only while isCloseBack is set; listeners are added directly to the
     * public mKeyDownCallBackList.
     */
    public interface KeyDownCallBack {
        void onKeyDown(int keyCode, KeyEvent event);
    }

    public List<KeyDownCallBack> mKeyDownCallBackList = new ArrayList<>();

    /**
     * Calls listeners in list order; with an empty list the back press is still consumed by
     * onKeyDown and nothing else happens.
     */
    public void excuteKeydownCallBack(int keyCode, KeyEvent event) {
        for (KeyDownCallBack keyDownCallBack : mKeyDownCallBackList) {
            keyDownCallBack.onKeyDown(keyCode, event);
        }
    }
    //----------------------------自定义返回 end-------------------




    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String code, String error) {

    }

    /**
     * Receives the presenter's list, which is never empty because an empty result goes to
     * showNodata, and modifies it in place. A "不限" row with an empty periodType is inserted at
     * index 0, so it is both the first row shown and the default selection.
     */
    @Override
    public void loadClassTimeNewViewSuccess(List timeList) {
        ClassTimeNew time = new ClassTimeNew();//添加"不限"栏目
        time.setPeriodName("不限");
        time.setPeriodType("");
        timeList.add(0,time);
        if (timeList.size()>0){
            // Index 0 is the "不限" row just inserted, so on a first visit the stored class time
            // becomes "不限" with an empty id; a stored name blocks this.
            if(TextUtils.isEmpty(UserInfoUtil.getBaobanClassTimeName())) {
                //初始化数据
                ClassTimeNew classTimeNew = (ClassTimeNew) timeList.get(0);
                UserInfoUtil.setBaobanClassTimeId(classTimeNew.getPeriodType());
                UserInfoUtil.setBaobanClassTimeName(classTimeNew.getPeriodName());
            }
        }

        mTimeShaiXuanAdapter.setBaoBanList(timeList);
    }

    @Override
    public void onClassTimeNewViewSelected(ClassTimeNew classtime) {

    }

    @Override
    public void showNodata() {

    }


    @Override
    public void loadAreaDataSuccess(List<YewubanliFragment.Area> mList) {
        // The "不限" area gets an empty id and an empty service-center list, so choosing it has no
        // centers to offer.
        YewubanliFragment.Area areaFisrt = new YewubanliFragment.Area();//添加"不限"栏目
        areaFisrt.setAreaId("");
        areaFisrt.setAreaName("不限");
        List<YewubanliFragment.ServerCenter> centerList = new ArrayList<>();
        areaFisrt.setServerCenter(centerList);
        // Inserted into the presenter's own list in place, so index 0 is always this "不限" entry.
        mList.add(0, areaFisrt);
        if (mList.size() > 0) {
            YewubanliFragment.Area area =mList.get(0);
            // Like the class-time list, the stored area is seeded with "不限" only when no area
            // name is stored yet, so an earlier choice is kept.
            if(TextUtils.isEmpty(UserInfoUtil.getBaobanAreaName())) {
                UserInfoUtil.setBaobanAreaId(area.getAreaId());
                UserInfoUtil.setBaobanAreaName(area.getAreaName());
                // For the inserted "不限" area the center list is empty, so this branch is skipped
                // and the stored service center keeps whatever value it had.
                if(area.getServerCenter().size()>0){
                    UserInfoUtil.setBaobanServerCenterId(area.getServerCenter().get(0).getServiceCenterId());
                    UserInfoUtil.setBaobanServerCenterName(area.getServerCenter().get(0).getServicecenterName());
                }
            }
        }
        mTimeShaiXuanAdapter.setBaoBanList(mList);
    }

    @Override
    public void onAreaSelected(YewubanliFragment.Area area) {

    }

    /**
     * One callback serves three row types, so the tapped object is told apart by its runtime
     * class; an object of any other type only triggers the final redraw.
     */
    @Override
    public void onCommanShaiXuanSelected(Object object) {
        if (object instanceof ClassTimeNew) {
            ClassTimeNew classtimeNew = (ClassTimeNew) object;
            // periodType is stored as the class-time id and periodName as its name; for "不限" the
            // id is the empty string.
            UserInfoUtil.setBaobanClassTimeId(classtimeNew.getPeriodType());
            UserInfoUtil.setBaobanClassTimeName(classtimeNew.getPeriodName());
            // A class-time choice ends the picker at once; there is no second level.
            finish();
        } else if (object instanceof YewubanliFragment.Area) {
            YewubanliFragment.Area area = (YewubanliFragment.Area) object;
            UserInfoUtil.setBaobanAreaName(area.getAreaName());
            UserInfoUtil.setBaobanAreaId(area.getAreaId());
            // 选择"不限"时清空服务中心并直接返回
            if (area.getAreaName().equals("不限")) {
                UserInfoUtil.setBaobanServerCenterId("");
                UserInfoUtil.setBaobanServerCenterName("");
                finish();
                return;
            }
            // For any other area the same list is refilled with that area's service centers and
            // the picker stays open. The stored area id and name are already updated, while the
            // stored service center keeps its old value until one is tapped.
            mTimeShaiXuanAdapter.setData(area.getServerCenter());
        } else if (object instanceof YewubanliFragment.ServerCenter) {
            YewubanliFragment.ServerCenter serverCenter = (YewubanliFragment.ServerCenter) object;
            UserInfoUtil.setBaobanServerCenterId(serverCenter.getServiceCenterId());
            UserInfoUtil.setBaobanServerCenterName(serverCenter.getServicecenterName());
            mTimeShaiXuanAdapter.notifyDataSetChanged();
            finish();
        }
        // Runs on every path except the "不限" return, including the ones that already called
        // finish() above.
        mTimeShaiXuanAdapter.notifyDataSetChanged();
    }



    /**
     * Parsed from the area response body by GsonTools.getPerson; the presenter reads success to
     * branch, code and message for showError, and data for the list.
     */
    public static class AreaByGradeInfo {

        private String message;
        private String code;
        private boolean success;

        @Override
        public String toString() {
            // Logged by the presenter right after parsing, together with the raw body.
            return "AreaByGradeInfo{" +
                    "success=" + success +
                    ", message='" + message + '\'' +
                    ", code='" + code + '\'' +
                    ", data=" + data +
                    '}';
        }

        private List<YewubanliFragment.Area> data;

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

        public List<YewubanliFragment.Area> getData() {
            return data;
        }

        public void setData(List<YewubanliFragment.Area> data) {
            this.data = data;
        }


    }

    /**
     * Holds only its view; each loadData call sends a new request tagged with this presenter
     * instance.
     */
    public static class AreaByGradSubjIdTermPresenter {
        AreaByGradeSubjectIdTermView mAreaByGradeSubjectIdTermView;

        public AreaByGradSubjIdTermPresenter(AreaByGradeSubjectIdTermView areaByGradeSubjectIdTermView) {
            this.mAreaByGradeSubjectIdTermView = areaByGradeSubjectIdTermView;
        }

        /**
         * currentPeriod is sent as gradeId, currentTerm as termId, currentCourseTypeId as
         * classLevelId and currentSubject as subjectId; showProgress is called before the request
         * goes out.
         */
        public void loadData(final String currentPeriod, final String currentTerm, final String currentCourseTypeId, final String currentSubject, String periodType) {

            mAreaByGradeSubjectIdTermView.showProgress();
            // The md5 header is the MD5 string of the stored student id in merchant, computed on
            // every call.
            OkGo.get(UrlCinfig.AreaByGradSubjIdTermAllNew)
                    .tag(this)
                    .headers("md5", MD5Utils.toMD5Str(UserInfoUtil.getStudentIdInMerchant()))
                    .params("gradeId", currentPeriod)
                    .params("termId", currentTerm)
                    .params("classLevelId", currentCourseTypeId)
                    .params("subjectId", currentSubject)
                    .params("periodType", periodType)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            mAreaByGradeSubjectIdTermView.hideProgress();
                            Lg.mE(s);
                            AreaByGradeInfo areaByGradeInfo = GsonTools.getPerson(s, AreaByGradeInfo.class);
                            Lg.mE(areaByGradeInfo.toString());
                            // success false reports the server's own code and message through
                            // showError.
                            if (areaByGradeInfo.isSuccess()) {
                                // Null or empty data goes to showNodata instead, which is why
                                // loadAreaDataSuccess can rely on a non-empty list.
                                if (areaByGradeInfo.getData() != null && areaByGradeInfo.getData().size() > 0) {
                                    mAreaByGradeSubjectIdTermView.loadAreaDataSuccess(areaByGradeInfo.getData());
                                } else {
                                    mAreaByGradeSubjectIdTermView.showNodata();
                                }
                            } else {
                                mAreaByGradeSubjectIdTermView.showError(areaByGradeInfo.getCode(),areaByGradeInfo.getMessage());
                            }
                        }
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // A failed request reports the code "12" with the app's load_failed
                            // string rather than the server's message.
                            mAreaByGradeSubjectIdTermView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));

                        }
                    });
        }

    }

    /**
     * Same request and callback flow as the area presenter, against QueryClasstimeQueryAllNew and
     * without the periodType parameter, delivering ClassTimeNew rows.
     */
    public static class ClasstimeQueryNewAllPresenter {
        ClassTimeNewView mClassTimeView;

        public ClasstimeQueryNewAllPresenter(ClassTimeNewView classlevelView) {
            this.mClassTimeView = classlevelView;
        }

        public void loadData(final String currentPeriod, final String currentTerm, final String currentCourseTypeId, final String currentSubject) {

            mClassTimeView.showProgress();
            OkGo.get(UrlCinfig.QueryClasstimeQueryAllNew)
                    .tag(this)
                    .headers("md5", MD5Utils.toMD5Str(UserInfoUtil.getStudentIdInMerchant()))
                    .params("gradeId", currentPeriod)
                    .params("termId", currentTerm)
                    .params("classLevelId", currentCourseTypeId)
                    .params("subjectId", currentSubject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            mClassTimeView.hideProgress();
                            Lg.mE(s);
                            ClasstimeNewInfo classtimeInfo = GsonTools.getPerson(s, ClasstimeNewInfo.class);
                            Lg.mE(classtimeInfo.toString());
                            if (classtimeInfo.isSuccess()) {
                                if (classtimeInfo.getData() != null && classtimeInfo.getData().size() > 0) {
                                    // Non-empty data is handed over unchanged; the view then
                                    // inserts its own "不限" row at the front.
                                    mClassTimeView.loadClassTimeNewViewSuccess(classtimeInfo.getData());
                                } else {
                                    mClassTimeView.showNodata();
                                }
                            } else {
                                mClassTimeView.showError(classtimeInfo.getCode(),classtimeInfo.getMessage());
                            }
                        }
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            mClassTimeView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }

    }

    /**
     * One class-time row: periodType is the value stored as the Baoban class-time id and
     * periodName the label stored as its name.
     */
    public static class ClassTimeNew {
        private String periodType;
        private String periodName;

        public String getPeriodType() {
            return periodType;
        }

        public void setPeriodType(String periodType) {
            this.periodType = periodType;
        }

        public String getPeriodName() {
            return periodName;
        }

        public void setPeriodName(String periodName) {
            this.periodName = periodName;
        }

        public ClassTimeNew(String periodType, String periodName) {
            this.periodType = periodType;
            this.periodName = periodName;
        }

        /**
         * Used for the "不限" row, whose fields are then set through the setters.
         */
        public ClassTimeNew() {
        }
    }

    /**
     * Response wrapper for the class-time query, with the same success, code and message fields as
     * AreaByGradeInfo but ClassTimeNew rows in data.
     */
    public static class ClasstimeNewInfo {

        private String message;
        private String code;
        private boolean success;

        @Override
        public String toString() {
            return "ClasstimeNewInfo{" +
                    "success=" + success +
                    ", message='" + message + '\'' +
                    ", code='" + code + '\'' +
                    ", data=" + data +
                    '}';
        }

        private List<ClassTimeNew> data;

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

        public List<ClassTimeNew> getData() {
            return data;
        }

        public void setData(List<ClassTimeNew> data) {
            this.data = data;
        }


    }

}
