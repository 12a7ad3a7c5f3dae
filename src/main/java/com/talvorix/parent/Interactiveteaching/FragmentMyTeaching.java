/*
 * Shows a student's own teaching-aid books, filtered by a grade and a subject, above a banner
 * area, with a popup for picking the grade. Three presenters, created in initView with this
 * fragment as their view, fetch grades, subjects and books and report back through the implemented
 * view callbacks. Shared fields carry the choice: gradeId and subjectId are read by every book
 * request, and the grade popup is built from four stage lists that initGrade fills. Each time the
 * fragment resumes or is shown again, grades and subjects are reloaded and the book list is
 * requested with the current gradeId and subjectId. Opening the grade popup sets stopSlide, which
 * halts the banner's self-rescheduling handler.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.Activity.MainActivity;
import com.talvorix.parent.Base.BaseFragment;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Chat.loadingView.LoadingView;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements four presenter view interfaces so the presenters built in initView can call back into
 * this one fragment. Several callbacks are intentionally left empty.
 */
public class FragmentMyTeaching extends BaseFragment implements MyTextBookView, TeachingSubjectView, TeachingPageItemView, TeachingGradeView {
    private RecyclerView rlv_teaching;//教辅列表
    private TeachingMyPaperAdapter mTeachingMyPaperAdapter;
    /**
     * ll_pointparent holds one indicator dot per banner page, and tapping ll_grade opens the grade
     * popup.
     */
    private LinearLayout ll_pointparent,ll_grade;
    private ViewPager vp_banner;
    private LinearLayout ll_root;
    //选择年级弹窗
    private PopupWindow shaiXuanPopupWindow;
    //轮播图数据集合
    List<String> list = new ArrayList<>();
    private LoadingView loadingView;
    private RecyclerView rlv_select;
    private TextView tv_interactiongather, tv_mygather, tv_grade;
    private LinearLayout ll_subjectparent;
    private RelativeLayout rl_list_tip;
    private TextView tv_list_tip;

    /**
     * When true, the handler neither advances the banner nor posts its next message, so the slide
     * chain stops until some code sends a new message.
     */
    boolean stopSlide = false;
    /**
     * Each message advances the banner by one page, wraps from the last index back to 0, and
     * recolours the dots. It then posts another message 2000 ms later, so one message keeps it
     * looping; with 3 entries the pages go 0, 1, 2, 0.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!stopSlide) {
                int current_item = vp_banner.getCurrentItem();
                if (current_item == list.size() - 1) {
                    current_item = 0;
                } else {
                    current_item++;
                }
                vp_banner.setCurrentItem(current_item);
                setPointSelected(current_item);
                timeHandler.sendEmptyMessageDelayed(1, 2000);//时间间隔选2秒
            }
        }
    };

    public static int getFragmentId() {
        return 5;
    }

    public static FragmentMyTeaching newInstance() {
        FragmentMyTeaching fragmentMyTeaching = new FragmentMyTeaching();
        return fragmentMyTeaching;
    }

    void showTipSuccess() {
        rl_list_tip.setVisibility(View.GONE);//隐藏
    }

    /**
     * The tip text becomes a retry button that reloads the books with whatever gradeId and
     * subjectId hold when it is tapped.
     */
    void showTipFailure() {
        tv_list_tip.setText("当前网络不可用，点击刷新");
        rl_list_tip.setVisibility(View.VISIBLE);//显示
        tv_list_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMyTextBookListFromDbAndNetUpdate(gradeId, subjectId);
            }
        });
    }

    void showTipNoData() {
        tv_list_tip.setText("暂无相关教辅，去别的科目看看吧^_^");
        rl_list_tip.setVisibility(View.VISIBLE);//显示

    }

    /**
     * Both parameters are ignored: loadMyTeachingDataFromNet reads the gradeId and subjectId
     * fields. Callers must therefore assign those fields before calling, as the subject and grade
     * selection callbacks do.
     */
    void loadMyTextBookListFromDbAndNetUpdate(String gradeId, String subjectId) {
        loadMyTeachingDataFromNet();
    }
    @Override
    public void onResume() {
        super.onResume();
        loadSubjectAndGradeFromNet();
        loadMyTextBookListFromDbAndNetUpdate(gradeId, subjectId);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only a hidden-to-shown change reloads; hiding does nothing.
        if (!hidden) {//重新显示时重新加载
            loadSubjectAndGradeFromNet();
            loadMyTextBookListFromDbAndNetUpdate(gradeId, subjectId);
        }
    }

    @Override
    public void onRefresh() {

    }
