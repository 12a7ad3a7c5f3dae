/*
 * Lets a parent browse and register for classes. The screen has a grade picker, three dropdown
 * filters (subject, term, class level), a "more" panel, and a class list that is fetched again
 * from the server whenever a filter changes. Static nested presenters send OkGo requests and
 * report back through view interfaces that the fragment implements, and plain nested classes
 * receive the parsed JSON. Filter choices are stored in UserInfoUtil, and loadClassList reads them
 * all back to build each list query. Registering posts a request and then polls for its result
 * through two Handlers: one animates three dots and one retries the result query.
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
import com.talvorix.parent.Interactiveteaching.ActivityBaoBanBuyPreview;
import com.talvorix.parent.Interactiveteaching.ActivityBaoBanDetail;
import com.talvorix.parent.Interactiveteaching.ActivityYewubanli;
import com.talvorix.parent.Interactiveteaching.ActivityYewubanliTeacher;
import com.talvorix.parent.Interactiveteaching.ActivityYewubanliTime;
import com.talvorix.parent.Interactiveteaching.BaoBanAdapter;
import com.talvorix.parent.Interactiveteaching.BaoBanGradeAdapter;
import com.talvorix.parent.Interactiveteaching.BaoBanGradeChildAdapter;
import com.talvorix.parent.Interactiveteaching.CommanShaiXuanAdapter;
import com.talvorix.parent.Interactiveteaching.view.AddRegistView;
import com.talvorix.parent.Interactiveteaching.view.AreaView;
import com.talvorix.parent.Interactiveteaching.view.BaoBanView;
import com.talvorix.parent.Interactiveteaching.view.ClassTimeView;
import com.talvorix.parent.Interactiveteaching.view.ClasslevelView;
import com.talvorix.parent.Interactiveteaching.view.CommanShaiXuanView;
import com.talvorix.parent.Interactiveteaching.view.GradeView;
import com.talvorix.parent.Interactiveteaching.view.NotPayBaoBanView;
import com.talvorix.parent.Interactiveteaching.view.QueryByStudentIdView;
import com.talvorix.parent.Interactiveteaching.view.QueryClassLevelView;
import com.talvorix.parent.Interactiveteaching.view.QueryResultOfRegistView;
import com.talvorix.parent.Interactiveteaching.view.SubjectView;
import com.talvorix.parent.Interactiveteaching.view.TermView;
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
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The fragment is the view for every presenter it creates. Each presenter keeps it as one of these
 * interfaces and calls back into it from the network callback, so every handler below runs after
 * an asynchronous response.
 */
