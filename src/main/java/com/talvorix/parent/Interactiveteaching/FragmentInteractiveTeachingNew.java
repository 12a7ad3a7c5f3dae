/*
 * Drives an Android screen for browsing teaching materials: a rotating banner, a row of grade tabs
 * bound to a ViewPager of per-grade pages, a popup for picking a subject, and a textbook list with
 * status tips. Loading runs as a chain of presenter callbacks. initView resolves gradeId and asks
 * for grades; loadGradeDataSuccess sorts and buckets them and asks for subjects;
 * loadSubjectDataSuccess prepends a "全部" entry and calls initMagicSubject, which filters subjects
 * by the grade's bit mask and rebuilds the tab navigator and pager adapter. Grade tab clicks and
 * subject popup choices rebuild the pager with the new gradeId or subjectId. State is shared
 * through fields such as gradeId, subjectId, teachingGradelist and lastSubjectList, and through
 * the grade and subject names stored in UserInfoUtil, which the next load reads back to restore
 * the selection.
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
import android.view.Gravity;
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

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talvorix.parent.Activity.MainActivity;
import com.talvorix.parent.Base.BaseFragment;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Chat.loadingView.LoadingView;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.DisplayUtil;
import com.talvorix.parent.Utils.GlideImageLoad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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

/**
 * Acts as the callback target for the four presenters built in initView (grade, subject, textbook
 * list, banner) and as the BGARefreshLayout delegate. The paper adapter and the subject popup
 * adapter are also handed this fragment, so their clicks come back through the interface methods
 * below.
 */
