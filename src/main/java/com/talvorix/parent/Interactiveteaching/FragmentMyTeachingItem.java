/*
 * Shows one page of a student's own textbooks for the grade, subject and page index passed in
 * through fragment arguments. On every resume, MyTextbookPresenter is asked for the list. It
 * answers through loadMyTextBookDataSuccess or showMyTextBookError, and each answer sets the tip
 * overlay and passes the list to the recycler adapter through initMyTextBook. Only the page at
 * index 0 shows the finished/unfinished summary, which TeachingFinishDesPresenter fills through
 * loadFinishDesDataSuccess. Tapping a book opens ActivityTeachingDetailAlreadyBuy, and the adapter
 * calls back into myTextBookGoToPaper for that.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.talvorix.parent.Interactiveteaching.data.FinishDesData;
import com.talvorix.parent.Interactiveteaching.view.TeachingFinishDesView;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements three view callback interfaces so the presenters built in initView can call back into
 * this fragment; several of those callbacks have empty bodies.
 */
public class FragmentMyTeachingItem extends BaseFragment implements TeachingFinishDesView, MyTextBookView, TeachingPageItemView {

    private TeachingGradeAdapter mTeachingGradeAdapterXiaoxue;
    private TeachingGradeAdapter mTeachingGradeAdapterChuzhong;
    private TeachingGradeAdapter mTeachingGradeAdapterGaozhong;
    private TeachingSubjectPresenter mTeachingSubjectPresenter;
    private TeachingGradePresenter mTeachingGradePresenter;
    private MyTextbookPresenter mMyTextbookPresenter;
    /**
     * Read by initViewpagePoint to decide how many indicator dots to create; initPaper fills a
     * separate local list of the same name, not this field.
     */
    List<String> list = new ArrayList<>();
    private ViewPager vp_banner;
    private RelativeLayout rl_jiaofuliebiao;


    private RecyclerView rlv_select;
    private RecyclerView rlv_teaching;
    private ImageView iv_error;
    private LinearLayout ll_grade;

    private LinearLayout ll_pointparent;
    private TextView tv_grade;


    private PopupWindow shaiXuanPopupWindow;

    /**
     * Starts empty and is replaced in initView by the argument; onResume and the retry click both
     * read this field, not a parameter.
     */
    String subjectId = "";
    private TextView tv_mygather;
    private TextView tv_interactiongather;

    private RelativeLayout rl_list_tip;
    private TextView tv_list_tip;
    List<TeachingSubject> teachingSubjectList;
    /**
     * Page index from the arguments; only the value 0 makes the summary section visible and
     * triggers the finish-count request.
     */
    int position;
    private LinearLayout ll_detail;
    private RelativeLayout rl_shuju;

    private TextView tv_weiwancheng_count;
    private TextView tv_yiwancheng_count;
    private TeachingFinishDesPresenter mTeachingFinishDesPresenter;

    /**
     * The three keys written here must match the ones initView reads back, because initView takes
     * the grade, subject and page index only from these arguments.
     */
    public static FragmentMyTeachingItem newInstance(TeachingGrade mTeachingGrade, String subjectId,int position) {
        FragmentMyTeachingItem fragmentMyTeaching = new FragmentMyTeachingItem();
        Bundle bundle = new Bundle();
        bundle.putSerializable("teachingGrade", mTeachingGrade);
        bundle.putString("subjectId", subjectId);
        bundle.putInt("position",position);
        fragmentMyTeaching.setArguments(bundle);
        return fragmentMyTeaching;
    }
    /**
     * Static, so every instance shares this one pool; with a single thread, submitted tasks run
     * one at a time in submission order.
     */
    public static ExecutorService fixedThreadPool = Executors.newFixedThreadPool(1);



    LoadingView loadingView;
    TeachingGrade mTeachingGrade;

    /**
     * Supplies no SwipeRefreshLayout to the base class, so this page has no pull-to-refresh view
     * of its own.
     */
    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    private TeachingMyPaperAdapter mTeachingMyPaperAdapter;

