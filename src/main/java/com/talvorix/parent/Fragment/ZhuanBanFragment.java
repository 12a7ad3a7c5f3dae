/*
 * Lets a user choose a target class for moving an existing registration (the source class) and
 * then carries out the move. initData reads the source class and the filter options from the
 * fragment arguments. Every time the fragment is shown, loadClassList asks the server for
 * candidate classes using the current filter selections. Tapping a candidate sends a validation
 * request; if it passes, a popup compares the two classes, and confirming sends the change
 * request. That request returns a tracking id, which is polled until it succeeds or ten retries
 * fail, while three dots animate. The static nested presenters make the OkGo calls and report back
 * through the view interfaces this fragment implements.
 */
package com.talvorix.parent.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvorix.parent.Base.BaseFragment;
import com.talvorix.parent.Chat.ToastUtil;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Chat.loadingView.LoadingView;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Interactiveteaching.AcitvityZhuanHuanBanJi;
import com.talvorix.parent.Interactiveteaching.ActivityBaoBanBuyPreview;
import com.talvorix.parent.Interactiveteaching.ActivityYewubanliTeacher;
import com.talvorix.parent.Interactiveteaching.ActivityYewubanliTime;
import com.talvorix.parent.Interactiveteaching.ActivityZhuanBan;
import com.talvorix.parent.Interactiveteaching.BaoBanGradeAdapter;
import com.talvorix.parent.Interactiveteaching.BaoBanGradeChildAdapter;
import com.talvorix.parent.Interactiveteaching.BaoBanZhuanBanAdapter;
import com.talvorix.parent.Interactiveteaching.CommanShaiXuanZhuanBanAdapter;
import com.talvorix.parent.Interactiveteaching.ZhuanBanAreaAdapter;
import com.talvorix.parent.Interactiveteaching.ZhuanBanServerCenterAdapter;
import com.talvorix.parent.Interactiveteaching.data.SourceClass;
import com.talvorix.parent.Interactiveteaching.view.AddRegistView;
import com.talvorix.parent.Interactiveteaching.view.AreaByGradeSubjectIdTermView;
import com.talvorix.parent.Interactiveteaching.view.AreaView;
import com.talvorix.parent.Interactiveteaching.view.BaoBanView;
import com.talvorix.parent.Interactiveteaching.view.ClassTimeNewView;
import com.talvorix.parent.Interactiveteaching.view.ClassTimeView;
import com.talvorix.parent.Interactiveteaching.view.CommanShaiXuanView;
import com.talvorix.parent.Interactiveteaching.view.GradeView;
import com.talvorix.parent.Interactiveteaching.view.NewChangeClassView;
import com.talvorix.parent.Interactiveteaching.view.NotPayBaoBanView;
import com.talvorix.parent.Interactiveteaching.view.QueryByStudentIdView;
import com.talvorix.parent.Interactiveteaching.view.QueryCanChangeClassesView;
import com.talvorix.parent.Interactiveteaching.view.QueryClassLevelView;
import com.talvorix.parent.Interactiveteaching.view.QueryResultOfChangeClassView;
import com.talvorix.parent.Interactiveteaching.view.QueryResultOfRegistView;
import com.talvorix.parent.Interactiveteaching.view.ServerCenterView;
import com.talvorix.parent.Interactiveteaching.view.SubjectView;
import com.talvorix.parent.Interactiveteaching.view.TermView;
import com.talvorix.parent.Interactiveteaching.view.ValidateChangeClassView;
import com.talvorix.parent.Interactiveteaching.view.XesClassTeacherView;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.DisplayUtil;
import com.talvorix.parent.Utils.GsonImpl;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;
import com.talvorix.parent.Utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements many view callbacks, and several are empty. The work happens in the candidate-list,
 * class-level, class-time, area, teacher, validate, change and result callbacks. Each presenter is
 * built with this fragment as its view, so every network result comes back to one of these methods
 * on the main thread that OkGo posts to.
 */
