/*
 * Shows the user's own textbook section: a tab strip of grades bound to a pager of per-grade
 * lists, a subject picker popup, finished and unfinished counts, and an auto-advancing banner.
 * Loading is chained through presenter callbacks. The grade presenter reports to
 * loadGradeDataSuccess, which builds the grade state and only then requests subjects.
 * loadSubjectDataSuccess then filters subjects for the current grade and rebuilds the tabs and
 * pager. The fields gradeId, subjectId, teachingGradelist, teachingSubjectListShiLi and
 * lastSubjectList are shared by these steps, along with the saved grade and subject in
 * UserInfoUtil, so grade data must be in place before subject data is used.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class FragmentMyTeachingNew extends BaseFragment implements TeachingFinishDesView,MyTextBookView,TeachingSubjectView,TeachingPageItemView, TeachingGradeView {
    private TextView tv_interactiongather,tv_mygather,tv_grade,tv_weiwancheng_count,tv_yiwancheng_count;
    private LinearLayout ll_pointparent,ll_grade,ll_root;
    private RecyclerView rlv_teaching,rlv_select;
    private TeachingGradeAdapter mTeachingGradeAdapterMoren,mTeachingGradeAdapterXiaoxue,mTeachingGradeAdapterChuzhong,mTeachingGradeAdapterGaozhong;
    private View view_replace;
    private LoadingView loadingView;
    private ViewPager vp_teaching;
    /**
     * Banner items; its size sets how many dots initViewpagePoint builds and where timeHandler
     * wraps back to the first page.
     */
    List<String> list = new ArrayList<>();
    /**
     * Set while the subject popup is open and cleared when it closes, so the banner stops moving
     * under the popup.
     */
    boolean stopSlide= false;
    /**
     * The subjects left after filtering by the current grade; showPopUpWindow fills the picker
     * from this list, so it must be set by initMagicSubject first.
     */
    List<TeachingSubject> lastSubjectList;
    /**
     * Each message moves the banner one page forward, marks the matching dot and schedules the
     * next message 2000 ms later. Once stopSlide is true, the chain ends at the next message
     * because nothing is rescheduled.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!stopSlide) {
                int current = vp_banner.getCurrentItem();
                int newPostion;
                // Wraps from the last page to the first, e.g. with 3 items and current page 2, the
                // next page is 0. With an empty list, size minus one is -1, which never matches,
                // so the page just advances by one.
                if (current == list.size() - 1)
                    newPostion = 0;
                else
                    newPostion = current + 1;
                vp_banner.setCurrentItem(newPostion);
                setPointSelected(newPostion);
                timeHandler.sendEmptyMessageDelayed(1, 2000);
            }
        }
    };

    private TeachingMyPaperAdapter mTeachingMyPaperAdapter;
    private ViewPager vp_banner;
    private LinearLayout ll_subjectparent;
    /**
     * Tracks whether the grade bar tap should open or close the popup; onTeachingSubjectSelected
     * resets it when a subject is picked.
     */
    boolean isShowPopWindow;
    private TextView tv_list_tip;
    private RelativeLayout rl_list_tip;
    private MyTextbookPresenter mMyTextbookPresenter;
    private TeachingSubjectPresenter mTeachingSubjectPresenter;
    private TeachingFinishDesPresenter mTeachingFinishDesPresenter;
    private TeachingGradePresenter mTeachingGradePresenter;


    public FragmentMyTeachingNew() {

    }

    public static FragmentMyTeachingNew newInstance() {
        FragmentMyTeachingNew fragmentMyTeaching = new FragmentMyTeachingNew();
        return fragmentMyTeaching;
    }

    public static int getFragmentId(){
        return 5;
    }

    /**
     * Hides the tip bar once a list has loaded with items.
     */
    void showTipSuccess(){
        rl_list_tip.setVisibility(View.GONE);
    }

    /**
     * Shows the network-failure tip, and a tap on it asks again for the list with the current
     * gradeId and subjectId.
     */
    void showTipFailure(){
        tv_list_tip.setText("当前网络不可用，点击刷新");
        rl_list_tip.setVisibility(View.VISIBLE);
        tv_list_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMyTextBookListFromDbAndNetUpdate(gradeId,subjectId);
            }
        });
    }

    /**
     * Shows the empty-list tip; unlike the failure tip, it sets no tap action.
     */
    void showTipNoData(){
        tv_list_tip.setText("暂无相关教辅，去别的科目看看吧^_^");
        rl_list_tip.setVisibility(View.VISIBLE);
    }

    /**
     * Delegates to loadMyTeachingDataFromNet, which reads gradeId and subjectId from the fields.
     */
    void loadMyTextBookListFromDbAndNetUpdate(String gradeId,String subjectId){
        loadMyTeachingDataFromNet();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Each time the fragment becomes visible again, the subject label is refreshed from the
        // saved choice, and grades, subjects and counts are fetched anew.
        if(!hidden) {
            if(TextUtils.isEmpty(UserInfoUtil.getTeachingSelectedSubject()))
                tv_grade.setText("科目");
            else
                tv_grade.setText(UserInfoUtil.getTeachingSelectedSubject());
            // 每次显示时从网络重新加载年级、科目和完成情况
            loadSubjectAndGradeFromNet();
            mTeachingFinishDesPresenter.loadData();
        }
    }

    /**
     * Only grades are requested here; subjects follow from loadGradeDataSuccess, because subject
     * filtering needs the grade map and grade list.
     */
    void loadSubjectAndGradeFromNet(){
        loadGradeFromNet();
    }

    // 先加载年级，年级加载成功后再加载科目。
    void loadGradeFromNet(){
        mTeachingGradePresenter.loadData();
    }

    // 初始化年级列表
    List<TeachingGrade> teachingGradelist;
    /**
     * Builds all grade state from a fresh server list: it drops the "学前班" entry, fills the id map,
     * picks gradeId from the saved grade name, marks it selected, and sorts grades into the four
     * stage lists by their stage value.
     */
    void initGrade(List<TeachingGrade> list){
        // Removal goes through the iterator, because removing from the list inside a for-each loop
        // would throw a ConcurrentModificationException.
        Iterator<TeachingGrade> iterator = list.iterator();

        while (iterator.hasNext()){
            TeachingGrade grade = iterator.next();
            if(!TextUtils.isEmpty(grade.getGradeName())&&grade.getGradeName().equals("学前班"))
                iterator.remove();
        }
        // The same list object is kept, so entries later changed through the stage lists also
        // change here.
        teachingGradelist = list;
        // 加到年级Map
        for (TeachingGrade teachingGrade:list){
            // A later grade with a duplicate id replaces the earlier one in the map.
            mTeachingGradeHashMap.put(teachingGrade.getGradeId(),teachingGrade);
        }
        Log.e("加载成功","加载成功666666666List<TeachingGrade>");
        // The stage lists are cleared first so that repeated loads, such as on each
        // onHiddenChanged, don't pile up duplicates.
        listmoren.clear();
        listxiaoxue.clear();
        listzhongxue.clear();
        listgaozhong.clear();
        for(int i=0;i<list.size();i++){
            Log.e("缓存数据","年级选中："+list.get(i).getGradeId()+" 年级名称： "+list.get(i).getGradeId()+" 是否选中："+list.get(i).getSelected());
            // The saved grade name is matched case-insensitively after trimming. If several names
            // match, the last one wins; if none match, gradeId keeps the value set in initView.
            if(!TextUtils.isEmpty( UserInfoUtil.getTeachingSelectedGrade())){
                if(list.get(i).getGradeName().trim().equalsIgnoreCase(UserInfoUtil.getTeachingSelectedGrade().trim())){
                    gradeId = list.get(i).getGradeId();
                }
            }
        }
        for(int i=0;i<list.size();i++){
            Log.e("放进去","下标"+i);
            // Marks the chosen grade while sorting. setGradeSelected runs here on
            // teachingGradelist, which was assigned just above, so it already sees this list.
            if( list.get(i).getGradeId().equalsIgnoreCase(gradeId)){
                list.get(i).setSelected("true");
                gradeId = list.get(i).getGradeId();
                setGradeSelected(gradeId);
            }
            // Grades with a null stage land in no stage list but stay in teachingGradelist and the
            // map.
            if(list.get(i).getStage()!=null){
                if(list.get(i).getStage().trim().equals("0")){
                    Log.e("放进去小学","下标"+i);
                    // Stage "0" entries always get these fixed bit strings, whatever the server
                    // sent; initMagicSubject later parses subjectBit as an int mask.
                    list.get(i).setBit(16384+"");
                    list.get(i).setSubjectBit(118+"");
                    listmoren.add(list.get(i));
                }
                else if(list.get(i).getStage().trim().equals("1")){
                    Log.e("放进去小学","下标"+i);
                    listxiaoxue.add(list.get(i));

                    // Only the stage-wide "全部" grade of each stage gets its masks overwritten
                    // here; the other grades keep the values that came with the data.
                    if(list.get(i).getGradeName().equals("小学全部")){
                        list.get(i).setBit(64+"");
                        list.get(i).setSubjectBit(30+"");
                    }
                }
                else if(list.get(i).getStage().trim().equals("2")){
                    Log.e("放进去中学","下标"+i);
                    listzhongxue.add(list.get(i));

                    if(list.get(i).getGradeName().equals("初中全部")){
                        list.get(i).setBit(1024+"");
                        list.get(i).setSubjectBit(118+"");
                    }
                }
                else if(list.get(i).getStage().trim().equals("3")){
                    Log.e("放进去高中","下标"+i);
                    listgaozhong.add(list.get(i));
                    if(list.get(i).getGradeName().equals("高中全部")){
                        list.get(i).setBit(16384+"");
                        list.get(i).setSubjectBit(118+"");
                    }
                }
            }
        }
    }

    // gradeId -> 年级
    HashMap<String,TeachingGrade> mTeachingGradeHashMap = new HashMap<>();
    // 记录当前年级和科目
    String subjectId = "";
    /**
     * The grade used for loading and for subject filtering. It starts at "2" and is then replaced
     * in initView, initGrade and onTeachingGradeSelected.
     */
    String gradeId = "2";

    /**
     * Marks as selected each loaded subject whose trimmed name matches subjectName, ignoring case,
     * and clears the rest; position is only logged.
     */
    void setSubjectSelected(int position,String subjectName){
        Log.e("点击的下标","变色的下标："+position);
        for(int i=0;i<teachingSubjectListShiLi.size();i++){
            if(teachingSubjectListShiLi.get(i).getSubjectName().trim().equalsIgnoreCase(subjectName.trim())){
                teachingSubjectListShiLi.get(i).setSelected("true");
            }else
                teachingSubjectListShiLi.get(i).setSelected("false");
        }
    }

    void loadSubjectFromNet(){
        mTeachingSubjectPresenter.loadData();
    }

    private MagicIndicator magic_indicator;
    List<TeachingSubject> teachingSubjectListShiLi;
    /**
     * Filters the full subject list down to the current grade, keeps the saved subject only if it
     * survives the filter, then rebuilds the grade tab strip and the grade pager. It is called
     * after subjects load and needs teachingGradelist from initGrade, since the tabs and pages
     * come from grades.
     */
    void initMagicSubject(List<TeachingSubject> teachingSubjectList){
        //导航栏处理
        teachingSubjectListShiLi = teachingSubjectList;
        List<TeachingSubject> tempSubjectList = new LinkedList<>();
        TeachingGrade teachingGrade = mTeachingGradeHashMap.get(gradeId);
        // An unknown grade or gradeId "1000" skips filtering, and every subject is shown.
        if(teachingGrade==null||gradeId.equals("1000"))
            tempSubjectList = teachingSubjectList;
        else {
            // 用年级的科目位掩码筛选该年级下的科目
            for (int i = 0; i < teachingSubjectList.size(); i++) {
                TeachingSubject subject = teachingSubjectList.get(i);
                if (subject.getSubjectName().equals("全部"))
                    tempSubjectList.add(subject);
                else {
                    // A subject is kept when the grade's subjectBit and the subject's bit share a
                    // set bit. For example, subjectBit 30 with bit 4 gives 30 & 4 = 4, so the
                    // subject is kept, while bit 1 gives 30 & 1 = 0, so it is dropped. Both
                    // strings must parse as ints, or parseInt throws.
                    int subjectBit = Integer.parseInt(teachingGrade.getSubjectBit());
                    int bit = Integer.parseInt(subject.getBit());
                    Log.e("年级-科目对照", "subjectBit:" + subjectBit + "  bit:" + bit + "  科目名称：" + subject.getSubjectName() + "   subjectBit&bit结果：" + (subjectBit & bit));
                    if ((subjectBit & bit) > 0)
                        tempSubjectList.add(subject);
                }
            }
        }
        HashMap<String,String> indexMap = new HashMap<>();
        for(int i=0;i<tempSubjectList.size();i++){
            indexMap.put(tempSubjectList.get(i).getSubjectName(),i+"");
        }
        String selectedSubjectName;
        if(TextUtils.isEmpty(UserInfoUtil.getTeachingSelectedSubject()))
            selectedSubjectName = "全部";
        else
            selectedSubjectName = UserInfoUtil.getTeachingSelectedSubject();
        Log.e("修改变量1前","gradeId:"+gradeId+" selectedSubjectName:"+ selectedSubjectName);
        Log.e("修改变量1后","gradeId:"+gradeId+" selectedSubjectName:"+ selectedSubjectName);

        // Saved for the subject popup, which shows exactly this filtered list.
        lastSubjectList = tempSubjectList;
        for (TeachingSubject teachingSubject:lastSubjectList){
            Log.e("年级下的科目：",teachingSubject.getSubjectName());
        }
        int savecount = 0;
        // Counts how many filtered subjects match the saved subject name; only the list side is
        // trimmed before comparing.
        for (TeachingSubject teachingSubject:lastSubjectList){
            if(teachingSubject.getSubjectName().trim().equals(UserInfoUtil.getTeachingSelectedSubject())){
                savecount++;
            }
        }
        // When the saved subject isn't offered for this grade, the choice falls back to "全部" and
        // the subject filter is cleared, so the pages built below load without a subject.
        if(savecount==0){
            UserInfoUtil.setTeachingSelectedSubject("全部");
            tv_grade.setText(UserInfoUtil.getTeachingSelectedSubject());
            subjectId="";
        }

        CommonNavigator mSubjectNavigator = new CommonNavigator(getContext());
        mSubjectNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The navigator tabs are grades, not subjects; there is one tab for each entry of
                // teachingGradelist.
                return teachingGradelist==null?0:teachingGradelist.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.argb(255, 41, 126, 218));
                colorTransitionPagerTitleView.setSelectedColor(Color.argb(255, 41, 126, 218));
                colorTransitionPagerTitleView.setText(teachingGradelist.get(index).getGradeName());
                colorTransitionPagerTitleView.setTextColor(Color.argb(255, 41, 126, 218));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab moves the pager and then re-runs the grade change, which
                        // filters the subjects again for the new grade.
                        vp_teaching.setCurrentItem(index);
                        onTeachingGradeSelected(teachingGradelist.get(index).getGradeId(),teachingGradelist.get(index).getGradeName());
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.argb(255, 41, 126, 218));
                return indicator;
            }
        });
        if(magic_indicator==null){
            Log.e("报错","空的");
        }else{
            Log.e("报错","非非非空的");
        }

        magic_indicator.setNavigator(mSubjectNavigator);
        int initIndex=0;
        // Finds the tab to open on; the last match wins, and it stays 0 when gradeId isn't in the
        // list.
        for(int i=0;i<teachingGradelist.size();i++){
            if(gradeId.equals(teachingGradelist.get(i).getGradeId())){
                initIndex=i;
            }
        }
        MyTeachingItemFragmentViewpagerAdapter adapter = new MyTeachingItemFragmentViewpagerAdapter(getChildFragmentManager(), teachingGradelist, subjectId);
        // The adapter is cleared first and then replaced, so each grade page is built by the new
        // adapter, which carries the current subjectId.
        vp_teaching.setAdapter(null);
        vp_teaching.setAdapter(adapter);
        // Links the indicator to the pager, so swipes and tab highlights follow each other.
        ViewPagerHelper.bind(magic_indicator, vp_teaching);
        Log.e("修改科目标题位置222：",initIndex+"");
        vp_teaching.setCurrentItem(initIndex);
        Log.e("传输的gradeId",gradeId);
    }

    /**
     * Does the same filtering, subject fallback and tab and pager rebuild as initMagicSubject, but
     * leaves teachingSubjectListShiLi as it is. It is used on a grade change, where the full
     * subject list must stay unfiltered for the next change.
     */
    void initMagicSubjectNotViewPager(List<TeachingSubject> teachingSubjectList){
        //导航栏处理
        List<TeachingSubject> tempSubjectList = new LinkedList<>();
        TeachingGrade teachingGrade = mTeachingGradeHashMap.get(gradeId);
        if(teachingGrade==null||gradeId.equals("1000"))
            tempSubjectList = teachingSubjectList;
        else {
            // 用年级的科目位掩码筛选该年级下的科目
            for (int i = 0; i < teachingSubjectList.size(); i++) {
                TeachingSubject subject = teachingSubjectList.get(i);
                if (subject.getSubjectName().equals("全部"))
                    tempSubjectList.add(subject);
                else {
                    int subjectBit = Integer.parseInt(teachingGrade.getSubjectBit());
                    int bit = Integer.parseInt(subject.getBit());
                    Log.e("年级-科目对照", "subjectBit:" + subjectBit + "  bit:" + bit + "  科目名称：" + subject.getSubjectName() + "   subjectBit&bit结果：" + (subjectBit & bit));
                    if ((subjectBit & bit) > 0)
                        tempSubjectList.add(subject);
                }
            }
        }
        HashMap<String,String> indexMap = new HashMap<>();
        for(int i=0;i<tempSubjectList.size();i++){
            indexMap.put(tempSubjectList.get(i).getSubjectName(),i+"");
        }
        String selectedSubjectName;
        if(TextUtils.isEmpty(UserInfoUtil.getTeachingSelectedSubject()))
            selectedSubjectName = "全部";
        else
            selectedSubjectName = UserInfoUtil.getTeachingSelectedSubject();
        Log.e("修改变量1前","gradeId:"+gradeId+" selectedSubjectName:"+ selectedSubjectName);
        Log.e("修改变量1后","gradeId:"+gradeId+" selectedSubjectName:"+ selectedSubjectName);

        lastSubjectList = tempSubjectList;
        for (TeachingSubject teachingSubject:lastSubjectList){
            Log.e("年级下的科目：",teachingSubject.getSubjectName());
        }
        int savecount = 0;
        for (TeachingSubject teachingSubject:lastSubjectList){
            if(teachingSubject.getSubjectName().trim().equals(UserInfoUtil.getTeachingSelectedSubject())){
                savecount++;
            }
        }
        if(savecount==0){
            UserInfoUtil.setTeachingSelectedSubject("全部");
            tv_grade.setText(UserInfoUtil.getTeachingSelectedSubject());
            subjectId="";
        }

        CommonNavigator mSubjectNavigator = new CommonNavigator(getContext());
        mSubjectNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return teachingGradelist==null?0:teachingGradelist.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.argb(255, 41, 126, 218));
                colorTransitionPagerTitleView.setSelectedColor(Color.argb(255, 41, 126, 218));
                colorTransitionPagerTitleView.setText(teachingGradelist.get(index).getGradeName());
                colorTransitionPagerTitleView.setTextColor(Color.argb(255, 41, 126, 218));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vp_teaching.setCurrentItem(index);
                        onTeachingGradeSelected(teachingGradelist.get(index).getGradeId(),teachingGradelist.get(index).getGradeName());
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.argb(255, 41, 126, 218));
                return indicator;
            }
        });
        if(magic_indicator==null){
            Log.e("报错","空的");
        }else{
            Log.e("报错","非非非空的");
        }

        magic_indicator.setNavigator(mSubjectNavigator);
        int initIndex=0;
        for(int i=0;i<teachingGradelist.size();i++){
            if(gradeId.equals(teachingGradelist.get(i).getGradeId())){
                initIndex=i;
            }
        }
        MyTeachingItemFragmentViewpagerAdapter adapter = new MyTeachingItemFragmentViewpagerAdapter(getChildFragmentManager(), teachingGradelist, subjectId);
        vp_teaching.setAdapter(null);
        vp_teaching.setAdapter(adapter);
        ViewPagerHelper.bind(magic_indicator, vp_teaching);
        Log.e("修改科目标题位置222：",initIndex+"");
        vp_teaching.setCurrentItem(initIndex);
    }

    /**
     * Requests the textbook list for the current student, grade and subject; the result comes back
     * through loadMyTextBookDataSuccess, loadMyTextBookNoData or showMyTextBookError.
     */
    void loadMyTeachingDataFromNet(){
        mMyTextbookPresenter.loadData(UserInfoUtil.getStudentPassportId(),gradeId,subjectId);
    }

    /**
     * Same request as loadMyTeachingDataFromNet, but with the given ids instead of the fields,
     * which are left unchanged.
     */
    void loadMyTeachingDataByGradeIdAndSubjectId(String gradeId,String subjectId){
        mMyTextbookPresenter.loadData(UserInfoUtil.getStudentPassportId(),gradeId,subjectId);
    }

    /**
     * Styles the "my" tab as the active one and the other top tab as inactive.
     */
    void defaultSelected() {
        tv_mygather.setBackgroundResource(R.drawable.bg_interactiveteaching_top_selected);
        tv_mygather.setTextColor(Color.WHITE);

        tv_interactiongather.setBackgroundResource(R.drawable.bg_interactiveteaching_top_no_selected);
        tv_interactiongather.setTextColor(Color.rgb(68, 138, 255));

    }

    /**
     * Rebuilds one dot per banner item. The layout params are read from the first existing child
     * before the children are removed, so the container needs at least one child beforehand. The
     * same params object, with an 8 dp left margin, is shared by every new dot.
     */
    public void initViewpagePoint() {
        ImageView imageView2 = (ImageView) ll_pointparent.getChildAt(0);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        ll_pointparent.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ImageView imageView = new ImageView(SampleApplicationLike.getInstance().getApplication());
            imageView.setBackgroundResource(R.drawable.bg_viewpage_point);
            params.setMargins(DisplayUtil.dip2px(SampleApplicationLike.getInstance().getApplication(), 8),
                    params.topMargin,
                    params.rightMargin,
                    params.bottomMargin);
            ll_pointparent.addView(imageView, params);
        }
    }

    /**
     * Turns the dot at the given position blue and the others plain; a position past the last dot
     * leaves them all plain.
     */
    void setPointSelected(int selected) {
        for (int i = 0; i < ll_pointparent.getChildCount(); i++) {
            if (selected == i) {
                ll_pointparent.getChildAt(i).setBackgroundResource(R.drawable.bg_viewpage_point_blue);
            } else {
                ll_pointparent.getChildAt(i).setBackgroundResource(R.drawable.bg_viewpage_point);
            }
        }
    }

    RelativeLayout rl_root;
    private PopupWindow shaiXuanPopupWindow;
    SubjectPopAdapter mSubjectPopAdapter;
    LinearLayout ll_subject;

    /**
     * Builds and shows the subject picker over the screen, below view_replace. The content view is
     * inflated again on every open, and rl_root keeps the latest one for closePopupWindow's
     * animation.
     */
    void showPopUpWindow() {
        ((MainActivity)getActivity()).setCloseBack(true);
        // The banner pauses while the popup is open; closePopupWindow and the back-key callback
        // clear this again.
        stopSlide = true;
        mSubjectPopAdapter = new SubjectPopAdapter(getHoldingActivity(),this);
        rl_root = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_teaching_subject_pop, null);
        ll_subject = (LinearLayout) rl_root.findViewById(R.id.ll_subject);
        // A tap on the full-screen background outside the list dismisses the popup without the
        // closing animation.
        shaiXuanPopupWindow.setContentView(rl_root);
        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shaiXuanPopupWindow.dismiss();
            }
        });
        RecyclerView rlv_subject = (RecyclerView) rl_root.findViewById(R.id.rlv_subject);
        LinearLayoutManager layoutManagerMoRen = new LinearLayoutManager(getContext());
        rlv_subject.setLayoutManager(layoutManagerMoRen);
        rlv_subject.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(getContext(),13)));
        rlv_subject.setAdapter(mSubjectPopAdapter);
        // The picker shows lastSubjectList, the list filtered for the current grade.
        mSubjectPopAdapter.setData(lastSubjectList);
        shaiXuanPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        shaiXuanPopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A background drawable is set together with outside-touchable, so touches outside the
        // content can dismiss the window.
        shaiXuanPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        shaiXuanPopupWindow.setOutsideTouchable(true);
        shaiXuanPopupWindow.showAsDropDown(view_replace);
        Animation operatingAnim = AnimationUtils.loadAnimation(getHoldingActivity(), R.anim.in_from_right);
        ll_subject.setAnimation(operatingAnim);
        operatingAnim.start();
    }


    @Override
    public void showTeachingTextBookFailure(String code, String message) {

    }

    @Override
    public void gotoPaperDetail(TeachingTextBook teachingTextBook) {

    }

    @Override
    public void loadTeachingTextBookDataSuccess(List<TeachingTextBook> paperList) {

    }

    @Override
    public void showTeachingSubjectError(String code, String error) {
        loadFailureSubject();
    }

    /**
     * Keeps the current grade page after the subject changes. The subject is kept in the
     * subjectId field, so later rebuilds of the pages use it too.
     */
    @Override
    public void onTeachingSubjectSelected(String subjectId, String subjectName) {
        isShowPopWindow = false;
        this.subjectId = subjectId;
        closePopupWindow();
        tv_grade.setText(subjectName);
        UserInfoUtil.setTeachingSelectedSubject(subjectName);
        //切换科目后重新创建列表页
        int initIndex = vp_teaching.getCurrentItem();
        MyTeachingItemFragmentViewpagerAdapter adapter = new MyTeachingItemFragmentViewpagerAdapter(getChildFragmentManager(), teachingGradelist, subjectId);
        vp_teaching.setAdapter(null);
        vp_teaching.setAdapter(adapter);
        ViewPagerHelper.bind(magic_indicator, vp_teaching);
        Log.e("修改科目标题位置222：",""+initIndex);
        vp_teaching.setCurrentItem(initIndex);
    }

    List<TeachingGrade> listmoren = new ArrayList<>();
    List<TeachingGrade> listxiaoxue = new ArrayList<>();
    List<TeachingGrade> listzhongxue = new ArrayList<>();
    List<TeachingGrade> listgaozhong = new ArrayList<>();

    /**
     * Called when loading subjects fails; the progress hook it calls is empty in this class.
     */
    void loadFailureSubject(){
        hideProgress();
        List<TeachingSubject> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                list.add(new TeachingSubject("0", "所有"));
            } else {
                list.add(new TeachingSubject(i + "", "数学"));
            }
        }
    }

    // 切换科目，需要重新加载教辅列表
    void onSubjectSelected(String subjectName,String subjectId){
        this.subjectId = subjectId;
        mMyTextbookPresenter.loadData(UserInfoUtil.getStudentPassportId(), gradeId, subjectId);
    }

    @Override
    public void loadGradeDataSuccess(List<TeachingGrade> gradeList) {
        // The grade list passes through formaterGrade before initGrade builds state from it; the
        // subject request comes last so that filtering finds the grade map filled.
        FragmentInteractiveTeachingNew.formaterGrade(gradeList);
        initGrade(gradeList);
        loadSubjectFromNet();
    }

    // 切换年级
    @Override
    public void onTeachingGradeSelected(String gradeId,String gradeName) {
        // The grade name, not the id, is saved, and initGrade matches on that name on the next
        // load.
        UserInfoUtil.setTeachingSelectedGrade(gradeName);
        this.gradeId = gradeId;
        setGradeSelected(gradeId);
        // Uses the unfiltered subject list from the last subject load, so a grade change
        // re-filters from every subject rather than from the previous grade's subset.
        initMagicSubjectNotViewPager(teachingSubjectListShiLi);
    }

    /**
     * Marks the matching grade in teachingGradelist and clears the others. It then clears the
     * three stage lists and marks the first match among them, stopping there. listmoren is left
     * untouched in the second pass and keeps the values from the first loop.
     */
    void setGradeSelected(String gradeId){
        Log.e("缓存数据","选中年级保存到数据库 年级名称预选前:"+gradeId);
        for(int i=0;i<teachingGradelist.size();i++){
            if(teachingGradelist.get(i).getGradeId().equalsIgnoreCase(gradeId)){
                teachingGradelist.get(i).setSelected("true");
                Log.e("选中年级保存到数据库 年级名称：", teachingGradelist.get(i).getGradeName());
            }else
                teachingGradelist.get(i).setSelected("false");
        }
        // The stage lists hold the same objects as teachingGradelist, so these resets undo the
        // mark set above until the match below sets it again.
        for(int i=0;i<listxiaoxue.size();i++){
            listxiaoxue.get(i).setSelected("false");
        }
        for(int i=0;i<listzhongxue.size();i++){
            listzhongxue.get(i).setSelected("false");
        }
        for(int i=0;i<listgaozhong.size();i++){
            listgaozhong.get(i).setSelected("false");
        }
        for(int i=0;i<listxiaoxue.size();i++){
            if(listxiaoxue.get(i).getGradeId().equalsIgnoreCase(gradeId)){
                listxiaoxue.get(i).setSelected("true");
                Log.e("选中年级99999",listxiaoxue.get(i).getGradeName());
                return;
            }
        }
        for(int i=0;i<listzhongxue.size();i++){
            if(listzhongxue.get(i).getGradeId().equalsIgnoreCase(gradeId)){
                listzhongxue.get(i).setSelected("true");
                Log.e("选中年级99999",listzhongxue.get(i).getGradeName());
                return;
            }
        }
        for(int i=0;i<listgaozhong.size();i++){
            if(listgaozhong.get(i).getGradeId().equalsIgnoreCase(gradeId)){
                listgaozhong.get(i).setSelected("true");
                Log.e("选中年级99999",listgaozhong.get(i).getGradeName());
                return;
            }
        }
    }

    /**
     * Plays the closing animation on the popup content and dismisses the window when that
     * animation ends. rl_root must already be set, which showPopUpWindow does.
     */
    void closePopupWindow(){
        Log.e("关闭","关闭ccccc");
        if (shaiXuanPopupWindow != null) {
            stopSlide = false;
            Animation outAnim = AnimationUtils.loadAnimation(getHoldingActivity(), R.anim.to_from_left);
            // The listener is attached after startAnimation is called; the animation runs on a
            // later frame, so onAnimationEnd still fires.
            rl_root.startAnimation(outAnim);
            stopSlide = false;
            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The dismiss waits for the end of the animation, so the slide-out stays
                    // visible.
                    shaiXuanPopupWindow.dismiss();


                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            Log.e("关闭","关闭ddddddddd");
            ((MainActivity)getHoldingActivity()).setCloseBack(false);
        }

    }


    /**
     * Trims every subject name in place, since later name matches use equals and a stray space
     * would make a subject fail to match.
     */
    void subjectListTrim(List<TeachingSubject> list){
        for(TeachingSubject item:list){
            item.setSubjectName(item.getSubjectName().trim());
        }
    }

    @Override
    public void loadSubjectDataSuccess(List<TeachingSubject> teachingSubjectList) {
        // A "全部" entry with an empty id is put first, so the picker always offers an unfiltered
        // choice, and initMagicSubject keeps it whatever the grade mask is.
        teachingSubjectList.add(0, new TeachingSubject("", "全部"));
        subjectListTrim(teachingSubjectList);
        this.teachingSubjectListShiLi =teachingSubjectList;
        // The UI is rebuilt only while the fragment is attached, since the rebuild needs
        // getContext and getChildFragmentManager.
        if (isAdded()) {
            initMagicSubject(teachingSubjectList);
        }
    }

    // 以下为各种状态处理
    @Override
    public void showMyTextBookError(String code, String error) {
        // On failure, the list is emptied and the failure tip, with its retry tap, is shown.
        showTipFailure();
        initMyTextBook(new ArrayList<MyTextBook>());
    }

    void loadMyTextBookFailure(){
        hideProgress();
    }

    void initMyTextBook(List<MyTextBook> list3){
        // Null subject ids are changed to empty strings before the list goes to the adapter.
        for(int k=0;k<list3.size();k++){
            if(list3.get(k).getSubjectId()==null)
                list3.get(k).setSubjectId("");
        }
        mTeachingMyPaperAdapter.setData(list3);
    }

    @Override
    public void onListBanner(String id2, String filePath) {

    }

    @Override
    public void loadMyTextBookDataSuccess(List<MyTextBook> myTextBookList) {
        // An empty result shows the no-data tip instead of hiding the tip bar.
        if(myTextBookList.size()<=0)
            showTipNoData();
        else
            showTipSuccess();
        initMyTextBook(myTextBookList);
    }

    @Override
    public void loadMyTextBookNoData() {
        initMyTextBook(new ArrayList<MyTextBook>());
        showTipNoData();
    }

    @Override
    public void myTextBookGoToPaper(MyTextBook myTextBook) {
        // Opens the detail screen with a TeachingTextBook that carries only the id and name of the
        // chosen book.
        Intent intent = new Intent(getHoldingActivity(), ActivityTeachingDetailAlreadyBuy.class);
        TeachingTextBook teachingTextBook = new TeachingTextBook();
        teachingTextBook.setTextbookId(myTextBook.getTextbookId());
        teachingTextBook.setTextbookName(myTextBook.getTextbookName());
        intent.putExtra("teachingTextBook", teachingTextBook);
        // The detail screen receives the "type" extra as the int 2.
        intent.putExtra("type", 2);
        getHoldingActivity().startActivity(intent);
    }

    void initMyTextBookList(List<MyTextBook> list){
        mTeachingMyPaperAdapter.setData(list);
    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_myteaching_new, null);
        view_replace = view.findViewById(R.id.view_replace);
        vp_teaching = (ViewPager) view.findViewById(R.id.vp_teaching);
        magic_indicator = (MagicIndicator) view.findViewById(R.id.magic_indicator);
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

        mTeachingSubjectPresenter = new TeachingSubjectPresenter(this);
        mMyTextbookPresenter = new MyTextbookPresenter(this);
        mTeachingGradePresenter = new TeachingGradePresenter(this);
        mTeachingFinishDesPresenter = new TeachingFinishDesPresenter(this);

        // The popup is created once here; showPopUpWindow only replaces its content and size on
        // each open.
        shaiXuanPopupWindow = new PopupWindow(getContext());

        if(TextUtils.isEmpty(UserInfoUtil.getTeachingSelectedSubject()))
            tv_grade.setText("科目");
        else
            tv_grade.setText(UserInfoUtil.getTeachingSelectedSubject());


        tv_interactiongather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getHoldingActivity()).xuanzefragment(4);
            }
        });
        tv_mygather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The grade bar toggles the subject popup using isShowPopWindow rather than the window's
        // own showing state.
        ll_grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("年级展示",shaiXuanPopupWindow.isShowing()+"");
                if (isShowPopWindow) {
                    closePopupWindow();
                    isShowPopWindow = false;
                } else {
                    showPopUpWindow();
                    isShowPopWindow = true;
                }

            }
        });
        defaultSelected();

        ((MainActivity)getActivity()).getKeyDownCallBackList().add(new MainActivity.KeyDownCallBack() {
            @Override
            public void onKeyDown(int keyCode, KeyEvent event) {
                // On any key press reported by MainActivity, the popup is dismissed without
                // animation and the banner may slide again.
                if(shaiXuanPopupWindow!=null) {
                    shaiXuanPopupWindow.dismiss();
                    stopSlide = false;
                    ((MainActivity)getActivity()).setCloseBack(false);
                }
            }
        });

        // The grade saved in UserInfoUtil is the starting grade, with "2" as the default;
        // initGrade may replace it with the grade matched by saved name.
        if(TextUtils.isEmpty(UserInfoUtil.getGradeId()))
            gradeId = "2";
        else
            gradeId = UserInfoUtil.getGradeId();
        return view;
    }

    /**
     * The first load follows the same grade, then subject chain as onHiddenChanged, and also
     * fetches the finished and unfinished counts.
     */
    @Override
    protected void initData() {
        loadSubjectAndGradeFromNet();
        mTeachingFinishDesPresenter.loadData();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String code, String error) {

    }

    @Override
    public void showNodata() {

    }

    @Override
    public void loadFinishDesDataSuccess(FinishDesData finishDesData) {
        // Each count is shown with a leading space and a "本" suffix, e.g. 3 becomes " 3本".
        tv_yiwancheng_count.setText(" " + finishDesData.getFinishedCount() + "本");
        tv_weiwancheng_count.setText(" " + finishDesData.getUnfinishedCount() + "本");
    }

    /**
     * Adds a fixed gap above each list item except the first; the popup uses 13 dp.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;


        public SpaceItemDecoration(int space) {
            this.space = space;
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the item at layout position 0 gets no top offset, so there is a gap between
            // items but none above the list.
            if (parent.getChildLayoutPosition(view) != 0)
                outRect.top = space;

        }
    }
}