    /**
     * Hides the tip overlay and also resets the icon to the loading image, so the next time the
     * overlay appears it does not still show an error icon.
     */
    void showTipSuccess(){
        iv_error.setBackgroundResource(R.mipmap.icon_teaching_loading);
        rl_list_tip.setVisibility(View.GONE);
    }


    /**
     * Makes the tip text a retry button that goes through the same reload path as onResume; each
     * call replaces any listener set earlier.
     */
    void showTipFailure(){
        iv_error.setBackgroundResource(R.mipmap.icon_teaching_networkerror);
        tv_list_tip.setText("当前网络不可用，点击刷新");
        rl_list_tip.setVisibility(View.VISIBLE);
        tv_list_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMyTextBookListFromDbAndNetUpdate(mTeachingGrade.getGradeId(),subjectId);
            }
        });
    }

    /**
     * No click listener is set or cleared here, so if showTipFailure ran before, tapping the
     * no-data text still triggers a reload.
     */
    void showTipNoData(){
        iv_error.setBackgroundResource(R.mipmap.icon_teaching_datablank);
        tv_list_tip.setText("暂无相关教辅，去别的科目看看吧^_^");
        rl_list_tip.setVisibility(View.VISIBLE);
    }
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes on the layout's root element are not applied
        // when inflating.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_myteaching, null);
        Log.e("互动教辅initView", "互动教辅initView");
        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance or given the same bundle keys.
        subjectId = getArguments().getString("subjectId");
        Log.e("传输的gradeId initView" , subjectId);
        position = getArguments().getInt("position");
        mTeachingGrade = (TeachingGrade) getArguments().getSerializable("teachingGrade");
        iv_error = (ImageView) view.findViewById(R.id.iv_error);
        ll_detail = (LinearLayout) view.findViewById(R.id.ll_detail);
        rl_shuju = (RelativeLayout) view.findViewById(R.id.rl_shuju);
        ll_subjectparent = (LinearLayout) view.findViewById(R.id.ll_subjectparent);
        tv_interactiongather = (TextView) view.findViewById(R.id.tv_interactiongather);
        ll_pointparent = (LinearLayout) view.findViewById(R.id.ll_pointparent);
        tv_mygather = (TextView) view.findViewById(R.id.tv_mygather);
        vp_banner = (ViewPager) view.findViewById(R.id.vp_banner);
        rlv_teaching = (RecyclerView) view.findViewById(R.id.rlv_teaching);
        ll_grade = (LinearLayout) view.findViewById(R.id.ll_grade);
        loadingView = (LoadingView) view.findViewById(R.id.lv_loading);
        tv_grade = (TextView) view.findViewById(R.id.tv_grade);
        rl_list_tip = (RelativeLayout) view.findViewById(R.id.rl_list_tip);
        tv_list_tip = (TextView) view.findViewById(R.id.tv_list_tip);
        tv_weiwancheng_count = (TextView) view.findViewById(R.id.tv_weiwancheng_count);
        tv_yiwancheng_count = (TextView) view.findViewById(R.id.tv_yiwancheng_count);
        rl_jiaofuliebiao = (RelativeLayout) view.findViewById(R.id.rl_jiaofuliebiao);
        // Both presenters get this fragment as their view and must exist before onResume, which
        // calls mMyTextbookPresenter.
        mMyTextbookPresenter = new MyTextbookPresenter(this);
        mTeachingFinishDesPresenter = new TeachingFinishDesPresenter(this);
        // Runs after rlv_teaching has been looked up, because initPaper sets its layout manager
        // and adapter.
        initPaper();

        // Page 0 shows the summary and requests the counts; every other page hides the summary,
        // the list header and rl_shuju as well.
        if(position == 0){
            Log.e("是否系那是",position +"  : 显示");
            ll_detail.setVisibility(View.VISIBLE);
            rl_jiaofuliebiao.setVisibility(View.VISIBLE);
            mTeachingFinishDesPresenter.loadData();
        }else{
            Log.e("是否系那是",position +"  : 隐藏");
            rl_shuju.setVisibility(View.GONE);
            ll_detail.setVisibility(View.GONE);
            rl_jiaofuliebiao.setVisibility(View.GONE);
        }
        return view;
    }




    @Override
    protected void initData() {

    }




    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is requested again each time the fragment comes back
        // to the foreground, for example after the detail activity closes.
        loadMyTextBookListFromDbAndNetUpdate(mTeachingGrade.getGradeId(),subjectId);
    }



    /**
     * Expects msg.obj to be a non-null List<MyTextBook>. An empty list still goes to the adapter
     * as a fresh empty list, so old rows are cleared while the no-data tip shows.
     */
    Handler updateRecycleView = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            List<MyTextBook> myTextBookList = (List<MyTextBook>)msg.obj;
            if (myTextBookList.size() > 0){
                initMyTextBook(myTextBookList);
                showTipSuccess();
            }else{
                initMyTextBook(new ArrayList<>());
                showTipNoData();
            }
        }
    };


    /**
     * Neither argument is used; the request always takes the grade from mTeachingGrade and the
     * subject from the subjectId field.
     */
    void loadMyTextBookListFromDbAndNetUpdate(String gradeId,String subjectId){
        loadMyTeachingDataFromNet();
    }



    /**
     * Asks the grade presenter first, then the subject presenter; each only starts its own
     * request.
     */
    void loadSubjectAndGradeFromNet(){
        loadGradeFromNet();
        loadSubjectFromNet();
    }

    void loadGradeFromNet(){
        mTeachingGradePresenter.loadData();
    }

    void loadSubjectFromNet(){
        mTeachingSubjectPresenter.loadData();
    }


    void loadMyTeachingDataFromNet(){
        // The student id comes from UserInfoUtil at call time, so a change of logged-in student
        // shows up on the next reload.
        mMyTextbookPresenter.loadData(UserInfoUtil.getStudentPassportId(),mTeachingGrade.getGradeId(),subjectId);
    }
    /**
     * Same request as loadMyTeachingDataFromNet, but with ids passed by the caller instead of the
     * fragment's fields.
     */
    void loadMyTeachingDataByGradeIdAndSubjectId(String gradeId,String subjectId){
        mMyTextbookPresenter.loadData(UserInfoUtil.getStudentPassportId(),gradeId,subjectId);
    }

    /**
     * Highlights tv_mygather with white text on the selected background and sets
     * tv_interactiongather to the unselected background with blue text rgb(68, 138, 255).
     */
    void defaultSelected() {

        tv_mygather.setBackgroundResource(R.drawable.bg_interactiveteaching_top_selected);
        tv_mygather.setTextColor(Color.WHITE);
        tv_interactiongather.setBackgroundResource(R.drawable.bg_interactiveteaching_top_no_selected);
        tv_interactiongather.setTextColor(Color.rgb(68, 138, 255));
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showTeachingTextBookFailure(String code, String message) {
    }

    @Override
    public void gotoPaperDetail(TeachingTextBook teachingTextBook) {

    }

    @Override
    public void loadTeachingTextBookDataSuccess(List<TeachingTextBook> teachingTextBookList) {
    }

    void loadFailureSubject() {
        // Only stops the loading animation; no tip or list state is changed.
        loadingView.finishLoading();
    }

    @Override
    public void showError(String code, String message) {

    }

    @Override
    public void showNodata() {

    }

    @Override
    public void onRefresh() {

    }


    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        /**
         * Every item gets the space on its left and bottom, and the check below then zeroes the
         * left offset where needed. With space 10: position 4 gets left 10 and bottom 10, and
         * position 3 gets left 0 and bottom 10. Top and right are not set here.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {


            outRect.left = space;
            outRect.bottom = space;
            // No left spacing for the first item of each row of three
            if (parent.getChildLayoutPosition(view) % 3 == 0) {
                outRect.left = 0;
            }
        }
    }

    public void initPaper() {
        // The adapter gets the fragment as its second argument, which is how a tap on a row
        // reaches myTextBookGoToPaper.
        mTeachingMyPaperAdapter = new TeachingMyPaperAdapter(getHoldingActivity(),this);
        // A LinearLayoutManager with no orientation given lays the books out in a single vertical
        // column.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHoldingActivity());
        rlv_teaching.setLayoutManager(layoutManager);
        rlv_teaching.setAdapter(mTeachingMyPaperAdapter);

        DisplayUtil.dip2px(SampleApplicationLike.getInstance().getApplication(), 10.0F);
        List<String> list = new ArrayList<>();
        list.add("asd");
        list.add("243324");
        list.add("asd");
        list.add("243324");
        list.add("asd");
        list.add("243324");
    }

    /**
     * Assigned in initView from R.id.ll_subjectparent.
     */
    private LinearLayout ll_subjectparent;


    /**
     * The layout must already have a first child dot, because its LayoutParams are reused. All new
     * dots share that one params object, with its left margin set to 8dp. For example, a list of
     * size 3 gives three dots, each with an 8dp left margin.
     */
    public void initViewpagePoint() {

        ImageView v = (ImageView) ll_pointparent.getChildAt(0);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
        ll_pointparent.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ImageView iv = new ImageView(SampleApplicationLike.getInstance().getApplication());
            iv.setBackgroundResource(R.drawable.bg_viewpage_point);

            layoutParams.setMargins(DisplayUtil.dip2px(SampleApplicationLike.getInstance().getApplication(), 8.0F), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            ll_pointparent.addView(iv, layoutParams);
        }
    }


    /**
     * The parameter hides the field of the same name. The dot at that index turns blue and all
     * others turn plain, so an index outside the range leaves every dot plain.
     */
    void setPointSelected(int position) {
        for (int i = 0; i < ll_pointparent.getChildCount(); i++) {
            if (position == i) {
                ll_pointparent.getChildAt(i).setBackgroundResource(R.drawable.bg_viewpage_point_blue);
            } else {
                ll_pointparent.getChildAt(i).setBackgroundResource(R.drawable.bg_viewpage_point);
            }
        }
    }

    @Override
    public void onListBanner(String image, String ref) {

    }

    @Override
    public void loadMyTextBookDataSuccess(List<MyTextBook> myTextBookList) {
        // A null or empty list shows the no-data tip. initMyTextBook then ignores null, so on null
        // the adapter keeps its earlier rows, while an empty list clears them.
        if (myTextBookList != null && myTextBookList.size() > 0){
            showTipSuccess();
        }else{
            showTipNoData();
        }
        initMyTextBook(myTextBookList);
    }

    @Override
    public void loadMyTextBookNoData() {

    }

    @Override
    public void myTextBookGoToPaper(MyTextBook myTextBook) {
        // Only the textbook id and name are copied into the TeachingTextBook, so the detail screen
        // gets no other field of the MyTextBook; type is sent as 2.
        Intent intent = new Intent(getHoldingActivity(), ActivityTeachingDetailAlreadyBuy.class);
        TeachingTextBook teachingTextBook = new TeachingTextBook();
        teachingTextBook.setTextbookId(myTextBook.getTextbookId());
        teachingTextBook.setTextbookName(myTextBook.getTextbookName());
        intent.putExtra("teachingTextBook", teachingTextBook);
        intent.putExtra("type", 2);
        getHoldingActivity().startActivity(intent);
    }

    void initMyTextBookList(List<MyTextBook> myTextBookList) {
        // Passes the list through without the null-subject normalisation that initMyTextBook
        // applies.
        mTeachingMyPaperAdapter.setData(myTextBookList);
    }

    @Override
    public void loadFinishDesDataSuccess(FinishDesData finishDesData) {
        // Each count gets a leading space and a unit suffix; for example, a finished count of 5
        // becomes " 5本".
        tv_yiwancheng_count.setText(" "+finishDesData.getFinishedCount()+"本");
        tv_weiwancheng_count.setText(" "+finishDesData.getUnfinishedCount()+"本");
    }

    /**
     * 我的教辅加载失败操作
     */
    void loadMyTextBookFailure() {
        hideProgress();
    }


    @Override
    public void showMyTextBookError(String code, String message) {
        // The error code and message are not shown; the list is replaced with an empty one so old
        // rows do not stay under the failure tip.
        showTipFailure();
        initMyTextBook(new ArrayList<>());
    }


    /**
     * 初始化我的教辅（学生拥有的教辅）数据
     * @param myTextBookList
     */
    void initMyTextBook(List<MyTextBook> myTextBookList) {
        // A null list is ignored completely. Otherwise, null subject ids are replaced with "" in
        // place, which changes the caller's list, so every item handed to the adapter has a
        // non-null subject id.
        if(myTextBookList != null){
            for (int i = 0; i < myTextBookList.size(); i ++){
                if (myTextBookList.get(i).getSubjectId() == null){
                    myTextBookList.get(i).setSubjectId("");
                }
            }
            mTeachingMyPaperAdapter.setData(myTextBookList);
        }
    }

    private LinearLayout ll_root;

    /**
     * subjectName is not used. The given subjectId is not stored in the field, so the next
     * onResume reloads with the earlier subject.
     */
    void onSubjectSelected(String subjectName, String subjectId) {
        //加载相对应的教辅
        mMyTextbookPresenter.loadData(UserInfoUtil.getStudentPassportId(),mTeachingGrade.getGradeId(),subjectId);
    }


    List<TeachingGrade> teachingGradelist;
    /**
     * These three groups hold the same TeachingGrade objects that setGradeSelected marks in
     * parallel with teachingGradelist.
     */
    List<TeachingGrade> listxiaoxue = new ArrayList<>();
    List<TeachingGrade> listzhongxue = new ArrayList<>();
    List<TeachingGrade> listgaozhong = new ArrayList<>();


    /**
     * Does nothing unless the popup exists. The holding activity must be a MainActivity, or the
     * cast throws; setCloseBack(false) is only reached after a dismiss.
     */
    void closePopupWindow() {
        Log.e("关闭", "关闭ccccc");
        if (shaiXuanPopupWindow != null) {
            shaiXuanPopupWindow.dismiss();
            Log.e("关闭", "\u5173\u95eddddddddd");
            ((MainActivity) getHoldingActivity()).setCloseBack(false);
        }
    }


    /**
     * Selection flags are the strings "true" and "false", and ids are matched ignoring case.
     * teachingGradelist must be set and every grade id must be non-null, or the loops throw. All
     * three groups are cleared first, then they are searched in order listxiaoxue, listzhongxue,
     * listgaozhong, and the method returns at the first match. So at most one group entry ends up
     * "true"; for example, an id found in listzhongxue leaves listgaozhong all "false".
     */
    void setGradeSelected(String gradeId) {
        Log.e("缓存数据","选中年级保存到数据库 年级名称预选前:" + gradeId);
        for (int i = 0; i < teachingGradelist.size(); i++) {
            if (teachingGradelist.get(i).getGradeId().equalsIgnoreCase(gradeId)) {
                teachingGradelist.get(i).setSelected("true");
                Log.e("选中年级保存到数据库 年级名称：" , teachingGradelist.get(i).getGradeName());
            } else {
                teachingGradelist.get(i).setSelected("false");
            }
        }

        for (int i = 0; i < listxiaoxue.size(); i++) {
            listxiaoxue.get(i).setSelected("false");
        }
        for (int i = 0; i < listzhongxue.size(); i++) {
            listzhongxue.get(i).setSelected("false");
        }
        for (int i = 0; i < listgaozhong.size(); i++) {
            listgaozhong.get(i).setSelected("false");
        }

        for (int i = 0; i < listxiaoxue.size(); i++) {
            if (listxiaoxue.get(i).getGradeId().equalsIgnoreCase(gradeId)) {
                listxiaoxue.get(i).setSelected("true");
                Log.e("选中年级99999",listxiaoxue.get(i).getGradeName());
                return;
            }
        }

        for (int i = 0; i < listzhongxue.size(); i++) {
            if (listzhongxue.get(i).getGradeId().equalsIgnoreCase(gradeId)) {
                listzhongxue.get(i).setSelected("true");
                Log.e("选中年级99999",listzhongxue.get(i).getGradeName());
                return;
            }
        }

        for (int i = 0; i < listgaozhong.size(); i++) {
            if (listgaozhong.get(i).getGradeId().equalsIgnoreCase(gradeId)) {
                listgaozhong.get(i).setSelected("true");
                Log.e("选中年级99999",listgaozhong.get(i).getGradeName());
                return;
            }
        }
    }
}