// 加载科目和年级
    void loadSubjectAndGradeFromNet() {
        loadGradeFromNet();//加载年级
        loadSubjectFromNet();//加载科目
    }
// 加载年级
    void loadGradeFromNet() {
        mTeachingGradePresenter.loadData();
    }

    List<TeachingGrade> teachingGradelist;

    /**
     * Mutates the presenter's list in place: entries named 学前班 are removed through the iterator,
     * which avoids a ConcurrentModificationException during the loop. Blank names are kept.
     */
    void initGrade(java.util.List<TeachingGrade> list) {
        for(Iterator<TeachingGrade> teachingGradeIterator = list.iterator(); teachingGradeIterator.hasNext();){
            TeachingGrade teachingGrade = teachingGradeIterator.next();
            if(!TextUtils.isEmpty(teachingGrade.getGradeName())){
                if(teachingGrade.getGradeName().equals("学前班")){
                    teachingGradeIterator.remove();
                }
            }
        }
        //初始化加载年级名字
        teachingGradelist = list;
        teachingGradelist = list;
        Log.e("加载成功","加载成功666666666List<TeachingGrade>");

        // Cleared first because grades reload on every resume; otherwise the popup would show each
        // grade once per load.
        listmoren.clear();
        listxiaoxue.clear();
        listzhongxue.clear();
        listgaozhong.clear();
        for (int i = 0; i < list.size(); i++) {
            Log.e("缓存数据","年级选中："+list.get(i).getGradeId()+" 年级名称： "+list.get(i).getGradeId()+" 是否选中："+list.get(i).getSelected());
            // 恢复上次保存的选中年级
            if (!TextUtils.isEmpty(UserInfoUtil.getTeachingSelectedGrade()) && UserInfoUtil.getTeachingSelectedGrade().equalsIgnoreCase(list.get(i).getGradeId())) {
                gradeId = list.get(i).getGradeId();
                tv_grade.setText(list.get(i).getGradeName());
            }
        }


        for (int i = 0; i < list.size(); i++) {
            Log.e("放进去","下标"+i);
            // setGradeSelected runs before the matched grade is added to its stage list below, so
            // its stage reset loops cannot clear the "true" just set on it.
            if (list.get(i).getGradeId().equalsIgnoreCase(gradeId)) {
                list.get(i).setSelected("true");//选中当前年级
                gradeId = list.get(i).getGradeId();
                tv_grade.setText(list.get(i).getGradeName());
                setGradeSelected(gradeId);
            }
            // Grades are bucketed by trimmed stage "0" to "3" for the four popup grids. Any other
            // stage value puts the grade in no popup list.
            if(list.get(i).getStage().trim().equals("0")){
                Log.e("放进去小学","下标"+i);
                listmoren.add(list.get(i));
            }
            if(list.get(i).getStage().trim().equals("1")){
                Log.e("放进去小学","下标"+i);
                listxiaoxue.add(list.get(i));
            }else if(list.get(i).getStage().trim().equals("2")){
                Log.e("放进去中学","下标"+i);
                listzhongxue.add(list.get(i));
            }else if(list.get(i).getStage().trim().equals("3")){
                Log.e("放进去高中","下标"+i);
                listgaozhong.add(list.get(i));
            }
        }
    }

    void showTipLoad() {
        rl_list_tip.setVisibility(View.VISIBLE);//显示
        tv_list_tip.setText("加载中,请稍等......");
    }
    // 加载科目
    void loadSubjectFromNet() {
        mTeachingSubjectPresenter.loadData();
    }
    /**
     * 加载我的教辅
     */
    void loadMyTeachingDataFromNet() {
        // The student passport id comes from UserInfoUtil. subjectId starts as "" and stays ""
        // until a subject is picked.
        mMyTextbookPresenter.loadData(UserInfoUtil.getStudentPassportId(), gradeId, subjectId);
    }
    /**
     * 加载我的教辅
     */
    void loadMyTeachingDataByGradeIdAndSubjectId(String gradeId, String subjectId) {
        mMyTextbookPresenter.loadData(UserInfoUtil.getStudentPassportId(), gradeId, subjectId);
    }

    private MyTextbookPresenter mMyTextbookPresenter;

    @Override
    public void showMyTextBookError(String errorCode, String errorMsg) {
    }

    void loadMyTextBookFailure() {//我的教辅失败
        hideProgress();
    }

    void initMyTextBook(List<MyTextBook> list) {
        mTeachingMyPaperAdapter.setData(list);
    }



    @Override
    public void onListBanner(String url, String ref) {

    }

    @Override
    public void loadMyTextBookDataSuccess(List<MyTextBook> list) {
        // An empty result shows the no-data tip, and a non-empty one hides the tip. The adapter
        // receives the list either way, so the old items are replaced.
        if (list.size() <= 0) {
            showTipNoData();
        } else {
            showTipSuccess();
        }

        initMyTextBook(list);
    }

    @Override
    public void loadMyTextBookNoData() {

    }

    @Override
    public void myTextBookGoToPaper(MyTextBook myTextBook) {
        // The detail screen receives a new TeachingTextBook that carries only the id and the name,
        // plus type 2.
        Intent intent = new Intent(getHoldingActivity(), ActivityTeachingDetail.class);
        TeachingTextBook teachingTextBook = new TeachingTextBook();
        teachingTextBook.setTextbookId(myTextBook.getTextbookId());
        teachingTextBook.setTextbookName(myTextBook.getTextbookName());
        intent.putExtra("teachingTextBook", teachingTextBook);
        intent.putExtra("type", 2);
        getHoldingActivity().startActivity(intent);

    }

    @Override
    public void showTeachingTextBookFailure(String errorCode, String errorMsg) {

    }

    @Override
    public void loadTeachingTextBookDataSuccess(List<TeachingTextBook> list) {

    }

    @Override
    public void gotoPaperDetail(TeachingTextBook teachingTextBook) {

    }

    void initMyTextBookList(List<MyTextBook> list) {
        mTeachingMyPaperAdapter.setData(list);
    }


    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_* attributes are not applied against a
        // container.
        View view = inflater.inflate(R.layout.fragment_myteaching, null);
        ll_subjectparent = (LinearLayout) view.findViewById(R.id.ll_subjectparent);
        tv_interactiongather = (TextView) view.findViewById(R.id.tv_interactiongather);//互动教辅
        ll_pointparent  =  view.findViewById(R.id.ll_pointparent);
        tv_mygather = (TextView) view.findViewById(R.id.tv_mygather);//我的教辅
        vp_banner = view.findViewById(R.id.vp_banner);//轮播图
        rlv_teaching = view.findViewById(R.id.rlv_teaching);//教辅表
        ll_grade = view.findViewById(R.id.ll_grade);//切换年级
        loadingView = view.findViewById(R.id.lv_loading);
        tv_grade = view.findViewById(R.id.tv_grade);
        rl_list_tip = view.findViewById(R.id.rl_list_tip);
        tv_list_tip = view.findViewById(R.id.tv_list_tip);
        // Presenters exist only after this runs; every load method dereferences them, so none may
        // run before initView.
        mTeachingSubjectPresenter = new TeachingSubjectPresenter(this);//初始化科目Presenter
        mMyTextbookPresenter = new MyTextbookPresenter(this);//初始化我的教辅Presenter
        mTeachingGradePresenter = new TeachingGradePresenter(this);//初始化年级Presenter
        initPaper();

        tv_interactiongather.setOnClickListener(new View.OnClickListener() {//互动课程点击事件
            @Override
            public void onClick(View v) {
            }
        });

        ((MainActivity) getHoldingActivity()).getKeyDownCallBackList().add(new MainActivity.KeyDownCallBack() {
            @Override
            public void onKeyDown(int keyCode, KeyEvent event) {
                // MainActivity forwards key presses to this callback. Any key closes the grade
                // popup, and closePopupWindow tolerates a popup that was never created.
                closePopupWindow();
            }
        });

        ll_grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopUpWindow();
            }
        });

        // Starts with the "my" tab (tv_mygather) highlighted and the interactive tab in its
        // unselected style.
        defaultSelected();

        return view;
    }

    @Override
    protected void initData() {

    }

    /**
     * 选中默认值
     */
    void defaultSelected() {
        tv_mygather.setBackgroundResource(R.drawable.bg_interactiveteaching_top_selected);
        tv_mygather.setTextColor(Color.WHITE);
        tv_interactiongather.setBackgroundResource(R.drawable.bg_interactiveteaching_top_no_selected);
        // Unselected tab text uses rgb(68, 138, 255) on the unselected background, mirroring the
        // white-on-selected style above.
        tv_interactiongather.setTextColor(Color.rgb(68, 138, 255));
    }


    /**
     * 初始化列表
     */
    public void initPaper() {
        // The adapter receives this fragment as its second argument, and the list is laid out
        // vertically.
        mTeachingMyPaperAdapter = new TeachingMyPaperAdapter(getHoldingActivity(),this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHoldingActivity());
        rlv_teaching.setLayoutManager(layoutManager);
        rlv_teaching.setAdapter(mTeachingMyPaperAdapter);

        int space = DisplayUtil.dip2px(SampleApplicationLike.getInstance().getApplication(), 10);

        List<String> list = new ArrayList<>();//假数据
        list.add("asd");
        list.add("243324");
        list.add("asd");
        list.add("243324");
        list.add("asd");
        list.add("243324");


    }

    /**
     * 设置轮播图指示点
     */
    public void initViewpagePoint() {
        // Copies the layout params of the layout's first existing dot, so ll_pointparent must
        // start with at least one ImageView child. One shared params object is then reused for
        // every new dot, each with an 8 dp left margin.
        ImageView imageView = (ImageView) ll_pointparent.getChildAt(0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        ll_pointparent.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ImageView imageView1 = new ImageView(SampleApplicationLike.getInstance().getApplication());
            imageView1.setBackgroundResource(R.drawable.bg_viewpage_point);
            layoutParams.setMargins(DisplayUtil.dip2px(SampleApplicationLike.getInstance().getApplication(), 8), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            ll_pointparent.addView(imageView1, layoutParams);//记录轮播图点的位置
        }

    }

    /**
     * 设置选中的轮播图指示点
     *
     * @param position
     */
    void setPointSelected(int position) {
        // Highlights exactly one dot: blue at position, grey everywhere else. A position outside
        // the child range leaves all of them grey.
        for (int i = 0; i < ll_pointparent.getChildCount(); i++) {
            if (position == i) {
                ll_pointparent.getChildAt(i).setBackgroundResource(R.drawable.bg_viewpage_point_blue);//底部蓝色
            } else {
                ll_pointparent.getChildAt(i).setBackgroundResource(R.drawable.bg_viewpage_point);//底部灰色
            }
        }
    }

    // 展示年级选择弹窗
    private TeachingGradeAdapter mTeachingGradeAdapterMoren;
    private TeachingGradeAdapter mTeachingGradeAdapterXiaoxue;
    private TeachingGradeAdapter mTeachingGradeAdapterChuzhong;
    private TeachingGradeAdapter mTeachingGradeAdapterGaozhong;

    void showPopUpWindow() {
        ((MainActivity) getHoldingActivity()).setCloseBack(true);
        // The popup is rebuilt on every open with fresh adapters, so the stage lists' current
        // selected flags drive what is shown. If initGrade has not run yet, all four grids are
        // empty.
        stopSlide = true;
        mTeachingGradeAdapterMoren = new TeachingGradeAdapter(getHoldingActivity(), this);
        mTeachingGradeAdapterXiaoxue = new TeachingGradeAdapter(getHoldingActivity(), this);
        mTeachingGradeAdapterChuzhong = new TeachingGradeAdapter(getHoldingActivity(), this);
        mTeachingGradeAdapterGaozhong = new TeachingGradeAdapter(getHoldingActivity(), this);
        ll_root = (LinearLayout) LayoutInflater.from(SampleApplicationLike.getInstance().getApplication()).inflate(R.layout.view_teaching_grade, null);
        shaiXuanPopupWindow = new PopupWindow(SampleApplicationLike.getInstance().getApplication());
        shaiXuanPopupWindow.setContentView(ll_root);

        RecyclerView rlv_moren = (RecyclerView) ll_root.findViewById(R.id.rlv_moren);
        RecyclerView rlv_xiaoxue = (RecyclerView) ll_root.findViewById(R.id.rlv_xiaoxue);
        RecyclerView rlv_chuzhong = (RecyclerView) ll_root.findViewById(R.id.rlv_chuzhong);
        RecyclerView rlv_gaozhong = (RecyclerView) ll_root.findViewById(R.id.rlv_gaozhong);
        // Three columns per grid, which SpaceItemDecoration's % 3 rule depends on.
        GridLayoutManager layoutManagerMoRen = new GridLayoutManager(SampleApplicationLike.getInstance().getApplication(), 3);
        GridLayoutManager layoutManagerXiaoXue = new GridLayoutManager(SampleApplicationLike.getInstance().getApplication(), 3);
        GridLayoutManager layoutManagerChuzhong = new GridLayoutManager(SampleApplicationLike.getInstance().getApplication(), 3);
        GridLayoutManager layoutManagerGaozhong = new GridLayoutManager(SampleApplicationLike.getInstance().getApplication(), 3);


        rlv_moren.setLayoutManager(layoutManagerMoRen);
        rlv_xiaoxue.setLayoutManager(layoutManagerXiaoXue);
        rlv_chuzhong.setLayoutManager(layoutManagerChuzhong);
        rlv_gaozhong.setLayoutManager(layoutManagerGaozhong);

        rlv_moren.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(SampleApplicationLike.getInstance().getApplication(), 10)));
        rlv_xiaoxue.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(SampleApplicationLike.getInstance().getApplication(), 10)));
        rlv_chuzhong.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(SampleApplicationLike.getInstance().getApplication(), 10)));
        rlv_gaozhong.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(SampleApplicationLike.getInstance().getApplication(), 10)));

        rlv_moren.setAdapter(mTeachingGradeAdapterMoren);
        rlv_xiaoxue.setAdapter(mTeachingGradeAdapterXiaoxue);
        rlv_chuzhong.setAdapter(mTeachingGradeAdapterChuzhong);
        rlv_gaozhong.setAdapter(mTeachingGradeAdapterGaozhong);

        mTeachingGradeAdapterMoren.setData(listmoren);
        mTeachingGradeAdapterXiaoxue.setData(listxiaoxue);
        mTeachingGradeAdapterChuzhong.setData(listzhongxue);
        mTeachingGradeAdapterGaozhong.setData(listgaozhong);

        shaiXuanPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        shaiXuanPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set because a PopupWindow needs one for outside touches to
        // dismiss it.
        shaiXuanPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        shaiXuanPopupWindow.setOutsideTouchable(true);
        // Full-screen, anchored to the activity's decor view at the bottom.
        shaiXuanPopupWindow.showAtLocation(getHoldingActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }



    List<TeachingSubject> teachingSubjectList;
    String subjectId = "";
    /**
     * The default grade id, replaced by a saved grade in initGrade or by a grade picked in the
     * popup.
     */
    String gradeId = "4";
    /**
     * Per-stage grade lists for the popup, filled by initGrade from stages "0", "1", "2" and "3"
     * in that order.
     */
    List<TeachingGrade> listmoren=new ArrayList<>();
    List<TeachingGrade> listxiaoxue=new ArrayList<>();
    List<TeachingGrade> listzhongxue=new ArrayList<>();
    List<TeachingGrade> listgaozhong=new ArrayList<>();

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String errorCode, String errorMsg) {

        // Errors reported by the presenters are shown on loadingView with the server message.
        loadingView.loadingError(errorMsg);
    }

    @Override
    public void showNodata() {

    }

    // 科目选择


    @Override
    public void showTeachingSubjectError(String errorCode, String errorMsg) {
        loadFailureSubject();
    }

    void loadFailureSubject() {
        hideProgress();
    }

    void onSubjectSelected(String subjectName, String subjectId) {
        this.subjectId = subjectId;
        // Loads directly with the argument, which equals the field just assigned.
        mMyTextbookPresenter.loadData(UserInfoUtil.getStudentPassportId(), gradeId, subjectId);
    }

    @Override
    public void onTeachingSubjectSelected(String subjectId, String subjectName) {
        // The field is assigned first because the load below reads fields, not its arguments.
        this.subjectId = subjectId;
        loadMyTextBookListFromDbAndNetUpdate(gradeId, subjectId);
    }

    @Override
    public void loadSubjectDataSuccess(List<TeachingSubject> list) {
        // Inserts at index 0 an entry built from "" and "全部", then trims every name in place, for
        // example " 语文 " becomes "语文". The presenter's list itself is modified and kept.
        list.add(0, new TeachingSubject("", "全部"));//默认
        subjectListTrim(list);
        teachingSubjectList = list;
    }

    void subjectListTrim(List<TeachingSubject> list) {
        for (int i = 0; i < list.size(); i++) {
            TeachingSubject teachingSubject = list.get(i);
            teachingSubject.setSubjectName(teachingSubject.getSubjectName().trim());
            list.set(i,teachingSubject);
        }
    }

    // 年级
    @Override
    public void loadGradeDataSuccess(List<TeachingGrade> list) {
       initGrade(list);
    }
    private TeachingSubjectPresenter mTeachingSubjectPresenter;
    private TeachingGradePresenter mTeachingGradePresenter;