public class YewubanliFragment extends BaseFragment implements
        QueryResultOfRegistView,
        QueryClassLevelView,
        QueryByStudentIdView,
        XesClassTeacherView,
        NotPayBaoBanView,
        AddRegistView,
        CommanShaiXuanView,
        BaoBanView,
        TermView,
        GradeView,
        SubjectView,
        ClasslevelView,
        ClassTimeView {

    /**
     * Static, so it is shared by every instance of this fragment and outlives any one of them.
     * onBaoBanSelected appends to it, initView hands it to BaoBanAdapter, updateAlreadyUi stores
     * it in UserInfoUtil, and onDestroy clears it.
     */
    public static List<BaoBan> alreadyBaoBanList = new ArrayList<>();//已报名列表
    List<Area> mAreaList;
    /**
     * Set by addRegistSuccess before polling starts. startLoadingPoint and each retry in
     * queryRegistResultHandler read its tracking id, so polling can only run after a registration
     * request has succeeded.
     */
    AddRegist addRegist;
    /**
     * Created in initData and used only by loadNotPayClass.
     */
    ActivityBaoBanBuyPreview.BaoBanNotPayPresenter mBanNotPayPresenter;
    /**
     * Created in initView rather than initData; it serves the first result query and every retry.
     */
    QueryResultOfRegistPresenter mQueryResultOfRegistPresenter;
    ImageView iv_back;//返回
    TextView base_textView_name;//标题
    LinearLayout ll_title;
    TextView tv_shangkeshijian;//上课时间
    TextView tv_shangkedidian;//上课地点
    TextView tv_zhujianglaoshi;//主讲老师
    /**
     * Shows the unpaid count from the class-list response, or the registered count set by
     * updateAlreadyUi.
     */
    TextView tv_baoming_number;
    /**
     * Filled by loadClassTimeDataSuccess with a "不限" entry at index 0, then serialized to JSON
     * when the class-time picker opens.
     */
    List<Classtime> classtimeList;

    RelativeLayout rl_reset;//重置
    RelativeLayout rl_confirm;//确认
    RelativeLayout rl_location;//地点选择按钮
    RelativeLayout rl_teacher;//主讲老师选择按钮
    RelativeLayout rl_clock;//时间选择
    RelativeLayout rl_buy;
    /**
     * Overlay holding the three loading dots. It is visible from startLoadingPoint until polling
     * succeeds or gives up.
     */
    RelativeLayout rl_point_root;
    /**
     * Dropdown panel shared by all filter tabs. Its visibility alone decides whether a tab tap
     * opens or closes it, and the back key closes it before anything else.
     */
    RelativeLayout rl_comman;
    RelativeLayout rl_subject;
    RelativeLayout rl_term;
    RelativeLayout rl_classlevel;

    /**
     * mHandler reads this container's children by index 0, 1 and 2, so the layout must keep the
     * dots as its first three children.
     */
    LinearLayout ll_point;
    LinearLayout ll_grade;
    LinearLayout ll_grade_root;
    LinearLayout ll_stage;
    ImageView iv_point1;
    ImageView iv_point2;
    ImageView iv_point3;

    /**
     * Null until the student query succeeds. loadClassLevelData reads its grade id without a
     * check, so the class-level tab tests it first; onResume and onHiddenChanged also wait for it
     * before loading classes.
     */
    QueryByStudentId queryByStudentIds;
    ActivityYewubanliTeacher.XesClassTeacherQueryAllPresenter teacherPresenter;
    RecyclerView rlv_comman;
    RecyclerView rlv_grade;
    RecyclerView rlv_grade_children;
    /**
     * Stage groups from the grade query, each holding its child grades. onGradeSelected compares
     * this list's size with a stage's child count to choose a background colour.
     */
    List<Grade> gradeList;

    BaoBanAdapter mBaoBanAdapter;
    QueryByStudentIdPresenter queryByStudentIdPresenter;
    ClasstimeQueryAllPresenter mClasstimeQueryAllPresenter;
    QueryClassLevelPresenter mQueryClassLevelPresenter;
    BaoBanQueryAllPresenter mBaoBanQueryAllPresenter;
    CommanShaiXuanAdapter mCommanShaiXuanAdapter;
    /**
     * Null until class levels first arrive. The class-level tab uses that null to decide between
     * fetching the list and opening the dropdown directly.
     */
    List<ClassLevel> classLevelList;
    List<Subject> subjectList;
    /**
     * Teacher list with an empty-id "不限" entry at index 0, serialized to JSON for the teacher
     * picker.
     */
    List<XesTeacher> mTeacher;
    ClassLevel selectedClassLevel;
    BaoBanGradeAdapter mBaoBanGradeAdapter;
    BaoBanGradeChildAdapter mBaoBanGradeChildAdapter;
    LoadingView loadingView;
    List<Term> termList;
    TextView tv_subject;
    TextView tv_term;
    TextView tv_classlevel;
    TextView tv_more;

    ImageView iv_subject;
    ImageView iv_term;
    ImageView iv_classlevel;
    ImageView iv_more;

    LinearLayout ll_shaixuan;
    RecyclerView rlv_baoban;
    RecyclerView rlv_more;
    RelativeLayout rl_more;
    RelativeLayout ll_more_shaixuan;
    /**
     * The last stage group tapped in the grade panel. It is stored even when that tap does not
     * commit a grade.
     */
    Grade tempGrade;

    /**
     * Drives the dot animation. Each message repaints the dots and posts the next message 600 ms
     * later, so the loop runs until its what-1 messages are removed, which happens on polling
     * success, at the retry limit, or in onDestroy.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The variable names do not follow child order: iv1 is child 0, iv2 is child 2 and iv3
            // is child 1.
            ImageView iv1 = (ImageView) ll_point.getChildAt(0);
            ImageView iv2 = (ImageView) ll_point.getChildAt(2);
            ImageView iv3 = (ImageView) ll_point.getChildAt(1);
            // Alternates on the parity of i. With i = 0 only child 2 is lit. With i = 1 children 0
            // and 1 are lit and child 2 is dimmed. i = 2 shows the first frame again.
            if (i % 2 == 0) {
                iv1.setBackgroundResource(R.drawable.bg_regist_loading_point_disable);
                iv2.setBackgroundResource(R.drawable.bg_regist_loading_point);
                iv3.setBackgroundResource(R.drawable.bg_regist_loading_point_disable);
            } else {
                iv2.setBackgroundResource(R.drawable.bg_regist_loading_point_disable);
                iv1.setBackgroundResource(R.drawable.bg_regist_loading_point);
                iv3.setBackgroundResource(R.drawable.bg_regist_loading_point);
            }
            i++;
            mHandler.sendEmptyMessageDelayed(1, 600);
        }
    };
    /**
     * Frame counter for mHandler. Only that handler increments this field (the loops below declare
     * their own local i), and nothing resets it, so a new animation continues from the parity
     * where the last one stopped.
     */
    int i = 0;
    /**
     * pageNo and pageSize are only ever read. Each class-list and unpaid-list request therefore
     * asks for page 1 with up to 500 rows, and no further pages are fetched.
     */
    int pageNo = 1;
    int pageSize = 500;

    /**
     * Uses rl_buy and mCommanShaiXuanAdapter, which initView assigns, so it must run after the
     * view is built. It creates the presenters, each bound to this fragment, fires the first three
     * requests through updateAll, and seeds the dropdown adapter. It then registers a back-key
     * handler on the host, and the cast there requires the host to be an ActivityYewubanli.
     */
    @Override
    protected void initData() {
        // The merchant grade read here is only logged; loadGradeDataSuccess reads it again when
        // matching a grade by name.
        String gradeId = UserInfoUtil.getGradeIdinMerchant();
        String gradeName = UserInfoUtil.getGradeNameinMerchant();
        Log.e("自己的", "gradeId：" + gradeId + "  gradeName:" + gradeName);
        teacherPresenter = new ActivityYewubanliTeacher.XesClassTeacherQueryAllPresenter(this);
        queryByStudentIdPresenter = new QueryByStudentIdPresenter(this);
        mQueryClassLevelPresenter = new QueryClassLevelPresenter(this);
        mClasstimeQueryAllPresenter = new ClasstimeQueryAllPresenter(this);
        mBaoBanQueryAllPresenter = new BaoBanQueryAllPresenter(this);
        mBanNotPayPresenter = new ActivityBaoBanBuyPreview.BaoBanNotPayPresenter(this);
        // The three requests run in parallel and their callbacks can arrive in any order; only the
        // student query leads on to class levels and the class list.
        updateAll();
        rl_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getHoldingActivity(), ActivityBaoBanBuyPreview.class);
                getHoldingActivity().startActivity(intent);
            }
        });
        // Seeds the dropdown with three fixed terms so the adapter is not empty before any tab is
        // opened. Every tab tap replaces this data with the list it loaded.
        List<Term> list = new ArrayList<>();
        list.add(new Term("1", "暑假"));
        list.add(new Term("2", "寒假"));
        list.add(new Term("3", "中甲"));
        mCommanShaiXuanAdapter.setData(list);

        Log.e("gg选中", "科目:" + UserInfoUtil.getBaobanSubjectId());
        Log.e("gg选中", "学期:" + UserInfoUtil.getBaobanTermId());
        Log.e("gg选中", "班次:" + UserInfoUtil.getBaobanClassLevelId());
        Log.e("gg选中", "上课时间:" + UserInfoUtil.getBaobanClassTimeId());

        ((ActivityYewubanli) getHoldingActivity()).mKeyDownCallBackList.add(new ActivityYewubanli.KeyDownCallBack() {
            @Override
            public void onKeyDown(int keyCode, KeyEvent event) {
                // An open dropdown is closed first, then an open grade panel, and each of those
                // consumes the key. The fragment removes itself only when both are already closed.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (rl_comman.getVisibility() == View.VISIBLE) {
                            hiddenComman();
                            return;
                        } else if (ll_grade.getVisibility() == View.VISIBLE) {
                            hiddenGrade();
                            return;
                        } else if (rl_comman.getVisibility() == View.VISIBLE && ll_grade.getVisibility() == View.VISIBLE) {
                            hiddenComman();
                            hiddenGrade();
                            return;
                        }
                        removeFragment();
                        break;
                }
            }
        });

    }

    /**
     * 加载学生信息、上课时间和主讲老师
     */

    private void updateAll() {
        // The student query drives subject, term, class levels and the class list through
        // loadQueryByStudentIdSuccess, while class times and teachers only fill the "more" panel.
        // The reset button calls this again to rebuild all defaults.
        queryByStudentIdPresenter.loadData();
        mClasstimeQueryAllPresenter.loadData(UserInfoUtil.getMerchantId(), UserInfoUtil.getBranchId());
        teacherPresenter.loadData(UserInfoUtil.getMerchantId(), UserInfoUtil.getBranchId());
    }

    /**
     * 加载未报班级
     */
    private void loadNotPayClass() {
        // Every filter argument is an empty string, so the unpaid list ignores the current
        // filters; only merchant, branch, paging and the trailing flag are sent. The result
        // rebuilds compareHashMap in loadNotPayBaoBanDataSuccess. Only the confirm button calls
        // this.
        mBanNotPayPresenter.loadData("", "", "", "", UserInfoUtil.getMerchantId(), UserInfoUtil.getBranchId(), pageNo + "", pageSize + "", "", "", "", "", "", "0");
    }

    /**
     * 加载班级列表
     */
    private void loadClassList() {
        // Builds the class-list query entirely from the selections stored in UserInfoUtil, so any
        // handler that changes a filter must store it before calling this. The stored class-time
        // id goes into the presenter's periodType slot and the grade stage id into its gradeType
        // slot.
        Log.e("年级结算cc", UserInfoUtil.getBaobanGradeId() + ":" + UserInfoUtil.getBaobanGradeName());
        String classLevelId = "";
        // The class-level id is sent only after the user has picked a class level in the dropdown.
        // Until then, any default stored earlier is replaced here by an empty string.
        if (isClassLevelSelected) {
            classLevelId = UserInfoUtil.getBaobanClassLevelId();
        }
        mBaoBanQueryAllPresenter.loadData(
                UserInfoUtil.getBaobanTermId(),
                UserInfoUtil.getBaobanGradeId(),
                classLevelId,
                UserInfoUtil.getBaobanSubjectId(),
                UserInfoUtil.getMerchantId(),
                UserInfoUtil.getBranchId(),
                pageNo + "",
                pageSize + "",
                UserInfoUtil.getBaobanGradeStageId(),
                UserInfoUtil.getBaobanAreaId(),
                UserInfoUtil.getBaobanClassTimeId(),
                UserInfoUtil.getBaobanServerCenterId(),
                UserInfoUtil.getBaobanTeacherId());
    }

    /**
     * Nothing to refresh here; setSwipeRefreshLayout returns null, so no pull gesture reaches
     * this.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Presenters call showProgress and hideProgress around each request. Both are empty here, so
     * requests show no spinner.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Any failure a presenter routes here, from the network or from the server, is only logged;
     * the screen keeps whatever it showed before.
     */
    @Override
    public void showError(String code, String message) {
        Log.e("失败了失败了", "code" + message);
    }

    @Override
    public void showNodata() {

    }

    /**
     * Always overwrites the stored term with the first entry, even when a term was already stored,
     * whereas the subject, class-level and class-time handlers keep an existing choice.
     * data.get(0) needs a non-empty list: the term presenter checks this, but the student-query
     * path passes its term list unchecked.
     */
    @Override
    public void loadTermDataSuccess(List< Term > data) {
        Log.e("学期", "" + data.size());
        Term allterm = new Term("", "不限");
        this.termList = data;
        UserInfoUtil.setBaobanTermId(data.get(0).getTermId());
        UserInfoUtil.setBaobanTermName(data.get(0).getTermName());
        tv_term.setText(UserInfoUtil.getBaobanTermName());
    }

    @Override
    public void onTermSelected(Term module) {
    }

    /**
     * First links every child grade to its stage, because later code reads getParent. It then
     * picks which stage's children the right-hand list shows and, when no stage is stored yet,
     * which grade becomes the selection. The class list is loaded only after that choice, so the
     * query carries the resolved grade.
     */
    @Override
    public void loadGradeDataSuccess(List< Grade > datas) {
        for (Grade data : datas) {
            for (GradeChildren gradeChildren : data.getGrades()) {
                gradeChildren.setParent(data);
            }
        }

        this.gradeList = datas;
        Log.e("年级", "" + datas.size());
        List< GradeChildren > noGrades = new ArrayList<>();

        // The condition tests the stored stage name, but the loop matches against the temporary
        // stage name that onGradeSelected sets. When no stage matches, stageGrades stays the empty
        // noGrades list and the child list is shown empty.
        if (!TextUtils.isEmpty(UserInfoUtil.getBaobanGradeStageName())) {
            Log.e("命中乐乐乐cc有值", "数量:");
            List< GradeChildren > stageGrades = noGrades;

            for (Grade data : datas) {
                if (UserInfoUtil.getTempBaobanGradeStageName().equals(data.getGradeTypeName())) {
                    stageGrades = data.getGrades();
                    UserInfoUtil.setTempBaobanGradeStageName(data.getGradeTypeName());
                    break;
                }
            }
            // The stage adapter always receives every stage; only the child list depends on the
            // match.
            mBaoBanGradeAdapter.setData(datas);
            mBaoBanGradeChildAdapter.setData(stageGrades);
        } else {
            // With no stored stage, the grade is matched by the merchant grade name. Example:
            // stages A = [一年级, 二年级] and B = [初一] with merchant name 二年级 store stage A and grade
            // 二年级, and A's children fill the list.
            String gradeId = UserInfoUtil.getGradeIdinMerchant();
            String gradeName = UserInfoUtil.getGradeNameinMerchant();
            boolean isb = false;
            List< GradeChildren > stageGrades = noGrades;
            for (int i = 0; i < datas.size(); i++) {
                // The inner break only leaves the child loop, so this flag stops the stage loop as
                // well, and the first match wins.
                if (isb) {
                    break;
                }
                List< GradeChildren > gradeChildrenList = datas.get(i).getGrades();
                for (int j = 0; j < gradeChildrenList.size(); j++) {
                    if (gradeChildrenList.get(j).getGradeName().equals(gradeName)) {
                        // Stage name, grade id, grade name and the temporary stage name are stored
                        // together so the child list, title and query agree; the stage id is not
                        // set on this path.
                        UserInfoUtil.setBaobanGradeStageName(datas.get(i).getGradeTypeName());
                        UserInfoUtil.setBaobanGradeId(gradeChildrenList.get(j).getGradeId());
                        UserInfoUtil.setBaobanGradeName(gradeChildrenList.get(j).getGradeName());
                        UserInfoUtil.setTempBaobanGradeStageName(gradeChildrenList.get(j).getParent().getGradeTypeName());
                        stageGrades = gradeChildrenList;
                        Log.e("命中乐乐乐", "数量:" + stageGrades.size());
                        isb = true;
                        break;
                    }
                }
            }


            // Fallback when no child name matches: the first grade of the first stage is used.
            // This needs the first stage to have at least one grade, while the presenter only
            // guarantees at least one stage.
            if (!isb) {
                UserInfoUtil.setBaobanGradeStageName(datas.get(0).getGradeTypeName());
                UserInfoUtil.setTempBaobanGradeStageName(datas.get(0).getGradeTypeName());
                UserInfoUtil.setBaobanGradeId(datas.get(0).getGrades().get(0).getGradeId());
                UserInfoUtil.setBaobanGradeName(datas.get(0).getGrades().get(0).getGradeName());
                stageGrades = datas.get(0).getGrades();
            }
            mBaoBanGradeAdapter.setData(datas);
            Log.e("命中乐乐乐cc", "数量:" + stageGrades.size() + "  " + UserInfoUtil.getBaobanGradeStageName());
            mBaoBanGradeChildAdapter.setData(stageGrades);
        }

        Log.e("年级结算", UserInfoUtil.getBaobanGradeName() + ":" + UserInfoUtil.getBaobanGradeId() + "阶段" + UserInfoUtil.getBaobanGradeStageName() + ":" + UserInfoUtil.getBaobanGradeStageId());
        //加载班级列表
        loadClassList();
        base_textView_name.setText(UserInfoUtil.getBaobanGradeName());
    }

    /**
     * A stage tap commits a filter only for the "不限" stage: it clears the stage and grade ids so
     * the class query carries no grade, closes the panel and reloads. Any other stage just shows
     * its children and leaves the panel open, and nothing is committed until a child grade is
     * tapped.
     */
    @Override
    public void onGradeSelected(Grade data) {
        tempGrade = data;
        UserInfoUtil.setTempBaobanGradeStageName(data.getGradeTypeName());
        if (data.getGradeTypeName().equals("不限")) {
            UserInfoUtil.setBaobanGradeStageName(data.getGradeTypeName());
            UserInfoUtil.setBaobanGradeStageId("");
            UserInfoUtil.setBaobanGradeId("");
            UserInfoUtil.setBaobanGradeName("");
            mBaoBanGradeAdapter.notifyDataSetChanged();
            mBaoBanGradeChildAdapter.setData(data.getGrades());
            hiddenGrade();
            loadClassList();
        } else {
            mBaoBanGradeAdapter.notifyDataSetChanged();
            mBaoBanGradeChildAdapter.setData(data.getGrades());
            // The child list turns white when there are more stages than children in the chosen
            // stage, and gray otherwise. Example: 3 stages with 2 children gives white; 3 stages
            // with 6 children gives gray.
            if (gradeList.size() > data.getGrades().size()) {
                ll_grade_root.setBackgroundColor(Color.WHITE);
            } else {
                ll_grade_root.setBackgroundColor(Color.rgb(242, 242, 242));

            }
        }
    }

    /**
     * Commits the grade. The stage name and id come from the child's parent, which
     * loadGradeDataSuccess linked, so a child whose parent was never set throws a
     * NullPointerException here. The title and class list then refresh and the panel closes.
     */
    @Override
    public void onGradeChildrenSelected(GradeChildren data) {
        UserInfoUtil.setBaobanGradeStageName(data.getParent().getGradeTypeName());
        UserInfoUtil.setBaobanGradeStageId(data.getParent().getGradeTypeId());
        UserInfoUtil.setBaobanGradeId(data.getGradeId());
        UserInfoUtil.setBaobanGradeName(data.getGradeName());
        mBaoBanGradeChildAdapter.notifyDataSetChanged();
        base_textView_name.setText(UserInfoUtil.getBaobanGradeName());
        loadClassList();

        hiddenGrade();
    }

    /**
     * An already stored subject wins over the server's first entry, so a choice survives reloads.
     * Entry 0 is taken only when nothing is stored, and that case requires a non-empty list.
     */
    @Override
    public void loadSubjectDataSuccess(List< Subject > data) {
        Log.e("科目", "" + data.size());
        Log.e("科目添加后", "" + data.size());
        this.subjectList = data;
        if (TextUtils.isEmpty(UserInfoUtil.getBaobanSubjectId())) {
            UserInfoUtil.setBaobanSubjectId(data.get(0).getSubjectId());
            UserInfoUtil.setBaobanSubjectName(data.get(0).getSubjectName());
        }
        tv_subject.setText(UserInfoUtil.getBaobanSubjectName());
    }

    /**
     * Wipes all stored conditions, then stores only the subject id, not its name. Running
     * loadTermDataSuccess again on the cached termList resets the term to its first entry, and
     * class levels are fetched again for the new subject and term.
     */
    @Override
    public void onSubjectSelected(Subject subject) {
        UserInfoUtil.clearAllCondition();
        UserInfoUtil.setBaobanSubjectId(subject.getSubjectId());
        toggleComman();
        loadTermDataSuccess(termList);
        loadClassLevelData();
    }

    /**
     * Class levels depend on subject, term and the grade from the student query, not the grade
     * picked in the grade panel; the result arrives in loadQueryClassLevelSuccess.
     * queryByStudentIds must be non-null.
     */
    void loadClassLevelData() {
        mQueryClassLevelPresenter.loadData(UserInfoUtil.getBaobanSubjectId(), UserInfoUtil.getBaobanTermId(), queryByStudentIds.getGradeId());

    }

    /**
     * Mutates the list it receives by inserting a "不限" entry, with "不限" as both id and name, at
     * index 0. An existing stored class level is kept; otherwise that placeholder becomes the
     * stored one.
     */
    @Override
    public void loadClasslevelDataSuccess(List< ClassLevel > data) {
        Log.e("课次", "" + data.size());
        data.add(0, new ClassLevel("不限", "不限"));
        if (TextUtils.isEmpty(UserInfoUtil.getBaobanClassLevelId())) {
            UserInfoUtil.setBaobanClassLevelId(data.get(0).getClasslevelId());
            UserInfoUtil.setBaobanClassLevelName(data.get(0).getClasslevelName());
        }
        tv_classlevel.setText(UserInfoUtil.getBaobanClassLevelName());

        classLevelList = data;
    }

    /**
     * Stores only the id; the tab label and the stored name keep their previous values.
     */
    @Override
    public void onClasslevelSelected(ClassLevel data) {
        UserInfoUtil.setBaobanClassLevelId(data.getClasslevelId());
        toggleComman();
    }

    /**
     * Uses the same placeholder pattern as class levels, so the list gains a "不限" entry whose id
     * is also "不限". Example: a server list [A, B] becomes [不限, A, B], and with no stored class
     * time both the stored id and name become "不限".
     */
    @Override
    public void loadClassTimeDataSuccess(List< Classtime > data) {
        Log.e("课时", "" + data.size());

        data.add(0, new Classtime("不限", "不限"));
        classtimeList = data;
        if (TextUtils.isEmpty(UserInfoUtil.getBaobanClassTimeId())) {
            UserInfoUtil.setBaobanClassTimeId(data.get(0).getClassTimeId());
            UserInfoUtil.setBaobanClassTimeName(data.get(0).getClassTimeName());
        }
    }

    @Override
    public void onClassTimeSelected(Classtime data) {
        UserInfoUtil.setBaobanClassTimeId(data.getClassTimeId());
        toggleComman();
    }

    /**
     * Handles the rows of one page. compareHashMap arrives holding the unpaid classes from
     * loadNotPayBaoBanDataSuccess, and the loop below adds the registered ones. Example: rows A
     * (isPay 1), B (registed 1) and C (neither) give a list of B and C, and B's id is added to the
     * map with a null value.
     */
    @Override
    public void loadBaoBanDataSuccess(BaoBanReceiveRoot data) {


        Log.e("比较直:", "大小:" + compareHashMap.size());
        Set< String > set = compareHashMap.keySet();
        for (String key : set) {
            Log.e("比较直", key);
        }

        List< BaoBan > list = data.getPage().getRows();
        List< BaoBan > list1 = new ArrayList<>();

        // A row is dropped only when isPay is exactly "1"; a null, empty or any other value keeps
        // it.
        for (BaoBan shaixuan : list) {
            if (TextUtils.isEmpty(shaixuan.getIsPay()) || !shaixuan.getIsPay().equals("1")) {
                list1.add(shaixuan);
            }
        }

        int sumCount=0;
        for (BaoBan baoban : list1) {
            // Registered rows are recorded by id with a null value. A key already present from the
            // unpaid list has its NotPayBaoBan value replaced by null.
            if (!TextUtils.isEmpty(baoban.getRegisted()) && baoban.getRegisted().equals("1")) {
                compareHashMap.put(baoban.getId(),null);
                sumCount++;
            }
        }
        // The label counts unpaid classes as reported by the server, not the rows shown.
        tv_baoming_number.setText("待结算班级（" + data.getNotPayNum() + "）");
        Log.e("未报班数量：", data.getNotPayNum() + "");

        // notPayNum arrives as text and is parsed here, so a null or non-numeric value throws
        // NumberFormatException. Zero hides rl_buy, which opens ActivityBaoBanBuyPreview; any
        // other value shows it.
        if (Integer.parseInt(data.getNotPayNum()) == 0) {
            rl_buy.setVisibility(View.GONE);
        } else {
            rl_buy.setVisibility(View.VISIBLE);
        }
        mBaoBanAdapter.setData(list1);

    }

    /**
     * The class is added to alreadyBaoBanList before the server answers, and tapping the same
     * class twice adds it twice. Each tap builds a new presenter, and its outcome arrives in
     * addRegistSuccess or addRegistFailure.
     */
    @Override
    public void onBaoBanSelected(BaoBan baoban) {
        alreadyBaoBanList.add(baoban);
        RegistQueryAllPresenter registQueryAllPresenter = new RegistQueryAllPresenter(this, baoban);
        registQueryAllPresenter.loadData(baoban.getId(), UserInfoUtil.getStudentIdInMerchant(), "0", "", "0", "3");

    }

    /**
     * BaoBan is Serializable, which is what lets the whole row travel in the Intent next to its
     * id.
     */
    @Override
    public void onBaoBanDetailSelected(BaoBan baoban) {
        Intent intent = new Intent(getHoldingActivity(), ActivityBaoBanDetail.class);
        intent.putExtra("clazzId", baoban.getId());
        intent.putExtra("baoban", baoban);
        getHoldingActivity().startActivity(intent);
    }

    /**
     * Reached when the list query returns no rows or the server refuses it. It empties the list
     * and applies the same count and visibility rule as a full result.
     */
    @Override
    public void showBaoBanNoData(String notPayNum) {
        mBaoBanAdapter.setData(new ArrayList<BaoBan>());
        tv_baoming_number.setText("待结算班级（" + notPayNum + "）");
        Log.e("未报班数量：", notPayNum + "");

        if (Integer.parseInt(notPayNum) == 0) {
            rl_buy.setVisibility(View.GONE);
        } else {
            rl_buy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新已报名页面
     */
    void updateAlreadyUi() {
        // rl_buy is shown for any list size, including zero. The label then counts registered
        // classes, and the list is saved in UserInfoUtil.
        if (alreadyBaoBanList.size() > 0) {
            rl_buy.setVisibility(View.VISIBLE);

        } else {
            rl_buy.setVisibility(View.VISIBLE);

        }
        tv_baoming_number.setText("已报名（" + alreadyBaoBanList.size() + "）");
        UserInfoUtil.setAlreadyBaoBanList(alreadyBaoBanList);
        mBaoBanAdapter.notifyDataSetChanged();
    }

    /**
     * Each of the three tab labels shows its stored name unless that name is empty or "不限", in
     * which case the tab's own title is shown. The subject, term and class-level branches call
     * this right after clearing conditions, so the other tabs reflect what was cleared.
     */
    void resetConditionText() {
        if (!TextUtils.isEmpty(UserInfoUtil.getBaobanSubjectName()) && !UserInfoUtil.getBaobanSubjectName().equals("不限")) {
            tv_subject.setText(UserInfoUtil.getBaobanSubjectName());
        } else {
            tv_subject.setText("学科");
        }
        if (!TextUtils.isEmpty(UserInfoUtil.getBaobanTermName()) && !UserInfoUtil.getBaobanTermName().equals("不限")) {
            tv_term.setText(UserInfoUtil.getBaobanTermName());
        } else {
            tv_term.setText("学期");
        }

        if (!TextUtils.isEmpty(UserInfoUtil.getBaobanClassLevelName()) && !UserInfoUtil.getBaobanClassLevelName().equals("不限")) {
            tv_classlevel.setText(UserInfoUtil.getBaobanClassLevelName());
        } else {
            tv_classlevel.setText("班次");
        }
    }

    /**
     * Dispatches on the runtime type of the tapped dropdown row, because one adapter serves
     * subjects, terms and class levels. In each branch the new choice is stored before
     * loadClassList runs, because that method reads only stored values.
     */
    @Override
    public void onCommanShaiXuanSelected(Object result) {
        if (result instanceof Subject) {

            Subject subject = (Subject) result;
            // clearSubjectCondition runs before the new subject is stored, so resetConditionText
            // redraws the labels from whatever remains.
            UserInfoUtil.clearSubjectCondition();
            resetConditionText();
            UserInfoUtil.setBaobanSubjectId(subject.getSubjectId());
            UserInfoUtil.setBaobanSubjectName(subject.getSubjectName());
            tv_subject.setText(subject.getSubjectName());
            // The "不限" subject is stored like any other, but its tab shows the tab title instead
            // of that text.
            if (subject.getSubjectName().equals("不限")) {
                tv_subject.setText("学科");
            } else {
                tv_subject.setText(subject.getSubjectName());
            }
            mCommanShaiXuanAdapter.notifyDataSetChanged();
            hiddenComman();
            // Subject and term changes also refetch class levels, which depend on both; a
            // class-level change does not.
            loadClassList();
            loadClassLevelData();
        } else if (result instanceof Term) {
            UserInfoUtil.clearTermCondition();
            resetConditionText();
            Term term = (Term) result;
            UserInfoUtil.setBaobanTermId(term.getTermId());
            UserInfoUtil.setBaobanTermName(term.getTermName());
            if (term.getTermName().equals("不限")) {
                tv_term.setText("学期");
            } else {
                tv_term.setText(term.getTermName());
            }
            mCommanShaiXuanAdapter.notifyDataSetChanged();
            hiddenComman();
            loadClassList();
            loadClassLevelData();
        } else if (result instanceof ClassLevel) {
            // From here on loadClassList sends the stored class-level id. No code sets the flag
            // back to false while the fragment lives.
            isClassLevelSelected = true;
            ClassLevel classLevel = (ClassLevel) result;
            resetConditionText();
            // clearMore runs, and updateContentMore redraws the "more" labels from whatever
            // remains stored.
            UserInfoUtil.clearMore();
            updateContentMore();
            UserInfoUtil.setBaobanClassLevelId(classLevel.getClasslevelId());
            UserInfoUtil.setBaobanClassLevelName(classLevel.getClasslevelName());
            if (classLevel.getClasslevelName().equals("不限")) {
                tv_classlevel.setText("班次");
            } else {
                tv_classlevel.setText(classLevel.getClasslevelName());
            }
            mCommanShaiXuanAdapter.notifyDataSetChanged();
            hiddenComman();
            loadClassList();
        }
        Log.e("数据刷新", "刷新数据");
    }

    /**
     * Opens the dropdown when it is closed and closes it when it is open, regardless of which tab
     * last filled it.
     */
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

    /**
     * The labels are refreshed before the panel becomes visible, so they match the stored filters.
     */
    void showCommanMore() {
        updateContentMore();
        ll_more_shaixuan.setVisibility(View.VISIBLE);
    }

    /**
     * Each label falls back to "不限" when its stored name is empty. The place label joins the area
     * and service-center names, so it falls back only when both are empty, and an area with no
     * center shows the area alone.
     */
    void updateContentMore() {
        tv_shangkeshijian.setText(TextUtils.isEmpty(UserInfoUtil.getBaobanClassTimeName()) ? "不限" : UserInfoUtil.getBaobanClassTimeName());
        String address = UserInfoUtil.getBaobanAreaName() + UserInfoUtil.getBaobanServerCenterName();
        if (TextUtils.isEmpty(address)) address = "不限";

        tv_shangkedidian.setText(address);
        tv_zhujianglaoshi.setText(TextUtils.isEmpty(UserInfoUtil.getBaobanTeacherName()) ? "不限" : UserInfoUtil.getBaobanTeacherName());
    }

    void hiddenCommanMore() {
        ll_more_shaixuan.setVisibility(View.GONE);
    }

    /**
     * addRegist must be stored first, because startLoadingPoint reads its tracking id.
     * startLoadingPoint already sends one result query and the delay-0 message sends another, so
     * two queries go out at the start.
     */
    @Override
    public void addRegistSuccess(AddRegist data) {
        this.addRegist = data;
        startLoadingPoint();
        queryRegistResultHandler.sendEmptyMessageDelayed(2, 0);

    }

    /**
     * 开启点状动画
     */
    void startLoadingPoint() {
        // The first dot frame appears after 600 ms, not immediately; until then the dots keep
        // their layout backgrounds.
        rl_point_root.setVisibility(View.VISIBLE);
        mHandler.sendEmptyMessageDelayed(1, 600);
        mQueryResultOfRegistPresenter.loadData(addRegist.getTrackingIdForRegistMQ());
    }

    /**
     * Counts the retries sent by queryRegistResultHandler. The count is shared across
     * registrations.
     */
    int queryRegistResultCount = 0;
    // 轮询报名结果，超过次数后提示失败
    Handler queryRegistResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The count resets when the limit is hit or when a result succeeds, so the next
            // registration starts polling from zero.
            if (queryRegistResultCount > 10) {
                queryRegistResultCount = 0;
                rl_point_root.setVisibility(View.GONE);
                mHandler.removeMessages(1);
                // msg.obj is set only by queryResultOfRegistFailure. The first poll, sent by
                // addRegistSuccess, carries no obj, so it falls back to the default text if it
                // ever reaches this branch.
                String s = (String) msg.obj;
                s = TextUtils.isEmpty(s) ? "报名失败，请稍后再试" : s;
                ToastUtil.showLongToast(getHoldingActivity(), s);
            } else {
                // Trace: messages arriving with counts 0 through 10 each send a query and raise
                // the count, so eleven queries go out from here, and the twelfth message sees 11
                // and gives up. Failures are reposted 1000 ms apart, so giving up takes roughly
                // eleven seconds of failed answers.
                queryRegistResultCount++;
                mQueryResultOfRegistPresenter.loadData(addRegist.getTrackingIdForRegistMQ());
            }
        }
    };

    /**
     * Only shows a toast: no polling starts and the dot overlay stays hidden.
     */
    @Override
    public void addRegistFailure(String code, String message) {
        ToastUtil.showShortToast(getContext(), message);
    }

    /**
     * Static map keyed by class id and reachable through the class. Unpaid classes map to their
     * NotPayBaoBan, while registered classes added by loadBaoBanDataSuccess map to null. Both the
     * not-pay success path and the not-pay no-data path clear it first.
     */
    public static HashMap< String, ActivityBaoBanBuyPreview.NotPayBaoBan > compareHashMap = new HashMap<>();

    /**
     * Rebuilds the map from scratch, so a class that has left the unpaid list disappears from it.
     * Each row is cast to NotPayBaoBan and keyed by the id of its nested class object, and when
     * ids repeat the last row wins.
     */
    @Override
    public void loadNotPayBaoBanDataSuccess(ActivityBaoBanBuyPreview.NotPayBaoBanReceive data) {
        compareHashMap.clear();
        for (int i = 0; i < data.getRows().size(); i++) {
            ActivityBaoBanBuyPreview.NotPayBaoBan notPayBaoBan = (ActivityBaoBanBuyPreview.NotPayBaoBan) data.getRows().get(i);
            String id = notPayBaoBan.getXesClassDto().getId();
            compareHashMap.put(id, notPayBaoBan);
        }
        // An empty unpaid list hides rl_buy. The class list is redrawn in either case so it
        // reflects the new map.
        if (data.getRows() == null || data.getRows().size() == 0) {
            rl_buy.setVisibility(View.GONE);
            Log.e("印象", "隐藏:" + compareHashMap.size());
        } else {
            rl_buy.setVisibility(View.VISIBLE);
            Log.e("印象", "显示:" + compareHashMap.size());

        }
        mBaoBanAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike the no-data case, this leaves the map as it was, so entries from the previous
     * successful load remain.
     */
    @Override
    public void showNotPayClassError(String code, String message) {
        rl_buy.setVisibility(View.GONE);
        ToastUtil.showShortToast(getHoldingActivity(), message);
    }

    /**
     * Treated as an empty unpaid list: the map is emptied and the class list redrawn.
     */
    @Override
    public void showNotPayClassNodata() {
        rl_buy.setVisibility(View.GONE);
        compareHashMap.clear();
        mBaoBanAdapter.notifyDataSetChanged();
    }

    /**
     * Selecting or deleting an unpaid class has no effect on this screen.
     */
    @Override
    public void onNotPayBaoBanSelected(ActivityBaoBanBuyPreview.NotPayBaoBan classtime) {

    }

    @Override
    public void onNotpayDelete(ActivityBaoBanBuyPreview.NotPayBaoBan classtime) {

    }

    /**
     * The placeholder teacher has an empty id and the name "不限". Because an empty stored id counts
     * as unset, every load made with no teacher chosen stores the placeholder again, so the class
     * query keeps sending an empty teacherId.
     */
    @Override
    public void loadXesClassTeacherDataSuccess(List< XesTeacher > datas) {
        XesTeacher xesTeacher = new XesTeacher("", "不限");
        datas.add(0, xesTeacher);
        this.mTeacher = datas;

        if (TextUtils.isEmpty(UserInfoUtil.getBaobanTeacherId())) {
            UserInfoUtil.setBaobanTeacherId(datas.get(0).getTeacherId());
            UserInfoUtil.setBaobanTeacherName(datas.get(0).getTeacherName());
        }
    }


    @Override
    public void onXesClassTeacherSelected(XesTeacher subject) {

    }

    /**
     * Seeds the screen in a fixed order. The student's grade becomes the selected grade, subject
     * and term defaults are chosen by the same handlers a standalone load uses, and only then are
     * class levels and the class list requested, since both read those stored values. The term
     * list must be non-empty, and so must the subject list when no subject is stored.
     */
    @Override
    public void loadQueryByStudentIdSuccess(QueryByStudentId data) {
        UserInfoUtil.setBaobanGradeId(data.getGradeId());
        UserInfoUtil.setBaobanGradeName(data.getGradeName());
        this.queryByStudentIds = data;
        loadSubjectDataSuccess(data.getSubjectDto());
        loadTermDataSuccess(data.getTermDto());
        base_textView_name.setText(data.getGradeName());
        loadClassLevelData();
        loadClassList();


    }


    /**
     * Unlike loadClasslevelDataSuccess, a non-empty list is kept without a "不限" entry; only an
     * empty list gets one. classLevelList and datas are the same list, so the clear and add also
     * change what the adapter receives below.
     */
    @Override
    public void loadQueryClassLevelSuccess(List< ClassLevel > datas) {

        Log.e("班次", "" + datas.size());
        classLevelList = datas;

        if (datas.size() == 0) {
            classLevelList.clear();
            classLevelList.add(0, new ClassLevel("不限", "不限"));
        }
        // Only the class-level tab sets this flag, and only when it is tapped before any class
        // levels have loaded. Later refreshes, such as after a subject or term change, update the
        // list without popping the dropdown. If the dropdown is already open when the answer
        // arrives, it is closed instead.
        if (isOpenClassLevel) {
            isOpenClassLevel = false;
            mCommanShaiXuanAdapter.setData(datas);
            clearState();
            selectedShaiXuan(tv_classlevel, iv_classlevel);
            if (rl_comman.getVisibility() != View.VISIBLE) {
                showComman();
                rlv_comman.setVisibility(View.VISIBLE);
                hiddenCommanMore();
            } else {
                hiddenComman();
            }
        }

    }


    /**
     * Ends polling: the overlay is hidden, the dot loop and queued retries are removed, and the
     * counter is reset. The server message is shown as it stands, and the class list reloads to
     * pick up the registration state from the server.
     */
    @Override
    public void queryResultOfRegistSuccess(String data) {
        rl_point_root.setVisibility(View.GONE);

        mHandler.removeMessages(1);
        // Removes messages with what 2. Retry messages from queryResultOfRegistFailure also use
        // what 2, so they are removed here too.
        queryRegistResultHandler.removeMessages(2);
        queryRegistResultCount = 0;
        ToastUtil.showLongToast(getHoldingActivity(), data);
        loadClassList();
    }

    /**
     * Every failure, from the server or the network, schedules the next poll one second later and
     * carries its message. When the limit is reached, the text shown is therefore the last
     * failure's message.
     */
    @Override
    public void queryResultOfRegistFailure(String code, String message) {
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = message;
        queryRegistResultHandler.sendMessageDelayed(msg, 1000);

    }

    /**
     * Shows the presenter pattern shared by the nested presenters: call showProgress, send a GET
     * tagged with the presenter and carrying an md5 header, parse the body with GsonTools into a
     * wrapper, then route the result to the view. Here a success with a non-empty list goes to
     * loadSubjectDataSuccess, a success with null or empty data goes to showNodata, a server
     * refusal goes to showError with its code and message, and a transport error goes to showError
     * with code "12" and the load_failed string.
     */
    public static class SubjectQueryAllPresenter {
        SubjectView mSubjectView;

        public SubjectQueryAllPresenter(SubjectView subjectView) {
            mSubjectView = subjectView;
        }

        public void loadData(String merchantId, String branchId) {
            mSubjectView.showProgress();
            OkGo.get(UrlCinfig.QuerySubjectQueryAll).
                    tag(this)
                    .headers("md5", MD5Utils.toMD5StrLiu(merchantId))
                    .params("merchantId", merchantId)
                    .params("branchId", branchId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            mSubjectView.hideProgress();
                            Lg.mE(s);
                            SubjectInfo perResultBean = GsonTools.getPerson(s, SubjectInfo.class);
                            Lg.mE(perResultBean.toString());
                            if (perResultBean.isSuccess()) {
                                if (perResultBean.getData() != null && perResultBean.getData().size() > 0) {
                                    mSubjectView.loadSubjectDataSuccess(perResultBean.getData());
                                } else {
                                    mSubjectView.showNodata();

                                }
                            } else {
                                mSubjectView.showError(perResultBean.getCode(), perResultBean.getMessage());

                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            mSubjectView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }
    }

    public static class QueryByStudentIdPresenter {
        QueryByStudentIdView mQueryByStudentIdView;

        public QueryByStudentIdPresenter(QueryByStudentIdView queryByStudentIdView) {
            mQueryByStudentIdView = queryByStudentIdView;
        }

        /**
         * Sends no query parameters; the only student-specific value is the md5 header, computed
         * from the stored student id. A success with null data goes to showNodata, and there is no
         * list to check for emptiness.
         */
        public void loadData() {
            mQueryByStudentIdView.showProgress();
            OkGo.get(UrlCinfig.QueryByStudentId).
                    tag(this)
                    .headers("md5", MD5Utils.toMD5Str(UserInfoUtil.getStudentIdInMerchant()))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            mQueryByStudentIdView.hideProgress();
                            Lg.mE(s);
                            QueryByStudentInfo perResultBean = GsonTools.getPerson(s, QueryByStudentInfo.class);
                            Lg.mE(perResultBean.toString());
                            if (perResultBean.isSuccess()) {
                                if (perResultBean.getData() != null) {
                                    mQueryByStudentIdView.loadQueryByStudentIdSuccess(perResultBean.getData());
                                } else {
                                    mQueryByStudentIdView.showNodata();

                                }
                            } else {
                                mQueryByStudentIdView.showError(perResultBean.getCode(), perResultBean.getMessage());

                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            mQueryByStudentIdView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }
    }

    public static class ClasstimeQueryAllPresenter {
        ClassTimeView mClassTimeView;

        public ClasstimeQueryAllPresenter(ClassTimeView classlevelView) {
            mClassTimeView = classlevelView;
        }

        /**
         * Same shape as the subject presenter. Its list reaches loadClassTimeDataSuccess, which
         * inserts a placeholder into it.
         */
        public void loadData(String merchantId, String branchId) {
            mClassTimeView.showProgress();
            OkGo.get(UrlCinfig.QueryClasstimeQueryAll).
                    tag(this)
                    .headers("md5", MD5Utils.toMD5StrLiu(merchantId))
                    .params("merchantId", merchantId)
                    .params("branchId", branchId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            mClassTimeView.hideProgress();
                            Lg.mE(s);
                            ClasstimeInfo perResultBean = GsonTools.getPerson(s, ClasstimeInfo.class
                            );
                            Lg.mE(perResultBean.toString());
                            if (perResultBean.isSuccess()) {
                                if (perResultBean.getData() != null && perResultBean.getData().size() > 0) {
                                    mClassTimeView.loadClassTimeDataSuccess(perResultBean.getData());
                                } else {
                                    mClassTimeView.showNodata();

                                }
                            } else {
                                mClassTimeView.showError(perResultBean.getCode(), perResultBean.getMessage());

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

    public static class GradeQueryAllPresenter {
        GradeView gradeView;

        public GradeQueryAllPresenter(GradeView classlevelView) {
            gradeView = classlevelView;
        }

        /**
         * Same shape. A non-empty stage list reaches loadGradeDataSuccess, which then loads the
         * class list itself.
         */
        public void loadData(String merchantId, String branchId) {
            gradeView.showProgress();
            OkGo.get(UrlCinfig.QueryGradeQueryAll).
                    tag(this)
                    .headers("md5", MD5Utils.toMD5StrLiu(merchantId))
                    .params("merchantId", merchantId)
                    .params("branchId", branchId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            gradeView.hideProgress();
                            Lg.mE(s);
                            GradeInfo perResultBean = GsonTools.getPerson(s, GradeInfo.class);
                            Lg.mE(perResultBean.toString());
                            if (perResultBean.isSuccess()) {
                                if (perResultBean.getData() != null && perResultBean.getData().size() > 0) {

                                    gradeView.loadGradeDataSuccess(perResultBean.getData());
                                } else {
                                    gradeView.showNodata();

                                }
                            } else {
                                gradeView.showError(perResultBean.getCode(), perResultBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            gradeView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }
    }

    public static class TermQueryAllPresenter {
        TermView mTermView;

        public TermQueryAllPresenter(TermView termView) {
            mTermView = termView;
        }

        /**
         * Same shape. A non-empty list reaches loadTermDataSuccess, which overwrites the stored
         * term with entry 0.
         */
        public void loadData(String merchantId, String branchId) {
            mTermView.showProgress();
            OkGo.get(UrlCinfig.QueryTermQueryAll).
                    tag(this)
                    .headers("md5", MD5Utils.toMD5StrLiu(merchantId))
                    .params("merchantId", merchantId)
                    .params("branchId", branchId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            mTermView.hideProgress();
                            Lg.mE(s);

                            TermInfo perResultBean = GsonTools.getPerson(s, TermInfo.class);
                            Lg.mE(perResultBean.toString());
                            if (perResultBean.isSuccess()) {
                                if (perResultBean.getData() != null && perResultBean.getData().size() > 0) {
                                    mTermView.loadTermDataSuccess(perResultBean.getData());
                                } else {
                                    mTermView.showNodata();

                                }
                            } else {
                                mTermView.showError(perResultBean.getCode(), perResultBean.getMessage());

                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            mTermView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }
    }


    public static class ClasslevelQueryAllPresenter {
        ClasslevelView mClasslevelView;

        public ClasslevelQueryAllPresenter(ClasslevelView classlevelView) {
            mClasslevelView = classlevelView;
        }

        /**
         * Same shape. It reports through the ClasslevelView callbacks, not the QueryClassLevelView
         * ones that loadClassLevelData uses.
         */
        public void loadData(String merchantId, String branchId) {
            mClasslevelView.showProgress();
            OkGo.get(UrlCinfig.QueryClasslevelQueryAll).
                    tag(this)
                    .headers("md5", MD5Utils.toMD5StrLiu(merchantId))
                    .params("merchantId", merchantId)
                    .params("branchId", branchId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            mClasslevelView.hideProgress();
                            Lg.mE(s);
                            ClassLevelInfo perResultBean = GsonTools.getPerson(s, ClassLevelInfo.class
                            );
                            Lg.mE(perResultBean.toString());
                            if (perResultBean.isSuccess()) {
                                if (perResultBean.getData() != null && perResultBean.getData().size() > 0) {
                                    mClasslevelView.loadClasslevelDataSuccess(perResultBean.getData());
                                } else {
                                    mClasslevelView.showNodata();

                                }
                            } else {
                                mClasslevelView.showError(perResultBean.getCode(), perResultBean.getMessage());

                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            mClasslevelView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }
    }

    public static class XesClassAreaQueryAllPresenter {
        AreaView mAreaView;

        public XesClassAreaQueryAllPresenter(AreaView subjectView) {
            mAreaView = subjectView;
        }

        /**
         * Same shape, for areas with their service centers, reported through AreaView.
         */
        public void loadData(String merchantId, String branchId) {
            mAreaView.showProgress();
            OkGo.get(UrlCinfig.QueryXesClassAreaQueryAll).
                    tag(this)
                    .headers("md5", MD5Utils.toMD5StrLiu(merchantId))
                    .params("merchantId", merchantId)
                    .params("branchId", branchId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            mAreaView.hideProgress();
                            Lg.mE(s);
                            AreaInfo perResultBean = GsonTools.getPerson(s, AreaInfo.class);
                            Lg.mE(perResultBean.toString());
                            if (perResultBean.isSuccess()) {
                                if (perResultBean.getData() != null && perResultBean.getData().size() > 0) {
                                    mAreaView.loadAreaDataSuccess(perResultBean.getData());
                                } else {
                                    mAreaView.showNodata();

                                }
                            } else {
                                mAreaView.showError(perResultBean.getCode(), perResultBean.getMessage());

                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            mAreaView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }
    }

    public static class QueryClassLevelPresenter {
        QueryClassLevelView mQueryClassLevelView;

        public QueryClassLevelPresenter(QueryClassLevelView queryClassLevelView) {
            mQueryClassLevelView = queryClassLevelView;
        }

        /**
         * The md5 header is computed over the student id concatenated with the term id. A success
         * with an empty list still reaches loadQueryClassLevelSuccess, which is why that handler
         * inserts a placeholder for size 0; only null data goes to showNodata.
         */
        public void loadData(String subjectId, String tremId, String gradeId) {
            mQueryClassLevelView.showProgress();
            OkGo.get(UrlCinfig.QueryClassLevel).
                    tag(this)

                    .headers("md5", MD5Utils.toMD5Str(UserInfoUtil.getStudentIdInMerchant() + tremId))
                    .params("subjectId", subjectId)
                    .params("termId", tremId)
                    .params("gradeId", gradeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            mQueryClassLevelView.hideProgress();
                            Lg.mE(s);
                            QueryClassLevelInfo perResultBean = GsonTools.getPerson(s, QueryClassLevelInfo.class);
                            Lg.mE(perResultBean.toString());
                            if (perResultBean.isSuccess()) {
                                if (perResultBean.getData() != null) {
                                    mQueryClassLevelView.loadQueryClassLevelSuccess(perResultBean.getData());
                                } else {
                                    mQueryClassLevelView.showNodata();

                                }
                            } else {
                                mQueryClassLevelView.showError(perResultBean.getCode(), perResultBean.getMessage());

                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            mQueryClassLevelView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }
    }

    /**
     * Built once per tapped class by onBaoBanSelected.
     */
    public static class RegistQueryAllPresenter {
        AddRegistView mAddRegistView;
        BaoBan baoBan;

        public RegistQueryAllPresenter(AddRegistView addRegistView, BaoBan baoBan) {
            mAddRegistView = addRegistView;
            this.baoBan = baoBan;

        }

        /**
         * Sends the registration as a JSON POST body, with an md5 header computed over the class
         * id plus the student id. Both a server refusal and a transport error go to
         * addRegistFailure, and success hands the tracking data to addRegistSuccess.
         */
        public void loadData(String clazzId, String studentId, String isContinue, String sourceClassId, String waitToRegist, String regWay) {
            mAddRegistView.showProgress();
            HashMap< String, String > hashMap = new HashMap<>();
            // These map keys become the JSON field names of the body.
            hashMap.put("clazzId", clazzId);
            hashMap.put("studentId", studentId);
            hashMap.put("isContinue", isContinue);
            hashMap.put("sourceClassId", sourceClassId);
            hashMap.put("waitToRegist", waitToRegist);
            hashMap.put("regWay", regWay);

            // JSONObject copies the map into a flat object whose values are all strings, including
            // the empty sourceClassId.
            JSONObject jsonObject = new JSONObject(hashMap);
            OkGo.post(UrlCinfig.AddRegist).
                    tag(this).headers("md5", MD5Utils.toMD5StrLiu(clazzId + studentId))
                    .upJson(jsonObject.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            mAddRegistView.hideProgress();
                            Lg.mE(s);
                            AddRegistInfo perResultBean = GsonTools.getPerson(s, AddRegistInfo.class);
                            Lg.mE(perResultBean.toString());
                            if (perResultBean.isSuccess()) {
                                mAddRegistView.addRegistSuccess(perResultBean.getData());
                            } else {
                                mAddRegistView.addRegistFailure(perResultBean.getCode(), perResultBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            mAddRegistView.addRegistFailure("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }
    }

    public static class BaoBanQueryAllPresenter {
        BaoBanView mBaoBanView;

        public BaoBanQueryAllPresenter(BaoBanView baoBanView) {
            this.mBaoBanView = baoBanView;
        }

        /**
         * The parameter names differ from what the call site passes: loadClassList supplies the
         * stored class-time id as periodType and the grade stage id as gradeType. The md5 header
         * is computed over termId plus gradeId.
         */
        public void loadData(String termId,
                             String gradeId,
                             String classLevelId,
                             String subjectId,
                             String merchantId,
                             String branchId,
                             String pageNo,
                             String pageSize,
                             String gradeType,
                             String areaId,
                             String periodType,
                             String serviceCenterId,
                             String teacherId

        ) {
            mBaoBanView.showProgress();
            OkGo.get(UrlCinfig.BaoBanQueryAll).
                    tag(this)

                    .headers("md5", MD5Utils.toMD5Str(termId + gradeId))
                    .params("termId", termId)
                    .params("gradeId", gradeId)
                    .params("classLevelId", classLevelId)
                    .params("subjectId", subjectId)
                    .params("merchantId", merchantId)
                    .params("branchId", branchId)
                    .params("pageNo", pageNo)
                    .params("pageSize", pageSize)
                    .params("gradeType", gradeType)
                    .params("periodType", periodType)
                    .params("serviceCenterId", serviceCenterId)
                    .params("teacherId", teacherId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            mBaoBanView.hideProgress();
                            Lg.mE(s);
                            BaoBanInfo perResultBean = GsonTools.getPerson(s, BaoBanInfo.class);
                            Lg.mE(perResultBean.toString());
                            if (perResultBean.isSuccess()) {
                                // Only a success with at least one row reaches
                                // loadBaoBanDataSuccess. Every other outcome, including a server
                                // refusal, ends in showBaoBanNoData, which empties the list rather
                                // than showing an error. The count falls back to "0" when there is
                                // no data object, and otherwise the view parses notPayNum as an
                                // int, so it must be numeric.
                                if (perResultBean.getData() != null && perResultBean.getData().getPage() != null && perResultBean.getData().getPage().getRows() != null && perResultBean.getData().getPage().getRows().size() > 0) {
                                    mBaoBanView.loadBaoBanDataSuccess(perResultBean.getData());
                                } else {
                                    if (perResultBean.getData() == null) {
                                        mBaoBanView.showBaoBanNoData("0");
                                    } else {
                                        mBaoBanView.showBaoBanNoData(perResultBean.getData().getNotPayNum());
                                    }
                                }
                            } else {
                                // For a refusal, a non-empty notPayNum in the data is still shown;
                                // otherwise "0" is shown.
                                if (perResultBean.getData() != null && !TextUtils.isEmpty(perResultBean.getData().getNotPayNum())) {
                                    if (perResultBean.getData() == null) {
                                        mBaoBanView.showBaoBanNoData("0");
                                    }
                                    mBaoBanView.showBaoBanNoData(perResultBean.getData().getNotPayNum());
                                } else {
                                    mBaoBanView.showBaoBanNoData("0");
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // Only a transport error reaches showError, which on this screen just
                            // logs.
                            super.onError(call, response, e);
                            mBaoBanView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }
    }

    /**
     * Polls one registration by its tracking id, which is sent both as a query parameter and as
     * the md5 input. A success passes only the server message on. Any refusal or transport error
     * goes to queryResultOfRegistFailure, which schedules the next poll.
     */
    public static class QueryResultOfRegistPresenter {
        QueryResultOfRegistView mQueryResultOfRegistView;
        BaoBan baoBan;

        public QueryResultOfRegistPresenter(QueryResultOfRegistView addRegistView) {
            mQueryResultOfRegistView = addRegistView;
            baoBan = baoBan;

        }

        public void loadData(
                String trackingIdForRegistMQ) {
            mQueryResultOfRegistView.showProgress();
            HashMap< String, String > hashMap = new HashMap<>();
            hashMap.put("trackingIdForRegistMQ", trackingIdForRegistMQ);

            JSONObject jsonObject = new JSONObject(hashMap);
            OkGo.get(UrlCinfig.QueryResultOfRegist).
                    tag(this).headers("md5", MD5Utils.toMD5Str(trackingIdForRegistMQ))
                    .params("trackingIdForRegistMQ", trackingIdForRegistMQ)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            mQueryResultOfRegistView.hideProgress();
                            Lg.mE(s);
                            QueryResultOfRegistInfo perResultBean = GsonTools.getPerson(s, QueryResultOfRegistInfo.class);
                            Lg.mE(perResultBean.toString());
                            if (perResultBean.isSuccess()) {
                                mQueryResultOfRegistView.queryResultOfRegistSuccess(perResultBean.getMessage());
                            } else {
                                mQueryResultOfRegistView.queryResultOfRegistFailure(perResultBean.getCode(), perResultBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            mQueryResultOfRegistView.queryResultOfRegistFailure("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }
    }


    /**
     * Response wrapper for the student query; success, message, code and data hold the parsed
     * response fields.
     */
    public static class QueryByStudentInfo {
        private boolean success;
        private String message;
        private String code;
        private QueryByStudentId data;

        @Override
        public String toString() {
            return "QueryByStudentInfo{" +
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

        public QueryByStudentId getData() {
            return data;
        }

        public void setData(QueryByStudentId data) {
            this.data = data;
        }
    }

    /**
     * Holds the student's grade plus the subject and term lists that seed the filters in
     * loadQueryByStudentIdSuccess.
     */
    public static class QueryByStudentId {
        private String gradeId;
        private String gradeName;
        private List< Subject > subjectDto;
        private List< Term > termDto;

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public List< Subject > getSubjectDto() {
            return subjectDto;
        }

        public void setSubjectDto(List< Subject > subjectDto) {
            this.subjectDto = subjectDto;
        }

        public List< Term > getTermDto() {
            return termDto;
        }

        public void setTermDto(List< Term > termDto) {
            this.termDto = termDto;
        }
    }


    /**
     * Set by the class-level tab when class levels have not loaded yet, and cleared by
     * loadQueryClassLevelSuccess when it opens the dropdown.
     */
    boolean isOpenClassLevel;

    /**
     * Becomes true on the first class-level pick and stays true; loadClassList sends the
     * class-level id only while it is true.
     */
    boolean isClassLevelSelected = false;

    /**
     * Builds the view and wires every listener. It also creates the registration-result presenter
     * and all adapters, which initData and the callbacks use, so it must run before them. The
     * layout is inflated without a parent.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yewubanli, null);
        iv_back = view.findViewById(R.id.iv_back);
        base_textView_name = view.findViewById(R.id.base_textView_name);
        ll_title = view.findViewById(R.id.ll_title);
        ll_grade = view.findViewById(R.id.ll_grade);
        ll_grade_root = view.findViewById(R.id.ll_grade_root);
        rl_reset = view.findViewById(R.id.rl_reset);
        rl_confirm = view.findViewById(R.id.rl_confirm);
        rl_point_root = view.findViewById(R.id.rl_point_root);
        ll_point = view.findViewById(R.id.ll_point);
        iv_point1 = view.findViewById(R.id.iv_point1);
        iv_point2 = view.findViewById(R.id.iv_point2);
        iv_point3 = view.findViewById(R.id.iv_point3);
        mQueryResultOfRegistPresenter = new QueryResultOfRegistPresenter(this);
        rl_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the "more" filters, redraws their labels, and refetches student,
                // class-time and teacher data; the student result then reloads class levels and
                // the class list.
                UserInfoUtil.clearMore();
                updateContentMore();
                updateAll();
                hiddenComman();
            }
        });
        // Runs the class query with the stored filters and also refreshes the unpaid list, which
        // only this button requests.
        rl_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //执行查询
                loadClassList();
                loadNotPayClass();
                hiddenComman();
            }
        });
        ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dropdown first, so the grade panel never opens on top of it.
                rl_comman.setVisibility(View.GONE);
                toggleGrade();
            }
        });
        ll_more_shaixuan = view.findViewById(R.id.ll_more_shaixuan);
        rl_clock = view.findViewById(R.id.rl_clock);
        rl_location = view.findViewById(R.id.rl_location);
        rl_teacher = view.findViewById(R.id.rl_teacher);
        // The class-time list goes to the picker as a JSON string. When this screen returns,
        // onResume redraws the "more" labels and reloads the class list from the stored filters.
        rl_clock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getHoldingActivity(), ActivityYewubanliTime.class);
                String json = GsonImpl.GsonString(classtimeList);
                Log.e("时光机", json);
                intent.putExtra("title", "上课时间");
                intent.putExtra("timeList", json);
                getHoldingActivity().startActivity(intent);
            }
        });
        // Reuses the class-time picker activity with a different title, passing the area list
        // under the same "timeList" key.
        rl_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getHoldingActivity(), ActivityYewubanliTime.class);
                String json = GsonImpl.GsonString(mAreaList);
                Log.e("时光机", json);
                intent.putExtra("title", "上课地点");
                intent.putExtra("timeList", json);
                getHoldingActivity().startActivity(intent);
            }
        });

        // The teacher picker receives the teacher list, including its "不限" entry, as JSON.
        rl_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getHoldingActivity(), ActivityYewubanliTeacher.class);
                intent.putExtra("json", GsonImpl.GsonString(mTeacher));
                getHoldingActivity().startActivity(intent);
            }
        });
        rl_buy = view.findViewById(R.id.rl_buy);
        tv_baoming_number = view.findViewById(R.id.tv_baoming_number);


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow removes the fragment at once, even with a panel open; only the
                // hardware back key closes panels first.
                removeFragment();
            }
        });
        tv_shangkeshijian = view.findViewById(R.id.tv_shangkeshijian);
        tv_shangkedidian = view.findViewById(R.id.tv_shangkedidian);
        tv_zhujianglaoshi = view.findViewById(R.id.tv_zhujianglaoshi);


        tv_subject = view.findViewById(R.id.tv_subject);
        tv_term = view.findViewById(R.id.tv_term);
        tv_classlevel = view.findViewById(R.id.tv_classlevel);
        tv_more = view.findViewById(R.id.tv_more);
        iv_subject = view.findViewById(R.id.iv_subject);
        iv_term = view.findViewById(R.id.iv_term);
        iv_classlevel = view.findViewById(R.id.iv_classlevel);
        iv_more = view.findViewById(R.id.iv_more);

        // Seeds a general grade id and name when none is stored. The title below reads the
        // separate Baoban grade name instead.
        if (StringUtils.isEmpty(UserInfoUtil.getGradeId())) {
            UserInfoUtil.setGradeId("3");
            UserInfoUtil.setGradeName("小学三年级");
        }

        // Shows the last stored Baoban grade before any request returns;
        // loadQueryByStudentIdSuccess later replaces it.
        base_textView_name.setText(UserInfoUtil.getBaobanGradeName());
        rl_comman = view.findViewById(R.id.rl_comman);
        rl_subject = view.findViewById(R.id.rl_subject);
        rl_term = view.findViewById(R.id.rl_term);
        rl_classlevel = view.findViewById(R.id.rl_classlevel);
        rl_more = view.findViewById(R.id.rl_more);


        // Tapping a tab while the dropdown is open closes it, whichever tab opened it. Example:
        // with subjects open, tapping the term tab loads terms into the adapter and highlights the
        // term tab but closes the panel, and a second tap opens it showing terms.
        rl_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (subjectList == null) {
                    ToastUtil.showShortToast(getHoldingActivity(), "未获取到科目列表");
                } else {
                    clearState();
                    selectedShaiXuan(tv_subject, iv_subject);
                    mCommanShaiXuanAdapter.setData(subjectList);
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
        // Same flow as the subject tab, except that the data is set before the tab is highlighted.
        rl_term.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (termList == null) {
                    ToastUtil.showShortToast(getHoldingActivity(), "未获取到学期列表");
                } else {
                    mCommanShaiXuanAdapter.setData(termList);
                    clearState();
                    selectedShaiXuan(tv_term, iv_term);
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
        // Class levels need the grade from the student query, hence the first check. When none are
        // cached yet, this starts the fetch, and loadQueryClassLevelSuccess opens the dropdown
        // once they arrive.
        rl_classlevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (queryByStudentIds == null || TextUtils.isEmpty(queryByStudentIds.getGradeId())) {
                    ToastUtil.showShortToast(getHoldingActivity(), "未获取到班次列表");
                    return;
                }
                if (classLevelList == null) {
                    isOpenClassLevel = true;
                    loadClassLevelData();
                } else {
                    mCommanShaiXuanAdapter.setData(classLevelList);
                    clearState();
                    selectedShaiXuan(tv_classlevel, iv_classlevel);
                    if (rl_comman.getVisibility() != View.VISIBLE) {
                        showComman();
                        rlv_comman.setVisibility(View.VISIBLE);
                        hiddenCommanMore();
                    } else {
                        hiddenComman();
                    }
                }


            }
        });
        // The "more" tab uses the same dropdown container but hides the list and shows the
        // more-filters panel. Closing hides both, so the next tab starts clean.
        rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearState();
                tv_more.setTextColor(Color.rgb(63, 148, 243));
                iv_more.setBackgroundResource(R.mipmap.icon_invalid_name_blue);

                if (rl_comman.getVisibility() != View.VISIBLE) {
                    showComman();
                    // The list is hidden here; the subject, term and class-level tabs make it
                    // visible again when they open the panel.
                    rlv_comman.setVisibility(View.GONE);
                    showCommanMore();
                } else {
                    hiddenComman();
                    hiddenCommanMore();

                }
            }
        });

        ll_shaixuan = view.findViewById(R.id.ll_shaixuan);
        rlv_baoban = view.findViewById(R.id.rlv_baoban);
        rlv_comman = view.findViewById(R.id.rlv_comman);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        loadingView = view.findViewById(R.id.lv_loading);
        // The adapter receives the static alreadyBaoBanList and this fragment as its callback.
        mBaoBanAdapter = new BaoBanAdapter(getContext(), this, alreadyBaoBanList);
        mBaoBanGradeChildAdapter = new BaoBanGradeChildAdapter(getContext(), this);
        rlv_baoban.setLayoutManager(linearLayoutManager);
        rlv_baoban.setAdapter(mBaoBanAdapter);

        mCommanShaiXuanAdapter = new CommanShaiXuanAdapter(getContext(), this);
        LinearLayoutManager linearLayoutManagerComman = new LinearLayoutManager(getContext());
        rlv_comman.setLayoutManager(linearLayoutManagerComman);
        rlv_comman.setAdapter(mCommanShaiXuanAdapter);
        // Separates the class cards by 10 dp converted to pixels; see LineSpaceItemDecoration.
        rlv_baoban.addItemDecoration(new LineSpaceItemDecoration(DisplayUtil.dip2px(getContext(), 10)));

        //init年级
        rlv_grade = view.findViewById(R.id.rlv_grade);
        rlv_grade_children = view.findViewById(R.id.rlv_grade_children);
        LinearLayoutManager linearLayoutManagerGrade = new LinearLayoutManager(getContext());
        LinearLayoutManager linearLayoutManagerGradeChildren = new LinearLayoutManager(getContext());
        rlv_grade.setLayoutManager(linearLayoutManagerGrade);
        rlv_grade_children.setLayoutManager(linearLayoutManagerGradeChildren);
        mBaoBanGradeAdapter = new BaoBanGradeAdapter(getContext(), this);
        mBaoBanGradeChildAdapter = new BaoBanGradeChildAdapter(getContext(), this);
        rlv_grade.setAdapter(mBaoBanGradeAdapter);
        rlv_grade_children.setAdapter(mBaoBanGradeChildAdapter);

        // A tap on the container itself, outside rows that handle their own clicks, closes both
        // panels.
        rl_comman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hiddenComman();
                hiddenGrade();
            }
        });
        ll_grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hiddenGrade();
                hiddenComman();
            }
        });
        return view;
    }

    /**
     * Returning null means this screen has no pull-to-refresh.
     */
    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    /**
     * Resets all four tabs to gray text and their default arrows. Callers then highlight one tab,
     * so at most one tab is blue after each tab tap.
     */
    void clearState() {
        tv_subject.setTextColor(Color.rgb(74, 74, 74));
        tv_term.setTextColor(Color.rgb(74, 74, 74));
        tv_classlevel.setTextColor(Color.rgb(74, 74, 74));
        tv_more.setTextColor(Color.rgb(74, 74, 74));
        iv_subject.setBackgroundResource(R.mipmap.icon_down_shaixuan);
        iv_term.setBackgroundResource(R.mipmap.icon_down_shaixuan);
        iv_classlevel.setBackgroundResource(R.mipmap.icon_down_shaixuan);
        iv_more.setBackgroundResource(R.mipmap.icon_invalid_name);
    }

    void selectedShaiXuan(TextView tv, ImageView iv) {
        tv.setTextColor(Color.rgb(63, 148, 243));
        iv.setBackgroundResource(R.mipmap.icon_down_shaixuan_blue);
    }

    /**
     * Used only by the title bar; the back key, outside taps and grade picks close the panel
     * through hiddenGrade.
     */
    void toggleGrade() {
        if (ll_grade.getVisibility() == View.VISIBLE) {
            ll_grade.setVisibility(View.GONE);
        } else {
            ll_grade.setVisibility(View.VISIBLE);
        }
    }

    void showGrade() {
        ll_grade.setVisibility(View.VISIBLE);
    }

    void hiddenGrade() {
        ll_grade.setVisibility(View.GONE);
    }

    public static YewubanliFragment newInstance() {
        return new YewubanliFragment();
    }

    /**
     * Reloads the class list when the fragment is shown again after being hidden, once the student
     * query has supplied the defaults.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && queryByStudentIds != null) {
            loadClassList();
        }
    }

    /**
     * Redraws the "more" labels and reloads the class list each time the screen resumes, for
     * example after a picker activity closes. The check waits for the student query so that the
     * first query carries its defaults.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateContentMore();
        if (queryByStudentIds != null) {

            loadClassList();
        }

    }


    /**
     * Adds a gap above every item except the first. Example: with space 30 px, item 0 sits flush
     * and items 1, 2 and onward each get 30 px above.
     */
    public static class LineSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public LineSpaceItemDecoration(int i) {
            space = i;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // getChildLayoutPosition gives the adapter layout position, so the first row is
            // recognised even after scrolling.
            int position = parent.getChildLayoutPosition(view);
            if (position > 0) {
                outRect.top = space;
            }

        }
    }

    /**
     * Always returns 0.
     */
    public static int getFragmentId() {
        return 0;
    }

    /**
     * Clears the static list so the next instance starts empty, and drops all pending messages on
     * both handlers so neither the dot loop nor polling touches views after destruction.
     */
    @Override
    public void onDestroy() {
        alreadyBaoBanList.clear();
        mHandler.removeCallbacksAndMessages(null);
        queryRegistResultHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Wrapper for the class-level query. An empty data list still counts as success here.
     */
    public static class QueryClassLevelInfo {

        private boolean success;
        private String message;
        private String code;
        private List< ClassLevel > data;

        @Override
        public String toString() {
            return "QueryClassLevelInfo{" +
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

        public List< ClassLevel > getData() {
            return data;
        }

        public void setData(List< ClassLevel > data) {
            this.data = data;
        }


    }

    /**
     * Wrapper for the teacher query, with the same four fields as the other wrappers.
     */
    public static class XesClassTeacherInfo {

        private boolean success;
        private String message;
        private String code;
        private List< XesTeacher > data;

        @Override
        public String toString() {
            return "XesClassTeacherInfo{" +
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

        public List< XesTeacher > getData() {
            return data;
        }

        public void setData(List< XesTeacher > data) {
            this.data = data;
        }


    }

    /**
     * notPayNum is text; the class-list handlers parse it as an int.
     */
    public static class BaoBanReceiveRoot {

        private BaoBanReceive page;
        private String notPayNum;

        public BaoBanReceive getPage() {
            return page;
        }

        public void setPage(BaoBanReceive page) {
            this.page = page;
        }

        public String getNotPayNum() {
            return notPayNum;
        }

        public void setNotPayNum(String notPayNum) {
            this.notPayNum = notPayNum;
        }


    }

    /**
     * The paging values arrive as strings, and only rows is read in this fragment.
     */
    public static class BaoBanReceive {

        private String pageNo;
        private String pageSize;
        private String totalCount;
        private List< BaoBan > rows;

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getPageNo() {
            return pageNo;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }


        public List< BaoBan > getRows() {
            return rows;
        }

        public void setRows(List< BaoBan > rows) {
            this.rows = rows;
        }

    }

    /**
     * One class row. registed and isPay are strings compared with "1", and Serializable lets a row
     * be placed in an Intent extra.
     */
    public static class BaoBan implements Serializable {


        private String name;
        private String startDate;
        private String endDate;
        private String classTimeNames;
        private String areaName;
        private String servicecenterName;
        private String claPrice;
        private String id;
        private String classroomName;
        private String teacherNames;
        private String registed;
        private String isPay;

        public String getTeacherNames() {
            return teacherNames;
        }

        public void setTeacherNames(String teacherNames) {
            this.teacherNames = teacherNames;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

    }

    /**
     * Wrapper for the class-list query. A refusal may still carry data with notPayNum.
     */
    public static class BaoBanInfo {

        private boolean success;
        private String message;
        private String code;
        private BaoBanReceiveRoot data;

        @Override
        public String toString() {
            return "BaoBanInfo{" +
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

        public BaoBanReceiveRoot getData() {
            return data;
        }

        public void setData(BaoBanReceiveRoot data) {
            this.data = data;
        }


    }

    /**
     * Wrapper for the registration POST.
     */
    public static class AddRegistInfo {

        private boolean success;
        private String message;
        private String code;
        private AddRegist data;

        @Override
        public String toString() {
            return "AddRegistInfo{" +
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

        public AddRegist getData() {
            return data;
        }

        public void setData(AddRegist data) {
            this.data = data;
        }


    }

    /**
     * Holds only the tracking id, which links the POST to every later result poll.
     */
    public static class AddRegist {

        private String trackingIdForRegistMQ;

        public String getTrackingIdForRegistMQ() {
            return trackingIdForRegistMQ;
        }

        public void setTrackingIdForRegistMQ(String trackingIdForRegistMQ) {
            this.trackingIdForRegistMQ = trackingIdForRegistMQ;
        }
    }

    /**
     * Wrapper for the subject query.
     */
    public static class SubjectInfo {

        private boolean success;
        private String message;
        private String code;
        private List< Subject > data;

        @Override
        public String toString() {
            return "GradeInfo{" +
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

        public List< Subject > getData() {
            return data;
        }

        public void setData(List< Subject > data) {
            this.data = data;
        }


    }

    /**
     * Wrapper for the area query.
     */
    public static class AreaInfo {

        private boolean success;
        private String message;
        private String code;
        private List< Area > data;

        @Override
        public String toString() {
            return "AreaInfo{" +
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

        public List< Area > getData() {
            return data;
        }

        public void setData(List< Area > data) {
            this.data = data;
        }


    }

    /**
     * An area with its service centers nested inside it.
     */
    public static class Area {

        private String areaId;
        private String areaName;
        private List< ServerCenter > serverCenter;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public List< ServerCenter > getServerCenter() {
            return serverCenter;
        }

        public void setServerCenter(List< ServerCenter > serverCenter) {
            this.serverCenter = serverCenter;
        }


    }

    /**
     * The constructor does not set parent; it stays null unless setParent is called.
     */
    public static class ServerCenter {
        public ServerCenter(String serviceCenterId, String servicecenterName) {
            this.serviceCenterId = serviceCenterId;
            this.servicecenterName = servicecenterName;
        }

        private String serviceCenterId;
        private String servicecenterName;
        private Area parent;

        public String getServiceCenterId() {
            return serviceCenterId;
        }

        public void setServiceCenterId(String serviceCenterId) {
            this.serviceCenterId = serviceCenterId;
        }

        public String getServicecenterName() {
            return servicecenterName;
        }

        public void setServicecenterName(String servicecenterName) {
            this.servicecenterName = servicecenterName;
        }

        public Area getParent() {
            return parent;
        }

        public void setParent(Area parent) {
            this.parent = parent;
        }
    }

    /**
     * Wrapper for the class-time query.
     */
    public static class ClasstimeInfo {

        private boolean success;
        private String message;
        private String code;
        private List< Classtime > data;

        @Override
        public String toString() {
            return "ClasstimeInfo{" +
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

        public List< Classtime > getData() {
            return data;
        }

        public void setData(List< Classtime > data) {
            this.data = data;
        }


    }

    /**
     * The two-argument constructor is what builds the "不限" placeholder.
     */
    public static class Classtime {

        public Classtime(String classTimeId, String classTimeName) {
            this.classTimeId = classTimeId;
            this.classTimeName = classTimeName;
        }

        private String classTimeId;
        private String classTimeName;

        public String getClassTimeId() {
            return classTimeId;
        }

        public void setClassTimeId(String classTimeId) {
            this.classTimeId = classTimeId;
        }

        public String getClassTimeName() {
            return classTimeName;
        }

        public void setClassTimeName(String classTimeName) {
            this.classTimeName = classTimeName;
        }
    }

    /**
     * Wrapper for the registration-result poll; only success, code and message are used.
     */
    public static class QueryResultOfRegistInfo {

        private boolean success;
        private String message;
        private String code;
        private QueryResultOfRegist data;

        @Override
        public String toString() {
            return "QueryResultOfRegist{" +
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

        public QueryResultOfRegist getData() {
            return data;
        }

        public void setData(QueryResultOfRegist data) {
            this.data = data;
        }


    }

    /**
     * Has no fields, because only the poll's message is read, never its data.
     */
    public static class QueryResultOfRegist {
    }

    /**
     * Wrapper for the grade query.
     */
    public static class GradeInfo {

        private boolean success;
        private String message;
        private String code;
        private List< Grade > data;

        @Override
        public String toString() {
            return "GradeInfo{" +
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

        public List< Grade > getData() {
            return data;
        }

        public void setData(List< Grade > data) {
            this.data = data;
        }


    }

    /**
     * Wrapper for the term query.
     */
    public static class TermInfo {

        private boolean success;
        private String message;
        private String code;
        private List< Term > data;

        @Override
        public String toString() {
            return "TermInfo{" +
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

        public List< Term > getData() {
            return data;
        }

        public void setData(List< Term > data) {
            this.data = data;
        }


    }

    /**
     * Serializable, so an instance can be placed in an Intent extra.
     */
    public static class Module implements Serializable {

        private String content;
        private String createDate;
        private String moduleName;
        private String moduleType;
        private String readType;
        private String typeId;

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getReadType() {
            return readType;
        }

        public void setReadType(String readType) {
            this.readType = readType;
        }

        public String getModuleType() {
            return moduleType;
        }

        public void setModuleType(String moduleType) {
            this.moduleType = moduleType;
        }
    }

    /**
     * Also built directly for the "不限" placeholder, which uses that text as both id and name.
     */
    public static class ClassLevel {

        public ClassLevel(String classlevelId, String classlevelName) {
            this.classlevelId = classlevelId;
            this.classlevelName = classlevelName;
        }

        private String classlevelId;
        private String classlevelName;

        public String getClasslevelId() {
            return classlevelId;
        }

        public void setClasslevelId(String classlevelId) {
            this.classlevelId = classlevelId;
        }

        public String getClasslevelName() {
            return classlevelName;
        }

        public void setClasslevelName(String classlevelName) {
            this.classlevelName = classlevelName;
        }
    }

    /**
     * Wrapper for the query behind the ClasslevelView callbacks.
     */
    public static class ClassLevelInfo {

        private boolean success;
        private String message;
        private String code;
        private List< ClassLevel > data;

        @Override
        public String toString() {
            return "GradeInfo{" +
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

        public List< ClassLevel > getData() {
            return data;
        }

        public void setData(List< ClassLevel > data) {
            this.data = data;
        }


    }

    /**
     * Keeps a no-argument constructor alongside the two-argument one used for the "不限"
     * placeholder.
     */
    public static class XesTeacher {

        public XesTeacher(String teacherId, String teacherName) {
            this.teacherId = teacherId;
            this.teacherName = teacherName;
        }

        public XesTeacher() {
        }

        private String teacherId;
        private String teacherName;

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
    }

    /**
     * Subject id and name; the dropdown passes the tapped instance to onCommanShaiXuanSelected.
     */
    public static class Subject {

        public Subject(String subjectId, String subjectName) {
            this.subjectId = subjectId;
            this.subjectName = subjectName;
        }

        private String subjectId;
        private String subjectName;

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }
    }

    /**
     * A grade stage: its type id and name plus its child grades. A stage named "不限" clears the
     * grade filter in onGradeSelected.
     */
    public static class Grade {

        private String gradeTypeId;
        private String gradeTypeName;
        private List< GradeChildren > grades;

        public String getGradeTypeId() {
            return gradeTypeId;
        }

        public void setGradeTypeId(String gradeTypeId) {
            this.gradeTypeId = gradeTypeId;
        }

        public String getGradeTypeName() {
            return gradeTypeName;
        }

        public void setGradeTypeName(String gradeTypeName) {
            this.gradeTypeName = gradeTypeName;
        }

        public List< GradeChildren > getGrades() {
            return grades;
        }

        public void setGrades(List< GradeChildren > grades) {
            this.grades = grades;
        }

        public Grade(String gradeTypeId, String gradeTypeName, List< GradeChildren > grades) {
            this.gradeTypeId = gradeTypeId;
            this.gradeTypeName = gradeTypeName;
            this.grades = grades;
        }

        public Grade(String gradeTypeId, String gradeTypeName) {
            this.gradeTypeId = gradeTypeId;
            this.gradeTypeName = gradeTypeName;
        }
    }

    /**
     * parent is filled in by loadGradeDataSuccess after parsing, and onGradeChildrenSelected reads
     * the stage id and name through it.
     */
    public static class GradeChildren {
        public GradeChildren(String gradeId, String gradeName) {
            this.gradeId = gradeId;
            this.gradeName = gradeName;
        }

        private Grade parent;
        private String gradeId;
        private String gradeName;

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public Grade getParent() {
            return parent;
        }

        public void setParent(Grade parent) {
            this.parent = parent;
        }
    }

    /**
     * Term id and name; initData builds three fixed instances of it for the dropdown.
     */
    public static class Term {

        public Term(String termId, String termName) {
            this.termId = termId;
            this.termName = termName;
        }

        private String termId;
        private String termName;

        public String getTermId() {
            return termId;
        }

        public void setTermId(String termId) {
            this.termId = termId;
        }

        public String getTermName() {
            return termName;
        }

        public void setTermName(String termName) {
            this.termName = termName;
        }
    }
}