public class ZhuanBanFragment extends BaseFragment implements QueryCanChangeClassesView, QueryResultOfChangeClassView, NewChangeClassView, ValidateChangeClassView, ServerCenterView, AreaByGradeSubjectIdTermView, ClassTimeNewView, QueryResultOfRegistView, QueryClassLevelView, QueryByStudentIdView, XesClassTeacherView, NotPayBaoBanView, AddRegistView, AreaView, CommanShaiXuanView, BaoBanView,
        TermView, GradeView, SubjectView, ClassTimeView {

    TextView base_textView_name;

    BaoBanZhuanBanAdapter mZhuanBanAdapter;
    LoadingView loadingView;
    YewubanliFragment.BaoBanQueryAllPresenter mBaoBanQueryAllPresenter;
    ImageView iv_back;
    ActivityYewubanliTime.AreaByGradSubjIdTermPresenter mAreaByGradSubjIdTermPresenter;
    ActivityYewubanliTime.ClasstimeQueryNewAllPresenter mClasstimeQueryNewAllPresenter;
    ActivityYewubanliTeacher.ClassTimeTeacherPresenter mClassTimeTeacherPresenter;

    QueryResultOfChangeClassPresenter mQueryResultOfChangeClassPresenter; // 转班 结果轮询
    QueryCanChangeClassesPresenter queryCanChangeClassesPresenter; // 列表获取
    ValidateChangeClassPresenter mValidateChangeClassPresenter; // 转班参数检查
    NewChangeClassPresenter mNewChangeClassPresenter; // 转班

    YewubanliFragment.QueryClassLevelPresenter mQueryClassLevelPresenter;

    CommanShaiXuanZhuanBanAdapter mCommanShaiXuanAdapter;
    YewubanliFragment.BaoBan mBaoBan;
    ZhuanBanServerCenterAdapter mZhuanBanServerCenterAdapter;
    ZhuanBanAreaAdapter mZhuanBanAreaAdapter;

    RecyclerView rlv_grade, rlv_grade_children;
    BaoBanGradeAdapter mBaoBanGradeAdapter;
    BaoBanGradeChildAdapter mBaoBanGradeChildAdapter;

    RecyclerView rlv_baoban;
    RecyclerView rlv_comman;
    RecyclerView rlv_more;
    RecyclerView rlv_area_servercenter, rlv_area;
    LinearLayout ll_shaixuan, ll_grade;
    LinearLayout ll_point;
    RelativeLayout rl_point_root;
    LinearLayout ll_grade_root;

    ImageView iv_point1, iv_point2, iv_point3;
    LinearLayout ll_area;

    ImageView iv_location, iv_classtime, iv_teacher, iv_classlevel, iv_more;
    RelativeLayout rl_classlevel, rl_term, rl_more, rl_subject, rl_classtime, rl_clock, rl_location, rl_teacher, rl_comman, ll_more_shaixuan, rl_buy;
    RelativeLayout rl_confirm, rl_reset;

    RelativeLayout rl_querenzhuanban, rl_fangqizhuanban;
    LinearLayout ll_pop, ll_title;
    /**
     * Each filter (area, class time, class level, service center, teacher) keeps a candidate list
     * and a current selection. loadClassList reads only the selections and sends an empty string
     * for any that are still null.
     */
    List<YewubanliFragment.Area> selectedAreaList;
    YewubanliFragment.Area selectedArea;
    List<ActivityYewubanliTime.ClassTimeNew> selectedClassTimeNewList;
    ActivityYewubanliTime.ClassTimeNew selectedClassTimeNew;
    List<YewubanliFragment.ClassLevel> classLevelList;
    YewubanliFragment.ClassLevel selectedClassLevel;
    List<YewubanliFragment.ServerCenter> selectedServerCenterList;
    YewubanliFragment.ServerCenter selectedServerCenter;
    List<YewubanliFragment.XesTeacher> selectedXesTeacherList;
    YewubanliFragment.XesTeacher selectedXesTeacher;
    /**
     * Filled from the arguments in initData and read by almost every request, so no click handler
     * or presenter call may run before initData has set it.
     */
    SourceClass mSourceClass;
    boolean isOpenClassLevel;
    boolean isClassLevelSelected;
    LinearLayout ll_stage;
    ImageView iv_subject, iv_term;

    TextView tv_classlevel, tv_location, tv_classtime, tv_teacher;

    TextView tv_teacher_name, tv_teacher_name2, tv_class_name, tv_class_name2, tv_time, tv_time2, tv_classtimes, tv_classtimes2,
            tv_address, tv_address2, tv_remainNum;

    /**
     * Drives the three-dot waiting animation inside ll_point. Each tick swaps the dot backgrounds
     * and re-posts message 1 after 600 ms, so it keeps running until message 1 is removed, either
     * on a result or in onDestroy.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The child indexes cross over: iv2 is child 2 and iv3 is child 1. So an even tick
            // lights only child 2, and an odd tick lights children 0 and 1.
            ImageView iv1 = (ImageView) ll_point.getChildAt(0);
            ImageView iv2 = (ImageView) ll_point.getChildAt(2);
            ImageView iv3 = (ImageView) ll_point.getChildAt(1);
            // Trace: i=0 lights only child 2, i=1 lights children 0 and 1, and i=2 lights child 2
            // again. Only the parity of i matters, so it never needs resetting.
            if (i % 2 == 0) {

                iv1.setBackgroundResource(R.drawable.bg_regist_loading_point_disable);
                iv2.setBackgroundResource(R.drawable.bg_regist_loading_point);
                iv3.setBackgroundResource(R.drawable.bg_regist_loading_point_disable);

            } else {
                iv2.setBackgroundResource(R.drawable.bg_regist_loading_point_disable);
                iv1.setBackgroundResource(R.drawable.bg_regist_loading_point);
                iv3.setBackgroundResource(R.drawable.bg_regist_loading_point);
            }
            i += 1;
            mHandler.sendEmptyMessageDelayed(1, 600);
        }
    };
    int i = 0;


    int pageNo = 1;
    int pageSize = 500;
    /**
     * Counts retries of the change-result poll. It goes back to 0 only after the retry limit is
     * used up. On success the host activity is finished instead.
     */
    int queryResultOfChangeClassCount = 0;
    /**
     * Kept from newChangeClassSuccess so that delayed retries can reuse its tracking id. The retry
     * handler dereferences it, so no message may be posted before a change request has succeeded.
     */
    NewChangeClass mNewChangeClass;

    /**
     * Each delayed message (what=5, sent by queryResultOfChangeClassFailure) re-polls the change
     * result with the stored tracking id. The message contents are ignored.
     */
    Handler ResultOfChangeClassHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mQueryResultOfChangeClassPresenter.loadData(mNewChangeClass.getTrackingIdForChangeClassMQ());

        }
    };
    TextView tv_shangkeshijian, tv_shangkedidian, tv_zhujianglaoshi, tv_baoming_number;

    AcitvityZhuanHuanBanJi.ShuaiXuanData shuaiXuanData;
    /**
     * Static, so it is shared across instances and survives this fragment. It maps a class id to
     * its unpaid registration. It is rebuilt by loadNotPayBaoBanDataSuccess and emptied by
     * showNotPayClassNodata, and each of these then redraws the candidate list.
     */
    public static HashMap<String, ActivityBaoBanBuyPreview.NotPayBaoBan> compareHashMap = new HashMap<>();

    /**
     * Sets no arguments. initData reads "sourceClass" and "shuaiXuanData" from getArguments(), so
     * the caller must attach a Bundle holding both before the fragment is added.
     */
    public static ZhuanBanFragment newInstance() {
        ZhuanBanFragment fragment = new ZhuanBanFragment();
        return fragment;
    }

    public static int getFragmentId() {
        return 0;
    }


    /**
     * Removes every pending message from both handlers, so that neither the dot animation nor a
     * scheduled result poll touches views after destruction. It also empties YewubanliFragment's
     * static alreadyBaoBanList.
     */
    @Override
    public void onDestroy() {
        YewubanliFragment.alreadyBaoBanList.clear();
        mHandler.removeCallbacksAndMessages(null);
        ResultOfChangeClassHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    /**
     * Binds the views, creates the adapters and most presenters, and wires the header and popup
     * clicks. Presenter calls that need mSourceClass run only from listeners and lifecycle
     * callbacks that come after initData.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhuanban, null);

        UserInfoUtil.clearAllZhuanBanCondition();

        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        base_textView_name = (TextView) view.findViewById(R.id.base_textView_name);
        ll_title = (LinearLayout) view.findViewById(R.id.ll_title);
        ll_grade = (LinearLayout) view.findViewById(R.id.ll_grade);
        ll_grade_root = (LinearLayout) view.findViewById(R.id.ll_grade_root);
        ll_pop = (LinearLayout) view.findViewById(R.id.ll_pop);
        rl_reset = (RelativeLayout) view.findViewById(R.id.rl_reset);
        rl_confirm = (RelativeLayout) view.findViewById(R.id.rl_confirm);
        rl_point_root = (RelativeLayout) view.findViewById(R.id.rl_point_root);
        ll_point = (LinearLayout) view.findViewById(R.id.ll_point);
        iv_point1 = (ImageView) view.findViewById(R.id.iv_point1);
        iv_point2 = (ImageView) view.findViewById(R.id.iv_point2);
        iv_point3 = (ImageView) view.findViewById(R.id.iv_point3);
        ll_area = (LinearLayout) view.findViewById(R.id.ll_area);
        rlv_area = (RecyclerView) view.findViewById(R.id.rlv_area);
        rlv_area_servercenter = (RecyclerView) view.findViewById(R.id.rlv_area_servercenter);
        ll_pop = (LinearLayout) view.findViewById(R.id.ll_pop);
        // swallow clicks so they don't reach the list beneath the popup
        ll_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rl_fangqizhuanban = (RelativeLayout) view.findViewById(R.id.rl_fangqizhuanban);
        rl_querenzhuanban = (RelativeLayout) view.findViewById(R.id.rl_querenzhuanban);
        tv_teacher_name = (TextView) view.findViewById(R.id.tv_teacher_name);
        tv_teacher_name2 = (TextView) view.findViewById(R.id.tv_teacher_name2);
        tv_class_name = (TextView) view.findViewById(R.id.tv_class_name);
        tv_class_name2 = (TextView) view.findViewById(R.id.tv_class_name2);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_time2 = (TextView) view.findViewById(R.id.tv_time2);
        tv_classtimes = (TextView) view.findViewById(R.id.tv_classtimes);
        tv_classtimes2 = (TextView) view.findViewById(R.id.tv_classtimes2);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_address2 = (TextView) view.findViewById(R.id.tv_address2);
        tv_remainNum = (TextView) view.findViewById(R.id.tv_remainNum);
        // Both presenters take this fragment as their view. Results arrive in
        // queryResultOfChangeClass* and loadQueryCanChangeClassesSuccess/showNodata.
        mQueryResultOfChangeClassPresenter = new QueryResultOfChangeClassPresenter(this);
        queryCanChangeClassesPresenter = new QueryCanChangeClassesPresenter(this);


        LinearLayoutManager linearLayoutManagerArea = new LinearLayoutManager(getHoldingActivity());
        rlv_area.setLayoutManager(linearLayoutManagerArea);

        LinearLayoutManager linearLayoutManagerAreaServerCenter = new LinearLayoutManager(getHoldingActivity());
        rlv_area_servercenter.setLayoutManager(linearLayoutManagerAreaServerCenter);

        // Both adapters receive this fragment as their listener. Taps reach onAreaSelected and
        // onServerCenterSelected.
        mZhuanBanAreaAdapter = new ZhuanBanAreaAdapter(getHoldingActivity(), this);
        rlv_area.setAdapter(mZhuanBanAreaAdapter);

        mZhuanBanServerCenterAdapter = new ZhuanBanServerCenterAdapter(getHoldingActivity(), this);
        rlv_area_servercenter.setAdapter(mZhuanBanServerCenterAdapter);

        // The class-time presenter reports to loadClassTimeNewViewSuccess, and the teacher
        // presenter to loadXesClassTeacherDataSuccess.
        mAreaByGradSubjIdTermPresenter = new ActivityYewubanliTime.AreaByGradSubjIdTermPresenter(this);
        mClasstimeQueryNewAllPresenter = new ActivityYewubanliTime.ClasstimeQueryNewAllPresenter(this);

        mAreaByGradSubjIdTermPresenter = new ActivityYewubanliTime.AreaByGradSubjIdTermPresenter(this);
        mClassTimeTeacherPresenter = new ActivityYewubanliTeacher.ClassTimeTeacherPresenter(this);
        // Validation runs before the actual change. The popup appears only when
        // ValidateChangeClassSuccess fires.
        mValidateChangeClassPresenter = new ValidateChangeClassPresenter(this);
        mNewChangeClassPresenter = new NewChangeClassPresenter(this);


        rl_classtime = (RelativeLayout) view.findViewById(R.id.rl_classtime);
        ll_more_shaixuan = (RelativeLayout) view.findViewById(R.id.ll_more_shaixuan);
        rl_clock = (RelativeLayout) view.findViewById(R.id.rl_clock);
        rl_location = (RelativeLayout) view.findViewById(R.id.rl_location);
        rl_teacher = (RelativeLayout) view.findViewById(R.id.rl_teacher);
        rl_buy = (RelativeLayout) view.findViewById(R.id.rl_buy);

        tv_baoming_number = (TextView) view.findViewById(R.id.tv_baoming_number);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFragment();
            }
        });
        tv_shangkeshijian = (TextView) view.findViewById(R.id.tv_shangkeshijian);
        tv_shangkedidian = (TextView) view.findViewById(R.id.tv_shangkedidian);
        tv_zhujianglaoshi = (TextView) view.findViewById(R.id.tv_zhujianglaoshi);
        tv_location = (TextView) view.findViewById(R.id.tv_location);
        tv_classtime = (TextView) view.findViewById(R.id.tv_classtime);
        tv_teacher = (TextView) view.findViewById(R.id.tv_teacher);
        tv_classlevel = (TextView) view.findViewById(R.id.tv_classlevel);
        iv_classlevel = (ImageView) view.findViewById(R.id.iv_classlevel);
        iv_teacher = (ImageView) view.findViewById(R.id.iv_teacher);
        iv_location = (ImageView) view.findViewById(R.id.iv_location);
        iv_classtime = (ImageView) view.findViewById(R.id.iv_classtime);

        // When no grade id is stored, a fixed default grade id and name are written through
        // UserInfoUtil.
        if (StringUtils.isEmpty(UserInfoUtil.getGradeId())) {
            UserInfoUtil.setGradeId("3");
            UserInfoUtil.setGradeName("小学三年级");
        }

        base_textView_name.setText("请选择转入班级");

        rl_comman = (RelativeLayout) view.findViewById(R.id.rl_comman);
        rl_subject = (RelativeLayout) view.findViewById(R.id.rl_subject);
        rl_term = (RelativeLayout) view.findViewById(R.id.rl_term);
        rl_classlevel = (RelativeLayout) view.findViewById(R.id.rl_classlevel);
        rl_more = (RelativeLayout) view.findViewById(R.id.rl_more);

        // Class-level header: closes the area panel, highlights only this header, and toggles the
        // shared rlv_comman panel filled with classLevelList.
        rl_classlevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ll_area.setVisibility(View.GONE);

                clearState();

                selectedShaiXuan(tv_classlevel, iv_classlevel);

                // The list is null only before initData has run. initData always assigns a list,
                // possibly an empty one, and an empty list opens an empty panel with no toast.
                if (classLevelList == null) {

                    ToastUtil.showShortToast(getHoldingActivity(), "未获取到班次列表");

                } else {

                    // rlv_comman is one adapter shared by the class-level, class-time and teacher
                    // headers. The header clicked last decides its rows, and
                    // onCommanShaiXuanSelected tells the rows apart by their runtime type.
                    mCommanShaiXuanAdapter.setData(classLevelList);
                    if (rl_comman.getVisibility() != View.VISIBLE) {
                        showComman();
                        hiddenCommanMore();
                        rlv_comman.setVisibility(View.VISIBLE);
                    } else {
                        hiddenComman();
                    }
                }

            }
        });
        // Class-time header: shows a toast when there are no periods (null or empty list).
        // Otherwise it loads the periods into the shared panel and opens it, or closes it if it is
        // already open.
        rl_classtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ll_area.setVisibility(View.GONE);

                clearState();

                selectedShaiXuan(tv_classtime, iv_classtime);

                if (selectedClassTimeNewList == null || selectedClassTimeNewList.size() == 0) {

                    ToastUtil.showShortToast(getHoldingActivity(), "未获取到上课时间");
                } else {

                    mCommanShaiXuanAdapter.setBaoBanList(selectedClassTimeNewList);
                    if (rl_comman.getVisibility() != View.VISIBLE) {
                        showComman();
                    } else {
                        hiddenComman();

                        hiddenCommanMore();
                        rlv_comman.setVisibility(View.VISIBLE);
                    }

                }

            }
        });
        // Location header: toggles the area/service-center panel rather than the shared list, and
        // always closes the shared list, so only one dropdown is visible.
        rl_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                clearState();

                if (ll_area.getVisibility() == View.VISIBLE) {
                    ll_area.setVisibility(View.GONE);
                } else {
                    ll_area.setVisibility(View.VISIBLE);
                }
                hiddenComman();

                selectedShaiXuan(tv_location, iv_location);

            }

        });
        // The null check comes before the highlight. When the teacher list is missing, every
        // header stays grey after clearState and only the toast appears.
        rl_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearState();

                if (selectedXesTeacherList == null) {

                    ToastUtil.showShortToast(getHoldingActivity(), "未获取到老师列表");
                } else {

                    ll_area.setVisibility(View.GONE);

                    selectedShaiXuan(tv_teacher, iv_teacher);

                    mCommanShaiXuanAdapter.setBaoBanList(selectedXesTeacherList);
                    if (rl_comman.getVisibility() != View.VISIBLE) {
                        showComman();

                        hiddenCommanMore();
                        rlv_comman.setVisibility(View.VISIBLE);
                    } else {

                        hiddenComman();
                    }
                }

            }
        });

        // Sends the actual change using the source registration id, the target picked in
        // onBaoBanSelected, and the same change way "3" that validation used. The button lives in
        // ll_pop, which is shown only after validation, so mBaoBan is set by then.
        rl_querenzhuanban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mNewChangeClassPresenter.loadData(mSourceClass.getRegistId(), mBaoBan.getId(), "3");
            }
        });

        // Only closes the comparison popup. mBaoBan keeps the last target until another row is
        // tapped.
        rl_fangqizhuanban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ll_pop.setVisibility(View.GONE);

            }
        });

        ll_shaixuan = (LinearLayout) view.findViewById(R.id.ll_shaixuan);
        rlv_baoban = (RecyclerView) view.findViewById(R.id.rlv_baoban);
        rlv_comman = (RecyclerView) view.findViewById(R.id.rlv_comman);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        loadingView = (LoadingView) view.findViewById(R.id.lv_loading);
        // The candidate-list adapter gets this fragment as its BaoBanView, so row taps come back
        // to onBaoBanSelected.
        mZhuanBanAdapter = new BaoBanZhuanBanAdapter(getContext(), this, null);
        mBaoBanGradeChildAdapter = new BaoBanGradeChildAdapter(getContext(), this);

        rlv_baoban.setLayoutManager(linearLayoutManager);
        rlv_baoban.setAdapter(mZhuanBanAdapter);

        mCommanShaiXuanAdapter = new CommanShaiXuanZhuanBanAdapter(getContext(), this);
        LinearLayoutManager linearLayoutManagerComman = new LinearLayoutManager(getContext());
        rlv_comman.setLayoutManager(linearLayoutManagerComman);
        rlv_comman.setAdapter(mCommanShaiXuanAdapter);


        // Adds a 10 dp gap above every row except the first; see LineSpaceItemDecoration.
        rlv_baoban.addItemDecoration(new LineSpaceItemDecoration(DisplayUtil.dip2px(getContext(), 10)));
        mBaoBanGradeAdapter = new BaoBanGradeAdapter(getContext(), this);
        mBaoBanGradeChildAdapter = new BaoBanGradeChildAdapter(getContext(), this);

        mBaoBanQueryAllPresenter = new YewubanliFragment.BaoBanQueryAllPresenter(this);
        mQueryClassLevelPresenter = new YewubanliFragment.QueryClassLevelPresenter(this);

        return view;
    }

    /**
     * Resets all four filter headers to grey text and the grey down arrow. The click handlers call
     * this before highlighting the header that was tapped.
     */
    void clearState() {

        tv_classlevel.setTextColor(Color.rgb(74, 74, 74));
        tv_classtime.setTextColor(Color.rgb(74, 74, 74));
        tv_location.setTextColor(Color.rgb(74, 74, 74));
        tv_teacher.setTextColor(Color.rgb(74, 74, 74));

        iv_classlevel.setBackgroundResource(R.mipmap.icon_down_shaixuan);
        iv_classtime.setBackgroundResource(R.mipmap.icon_down_shaixuan);
        iv_location.setBackgroundResource(R.mipmap.icon_down_shaixuan);
        iv_teacher.setBackgroundResource(R.mipmap.icon_down_shaixuan);

    }

    /**
     * Marks one header as active with blue text and the blue arrow.
     */
    void selectedShaiXuan(TextView textView, ImageView imageView) {

        textView.setTextColor(Color.rgb(63, 148, 243));
        imageView.setBackgroundResource(R.mipmap.icon_down_shaixuan_blue);

    }

    void toggleGrade() {

        if (ll_grade.getVisibility() == View.VISIBLE) {
            ll_grade.setVisibility(View.GONE);
        } else {
            ll_grade.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the dots and schedules the first tick after 600 ms. Later ticks re-post themselves
     * from mHandler.
     */
    void startLoadingPoint() {

        rl_point_root.setVisibility(View.VISIBLE);

        mHandler.sendEmptyMessageDelayed(1, 600);
    }

    void showGrade() {
        ll_grade.setVisibility(View.VISIBLE);
    }

    void hiddenGrade() {

        ll_grade.setVisibility(View.GONE);
    }


    /**
     * Reloads candidates whenever the fragment becomes visible again after being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            loadClassList();
        }
    }

    /**
     * Also reloads on every resume, so showing and resuming can each send a request.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadClassList();
    }

    void loadClassTime() {

        // 根据选择班次获取上课时间,但是第一次没有选择班次
        mClasstimeQueryNewAllPresenter.loadData(mSourceClass.getGradeId(), mSourceClass.getTermId(), "", mSourceClass.getSubjectIds());
    }

    /**
     * Builds all four filter lists from the ShuaiXuanData argument and preselects the class level
     * that matches the source class. It then registers the back-key handling with the host
     * activity.
     */
    @Override
    protected void initData() {

        // The "sourceClass" argument must be a SourceClass. If it is missing, mSourceClass is null
        // and the log line below throws.
        mSourceClass = (SourceClass) getArguments().get("sourceClass");

        Log.e("自己的换发", mSourceClass.getSubjectIds() + " : " + mSourceClass.getTermId());
        // The filter options arrive as a JSON string, which GsonImpl parses into ShuaiXuanData.
        shuaiXuanData = GsonImpl.GsonToBean(getArguments().getString("shuaiXuanData"), AcitvityZhuanHuanBanJi.ShuaiXuanData.class);

        // 班次
        classLevelList = new ArrayList<>();

        // The comparison ignores case: a source id "abc" matches an item id "ABC". If several
        // items match, the last one stays selected. With no match, selectedClassLevel stays null
        // and loadClassList sends "" for it.
        for (AcitvityZhuanHuanBanJi.ShuaiXuanItem item : shuaiXuanData.getClassLevels()) {
            YewubanliFragment.ClassLevel classLevel = new YewubanliFragment.ClassLevel(item.getId(), item.getName());
            classLevelList.add(classLevel);
            if (mSourceClass.getClasslevelId().equalsIgnoreCase(classLevel.getClasslevelId())) {
                this.selectedClassLevel = classLevel;
                UserInfoUtil.setZhuanBanClassLevel(selectedClassLevel.getClasslevelName());
            }
        }

        // 上课时间
        selectedClassTimeNewList = new ArrayList<>();

        // No period is preselected, so selectedClassTimeNew stays null and the first loadClassList
        // sends an empty periodType.
        for (AcitvityZhuanHuanBanJi.ShuaiXuanItem item : shuaiXuanData.getPeriodTypes()) {
            ActivityYewubanliTime.ClassTimeNew classTimeNew = new ActivityYewubanliTime.ClassTimeNew(item.getId(), item.getName());
            selectedClassTimeNewList.add(classTimeNew);
        }

        // 地点
        selectedServerCenterList = new ArrayList<>();

        // The service centers go straight into the service-center adapter. The area list stays
        // empty until loadAreaDataSuccess supplies areas.
        for (AcitvityZhuanHuanBanJi.ShuaiXuanItem item : shuaiXuanData.getServiceCenters()) {
            YewubanliFragment.ServerCenter serverCenter = new YewubanliFragment.ServerCenter(item.getId(), item.getName());
            selectedServerCenterList.add(serverCenter);
        }

        mZhuanBanServerCenterAdapter.setData(selectedServerCenterList);

        // 老师
        selectedXesTeacherList = new ArrayList<>();

        for (AcitvityZhuanHuanBanJi.ShuaiXuanItem item : shuaiXuanData.getTeachers()) {
            YewubanliFragment.XesTeacher xesTeacher = new YewubanliFragment.XesTeacher(item.getId(), item.getName());
            selectedXesTeacherList.add(xesTeacher);
        }

        UserInfoUtil.getGradeIdinMerchant();
        UserInfoUtil.getGradeNameinMerchant();


        updateAll();

        // Opens the purchase preview. The button's visibility is controlled by the unpaid-class
        // callbacks below.
        rl_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getHoldingActivity(), ActivityBaoBanBuyPreview.class);
                getHoldingActivity().startActivity(intent);
            }
        });


        // Three fixed terms are the first rows of the shared panel. Any header click replaces
        // them, and their type matches no branch in onCommanShaiXuanSelected.
        List<YewubanliFragment.Term> list = new ArrayList<>();
        list.add(new YewubanliFragment.Term("1", "暑假"));
        list.add(new YewubanliFragment.Term("2", "寒假"));
        list.add(new YewubanliFragment.Term("3", "中甲"));


        mCommanShaiXuanAdapter.setData(list);


        Log.e("gg选中", "科目:" + UserInfoUtil.getBaobanSubjectId());
        Log.e("gg选中", "学期:" + UserInfoUtil.getBaobanTermId());
        Log.e("gg选中", "班次:" + UserInfoUtil.getBaobanClassLevelId());
        Log.e("gg选中", "上课时间:" + UserInfoUtil.getBaobanClassTimeId());


        ((ActivityZhuanBan) getHoldingActivity()).mKeyDownCallBackList.add(new ActivityZhuanBan.KeyDownCallBack() {
            @Override
            public void onKeyDown(int keyCode, KeyEvent event) {

                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:

                        if (rl_comman.getVisibility() == View.VISIBLE) {
                            hiddenComman();
                        } else
                        if (rl_comman.getVisibility() == View.VISIBLE) {
                            hiddenGrade();
                        } else
                        if (rl_comman.getVisibility() == View.VISIBLE && rl_comman.getVisibility() == View.VISIBLE) {
                            hiddenComman();
                            hiddenGrade();

                        } else {

                            removeFragment();
                        }

                        break;
                }

            }
        });

    }

    /**
     * Queries candidate classes for the source class using the four current selections, with null
     * mapped to "". Example: a preselected level L1, no period, no center and teacher T1 give
     * classLevelId=L1, periodType="", serviceCenterId="", teacherId=T1.
     */
    private void loadClassList() {

        Log.e("年级结算cc", UserInfoUtil.getBaobanGradeId() + ":" + UserInfoUtil.getBaobanGradeName());

        queryCanChangeClassesPresenter.loadData(mSourceClass.getClazzId(), selectedClassLevel == null ? "" : selectedClassLevel.getClasslevelId(),
                selectedClassTimeNew == null ? "" : selectedClassTimeNew.getPeriodType(),
                selectedServerCenter == null ? "" : selectedServerCenter.getServiceCenterId(),
                selectedXesTeacher == null ? "" : selectedXesTeacher.getTeacherId());
    }

    private void updateAll() {

    }

    /**
     * Empty, and setSwipeRefreshLayout returns null, so this screen offers no pull-to-refresh.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Progress callbacks do nothing, so the presenters' showProgress and hideProgress calls have
     * no visible effect on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Only logs the failure and leaves the current candidate list on screen.
     */
    @Override
    public void showError(String code, String message) {
        Log.e("失败了失败了", "code" + message);
    }

    /**
     * Clears the candidate list. NewChangeClassPresenter also calls this when a successful change
     * response carries no data, and then no polling starts.
     */
    @Override
    public void showNodata() {

        mZhuanBanAdapter.setData(new ArrayList<YewubanliFragment.BaoBan>());

    }

    // 请求班次列表
    void loadClassLevelData() {
        // The result comes back through loadQueryClassLevelSuccess.
        mQueryClassLevelPresenter.loadData(mSourceClass.getSubjectIds(), mSourceClass.getTermId(), mSourceClass.getGradeId());
    }

    /**
     * Drops paid rows. Example: rows with isPay "1", "0" and null keep only the "0" and null rows;
     * any value other than "1", including empty, is kept.
     */
    @Override
    public void loadBaoBanDataSuccess(YewubanliFragment.BaoBanReceiveRoot baoBanReceiveRoot) {

        List<YewubanliFragment.BaoBan> newList = new ArrayList<>();

        for (YewubanliFragment.BaoBan shaixuan : baoBanReceiveRoot.getPage().getRows()) {

            if (!TextUtils.isEmpty(shaixuan.getIsPay()) && shaixuan.getIsPay().equals("1")) {
            } else {
                newList.add(shaixuan);
            }

        }

        mZhuanBanAdapter.setData(newList);

    }

    /**
     * The selection is stored before validation so that ValidateChangeClassSuccess and the confirm
     * button can read the target.
     */
    @Override
    public void onBaoBanSelected(YewubanliFragment.BaoBan baoBan) {

        this.mBaoBan = baoBan;
        mValidateChangeClassPresenter.loadData(mSourceClass.getRegistId(), baoBan.getId(), "3");

    }

    @Override
    public void onBaoBanDetailSelected(YewubanliFragment.BaoBan classtime) {

    }

    /**
     * The unpaid count argument is ignored; the list is simply emptied.
     */
    @Override
    public void showBaoBanNoData(String notpPayNum) {
        mZhuanBanAdapter.setData(new ArrayList<YewubanliFragment.BaoBan>());
    }

    /**
     * Dispatches on the runtime type of the tapped row. Each matched branch relabels its header,
     * records the name in UserInfoUtil, redraws, closes the panel and reloads candidates. Term
     * rows match no branch, so for them only the log line runs.
     */
    @Override
    public void onCommanShaiXuanSelected(Object item) {

        if (item instanceof YewubanliFragment.ClassLevel) {

            isClassLevelSelected = true;

            YewubanliFragment.ClassLevel classLevel = (YewubanliFragment.ClassLevel) item;

            tv_classlevel.setText(classLevel.getClasslevelName());
            UserInfoUtil.setZhuanBanClassLevel(classLevel.getClasslevelName());

            // Choosing the "不限" entry puts back the header's default title. The item is still
            // stored as selectedClassLevel, so its id is sent in the next query.
            if (classLevel.getClasslevelName().equals("不限")) {
                tv_classlevel.setText("班次");
            } else {
                tv_classlevel.setText(classLevel.getClasslevelName());
            }

            mCommanShaiXuanAdapter.notifyDataSetChanged();
            hiddenComman();

            selectedClassLevel = classLevel;
            loadClassList();

        } else if (item instanceof ActivityYewubanliTime.ClassTimeNew) {

            ActivityYewubanliTime.ClassTimeNew classtime = (ActivityYewubanliTime.ClassTimeNew) item;

            UserInfoUtil.setZhuanBanClassTime(classtime.getPeriodName());

            // Same rule as class level: "不限" restores the title, but the item is still stored and
            // its period type is sent.
            if (classtime.getPeriodName().equals("不限")) {
                tv_classtime.setText("上课时间");
            } else {
                tv_classtime.setText(classtime.getPeriodName());
            }

            mCommanShaiXuanAdapter.notifyDataSetChanged();
            hiddenComman();

            selectedClassTimeNew = classtime;
            loadClassList();

        } else if (item instanceof YewubanliFragment.Area) {
            // Area rows only change the label. The area filter itself is set through
            // onServerCenterSelected, so this reload sends the same filters as before.
            YewubanliFragment.Area area = (YewubanliFragment.Area) item;

            if (area.getAreaName().equals("不限")) {
                tv_location.setText("上课位置");
            } else {
                tv_location.setText(area.getAreaName());
            }
            mCommanShaiXuanAdapter.notifyDataSetChanged();
            hiddenComman();
            loadClassList();

        } else if (item instanceof YewubanliFragment.XesTeacher) {
            YewubanliFragment.XesTeacher xesTeacher = (YewubanliFragment.XesTeacher) item;

            UserInfoUtil.setZhuanBanTeacher(xesTeacher.getTeacherName());

            // The teacher is stored before the reload so that its id goes into the query.
            this.selectedXesTeacher = xesTeacher;
            if (xesTeacher.getTeacherName().equals("不限")) {
                tv_teacher.setText("上课位置");
            } else {
                tv_teacher.setText(xesTeacher.getTeacherName());
            }
            mCommanShaiXuanAdapter.notifyDataSetChanged();
            hiddenComman();
            loadClassList();

        }
        Log.e("数据刷新", "刷新数据");
    }

    void toggleComman() {
        if (rl_comman.getVisibility() == View.VISIBLE) {
            hiddenComman();
        } else {
            showComman();
        }
    }

    void showComman() {
        rl_comman.setVisibility(View.VISIBLE);
    }

    void hiddenComman() {
        rl_comman.setVisibility(View.GONE);
    }

    void showCommanMore() {
    }

    void hiddenCommanMore() {
    }

    @Override
    public void addRegistSuccess(YewubanliFragment.AddRegist addRegist) {

    }

    @Override
    public void addRegistFailure(String code, String message) {

        ToastUtil.showShortToast(getContext(), message);
    }

    /**
     * Rebuilds the static map keyed by each unpaid row's class id. If ids repeat, the later row
     * wins. The buy button is shown only when at least one row exists, and the candidate list is
     * redrawn afterwards.
     */
    @Override
    public void loadNotPayBaoBanDataSuccess(ActivityBaoBanBuyPreview.NotPayBaoBanReceive notPayBaoBanReceive) {

        compareHashMap.clear();

        for (int i = 0; i < notPayBaoBanReceive.getRows().size(); i++) {
            ActivityBaoBanBuyPreview.NotPayBaoBan notPayBaoBan = (ActivityBaoBanBuyPreview.NotPayBaoBan) notPayBaoBanReceive.getRows().get(i);
            String id = notPayBaoBan.getXesClassDto().getId();
            compareHashMap.put(id, notPayBaoBan);
        }

        if ((notPayBaoBanReceive.getRows() == null) || notPayBaoBanReceive.getRows().size() == 0) {

            rl_buy.setVisibility(View.GONE);
            Log.e("印象", "隐藏:" + compareHashMap.size());
        } else {

            rl_buy.setVisibility(View.VISIBLE);
            Log.e("印象", "显示:" + compareHashMap.size());
        }

        mZhuanBanAdapter.notifyDataSetChanged();

    }

    /**
     * On failure the buy button is hidden, but compareHashMap keeps its previous entries.
     */
    @Override
    public void showNotPayClassError(String code, String message) {

        rl_buy.setVisibility(View.GONE);
        ToastUtil.showShortToast(getHoldingActivity(), message);
    }

    /**
     * Empties both the buy button and the map, then redraws so the rows see the cleared map.
     */
    @Override
    public void showNotPayClassNodata() {

        rl_buy.setVisibility(View.GONE);

        compareHashMap.clear();
        mZhuanBanAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNotPayBaoBanSelected(ActivityBaoBanBuyPreview.NotPayBaoBan classtime) {

    }

    @Override
    public void onNotpayDelete(ActivityBaoBanBuyPreview.NotPayBaoBan classtime) {

    }

    @Override
    public void queryResultOfRegistSuccess(String message) {

    }

    @Override
    public void queryResultOfRegistFailure(String code, String message) {

    }

    /**
     * Copies each server row into the BaoBan type the adapter uses. The date strings become
     * startDate and endDate. Fields not copied here keep BaoBan's defaults.
     */
    @Override
    public void loadQueryCanChangeClassesSuccess(List<BaoBanVariant> banList) {

        List<YewubanliFragment.BaoBan> baoBans = new ArrayList<>();

        for (BaoBanVariant item : banList
                ) {
            YewubanliFragment.BaoBan baoBan = new YewubanliFragment.BaoBan();
            baoBan.setTeacherNames(item.getTeacherNames());
            baoBan.setAreaName(item.getAreaName());
            baoBan.setClaPrice(item.getClaPrice());
            baoBan.setClassroomName(item.getClassroomName());
            baoBan.setEndDate(item.getEndDateString());
            baoBan.setStartDate(item.getStartDateString());
            baoBan.setClassTimeNames(item.getClassTimeNames());
            Log.e("报班id123", item.getId() + "   ---");
            baoBan.setId(item.getId());
            Log.e("报班id123 变种", baoBan.getId() + "   ---");
            baoBan.setIsPay(item.getIsPay());
            baoBan.setRegisted(item.getRegisted());
            baoBan.setName(item.getName());
            baoBan.setServicecenterName(item.getServicecenterName());

            baoBans.add(baoBan);
        }

        mZhuanBanAdapter.setData(baoBans);
    }

    @Override
    public void loadTermDataSuccess(List<YewubanliFragment.Term> list) {

    }

    @Override
    public void onTermSelected(YewubanliFragment.Term module) {

    }

    /**
     * Gives each service center a link to its area so that onServerCenterSelected can recover the
     * area. The first area's centers are shown by default. An empty list leaves the previously
     * shown centers in place.
     */
    @Override
    public void loadAreaDataSuccess(List<YewubanliFragment.Area> list) {

        this.selectedAreaList = list;

        for (YewubanliFragment.Area itemArea : list) {
            for (YewubanliFragment.ServerCenter itemServerCenter : itemArea.getServerCenter()) {
                itemServerCenter.setParent(itemArea);
            }
        }

        mZhuanBanAreaAdapter.setData(list);

        if (list.size() > 0) {

            // The selectable centers become the first area's centers, replacing the list built in
            // initData.
            selectedServerCenterList = list.get(0).getServerCenter();

            mZhuanBanServerCenterAdapter.setData(list.get(0).getServerCenter());
        }


    }

    /**
     * Only records the area name and redraws the area list. The service-center list is not
     * replaced here.
     */
    @Override
    public void onAreaSelected(YewubanliFragment.Area area) {

        UserInfoUtil.setZhuanBanAreaName(area.getAreaName());

        mZhuanBanAreaAdapter.notifyDataSetChanged();

    }

    @Override
    public void loadGradeDataSuccess(List<YewubanliFragment.Grade> list) {

    }

    @Override
    public void onGradeSelected(YewubanliFragment.Grade grade) {

    }


    @Override
    public void onGradeChildrenSelected(YewubanliFragment.GradeChildren grade) {

    }

    @Override
    public void loadSubjectDataSuccess(List<YewubanliFragment.Subject> list) {


    }

    @Override
    public void onSubjectSelected(YewubanliFragment.Subject subject) {

    }

    @Override
    public void loadClassTimeDataSuccess(List<YewubanliFragment.Classtime> list) {

    }

    @Override
    public void onClassTimeSelected(YewubanliFragment.Classtime classtime) {

    }


    /**
     * Chooses a class level from the server list: the source class's level if present, otherwise
     * the first entry. It then reloads candidates and asks for class times limited to that level.
     * An empty list keeps the current levels and only reloads candidates.
     */
    @Override
    public void loadQueryClassLevelSuccess(List<YewubanliFragment.ClassLevel> classLevelList) {

        Log.e("班次", classLevelList.size() + "");

        if (classLevelList.size() > 0) {

            boolean hit = false;
            for (YewubanliFragment.ClassLevel item : classLevelList) {

                // This check is case-sensitive, unlike the equalsIgnoreCase match in initData.
                // Source "abc" matches "abc" here but not "ABC".
                if (item.getClasslevelId().equals(mSourceClass.getClasslevelId())) { // 默认选中老数据的班次

                    hit = true;

                    this.classLevelList = classLevelList;

                    this.selectedClassLevel = item;

                    Log.e("选中了班次aa", "itemClassLevelid:" + selectedClassLevel.getClasslevelId() + " sourceClassLevelId:" + mSourceClass.getClasslevelId());

                    break;
                }
            }

            // 如果不等于默认,再默认设置本地的第一个
            if (!hit) {
                // Example: the server returns [L2, L3] and the source level is L1, so L2 is
                // selected and shown.
                this.classLevelList = classLevelList;
                this.selectedClassLevel = classLevelList.get(0);

            }

            isClassLevelSelected = true;
            tv_classlevel.setText(selectedClassLevel.getClasslevelName());
            UserInfoUtil.setZhuanBanClassLevel(selectedClassLevel.getClasslevelName());

            mCommanShaiXuanAdapter.notifyDataSetChanged();
            loadClassList();
            // 选择班次后,上课时间也跟着改变
            mClasstimeQueryNewAllPresenter.loadData(mSourceClass.getGradeId(), mSourceClass.getTermId(), selectedClassLevel.getClasslevelId(), mSourceClass.getSubjectIds());

        } else {

            loadClassList();
        }

    }

    @Override
    public void loadXesClassTeacherDataSuccess(List<YewubanliFragment.XesTeacher> list) {

        // Replaces the teacher list that the next teacher-header click shows. The current
        // selectedXesTeacher is not cleared.
        this.selectedXesTeacherList = list;
        Log.e("老师数量", "" + list.size());
    }

    @Override
    public void onXesClassTeacherSelected(YewubanliFragment.XesTeacher xesTeacher) {

        // Stores the teacher without reloading. The next loadClassList call picks it up.
        this.selectedXesTeacher = xesTeacher;
    }


    @Override
    public void loadClassTimeNewViewSuccess(List<ActivityYewubanliTime.ClassTimeNew> list) {

        // Replaces the period list, but the previous selectedClassTimeNew is kept and still sent
        // by the reload below.
        selectedClassTimeNewList = list;

        if (selectedClassTimeNewList.size() > 0) {

        }

        loadClassList();
    }

    @Override
    public void onClassTimeNewViewSelected(ActivityYewubanliTime.ClassTimeNew classtime) {


    }

    @Override
    public void loadQueryByStudentIdSuccess(YewubanliFragment.QueryByStudentId queryByStudentIds) {

    }

    /**
     * Stores the center and its parent area, records the name, closes the panel, reloads
     * candidates, and labels the location header with the name read back from UserInfoUtil.
     */
    @Override
    public void onServerCenterSelected(YewubanliFragment.ServerCenter serverCenter) {

        this.selectedServerCenter = serverCenter;
        this.selectedArea = serverCenter.getParent();
        selectedServerCenter = serverCenter;

        UserInfoUtil.setZhuanBanServerCenter(this.selectedServerCenter.getServicecenterName());
        mZhuanBanServerCenterAdapter.notifyDataSetChanged();
        ll_area.setVisibility(View.GONE);
        loadClassList();
        tv_location.setText(UserInfoUtil.getZhuanBanServerCenter());

    }

    /**
     * Opens the comparison popup. The first view of each pair shows the source class and the
     * second shows the chosen target mBaoBan.
     */
    @Override
    public void ValidateChangeClassSuccess() {

        ll_pop.setVisibility(View.VISIBLE);

        tv_teacher_name.setText(mSourceClass.getTeacherName());
        tv_teacher_name2.setText(mBaoBan.getTeacherNames());

        tv_class_name.setText(mSourceClass.getClazzName());
        tv_class_name2.setText(mBaoBan.getName());

        tv_time.setText(mSourceClass.getStartDate() + "-" + mSourceClass.getEndDate());
        tv_time2.setText(mBaoBan.getStartDate() + "-" + mBaoBan.getEndDate());

        tv_classtimes.setText(mSourceClass.getClazzTimeName());
        tv_classtimes2.setText(mBaoBan.getClassTimeNames());

        tv_address.setText(mSourceClass.getPosition());
        tv_address2.setText(mBaoBan.getServicecenterName());

        // The remaining change count comes from the source class as passed in. It is not updated
        // after a change.
        tv_remainNum.setText("剩余转班次数：" + mSourceClass.getRemainChangeTimes() + "次");

        Log.e("客专班", "客专班");
    }

    /**
     * Validation failed, so the popup stays closed and only the server message is shown.
     */
    @Override
    public void ValidateChangeClassFailure(String code, String message) {
        ToastUtil.showShortToast(getHoldingActivity(), message);
    }

    /**
     * Keeps the tracking id for the retries, starts the dots, and polls once right away. Failures
     * then schedule the delayed retries.
     */
    @Override
    public void newChangeClassSuccess(NewChangeClass newChangeClass) {

        mNewChangeClass = newChangeClass;
        startLoadingPoint();

        mQueryResultOfChangeClassPresenter.loadData(newChangeClass.getTrackingIdForChangeClassMQ());

    }

    @Override
    public void newChangeClassFailure(String code, String message) {
        ToastUtil.showShortToast(getHoldingActivity(), message);
    }

    /**
     * Stops any scheduled poll (what 5) and the dot ticks (what 1) before hiding the overlays. It
     * then finishes the host activity, which ends the whole change screen.
     */
    @Override
    public void queryResultOfChangeClassSuccess() {

        ResultOfChangeClassHandler.removeMessages(5);
        mHandler.removeMessages(1);
        rl_point_root.setVisibility(View.GONE);
        ll_pop.setVisibility(View.GONE);

        ToastUtil.showShortToast(getHoldingActivity(), "转班成功");
        getHoldingActivity().finish();

    }

    @Override
    public void queryResultOfChangeClassFailure(String code, String message) {

        // retry the result query up to 10 times, one second apart
        if (queryResultOfChangeClassCount < 10) {

            // Trace: the first failure sees count 0 and schedules a retry. The eleventh failure
            // sees 10 and stops, so at most eleven queries are sent: one immediate and ten
            // delayed.
            ResultOfChangeClassHandler.sendEmptyMessageDelayed(5, 1000);
            queryResultOfChangeClassCount = queryResultOfChangeClassCount + 1;

        } else {

            // Once retries are used up, the counter is reset so that a later change starts a fresh
            // cycle. The dots stop, the popup closes, and the last server message is shown.
            queryResultOfChangeClassCount = 0;
            mHandler.removeMessages(1);
            rl_point_root.setVisibility(View.GONE);
            ll_pop.setVisibility(View.GONE);
            ToastUtil.showLongToast(getHoldingActivity(), message);

        }
    }

    /**
     * Fetches the classes the source class may move to. The filter values go as GET parameters,
     * and an md5 header is computed from the class id alone.
     */
    public static class QueryCanChangeClassesPresenter {

        QueryCanChangeClassesView queryCanChangeClassesView;

        public QueryCanChangeClassesPresenter(QueryCanChangeClassesView baoBanView) {
            this.queryCanChangeClassesView = baoBanView;
        }


        public void loadData(final String classId, String classLevelId, final String periodType, String serviceCenterId, String teacherId) {

            // On this screen showProgress is a no-op; other view implementations may use it.
            queryCanChangeClassesView.showProgress();


            OkGo.get(UrlCinfig.QueryCanChangeClasses).tag(this)
                    .headers("md5", MD5Utils.toMD5Str((classId)))
                    .params("classId", classId)
                    .params("classLevelId", classLevelId)
                    .params("periodType", periodType)
                    .params("serviceCenterId", serviceCenterId)
                    .params("teacherId", teacherId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String body, Call call, Response response) {

                            queryCanChangeClassesView.hideProgress();

                            Lg.mE(body);

                            QueryCanChangeClassesInfo queryCanChangeClassesInfo = GsonTools.getPerson(body, QueryCanChangeClassesInfo.class);

                            Lg.mE(queryCanChangeClassesInfo.toString());

                            // When success is false, nothing is reported besides hideProgress, so
                            // the previous list stays on screen.
                            if (queryCanChangeClassesInfo.isSuccess()) {

                                // Both a null and an empty data list go to showNodata. Only a
                                // non-empty list reaches the success callback.
                                if (queryCanChangeClassesInfo.getData() != null && queryCanChangeClassesInfo.getData().size() > 0) {

                                    queryCanChangeClassesView.loadQueryCanChangeClassesSuccess(queryCanChangeClassesInfo.getData());

                                } else {
                                    queryCanChangeClassesView.showNodata();
                                }

                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);

                            // Network and parse errors use code "12" and the app's load_failed
                            // text.
                            queryCanChangeClassesView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));

                        }
                    });
        }
    }

    /**
     * Polls whether a queued change has finished, keyed by the tracking id. It reuses
     * XesClassTeacherInfo only for its success, code and message fields.
     */
    public static class QueryResultOfChangeClassPresenter {

        QueryResultOfChangeClassView mQueryResultOfChangeClassView;

        public QueryResultOfChangeClassPresenter(QueryResultOfChangeClassView queryResultOfChangeClassView) {
            this.mQueryResultOfChangeClassView = queryResultOfChangeClassView;
        }

        public void loadData(String trackingIdForChangeClassMQ) {

            mQueryResultOfChangeClassView.showProgress();

            OkGo.get(UrlCinfig.QueryResultOfChangeClass).tag(this).headers("md5", MD5Utils.toMD5Str((trackingIdForChangeClassMQ))).params("trackingIdForChangeClassMQ", trackingIdForChangeClassMQ).
                    execute(new StringCallback() {
                        @Override
                        public void onSuccess(String body, Call call, Response response) {

                            mQueryResultOfChangeClassView.hideProgress();

                            Lg.mE(body);

                            YewubanliFragment.XesClassTeacherInfo areaByGradeInfo = GsonTools.getPerson(body, YewubanliFragment.XesClassTeacherInfo.class);

                            Lg.mE(areaByGradeInfo.toString());

                            if (areaByGradeInfo.isSuccess()) {

                                mQueryResultOfChangeClassView.queryResultOfChangeClassSuccess();

                            } else {

                                mQueryResultOfChangeClassView.queryResultOfChangeClassFailure(areaByGradeInfo.getCode(), areaByGradeInfo.getMessage());

                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);

                            // A transport error is reported as an ordinary failure, so it also
                            // uses up one of the fragment's ten retries.
                            mQueryResultOfChangeClassView.queryResultOfChangeClassFailure("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));

                        }
                    });
        }
    }

    /**
     * Submits the class change as a JSON POST built from ReqArg. The md5 header comes from the
     * registration id alone.
     */
    public static class NewChangeClassPresenter {

        NewChangeClassView mNewChangeClassView;

        public NewChangeClassPresenter(NewChangeClassView newChangeClassView) {
            this.mNewChangeClassView = newChangeClassView;
        }

        public void loadData(String registId, String targetClassId, String changeWay) {

            mNewChangeClassView.showProgress();

            ReqArg reqArg = new ReqArg();
            reqArg.setRegistId(registId);
            reqArg.setTargetClassId(targetClassId);
            reqArg.setChangeWay(changeWay);

            OkGo.post(UrlCinfig.NewChangeClass).tag(this).headers("md5", MD5Utils.toMD5Str((registId))).
                    upJson(GsonImpl.GsonString(reqArg)).
                    execute(new StringCallback() {
                        @Override
                        public void onSuccess(String body, Call call, Response response) {

                            mNewChangeClassView.hideProgress();

                            Lg.mE(body);

                            NewChangeClassInfo newChangeClassInfo = GsonTools.getPerson(body, NewChangeClassInfo.class);

                            Lg.mE(newChangeClassInfo.toString());

                            if (newChangeClassInfo.isSuccess()) {

                                // A successful response without data goes to showNodata instead of
                                // newChangeClassSuccess, so no tracking id is stored and no
                                // polling starts.
                                if (newChangeClassInfo.getData() != null) {

                                    mNewChangeClassView.newChangeClassSuccess(newChangeClassInfo.getData());
                                } else {

                                    mNewChangeClassView.showNodata();
                                }

                            } else {

                                mNewChangeClassView.newChangeClassFailure(newChangeClassInfo.getCode(), newChangeClassInfo.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);

                            mNewChangeClassView.newChangeClassFailure("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));

                        }
                    });
        }

        /**
         * The request body is this object as GsonImpl.GsonString renders it, so its field names
         * shape the JSON the server receives.
         */
        public static class ReqArg {
            private String registId;
            private String targetClassId;
            private String changeWay;

            public String getRegistId() {
                return registId;
            }

            public void setRegistId(String registId) {
                this.registId = registId;
            }

            public String getTargetClassId() {
                return targetClassId;
            }

            public void setTargetClassId(String targetClassId) {
                this.targetClassId = targetClassId;
            }

            public String getChangeWay() {
                return changeWay;
            }

            public void setChangeWay(String changeWay) {
                this.changeWay = changeWay;
            }
        }
    }

    /**
     * Checks whether the change is allowed before committing it. It sends the same three values
     * and body shape as NewChangeClassPresenter, but to the validation endpoint.
     */
    public static class ValidateChangeClassPresenter {

        ValidateChangeClassView mValidateChangeClassView;

        public ValidateChangeClassPresenter(ValidateChangeClassView validateChangeClassView) {
            this.mValidateChangeClassView = validateChangeClassView;
        }

        public void loadData(String registId, String targetClassId, String changeWay) {

            mValidateChangeClassView.showProgress();

            ReqArg reqArg = new ReqArg();
            reqArg.setRegistId(registId);
            reqArg.setTargetClassId(targetClassId);
            reqArg.setChangeWay(changeWay);

            OkGo.post(UrlCinfig.ValidateChangeClassNew).tag(this).headers("md5", MD5Utils.toMD5Str((registId))).
                    upJson(GsonImpl.GsonString(reqArg)).
                    execute(new StringCallback() {
                        @Override
                        public void onSuccess(String body, Call call, Response response) {

                            mValidateChangeClassView.hideProgress();

                            Lg.mE(body);

                            // Only success, code and message are read from the response. Every
                            // failure path ends in ValidateChangeClassFailure, which shows a
                            // toast.
                            YewubanliFragment.XesClassTeacherInfo areaByGradeInfo = GsonTools.getPerson(body, YewubanliFragment.XesClassTeacherInfo.class);

                            Lg.mE(areaByGradeInfo.toString());

                            if (areaByGradeInfo.isSuccess()) {

                                mValidateChangeClassView.ValidateChangeClassSuccess();

                            } else {

                                mValidateChangeClassView.ValidateChangeClassFailure(areaByGradeInfo.getCode(), areaByGradeInfo.getMessage());

                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);

                            mValidateChangeClassView.ValidateChangeClassFailure("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));

                        }
                    });
        }

        /**
         * Same three fields as NewChangeClassPresenter.ReqArg, so both endpoints receive identical
         * bodies for the same inputs.
         */
        public static class ReqArg {
            private String registId;
            private String targetClassId;
            private String changeWay;

            public String getRegistId() {
                return registId;
            }

            public void setRegistId(String registId) {
                this.registId = registId;
            }

            public String getTargetClassId() {
                return targetClassId;
            }

            public void setTargetClassId(String targetClassId) {
                this.targetClassId = targetClassId;
            }

            public String getChangeWay() {
                return changeWay;
            }

            public void setChangeWay(String changeWay) {
                this.changeWay = changeWay;
            }
        }
    }

    /**
     * Response envelope for the candidate query. Data stays null when the server omits it, which
     * the presenter treats as no data.
     */
    public static class QueryCanChangeClassesInfo {
        private boolean success;
        private String message;
        private String code;

        @Override
        public String toString() {
            return "QueryCanChangeClassesInfo{" +
                    "success=" + success +
                    ", message='" + message + '\'' +
                    ", code='" + code + '\'' +
                    ", data=" + data +
                    '}';
        }

        private List<BaoBanVariant> data;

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

        public List<BaoBanVariant> getData() {
            return data;
        }

        public void setData(List<BaoBanVariant> data) {
            this.data = data;
        }
    }

    /**
     * One candidate class as the server returns it. The dates arrive as preformatted strings and
     * are copied unchanged into BaoBan by loadQueryCanChangeClassesSuccess.
     */
    public static class BaoBanVariant implements Serializable {
        private String teacherNames;
        private String id;

        public String getTeacherNames() {
            return teacherNames;
        }

        public void setTeacherNames(String teacherNames) {
            this.teacherNames = teacherNames;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getClassTimeNames() {
            return classTimeNames;
        }

        public void setClassTimeNames(String classTimeNames) {
            this.classTimeNames = classTimeNames;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getServicecenterName() {
            return servicecenterName;
        }

        public void setServicecenterName(String servicecenterName) {
            this.servicecenterName = servicecenterName;
        }

        public String getClaPrice() {
            return claPrice;
        }

        public void setClaPrice(String claPrice) {
            this.claPrice = claPrice;
        }

        public String getStartDateString() {
            return startDateString;
        }

        public void setStartDateString(String startDateString) {
            this.startDateString = startDateString;
        }

        public String getEndDateString() {
            return endDateString;
        }

        public void setEndDateString(String endDateString) {
            this.endDateString = endDateString;
        }

        public String getClassroomName() {
            return classroomName;
        }


        public void setClassroomName(String classroomName) {
            this.classroomName = classroomName;
        }

        public String getRegisted() {
            return registed;
        }

        public void setRegisted(String registed) {
            this.registed = registed;
        }

        public String getIsPay() {
            return isPay;
        }

        public void setIsPay(String isPay) {
            this.isPay = isPay;
        }

        private String name;
        private String classTimeNames;
        private String areaName;
        private String servicecenterName;
        private String claPrice;
        private String startDateString;
        private String endDateString;
        private String classroomName;
        private String registed;
        private String isPay;
    }

    /**
     * Response envelope for the change request. Its data carries the tracking id that is needed to
     * poll for the result.
     */
    public static class NewChangeClassInfo {
        private boolean success;
        private String message;
        private String code;
        private NewChangeClass data;

        @Override
        public String toString() {
            return "NewChangeClassInfo{" +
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

        public NewChangeClass getData() {
            return data;
        }

        public void setData(NewChangeClass data) {
            this.data = data;
        }
    }

    /**
     * The tracking id is both the query parameter and the md5 source for each result poll.
     */
    public static class NewChangeClass {
        private String trackingIdForChangeClassMQ;

        public String getTrackingIdForChangeClassMQ() {
            return trackingIdForChangeClassMQ;
        }

        public void setTrackingIdForChangeClassMQ(String trackingIdForChangeClassMQ) {
            this.trackingIdForChangeClassMQ = trackingIdForChangeClassMQ;
        }
    }


    /**
     * Adds a vertical gap between list rows by giving every row except the first a top offset.
     */
    public static class LineSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public LineSpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Position 0 gets no offset, so the first row sits flush. Example: with space 30 px,
            // rows 1, 2, 3 each get 30 px above them. A view with no layout position, reported as
            // -1, also gets none.
            if (parent.getChildLayoutPosition(view) > 0) {
                outRect.top = space;
            }

        }
    }
}