// 选择年级
    @Override
    public void onTeachingGradeSelected(String gradeId, String gradeName) {
        // The field is set before setGradeSelected and the reload, which both rely on it.
        this.gradeId = gradeId;//gradeId这里意思最终决定选择哪个

        // Saves and marks the grade, closes the popup and resumes the slide flag, then reloads the
        // books for the new grade.
        setGradeSelected(gradeId);
        closePopupWindow();
        loadMyTextBookListFromDbAndNetUpdate(gradeId, subjectId);
    }

    /**
     * 选中年级
     */
    void setGradeSelected(String gradeId) {
        // Requires teachingGradelist to be non-null, so initGrade must have run. The primary,
        // middle and high stage flags are reset to false, then the first matching grade is marked
        // in that order and the method returns. For example, with id 7 held in listzhongxue, the
        // loop above marks it true, the reset clears it, listxiaoxue has no match, and
        // listzhongxue sets it true again.
        UserInfoUtil.setTeachingSelectedGrade(gradeId);
        Log.e("缓存数据","选中年级保存到数据库"+" 年级名称预选前:"+gradeId);
        for (int i = 0; i < teachingGradelist.size(); i++) {
            if (teachingGradelist.get(i).getGradeId().equalsIgnoreCase(gradeId)) {
                teachingGradelist.get(i).setSelected("true");
                Log.e("选中年级保存到数据库"+" 年级名称：",teachingGradelist.get(i).getGradeName());
            } else {
                teachingGradelist.get(i).setSelected("false");
            }
        }
        for(int i = 0;i<listxiaoxue.size();i++){
            listxiaoxue.get(i).setSelected("false");
        }
        for(int i = 0;i<listzhongxue.size();i++){
            listzhongxue.get(i).setSelected("false");
        }
        for(int i = 0;i<listgaozhong.size();i++){
            listgaozhong.get(i).setSelected("false");
        }
        for(int i = 0;i<listxiaoxue.size();i++){
            if ( listxiaoxue.get(i).getGradeId().equalsIgnoreCase(gradeId)) {
                listxiaoxue.get(i).setSelected("true");
                Log.e("选中年级99999", listxiaoxue.get(i).getGradeName());
                return;
            }
        }
        for(int i = 0;i<listzhongxue.size();i++){
            if ( listzhongxue.get(i).getGradeId().equalsIgnoreCase(gradeId)) {
                listzhongxue.get(i).setSelected("true");
                Log.e("选中年级99999", listzhongxue.get(i).getGradeName());
                return;
            }
        }
        for(int i = 0;i<listgaozhong.size();i++){
            if ( listgaozhong.get(i).getGradeId().equalsIgnoreCase(gradeId)) {
                listgaozhong.get(i).setSelected("true");
                Log.e("选中年级99999", listgaozhong.get(i).getGradeName());
                return;
            }
        }
    }

    /**
     * 关闭弹窗
     */
    void closePopupWindow() {//关闭年级弹窗
        // The popup exists only after the first showPopUpWindow. stopSlide is cleared, but no
        // handler message is posted here.
        if (shaiXuanPopupWindow != null) {
            shaiXuanPopupWindow.dismiss();//关闭弹窗
            stopSlide = false;
        }
    }

    /**
     * 年级分割线addItemDecoration
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //每个格子都设一个左边和底部的间距
            outRect.left = space;
            outRect.bottom = space;

            //由于每行都只有3个，所以第一个都是3的倍数，把左边距设为0
            if (parent.getChildLayoutPosition(view) % 3 == 0) {
                outRect.left = 0;
            }
        }
    }
}