public class FragmentInteractiveTeachingNew extends BaseFragment implements ListBannerView,
        BGARefreshLayout.BGARefreshLayoutDelegate, TeachingListTextBookView,
        TeachingSubjectView, TeachingPageItemView, TeachingGradeView {

    /**
     * Decides what a tap on ll_grade does: true means the popup is considered open, so the next
     * tap hides it. The ll_grade handler sets it to true when showing and to false when hiding;
     * onTeachingSubjectSelected also clears it.
     */
    boolean isShowPopWindow;
    private LinearLayout ll_grade;
    private TextView tv_grade;
    private RecyclerView rlv_select;
    private RecyclerView rlv_teaching;
    private TeachingPaperAdapter mTeachingPaperAdapter;
    private TeachingSubjectPresenter mTeachingSubjectPresenter;
    /**
     * Created once in initView and never replaced; showPopUpWindow swaps in a freshly inflated
     * content view each time it opens.
     */
    private PopupWindow shaiXuanPopupWindow;
    private TeachingListTextBookPresenter mTeachingListTextBookPresenter;
    private BGARefreshLayout rl_modulename_refresh;

    private RelativeLayout rl_list_tip;
    private TextView tv_list_tip;
    private RelativeLayout rl_banner_nodata;

    private TeachingGradeAdapter mTeachingGradeAdapterMoren;
    private TeachingGradeAdapter mTeachingGradeAdapterXiaoxue;
    private TeachingGradeAdapter mTeachingGradeAdapterChuzhong;
    private TeachingGradeAdapter mTeachingGradeAdapterGaozhong;

    private ImageView iv_banner;

    private ViewPager vp_banner;
    private LinearLayout ll_pointparent;
    private ViewPager vp_teaching;

    private MagicIndicator magic_indicator;


    private TextView tv_interactiongather;
    private TextView tv_mygather;
    private ListBannerPresenter mListBannerPresenter;

    /**
     * 为 true 时暂停轮播图自动翻页
     */
    boolean stopSlide = false;
    /**
     * Runs the banner auto-advance as a chain of delayed messages. Each message moves vp_banner
     * one page forward and queues the next message five seconds later. If stopSlide is true when a
     * message arrives, nothing new is queued and the chain ends.
     */
    private Handler timeHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!stopSlide) {
                // The position only grows and is not wrapped here; the dot index below wraps it
                // with a modulo. For example, with 3 banners and current item 4, position becomes
                // 5 and dot 5 % 3 = 2 is highlighted.
                int postion = vp_banner.getCurrentItem() + 1;
                vp_banner.setCurrentItem(postion);
                setPointSelected(postion % listBanner.size());
                // Message code 1 is the same code that onDestroy and initViewpager remove, so
                // those calls cancel the pending step of this chain.
                timeHandler.sendEmptyMessageDelayed(1, 5000);
            }

        }

    };
    /**
     * Root of the popup content inflated by showPopUpWindow. It stays null until the popup is
     * first shown, and the close paths test it to decide between an animated and an immediate
     * dismiss.
     */
    RelativeLayout rl_root;
    private View view_replace;
    LinearLayout ll_subject;
    private LinearLayout ll_subjectparent;
    LoadingView loadingView;
    private TeachingGradePresenter mTeachingGradePresenter;
    /**
     * Grades after formaterGrade and initGrade have removed entries. Its size is the tab count,
     * and its order is the page order of vp_teaching.
     */
    List<TeachingGrade> teachingGradelist;
    /**
     * Maps gradeId to its TeachingGrade so that initMagicSubject can look up the grade's
     * subjectBit. Entries are only ever put, never cleared, so a reload overwrites them by id.
     */
    HashMap<String, TeachingGrade> mTeachingGradeHashMap = new HashMap<>();
    String subjectName = "所有";
    String subjectId = "";
    /**
     * Starts at "2". initView then replaces it with UserInfoUtil.getGradeId() when that is
     * non-empty, and initGrade may replace it again from the stored grade name.
     */
    String gradeId = "2";
    List<TeachingSubject> listSubject;
    List<ListBanner> listBanner;
    /**
     * pageNo and pageSize are never changed in this class, so every textbook request asks for page
     * "0" with size "30".
     */
    int pageNo = 0;
    int pageSize = 30;
    /**
     * Zero means no banner message chain is running. bannerStart raises it, and initViewpager
     * resets it when the banner list is empty.
     */
    int bannerFlag = 0;

    /**
     * Grade buckets keyed by stage "0" to "3", refilled by initGrade. They hold the same
     * TeachingGrade objects as teachingGradelist, not copies.
     */
    List<TeachingGrade> listmoren = new ArrayList<>();
    List<TeachingGrade> listxiaoxue = new ArrayList<>();
    List<TeachingGrade> listzhongxue = new ArrayList<>();
    List<TeachingGrade> listgaozhong = new ArrayList<>();
    List<TeachingTextBook> totalList = new LinkedList<>();

    SubjectPopAdapter mSubjectPopAdapter;


    public static int getFragmentId() {
        return 4;
    }

    public static FragmentInteractiveTeachingNew newInstance() {
        FragmentInteractiveTeachingNew fragmentInteractiveTeaching = new FragmentInteractiveTeachingNew();
        return fragmentInteractiveTeaching;
    }

    /**
     * Full subject list from the server with the "全部" entry at index 0 and names trimmed.
     * onTeachingGradeSelected filters it again for each new grade, and setSubjectSelected writes
     * the selected flags into it.
     */
    List<TeachingSubject> teachingSubjectListShiLi;

    /**
     * Subjects allowed for the current grade, as computed by initMagicSubject or
     * initMagicSubjectNotViewPager. The popup shows this list, so it must be set before
     * showPopUpWindow runs.
     */
    List<TeachingSubject> lastSubjectList;

    /**
     * First three steps: filter the subjects for gradeId, fall back to "全部" if the stored subject
     * is not among them, and build grade tabs whose clicks feed onTeachingGradeSelected. Finally
     * it installs a new pager adapter carrying subjectId and selects the tab for gradeId. It reads
     * teachingGradelist and mTeachingGradeHashMap, so initGrade must have filled them first.
     */
    void initMagicSubject(List<TeachingSubject> teachingSubjectList) {
        List<TeachingSubject> tempSubjectList = new LinkedList<>();
        TeachingGrade teachingGrade = mTeachingGradeHashMap.get(gradeId);
        // With no grade found for gradeId, or gradeId "1000", the full list is used unfiltered.
        if (teachingGrade == null || gradeId.equals("1000")) {
            tempSubjectList = teachingSubjectList;
        } else {
            for (int i = 0; i < teachingSubjectList.size(); i++) {
                TeachingSubject teachingSubject = teachingSubjectList.get(i);
                // The "全部" entry is kept for every grade, whatever its bit value.
                if (teachingSubject.getSubjectName().equals("全部")) {
                    tempSubjectList.add(teachingSubject);
                } else {
                    // A subject is kept when its bit shares at least one set bit with the grade's
                    // subjectBit. For example, 118 is 64+32+16+4+2, so a subject with bit 4 gives
                    // 118 & 4 = 4 and is kept, while bit 8 gives 0 and is dropped. Both fields
                    // must be decimal integer strings, or Integer.parseInt throws
                    // NumberFormatException.
                    int subjectBit = Integer.parseInt(teachingGrade.getSubjectBit());
                    int bit = Integer.parseInt(teachingSubject.getBit());

                    Log.e("年级-科目对照", "subjectBit:" + subjectBit + "  bit:" + bit
                            + "  科目名称：" + teachingSubject.getSubjectName() + "   subjectBit&bit结果：" + (subjectBit & bit));
                    if ((subjectBit & bit) > 0) {
                        tempSubjectList.add(teachingSubject);
                    }
                }
            }
        }

        HashMap<String, String> indexMap = new HashMap<>();
        for (int i = 0; i < tempSubjectList.size(); i++) {
            indexMap.put(tempSubjectList.get(i).getSubjectName(), i + "");
        }
        if (!TextUtils.isEmpty(UserInfoUtil.getTeachingSelectedSubject())) {
            UserInfoUtil.getTeachingSelectedSubject();
        }
        lastSubjectList = tempSubjectList;

        for (TeachingSubject subject : lastSubjectList) {
            Log.e("年级下的科目：", subject.getSubjectName());
        }
        // Counts how many allowed subjects carry the stored subject name. Zero means the grade
        // does not offer it, so subjectId is cleared and both the stored name and the label fall
        // back to "全部".
        int flag = 0;
        for (TeachingSubject subject : lastSubjectList) {
            if (subject.getSubjectName().trim().equals(UserInfoUtil.getTeachingSelectedSubject())) {
                flag++;
            }
        }

        if (flag == 0) {
            subjectId = "";
            UserInfoUtil.setTeachingSelectedSubject("全部");
            tv_grade.setText(UserInfoUtil.getTeachingSelectedSubject());
        }

        // Built from the application context. The titles are grade names from teachingGradelist,
        // not subjects; a tap moves the pager and then calls onTeachingGradeSelected, which
        // rebuilds everything for that grade.
        CommonNavigator commonNavigator = new CommonNavigator(
                SampleApplicationLike.getInstance().getApplication());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns zero while grades have not loaded, so the navigator shows no tabs
                // instead of failing.
                return teachingGradelist == null ? 0 : teachingGradelist.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Normal and selected colours are the same, so title colour does not change
                // between tabs; the LinePagerIndicator from getIndicator marks the current one.
                colorTransitionPagerTitleView.setNormalColor(Color.argb(255, 41, 126, 218));

                colorTransitionPagerTitleView.setSelectedColor(Color.argb(255, 41, 126, 218));
                colorTransitionPagerTitleView.setText(teachingGradelist.get(index).getGradeName());
                colorTransitionPagerTitleView.setTextColor(Color.argb(255, 41, 126, 218));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp_teaching.setCurrentItem(index);
                        onTeachingGradeSelected(teachingGradelist.get(index).getGradeId(), teachingGradelist.get(index).getGradeName());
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
        magic_indicator.setNavigator(commonNavigator);

        // Despite its name, this is the index of gradeId within teachingGradelist. If the id
        // appears more than once the last match wins, and it stays 0 when the id is absent. For
        // example, gradeId "2" at position 3 gives 3.
        int selectedSubjectIndex = 0;
        for (int j = 0; j < teachingGradelist.size(); j++) {
            if (gradeId.equals(teachingGradelist.get(j).getGradeId())) {
                selectedSubjectIndex = j;
            }
        }

        // subjectId is passed only when the adapter is constructed, so changing the subject means
        // building a new adapter, as onTeachingSubjectSelected does.
        TeachingItemFragmentViewpagerAdapter teachingItemFragmentViewpagerAdapter
                = new TeachingItemFragmentViewpagerAdapter(getChildFragmentManager(), teachingGradelist, subjectId);
        vp_teaching.setAdapter(null);
        vp_teaching.setAdapter(teachingItemFragmentViewpagerAdapter);
        // Links pager scrolling and page changes to the indicator, so a swipe moves the
        // highlighted grade tab as well.
        ViewPagerHelper.bind(magic_indicator, vp_teaching);

        Log.e("修改科目标题位置222：", selectedSubjectIndex + "");
        // Called after bind, so the indicator follows the jump to the selected grade.
        vp_teaching.setCurrentItem(selectedSubjectIndex);
        Log.e("传输的gradeId", gradeId);
    }

    /**
     * Does the same filtering and rebuilding as initMagicSubject, pager adapter included, but
     * builds the navigator from the fragment's own context. It is reached from grade tab clicks
     * through onTeachingGradeSelected.
     */
    void initMagicSubjectNotViewPager(List<TeachingSubject> teachingSubjectList) {
        List<TeachingSubject> tempSubjectList = new LinkedList<>();
        TeachingGrade teachingGrade = mTeachingGradeHashMap.get(gradeId);
        if (teachingGrade == null || gradeId.equals("1000")) {
            tempSubjectList = teachingSubjectList;
        } else {
            for (int i = 0; i < teachingSubjectList.size(); i++) {
                TeachingSubject teachingSubject = teachingSubjectList.get(i);
                if (teachingSubject.getSubjectName().equals("全部")) {
                    tempSubjectList.add(teachingSubject);
                } else {
                    int subjectBit = Integer.parseInt(teachingGrade.getSubjectBit());
                    int bit = Integer.parseInt(teachingSubject.getBit());

                    Log.e("年级-科目对照", "subjectBit:" + subjectBit + "  bit:" + bit
                            + "  科目名称：" + teachingSubject.getSubjectName() + "   subjectBit&bit结果：" + (subjectBit & bit));
                    if ((subjectBit & bit) > 0) {
                        tempSubjectList.add(teachingSubject);
                    }
                }
            }
        }

        HashMap<String, String> indexMap = new HashMap<>();
        for (int i = 0; i < tempSubjectList.size(); i++) {
            indexMap.put(tempSubjectList.get(i).getSubjectName(), i + "");
        }
        lastSubjectList = tempSubjectList;

        for (TeachingSubject subject : lastSubjectList) {
            Log.e("年级下的科目：", subject.getSubjectName());
        }
        int flag = 0;
        // Subject names were trimmed in subjectListTrim; this comparison trims again but compares
        // exactly and case-sensitively with the stored name.
        for (TeachingSubject subject : lastSubjectList) {
            if (subject.getSubjectName().trim().equals(UserInfoUtil.getTeachingSelectedSubject())) {
                flag++;
            }
        }
        if (flag == 0) {
            subjectId = "";
            UserInfoUtil.setTeachingSelectedSubject("全部");
            tv_grade.setText(UserInfoUtil.getTeachingSelectedSubject());
        }

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return teachingGradelist == null ? 0 : teachingGradelist.size();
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
                    public void onClick(View v) {
                        vp_teaching.setCurrentItem(index);
                        onTeachingGradeSelected(teachingGradelist.get(index).getGradeId(), teachingGradelist.get(index).getGradeName());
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
        if (magic_indicator == null) {
            Log.e("报错", "空的");
        } else {
            Log.e("报错", "非非非空的");

        }
        magic_indicator.setNavigator(commonNavigator);

        int selectedSubjectIndex = 0;
        for (int j = 0; j < teachingGradelist.size(); j++) {
            if (gradeId.equals(teachingGradelist.get(j).getGradeId())) {
                selectedSubjectIndex = j;
            }
        }

        TeachingItemFragmentViewpagerAdapter teachingItemFragmentViewpagerAdapter
                = new TeachingItemFragmentViewpagerAdapter(getChildFragmentManager(), teachingGradelist, subjectId);
        vp_teaching.setAdapter(null);
        vp_teaching.setAdapter(teachingItemFragmentViewpagerAdapter);
        ViewPagerHelper.bind(magic_indicator, vp_teaching);

        Log.e("修改科目标题位置222：", selectedSubjectIndex + "");
        vp_teaching.setCurrentItem(selectedSubjectIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Drops any pending banner step so the handler does not reach vp_banner after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        timeHandler.removeMessages(1);
        super.onDestroy();
    }

    /**
     * When the fragment becomes visible again, the subject label is refreshed from the stored
     * selection and the whole grade-then-subject chain is reloaded.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (TextUtils.isEmpty(UserInfoUtil.getTeachingSelectedSubject())) {
                tv_grade.setText("科目");
            } else {
                tv_grade.setText(UserInfoUtil.getTeachingSelectedSubject());
            }
            loadSubjectAndGradeAndBannerFromNet();

        }
    }

    /**
     * Starts only the grade request; the subject request follows from loadGradeDataSuccess.
     */
    void loadSubjectAndGradeAndBannerFromNet() {
        loadGradeFromNet();

    }

    void loadListBannerFromNet() {
        mListBannerPresenter.loadData();
    }

    void loadGradeFromNet() {
        mTeachingGradePresenter.loadData();
    }

    void loadSubjectFromNet() {
        mTeachingSubjectPresenter.loadData();
    }

    /**
     * Treats the list as scrolled to the end when the visible extent plus the scroll offset
     * reaches the total range. For example, extent 800 and offset 1200 against range 2000 give
     * 2000 >= 2000, so it returns true. A null view gives false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {

        if (recyclerView == null) return false;

        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()

                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * No SwipeRefreshLayout is handed to BaseFragment; this screen uses BGARefreshLayout instead.
     */
    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }


    /**
     * Pull-down refresh is turned off, so only load-more events reach this fragment as delegate.
     */
    private void initRefreshLayout() {
        rl_modulename_refresh.setPullDownRefreshEnable(false);
        rl_modulename_refresh.setDelegate(this);
        BGAMoocStyleRefreshViewHolder moocStyleRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getContext(), true);
        moocStyleRefreshViewHolder.setUltimateColor(R.color.color_3392e1);
        moocStyleRefreshViewHolder.setOriginalImage(R.mipmap.icon_bar_back_blue);
        moocStyleRefreshViewHolder.setLoadMoreBackgroundColorRes(R.color.color_f0f3f4);
        rl_modulename_refresh.setRefreshViewHolder(moocStyleRefreshViewHolder);
    }

    /**
     * Closes the subject popup with an exit animation, dismissing it only in onAnimationEnd so the
     * content stays on screen until the animation finishes. If no content has been inflated yet,
     * it dismisses at once. The animated branch also restarts banner rotation by clearing
     * stopSlide and calls setCloseBack(false), pairing with the setCloseBack(true) in
     * showPopUpWindow.
     */
    void closePopupWindow() {
        if (shaiXuanPopupWindow != null) {
            Log.e("年级弹窗", "隐藏隐藏");
            Animation animation = AnimationUtils.loadAnimation(getHoldingActivity(), R.anim.to_from_left);
            if (rl_root == null) {
                shaiXuanPopupWindow.dismiss();
            } else {
                rl_root.startAnimation(animation);
                stopSlide = false;
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Log.e("动画执行完了", "动画执行完了");
                        shaiXuanPopupWindow.dismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                ((MainActivity) getActivity()).setCloseBack(false);
            }
        }
    }


    /**
     * Builds one TextView chip per subject that GradeSubjectTable allows for gradeId, highlights
     * the chosen one, and immediately loads the textbook list for it. ll_subjectparent must hold
     * at least one child when this runs, and the filtered list must not be empty, because
     * tempList.get(index) is read after the loop.
     */
    public void initSubject(final List<TeachingSubject> list) {
        for (TeachingSubject teachingSubject : list) {
            Log.e("查看变量值", "SubjectName：" + teachingSubject.getSubjectName() + "  是否选中：" + teachingSubject.getSelected());
        }
        // The first existing child serves as a template; its LayoutParams are read before
        // removeAllViews and then reused, as one shared instance, for every new chip.
        final TextView child = (TextView) ll_subjectparent.getChildAt(0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
        ll_subjectparent.removeAllViews();

        String selectedsubjectNmae = "所有";
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            // The last entry whose selected flag is "true" (in any case) wins; when none is
            // flagged, the default "所有" is kept.
            if (!TextUtils.isEmpty(list.get(i).getSelected())) {
                if (list.get(i).getSelected().equalsIgnoreCase("true")) {
                    selectedsubjectNmae = list.get(i).getSubjectName();
                }
            }
        }
        Log.e("修改变量1前", "gradeId:" + gradeId + " selectedSubjectName:" + selectedsubjectNmae);

        // If the grade does not contain the chosen subject, the first entry of the unfiltered list
        // is used instead, which is the "全部" entry when the list comes from
        // loadSubjectDataSuccess.
        if (!GradeSubjectTable.gradeIsContainThisSubject(gradeId, selectedsubjectNmae)) {
            index = 0;
            selectedsubjectNmae = list.get(index).getSubjectName();
            Log.e("修改变量1中", "selectedIndex:" + selectedsubjectNmae);
        }
        Log.e("修改变量1后", "gradeId:" + gradeId + " selectedSubjectName:" + selectedsubjectNmae);
        List<TeachingSubject> tempList = new LinkedList<>();
        for (int i = 0; i < list.size(); i++) {
            if (GradeSubjectTable.gradeIsContainThisSubject(gradeId, list.get(i).getSubjectName())) {
                tempList.add(list.get(i));
            }
        }


        Log.e("查看变量值 被选中的科目名称", "subjectName:" + selectedsubjectNmae);
        for (int i = 0; i < tempList.size(); i++) {
            final TeachingSubject teachingSubject = tempList.get(i);
            final int tempIndex = i;
            TextView textView = new TextView(SampleApplicationLike.getInstance().getApplication());
            textView.setGravity(Gravity.CENTER);
            // Names are compared case-insensitively. index stays 0 when no chip matches, so the
            // first allowed subject becomes the selection.
            if (tempList.get(i).getSubjectName().equalsIgnoreCase(selectedsubjectNmae)) {
                index = i;
                textView.setTextColor(Color.rgb(68, 138, 255));
                textView.setBackgroundResource(R.drawable.bg_teaching_title_selected);
            } else {
                textView.setTextColor(Color.rgb(153, 153, 153));
                textView.setBackgroundResource(R.drawable.bg_teaching_title_selected_no);
            }
            if (i == tempList.size() - 1) {
                layoutParams.rightMargin = DisplayUtil.dip2px(getContext(), 10);
            }
            textView.setLayoutParams(layoutParams);
            Log.e("科目加载", "科目名称：" + teachingSubject.getSubjectName());
            textView.setText(teachingSubject.getSubjectName());
            textView.setTextSize(10.7f);
            ll_subjectparent.addView(textView, layoutParams);

            // A tap loads the list for that subject first and then updates the selected flags in
            // teachingSubjectListShiLi.
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onSubjectSelected(teachingSubject.getSubjectName(), teachingSubject.getSubjectId());
                    Log.e("定义单击事件", "数量下标：" + (ll_subjectparent.getChildCount() - 1));
                    setSubjectSelected(tempIndex, teachingSubject.getSubjectName());
                }
            });
        }
        Log.e("查看变量值 初始化后定义的科目：", "selectedIndex：" + index + " SubjectName：" + tempList.get(index).getSubjectName());
        // Marks and loads the initial subject so the list matches the highlighted chip without any
        // tap.
        setSubjectSelected(index, tempList.get(index).getSubjectName());
        onSubjectSelected(tempList.get(index).getSubjectName(), tempList.get(index).getSubjectId());

    }

    /**
     * Sets "true" on every entry of teachingSubjectListShiLi whose trimmed name matches
     * case-insensitively, and "false" on the rest, so duplicate names are all marked. The position
     * argument is not read. teachingSubjectListShiLi must already be set by
     * loadSubjectDataSuccess.
     */
    void setSubjectSelected(int position, String subjectName) {
        for (int i = 0; i < teachingSubjectListShiLi.size(); i++) {
            if (teachingSubjectListShiLi.get(i).getSubjectName().trim().equalsIgnoreCase(subjectName.trim())) {
                teachingSubjectListShiLi.get(i).setSelected("true");
            } else {
                teachingSubjectListShiLi.get(i).setSelected("false");
            }
        }
    }

    /**
     * Stores the subject and requests the first page of textbooks for the current gradeId and this
     * subject.
     */
    void onSubjectSelected(String subjectName, String subjectId) {

        this.subjectId = subjectId;
        this.subjectName = subjectName;
        mTeachingListTextBookPresenter.loadData(gradeId, this.subjectId, pageNo + "", pageSize + "");

    }

    /**
     * Sets up the textbook list with a vertical layout and a 10dp gap between rows.
     * initListTextBook writes into mTeachingPaperAdapter, so this must run before any list result
     * arrives.
     */
    public void initPaper() {
        mTeachingPaperAdapter = new TeachingPaperAdapter(getHoldingActivity(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHoldingActivity());
        rlv_teaching.setLayoutManager(layoutManager);

        rlv_teaching.setAdapter(mTeachingPaperAdapter);

        int space = DisplayUtil.dip2px(getContext(), 10);
        rlv_teaching.addItemDecoration(new SpaceItemDecoration(space));
    }

    /**
     * Rebuilds one dot per banner, using the first existing dot's LayoutParams as a template and
     * giving dots after the first an 8dp left margin. It needs at least one child in
     * ll_pointparent. initViewpager only calls it with two or more banners, so a dot is always
     * left to copy on the next call.
     */
    public void initViewpagePoint(List<ListBanner> listBanners) {

        final ImageView child = (ImageView) ll_pointparent.getChildAt(0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
        //防止刷新后重复增加
        ll_pointparent.removeAllViews();
        for (int i = 0; i < listBanners.size(); i++) {
            ImageView imageView = new ImageView(SampleApplicationLike.getInstance().getApplication());
            imageView.setBackgroundResource(R.drawable.bg_viewpage_point);
            if (i != 0) {
                layoutParams.setMargins(DisplayUtil.dip2px(SampleApplicationLike.getInstance().getApplication(), 8), layoutParams.topMargin
                        , layoutParams.rightMargin, layoutParams.bottomMargin);
            }
            ll_pointparent.addView(imageView, layoutParams);
        }
    }

    /**
     * Turns the dot at the given index blue and the rest grey; an index outside the child range
     * leaves every dot grey.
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

    /**
     * Handles three cases. An empty list cancels rotation, resets bannerFlag and shows the no-data
     * panel. A single banner shows that panel too and loads the image into iv_banner without
     * rotation. Two or more get a paging adapter, dots with the first one highlighted, and
     * auto-rotation.
     */
    void initViewpager(final List<ListBanner> list) {
        listBanner = list;
        if (list.size() == 0) {
            timeHandler.removeMessages(1);
            bannerFlag = 0;
            rl_banner_nodata.setVisibility(View.VISIBLE);
        } else if (list.size() == 1) {
            rl_banner_nodata.setVisibility(View.VISIBLE);
            GlideImageLoad.getInstance().setImage(list.get(0).getImage(), iv_banner);
        } else {

            TeachingViewpagerAdapter teachingViewpagerAdapter = new TeachingViewpagerAdapter(getContext(), list);
            vp_banner.setAdapter(teachingViewpagerAdapter);

            // Any scroll or page change clears stopSlide, so manual swiping does not leave
            // rotation paused. A new listener is added on every call with two or more banners.
            vp_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    stopSlide = false;
                }

                @Override
                public void onPageSelected(int position) {
                    // Wraps the growing page position back onto the dot range; see the example in
                    // timeHandler.
                    setPointSelected(position % list.size());
                    stopSlide = false;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            initViewpagePoint(list);
            setPointSelected(0);
            bannerStart();
            rl_banner_nodata.setVisibility(View.GONE);
        }


    }

    /**
     * bannerFlag makes sure only one delayed message chain runs at a time (an empty banner list
     * stops it), so repeated banner loads do not speed up the rotation.
     */
    void bannerStart() {
        if (bannerFlag == 0) {
            timeHandler.sendEmptyMessageDelayed(1, 5000);
            bannerFlag++;
        }
    }

    /**
     * Pauses banner rotation and inflates a new content view on every open, wiring a fresh
     * SubjectPopAdapter to lastSubjectList. It then shows the popup full screen below view_replace
     * and slides ll_subject in. MainActivity is told through setCloseBack(true) so that
     * closePopupWindow can reverse it.
     */
    void showPopUpWindow() {
        ((MainActivity) getActivity()).setCloseBack(true);
        stopSlide = true;
        mSubjectPopAdapter = new SubjectPopAdapter(getHoldingActivity(), this);
        rl_root = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_teaching_subject_pop, null);
        ll_subject = rl_root.findViewById(R.id.ll_subject);
        shaiXuanPopupWindow.setContentView(rl_root);
        //空白区域点击事件
        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shaiXuanPopupWindow.dismiss();
            }

        });

        RecyclerView rlv_subject = rl_root.findViewById(R.id.rlv_subject);
        LinearLayoutManager layoutManagerMoRen = new LinearLayoutManager(getContext());

        rlv_subject.setLayoutManager(layoutManagerMoRen);
        int space = DisplayUtil.dip2px(getContext(), 13);
        rlv_subject.addItemDecoration(new SpaceItemDecoration(space));

        rlv_subject.setAdapter(mSubjectPopAdapter);

        // lastSubjectList must already have been filled by initMagicSubject or
        // initMagicSubjectNotViewPager; these are the subjects allowed for the current grade.
        mSubjectPopAdapter.setData(lastSubjectList);

        shaiXuanPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        shaiXuanPopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // On older platform versions a PopupWindow only reacts to outside touches when it has a
        // background, hence the empty BitmapDrawable.
        shaiXuanPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        shaiXuanPopupWindow.setOutsideTouchable(true);
        shaiXuanPopupWindow.showAsDropDown(view_replace);


        Animation animation = AnimationUtils.loadAnimation(getHoldingActivity(), R.anim.in_from_right);
        ll_subject.setAnimation(animation);
        animation.start();
    }

    /**
     * Saves the grade name through UserInfoUtil so that initGrade can restore this grade on the
     * next load. It then refilters the full subject list and rebuilds tabs and pages for the new
     * gradeId.
     */
    @Override
    public void onTeachingGradeSelected(String gradeId, String gradeName) {
        this.gradeId = gradeId;
        UserInfoUtil.setTeachingSelectedGrade(gradeName);
        initMagicSubjectNotViewPager(teachingSubjectListShiLi);

    }

    /**
     * Re-requests the first page with the current gradeId and subjectId; the retry tip in
     * showTipFailure calls it.
     */
    void loadTeachingTextBookList() {
        mTeachingListTextBookPresenter.loadData(gradeId, subjectId, pageNo + "", pageSize + "");

    }

    /**
     * formaterGrade's return value is not needed, because its helpers remove from and sort this
     * same list in place. The subject request is made before initGrade runs, and initMagicSubject
     * later reads what initGrade stores.
     */
    @Override
    public void loadGradeDataSuccess(List<TeachingGrade> list) {
        formaterGrade(list);
        loadSubjectFromNet();
        initGrade(list);
    }

    /**
     * Removes "学前班" in place and publishes the list as teachingGradelist, indexed by id. It then
     * restores gradeId from the stored grade name, with the last name match winning, and marks
     * that grade selected. Finally it sorts grades into the stage buckets, overwriting bit and
     * subjectBit for stage "0" and for the three "…全部" summary grades.
     */
    void initGrade(List<TeachingGrade> list) {
        for (Iterator<TeachingGrade> iterator = list.iterator(); iterator.hasNext(); ) {
            TeachingGrade subject = iterator.next();
            if (!TextUtils.isEmpty(subject.getGradeName())) {
                if (subject.getGradeName().equals("学前班")) {
                    iterator.remove();
                }
            }
        }
        teachingGradelist = list;

        for (TeachingGrade teachingGrade : list) {
            mTeachingGradeHashMap.put(teachingGrade.getGradeId(), teachingGrade);
        }

        Log.e("加载成功", "加载成功666666666List<TeachingGrade>");
        listmoren.clear();
        listxiaoxue.clear();
        listzhongxue.clear();
        listgaozhong.clear();

        for (int i = 0; i < list.size(); i++) {
            Log.e("缓存数据", "年级选中：" + list.get(i).getGradeId() + " 年级名称： " + list.get(i).getGradeId() + " 是否选中：" + list.get(i).getSelected());

            if (!TextUtils.isEmpty(UserInfoUtil.getTeachingSelectedGrade())) {
                if (list.get(i).getGradeName().equalsIgnoreCase(UserInfoUtil.getTeachingSelectedGrade())) {
                    gradeId = list.get(i).getGradeId();
                }
            }
        }

        // Stages other than "0" to "3" land in no bucket; a grade with a null stage would make
        // trim() throw NullPointerException.
        for (int i = 0; i < list.size(); i++) {
            Log.e("放进去", "下标" + i);
            if (list.get(i).getGradeId().equalsIgnoreCase(gradeId)) {
                list.get(i).setSelected("true");
                gradeId = list.get(i).getGradeId();
                setGradeSelected(gradeId);
            }

            if (list.get(i).getStage().trim().equals("0"))
            {
                Log.e("放进去小学", "下标" + i);
                // These fixed strings replace whatever the server sent for stage "0" grades.
                // initMagicSubject parses subjectBit, so these values decide which subjects those
                // grades offer.
                list.get(i).setBit("16384");
                list.get(i).setSubjectBit("118");
                listmoren.add(list.get(i));
            } else if (list.get(i).getStage().trim().equals("1")) {
                Log.e("放进去小学", "下标" + i);
                listxiaoxue.add(list.get(i));
                if (list.get(i).getGradeName().equals("小学全部")) {
                    list.get(i).setBit("64");
                    list.get(i).setSubjectBit("30");
                }
            } else if (list.get(i).getStage().trim().equals("2")) {
                Log.e("放进去中学", "下标" + i);
                listzhongxue.add(list.get(i));
                if (list.get(i).getGradeName().equals("初中全部")) {
                    list.get(i).setBit("1024");
                    list.get(i).setSubjectBit("118");
                }
            } else if (list.get(i).getStage().trim().equals("3")) {
                Log.e("放进去高中", "下标" + i);
                listgaozhong.add(list.get(i));
                if (list.get(i).getGradeName().equals("高中全部")) {
                    list.get(i).setBit("16384");
                    list.get(i).setSubjectBit("118");
                }
            }
        }
    }

    /**
     * Sets the selected flag "true" on the matching grade in teachingGradelist and "false" on the
     * others. Then it clears the three school buckets and sets "true" on the first bucket entry
     * with the id before returning. The buckets hold the same objects as teachingGradelist, so
     * clearing them also resets flags set by the first loop, and the last loops set the match
     * back. listmoren is not touched by the bucket loops.
     */
    void setGradeSelected(String gradeId) {
        Log.e("缓存数据", "选中年级保存到数据库 年级名称预选前:" + gradeId);
        for (int i = 0; i < teachingGradelist.size(); i++) {
            if (teachingGradelist.get(i).getGradeId().equalsIgnoreCase(gradeId)) {
                teachingGradelist.get(i).setSelected("true");
                Log.e("选中年级保存到数据库 年级名称：", teachingGradelist.get(i).getGradeName());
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
                Log.e("选中年级99999", listxiaoxue.get(i).getGradeName());
                return;
            }
        }
        for (int i = 0; i < listzhongxue.size(); i++) {
            if (listzhongxue.get(i).getGradeId().equalsIgnoreCase(gradeId)) {
                listzhongxue.get(i).setSelected("true");
                Log.e("选中年级99999", listzhongxue.get(i).getGradeName());
                return;
            }
        }
        for (int i = 0; i < listgaozhong.size(); i++) {
            if (listgaozhong.get(i).getGradeId().equalsIgnoreCase(gradeId)) {
                listgaozhong.get(i).setSelected("true");
                Log.e("选中年级99999", listgaozhong.get(i).getGradeName());
                return;
            }
        }
    }

    @Override
    public void showTeachingSubjectError(String code, String message) {
        hideProgress();
        loadFailureSubject();
    }

    /**
     * Prepends a TeachingSubject built from "" and "全部" to the caller's list and keeps that list
     * as teachingSubjectListShiLi. The isAdded check matters because initMagicSubject calls
     * getChildFragmentManager, which throws IllegalStateException on a fragment that is not
     * attached.
     */
    @Override
    public void loadSubjectDataSuccess(List<TeachingSubject> list) {

        TeachingSubject teachingSubject = new TeachingSubject("", "全部");
        list.add(0, teachingSubject);
        teachingSubjectListShiLi = list;
        subjectListTrim(teachingSubjectListShiLi);
        if (isAdded())
        {
            initMagicSubject(teachingSubjectListShiLi);
        }
    }

    /**
     * Trims each subject name in place so later comparisons with stored and displayed names do not
     * fail on stray whitespace.
     */
    void subjectListTrim(List<TeachingSubject> list) {
        for (int i = 0; i < list.size(); i++) {
            TeachingSubject teachingSubject = list.get(i);
            teachingSubject.setSubjectName(teachingSubject.getSubjectName().trim());
            list.set(i, teachingSubject);
        }
    }

    void loadFailureSubject() {
        hideProgress();
    }

    /**
     * Closes the popup, stores the new subject, and rebuilds the pager adapter, since subjectId is
     * only passed in when an adapter is built. The grade tab row is left as it is.
     */
    @Override
    public void onTeachingSubjectSelected(String subjectId, String subjectName) {
        isShowPopWindow = false;
        closePopupWindow();

        this.subjectId = subjectId;
        UserInfoUtil.setTeachingSelectedSubject(subjectName);
        tv_grade.setText(subjectName);

        // Read before the adapter is replaced, so the pager can return to the same grade page
        // afterwards.
        int selectedSubjectIndex = vp_teaching.getCurrentItem();
        TeachingItemFragmentViewpagerAdapter teachingItemFragmentViewpagerAdapter
                = new TeachingItemFragmentViewpagerAdapter(getChildFragmentManager(), teachingGradelist, subjectId);
        vp_teaching.setAdapter(null);
        vp_teaching.setAdapter(teachingItemFragmentViewpagerAdapter);
        ViewPagerHelper.bind(magic_indicator, vp_teaching);

        Log.e("修改科目标题位置222：", selectedSubjectIndex + "");
        vp_teaching.setCurrentItem(selectedSubjectIndex);
    }

    /**
     * Both helpers work on the list passed in, so the list that comes back is that same list,
     * filtered and sorted.
     */
    public static List<TeachingGrade> formaterGrade(List<TeachingGrade> list) {
        List<TeachingGrade> newList = deleteValue(list);
        List<TeachingGrade> tempList = sortGrade(newList);
        return tempList;

    }

    //删除top全部grade
    public static List<TeachingGrade> deleteValue(List<TeachingGrade> list) {
        // Drops the three summary grades "小学全部", "初中全部" and "高中全部". iterator.remove avoids the
        // ConcurrentModificationException that list.remove would raise inside this loop.
        Log.e("剔除初始值:", list.size() + "");

        for (Iterator<TeachingGrade> iterator = list.iterator(); iterator.hasNext(); ) {
            TeachingGrade grade = iterator.next();
            List<TeachingGrade> removelist = new ArrayList<>();
            if (grade.getGradeName().equals("小学全部") || grade.getGradeName().equals("初中全部") || grade.getGradeName().equals("高中全部")) {
                iterator.remove();
            }
            Log.e("剔除之后的值:", list.size() + "");
        }
        return list;
    }

    //        年级排序
    public static List<TeachingGrade> sortGrade(List<TeachingGrade> list) {
        // Gives each known grade name a rank from 0 to 15 and sorts ascending, for example "小升初"
        // (7) before "初一" (8). Names not listed keep whatever sortValue they already had.
        // Collections.sort is stable, so equal ranks keep server order, and a null name makes the
        // switch throw NullPointerException.
        for (int i = 0; i < list.size(); i++) {
            TeachingGrade teachingSubject = list.get(i);
            String name = teachingSubject.getGradeName();
            switch (name) {
                case "全部":
                    teachingSubject.setSortValue(0);
                    break;
                case "一年级":
                    teachingSubject.setSortValue(1);
                    break;
                case "二年级":
                    teachingSubject.setSortValue(2);
                    break;
                case "三年级":
                    teachingSubject.setSortValue(3);
                    break;
                case "四年级":
                    teachingSubject.setSortValue(4);
                    break;
                case "五年级":
                    teachingSubject.setSortValue(5);
                    break;
                case "六年级":
                    teachingSubject.setSortValue(6);
                    break;
                case "小升初":
                    teachingSubject.setSortValue(7);
                    break;
                case "初一":
                    teachingSubject.setSortValue(8);
                    break;
                case "初二":
                    teachingSubject.setSortValue(9);
                    break;
                case "初三":
                    teachingSubject.setSortValue(10);
                    break;
                case "中考":
                    teachingSubject.setSortValue(11);
                    break;
                case "高一":
                    teachingSubject.setSortValue(12);
                    break;
                case "高二":
                    teachingSubject.setSortValue(13);
                    break;
                case "高三":
                    teachingSubject.setSortValue(14);
                    break;
                case "高考":
                    teachingSubject.setSortValue(15);
                    break;

            }
        }
        Collections.sort(list, new Comparator<TeachingGrade>() {
            @Override
            public int compare(TeachingGrade o1, TeachingGrade o2) {
                return o1.getSortValue() < o2.getSortValue() ? -1 : (o1.getSortValue() > o2.getSortValue() ? 1 : 0);
            }
        });

        return list;
    }

    @Override
    public void onTeachingListTextBookSelected(TeachingTextBook textBook) {

    }

    /**
     * An empty result shows the no-data tip but is still passed on, so the adapter is emptied as
     * well.
     */
    @Override
    public void loadTeachingListTextBookDataSuccess(List<TeachingTextBook> list) {
        if (list.size() <= 0) {
            showTipNoData();
        } else {
            showTipSuccess();
        }
        initListTextBook(list);

    }

    void showTipSuccess() {
        rl_list_tip.setVisibility(View.GONE);
    }

    /**
     * Shows the network-failure text and makes the tip tappable to retry with the current grade
     * and subject; each call replaces the previous click listener.
     */
    void showTipFailure() {
        tv_list_tip.setText("当前网络不可用，点击刷新");
        rl_list_tip.setVisibility(View.VISIBLE);
        tv_list_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTeachingTextBookList();
            }
        });
    }

    void showTipNoData() {
        tv_list_tip.setText("暂无相关教辅，去别的科目看看吧^_^");
        rl_list_tip.setVisibility(View.VISIBLE);
    }

    /**
     * Sorts in place with two stable passes. The last pass decides the primary order, so featured
     * books come first, and within each group recommended ones come first. For example,
     * A(recommended), B(featured), C(featured, recommended) become A, C, B after the first pass
     * and C, B, A after the second. A null flag makes equals throw NullPointerException.
     */
    void initListTextBook(List<TeachingTextBook> list) {
        Collections.sort(list, new Comparator<TeachingTextBook>() {
            @Override
            public int compare(TeachingTextBook o1, TeachingTextBook o2) {
                boolean a = o1.getRecommend().equals("true");
                boolean b = o2.getRecommend().equals("true");
                return a == b ? 0 : (a ? -1 : 1);
            }
        });
        Collections.sort(list, new Comparator<TeachingTextBook>() {
            @Override
            public int compare(TeachingTextBook o1, TeachingTextBook o2) {
                boolean a = o1.getFeatured().equals("true");
                boolean b = o2.getFeatured().equals("true");
                return a == b ? 0 : (a ? -1 : 1);
            }
        });
        mTeachingPaperAdapter.setData(list);
    }

    /**
     * Calls finishLoading on the loading view and hides the textbook list.
     */
    @Override
    public void showProgress() {
        loadingView.finishLoading();

        rlv_teaching.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String code, String message) {
    }

    @Override
    public void showNodata() {
    }


    void loadListTextBookFailure() {
        hideProgress();
        rl_list_tip.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTeachingTextBookFailure(String code, String message) {

        showTipFailure();
    }

    /**
     * Opens the detail screen with the chosen textbook as extra "teachingTextBook" and the fixed
     * type 1.
     */
    @Override
    public void gotoPaperDetail(TeachingTextBook teachingTextBook) {
        Intent intent = new Intent(getHoldingActivity(), ActivityTeachingDetail.class);
        intent.putExtra("teachingTextBook", teachingTextBook);
        intent.putExtra("type", 1);
        getHoldingActivity().startActivity(intent);
    }

    /**
     * Unlike loadTeachingListTextBookDataSuccess, an empty result here only shows the tip and
     * leaves the adapter's previous rows in place.
     */
    @Override
    public void loadTeachingTextBookDataSuccess(List<TeachingTextBook> list) {
        Log.e("加载数据cc", list.size() + "  集合大小");
        if (list.size() > 0) {
            Log.e("加载数据cc", list.size() + "  集合大小 没没没峨眉进入提示");
            initListTextBook(list);
        } else {
            Log.e("加载数据cc", list.size() + "  集合大小 进入提示");
            rl_list_tip.setVisibility(View.VISIBLE);
            tv_list_tip.setText("暂无相关教辅，去别的科目看看吧^_^");
        }

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    /**
     * Returning true tells BGARefreshLayout that a load-more has begun.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        return true;
    }

    @Override
    public void onListBanner(String image, String ref) {

    }

    @Override
    public void loadListBannerDataSuccess(List<ListBanner> list) {

        initViewpager(list);
    }

    /**
     * Builds the view, finds every widget, and creates the popup window and the four presenters.
     * It sets the subject label and click handlers, resolves the starting gradeId, and registers a
     * key callback with MainActivity. Finally it starts the grade-then-subject loading chain. The
     * layout is inflated without a parent, so root layout params from the XML are not applied.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("互动教辅initView", "互动教辅initView");
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_interactiveteaching_new, null);
        view_replace = view.findViewById(R.id.view_replace);
        ll_subjectparent = view.findViewById(R.id.ll_subjectparent);
        tv_interactiongather = view.findViewById(R.id.tv_interactiongather);
        ll_pointparent = view.findViewById(R.id.ll_pointparent);
        tv_mygather = view.findViewById(R.id.tv_mygather);
        vp_banner = view.findViewById(R.id.vp_banner);
        rlv_teaching = view.findViewById(R.id.rlv_teaching);
        ll_grade = view.findViewById(R.id.ll_grade);
        tv_grade = view.findViewById(R.id.tv_grade);
        loadingView = view.findViewById(R.id.lv_loading);
        rl_modulename_refresh = view.findViewById(R.id.rl_modulename_refresh);
        rl_list_tip = view.findViewById(R.id.rl_list_tip);
        tv_list_tip = view.findViewById(R.id.tv_list_tip);
        rl_banner_nodata = view.findViewById(R.id.rl_banner_nodata);
        iv_banner = view.findViewById(R.id.iv_banner);
        vp_teaching = view.findViewById(R.id.vp_teaching);
        magic_indicator = view.findViewById(R.id.magic_indicator);
        shaiXuanPopupWindow = new PopupWindow(getContext());

        mTeachingSubjectPresenter = new TeachingSubjectPresenter(this);
        mTeachingListTextBookPresenter = new TeachingListTextBookPresenter(this);

        mTeachingGradePresenter = new TeachingGradePresenter(this);
        mListBannerPresenter = new ListBannerPresenter(this);

        // "科目" is shown until the user has picked a subject at least once.
        if (TextUtils.isEmpty(UserInfoUtil.getTeachingSelectedSubject())) {
            tv_grade.setText("科目");
        } else {
            tv_grade.setText(UserInfoUtil.getTeachingSelectedSubject());
        }
        tv_interactiongather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tv_mygather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getHoldingActivity()).setMyTeachingFragment();
            }
        });
        // Toggles on isShowPopWindow rather than on isShowing(). The hide path repeats
        // closePopupWindow's animated dismissal and also restarts banner rotation.
        ll_grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("年级展示", shaiXuanPopupWindow.isShowing() + "");
                if (isShowPopWindow)//显示状态点击后需要隐藏
                {
                    Log.e("操作隐藏隐藏", "执行动画");
                    isShowPopWindow = false;

                    Animation animation = AnimationUtils.loadAnimation(getHoldingActivity(), R.anim.to_from_left);
                    if (rl_root == null) {
                        shaiXuanPopupWindow.dismiss();
                    } else {
                        rl_root.startAnimation(animation);
                        stopSlide = false;
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                Log.e("动画执行完了", "动画执行完了");
                                shaiXuanPopupWindow.dismiss();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                } else //隐藏状态点击后需要显示
                {
                    Log.e("操作展示展示", "执行动画");
                    isShowPopWindow = true;
                    showPopUpWindow();
                }
            }
        });

        // "2" is the fallback grade id; initGrade may still override it from the stored grade name
        // once grades arrive.
        if (TextUtils.isEmpty(UserInfoUtil.getGradeId())) {
            gradeId = "2";
        } else {
            gradeId = UserInfoUtil.getGradeId();
        }
        ((MainActivity) getActivity()).getKeyDownCallBackList().add(new MainActivity.KeyDownCallBack() {
            @Override
            public void onKeyDown(int keyCode, KeyEvent event) {
                // Each key event MainActivity passes to this callback runs closePopupWindow.
                // shaiXuanPopupWindow is never null by then, so the exit animation plays whenever
                // popup content has been inflated.
                closePopupWindow();
            }
        });
        // Starts the grade request; subjects and the pager follow from the success callbacks.
        loadSubjectAndGradeAndBannerFromNet();
        return view;
    }

    /**
     * Requests grades again; each success reruns the full format, bucket and subject chain, so
     * repeated calls rebuild the same state.
     */
    @Override
    protected void initData() {
        loadGradeFromNet();
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Gives every list row but the first a top gap of space pixels. Callers convert dp first,
     * using 10dp for the textbook list and 13dp for the popup subject list. As an inner class,
     * each instance keeps a reference to the fragment.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        /**
         * space is in pixels and is applied unchanged as outRect.top.
         */
        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Top spacing for every item except the first
            if (parent.getChildLayoutPosition(view) != 0)
                outRect.top = space;
        }
    }
}
