/*
 * Shows one grade and subject tab of teaching material: an optional banner carousel and a list of
 * textbooks. newInstance stores the grade, subject id and tab position as arguments; initView
 * reads them back, binds the views, creates the banner and list presenters and sets up the list.
 * onResume requests banners only for position 0 and always requests the list; presenter callbacks
 * then feed initViewpager and initListTextBook, which puts featured, then recommended, items
 * first. A Handler advances the banner every 5 seconds, bannerFlag keeps a second loop from being
 * queued, and onPause cancels the loop.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Intent;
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

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talvorix.parent.Base.BaseFragment;
import com.talvorix.parent.Chat.loadingView.LoadingView;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.DisplayUtil;
import com.talvorix.parent.Utils.GlideImageLoad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class FragmentInteractiveTeachingItem extends BaseFragment implements ListBannerView, BGARefreshLayout.BGARefreshLayoutDelegate, TeachingListTextBookView, TeachingPageItemView {
    /**
     * Drives the banner rotation: each message moves the pager one page on, marks the dot at
     * (current + 1) modulo the banner count, and reposts itself as what = 1 after 5000 ms. With 3
     * banners and current item 2, the pager moves to item 3 and dot 0 is selected. When stopSlide
     * is true the message is consumed without reposting, which ends the loop; onPause and the
     * empty-banner case also cancel it by removing what = 1.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (false == stopSlide) {
                int current = vp_banner.getCurrentItem();
                vp_banner.setCurrentItem(current + 1);
                setPointSelected((current + 1) % listBanner.size());

                timeHandler.sendEmptyMessageDelayed(1, 5000);
            }
        }
    };
    private ViewPager vp_banner;
    private LinearLayout ll_pointparent;
    private LinearLayout ll_subjectparent;

    private RecyclerView rlv_teaching;
    private RelativeLayout rl_banner;

    private LinearLayout ll_grade;

    /**
     * Read by timeHandler before each advance; the page-change listener sets it back to false on
     * every scroll and selection.
     */
    boolean stopSlide = false;

    //title
    private TextView tv_interactiongather;

    private TextView tv_mygather;

    private BGARefreshLayout rl_modulename_refresh;

    String subjectName = "所有";
    String subjectId = "";
    /**
     * Only written to the log; list requests take the grade id from mTeachingGrade instead.
     */
    String gradeId = "4";
    /**
     * Sent as strings to the list presenter, so each request asks for page "0" with "30" items;
     * neither value changes in this class.
     */
    int pageNo = 0;
    int pageSize = 30;
    int bannerFlag = 0;//第一次打开先初始化个位0，用来管理banner自动轮播

    private ImageView iv_error;
    private RelativeLayout rl_list_tip;
    private TextView tv_list_tip;
    //筛选
    private TextView tv_grade;
    private PopupWindow shaiXuanPopupWindow;
    private RecyclerView rlv_select;
    private RelativeLayout rl_banner_nodata;
    private ImageView iv_banner;
    TeachingGrade mTeachingGrade;


    List<TeachingSubject> listSubject;
    List<ListBanner> listBanner;
    LoadingView loadingView;
    List<TeachingGrade> teachingGradelist;
    List<TeachingSubject> teachingSubjectList;
    private TeachingGradePresenter mTeachingGradePresenter;
    private TeachingSubjectPresenter mTeachingSubjectPresenter;
    private TeachingListTextBookPresenter mTeachingListTextBookPresenter;
    private ListBannerPresenter mListBannerPresenter;


    private TeachingGradeAdapter mTeachingGradeAdapterXiaoxue;
    private TeachingGradeAdapter mTeachingGradeAdapterChuzhong;
    private TeachingGradeAdapter mTeachingGradeAdapterGaozhong;
    List<TeachingGrade> listxiaoxue = new ArrayList<>();
    List<TeachingGrade> listzhongxue = new ArrayList<>();
    List<TeachingGrade> listgaozhong = new ArrayList<>();
    private TeachingPaperAdapter mTeachingPaperAdapter;
    List<TeachingTextBook> totalList = new LinkedList<>();
    int position;//页面位置，为0时加载banner

    /**
     * Packs the grade, subject id and tab position into the arguments bundle; initView reads all
     * three back and onResume rereads subjectId, so these keys must stay in step with those reads.
     */
    public static FragmentInteractiveTeachingItem newInstance(TeachingGrade teachingGrade, String subjectId, int position) {

        FragmentInteractiveTeachingItem fragmentInteractiveTeaching = new FragmentInteractiveTeachingItem();
        Bundle bundle = new Bundle();
        bundle.putSerializable("teachingGrade", teachingGrade);
        bundle.putString("subjectId", subjectId);
        bundle.putInt("position", position);

        fragmentInteractiveTeaching.setArguments(bundle);
        return fragmentInteractiveTeaching;
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("传输的gradeId onResume前", gradeId);

        // Runs after initView, so the presenters and views already exist. Only the tab at position
        // 0 requests banners; every other tab hides the banner area. The textbook list is
        // requested again on every resume.
        subjectId = getArguments().getString("subjectId");

        Log.e("传输的gradeId onResume后", gradeId);
        if (position == 0)
            loadListBannerFromNet();
        else
            rl_banner.setVisibility(View.GONE);


        loadTeachingTextBookList();
    }


    void loadListBannerFromNet() {
        mListBannerPresenter.loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the rotation and clears bannerFlag, so the next successful banner load can start a
        // fresh loop through bannerStart.
        timeHandler.removeMessages(1);
        bannerFlag = 0;
    }

    /**
     * 判断RecyclerView是否滑动到底部
     *
     * @param recyclerView
     * @return
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // The bottom counts as reached when the visible extent plus the scrolled offset covers the
        // whole range: with range 2000, extent 800 and offset 1200 the sum is 2000 and this
        // returns true. A null view returns false.
        if (recyclerView == null)
            return false;

        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;

        return false;
    }

    private void initRefreshLayout() {
        // Pull-down refresh is switched off, while the view holder below is built with load-more
        // enabled, so only the bottom gesture reaches the delegate callbacks.
        rl_modulename_refresh.setPullDownRefreshEnable(false);
        // 为BGARefreshLayout 设置代理
        rl_modulename_refresh.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGAMoocStyleRefreshViewHolder moocStyleRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getContext(), true);
        moocStyleRefreshViewHolder.setUltimateColor(R.color.color_3392e1);
        moocStyleRefreshViewHolder.setOriginalImage(R.mipmap.icon_bar_back);
        // 设置上拉加载更多背景颜色
        moocStyleRefreshViewHolder.setLoadMoreBackgroundColorRes(R.color.color_f0f3f4);
        // 为BGARefreshLayout 设置下拉刷新和上拉加载更多的风格。
        rl_modulename_refresh.setRefreshViewHolder(moocStyleRefreshViewHolder);
    }

    public void initPaper() {
        // Builds the textbook list with this fragment handed to the adapter as its item handler, a
        // vertical linear layout, and a 10dp gap between rows.
        mTeachingPaperAdapter = new TeachingPaperAdapter(getHoldingActivity(), this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getHoldingActivity());
        rlv_teaching.setLayoutManager(layoutManager);
        rlv_teaching.setAdapter(mTeachingPaperAdapter);

        //设置RecyclerView的item间距
        int space = DisplayUtil.dip2px(getContext(), 10);
        rlv_teaching.addItemDecoration(new SpaceItemDecoration(space));
    }

    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds space above every row except the one at adapter position 0, so the gaps fall
            // between rows and the list starts flush at the top.
            if (parent.getChildPosition(view) != 0)
                outRect.top = space;
        }
    }


    //viewpage的下标点赋值item
    public void initViewpagePoint(List<ListBanner> listBanners) {
        // The first existing dot is the template for size and margins, so it must be read before
        // removeAllViews clears the row; the container needs a child at index 0 at this point. One
        // new dot per banner is then added with this same params object, and the loop sets an 8dp
        // left margin on it for every index after 0.
        ImageView child = (ImageView) ll_pointparent.getChildAt(0);
        //按原来的大小，并且是原来的边距
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();


        ll_pointparent.removeAllViews();


        for (int i = 0; i < listBanners.size(); i++) {
            ImageView pointview = new ImageView(SampleApplicationLike.getInstance().getApplication());
            pointview.setBackgroundResource(R.drawable.bg_viewpage_point);
            if (i != 0)
                //边距
                layoutParams.setMargins(DisplayUtil.dip2px(SampleApplicationLike.getInstance().getApplication(), 8), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            ll_pointparent.addView(pointview, layoutParams);
        }
    }


    void setPointSelected(int selected) {
        // Gives the dot at index selected the blue background and every other dot the plain one;
        // an index outside the row leaves all dots plain.
        for (int i = 0; i < ll_pointparent.getChildCount(); i++) {
            if (selected == i) {
                ll_pointparent.getChildAt(i).setBackgroundResource(R.drawable.bg_viewpage_point_blue);
            } else
                ll_pointparent.getChildAt(i).setBackgroundResource(R.drawable.bg_viewpage_point);
        }
    }


    void initViewpager(final List<ListBanner> list) {
        // Chooses by banner count. None: cancel the timer, reset bannerFlag and show the no-data
        // layout. One: show that layout with the single image loaded into iv_banner, with no pager
        // or timer. Two or more: attach a pager adapter, link page changes to the dots, build and
        // select the dots, start rotation and hide the no-data layout.
        listBanner = list;


        if (0 == list.size()) {//viewpage无数据
            timeHandler.removeMessages(1);
            bannerFlag = 0;
            rl_banner_nodata.setVisibility(View.VISIBLE);

        } else if (1 == list.size()) {
            rl_banner_nodata.setVisibility(View.VISIBLE);
            GlideImageLoad.getInstance().setImage(list.get(0).getImage(), iv_banner);

        } else {


            TeachingViewpagerAdapter teachingViewpagerAdapter = new TeachingViewpagerAdapter(getContext(), list);
            vp_banner.setAdapter(teachingViewpagerAdapter);
            vp_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    stopSlide = false;

                }

                @Override
                public void onPageSelected(int position) {
                    // Reduces the pager position modulo the banner count, as timeHandler does,
                    // before picking a dot: position 4 with 3 banners selects dot 1.
                    setPointSelected(position % list.size());

                    stopSlide = false;

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The dots must exist before setPointSelected(0) runs, or there is no child at index 0
            // to highlight.
            initViewpagePoint(list);//有数据时才加启动点
            setPointSelected(0);
            bannerStart();

            rl_banner_nodata.setVisibility(View.GONE);

        }


    }


    void bannerStart() {
        // bannerFlag is reset only when the timer is stopped, so a reload while the timer runs
        // does not queue a second loop.
        if (bannerFlag == 0) {
            //有banner,并且bannerFlag为0才开始循环,bannerFlag++
            timeHandler.sendEmptyMessageDelayed(1, 5000);
            bannerFlag++;

        }
    }

    void loadTeachingTextBookList() {

        Log.e("传输的gradeId,Fragment加载", gradeId);

        // The grade id comes from the grade passed in the arguments, and pageNo and pageSize are
        // sent as decimal strings. The result arrives later through one of the success or failure
        // callbacks below.
        mTeachingListTextBookPresenter.loadData(mTeachingGrade.getGradeId(), subjectId, pageNo + "", pageSize + "");
    }


    @Override
    public void onListBanner(String image, String url) {

    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void showProgress() {
        rlv_teaching.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showError(String code, String msg) {

    }

    @Override
    public void showNodata() {

    }

    void loadListTextBookFailure() {

        // Shows the tip area without touching its icon or text, so it shows whatever the last
        // showTip call left there.
        hideProgress();
        rl_list_tip.setVisibility(View.VISIBLE);
    }


    void showTipSuccess() {
        // Success swaps in the loading icon and hides the tip area.
        iv_error.setBackgroundResource(R.mipmap.icon_teaching_loading);
        rl_list_tip.setVisibility(View.GONE);
    }

    void showTipFailure() {
        iv_error.setBackgroundResource(R.mipmap.icon_teaching_networkerror);
        tv_list_tip.setText("当前网络不可用，点击刷新");
        rl_list_tip.setVisibility(View.VISIBLE);

        // Each failure replaces the tip text's click listener with one that repeats the same list
        // request.
        tv_list_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadTeachingTextBookList();
            }
        });
    }

    void showTipNoData() {
        // Unlike the failure tip, this sets no click listener, so a listener left by an earlier
        // failure still retries on tap.
        iv_error.setBackgroundResource(R.mipmap.icon_teaching_datablank);
        tv_list_tip.setText("暂无相关教辅，去别的科目看看吧^_^");
        rl_list_tip.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTeachingTextBookFailure(String code, String msg) {
        showTipFailure();
    }


    /**
     * Reorders the list in place and hands it to the adapter. The first pass moves items whose
     * recommend flag is the string "true" forward, and the second pass does the same for the
     * featured flag. Example: A (recommended), B (featured), C (both), D (neither) becomes A, C,
     * B, D after the first pass and C, B, A, D after the second.
     */
    void initListTextBook(List<TeachingTextBook> list) {

        // 先把推荐的排到前面，再把精选的置顶
        Collections.sort(list, new Comparator<TeachingTextBook>() {
            @Override
            public int compare(TeachingTextBook teachingTextBook, TeachingTextBook t1) {
                // getRecommend() must be non-null or this throws NullPointerException.
                boolean a = teachingTextBook.getRecommend().equals("true");
                boolean b = t1.getRecommend().equals("true");
                // A negative result puts the "true" item first, and 0 for equal flags lets the
                // stable sort keep the earlier order.
                return a == b ? 0 : (a ? -1 : 1);
            }
        });
        // This sort runs second, so featured items end up ahead of recommended ones, as the
        // comment above says. The sort is stable, so the recommended order is kept within groups.
        Collections.sort(list, new Comparator<TeachingTextBook>() {
            @Override
            public int compare(TeachingTextBook teachingTextBook, TeachingTextBook t1) {
                boolean a = teachingTextBook.getFeatured().equals("true");
                boolean b = t1.getFeatured().equals("true");
                return a == b ? 0 : (a ? -1 : 1);
            }
        });
        mTeachingPaperAdapter.setData(list);
    }

    @Override
    public void loadTeachingListTextBookDataSuccess(List<TeachingTextBook> list) {
        // An empty result shows the no-data tip, but the list is still passed on, so the adapter
        // also receives the empty list.
        if (list.size() <= 0) {
            showTipNoData();
        } else {
            showTipSuccess();
        }
        initListTextBook(list);
    }

    @Override
    public void loadTeachingTextBookDataSuccess(List<TeachingTextBook> list) {

        Log.e("加载数据cc", list.size() + "  集合大小");
        // Unlike the callback above, an empty result here only shows the tip area with the no-data
        // text; the adapter is not called and the tip icon is not changed.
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
    public void gotoPaperDetail(TeachingTextBook teachingTextBook) {

        // Opens the detail screen with the chosen book under the key teachingTextBook and the type
        // extra set to 1.
        Intent intent = new Intent(getHoldingActivity(), ActivityTeachingDetail.class);
        intent.putExtra("teachingTextBook", teachingTextBook);
        intent.putExtra("type", 1);
        getHoldingActivity().startActivity(intent);
    }

    @Override
    public void onTeachingListTextBookSelected(TeachingTextBook entity) {

    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent view. The arguments written by newInstance are read here,
        // before the view lookups and before onResume first uses them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_interactiveteaching3, null);

        subjectId = getArguments().getString("subjectId");
        Log.e("传输的gradeId initView", subjectId);


        position = getArguments().getInt("position");

        mTeachingGrade = (TeachingGrade) getArguments().getSerializable("teachingGrade");


        Log.e("传输的gradeId，Fragment接收到的", gradeId);

        iv_error = (ImageView) view.findViewById(R.id.iv_error);
        //subject
        ll_subjectparent = (LinearLayout) view.findViewById(R.id.ll_subjectparent);
        //title
        tv_interactiongather = (TextView) view.findViewById(R.id.tv_interactiongather);


        //viewpage
        ll_pointparent = (LinearLayout) view.findViewById(R.id.ll_pointparent);
        //title
        tv_mygather = (TextView) view.findViewById(R.id.tv_mygather);


        //viewpage
        vp_banner = (ViewPager) view.findViewById(R.id.vp_banner);

        //教辅
        rlv_teaching = (RecyclerView) view.findViewById(R.id.rlv_teaching);

        //筛选

        ll_grade = (LinearLayout) view.findViewById(R.id.ll_grade);
        tv_grade = (TextView) view.findViewById(R.id.tv_grade);
        //loading
        this.loadingView = (LoadingView) view.findViewById(R.id.lv_loading);
        //refresh
        rl_modulename_refresh = (BGARefreshLayout) view.findViewById(R.id.rl_modulename_refresh);


        rl_list_tip = (RelativeLayout) view.findViewById(R.id.rl_list_tip);
        tv_list_tip = (TextView) view.findViewById(R.id.tv_list_tip);
        rl_banner_nodata = (RelativeLayout) view.findViewById(R.id.rl_banner_nodata);
        iv_banner = (ImageView) view.findViewById(R.id.iv_banner);


        rl_banner = (RelativeLayout) view.findViewById(R.id.rl_banner);


        // Both presenters get this fragment as their callback view and must exist before onResume
        // sends the first requests.
        mTeachingListTextBookPresenter = new TeachingListTextBookPresenter(this);
        mListBannerPresenter = new ListBannerPresenter(this);//轮播banner presenter 获取

        // Runs after the lookups above because it needs rlv_teaching.
        initPaper();


        return view;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returns true without starting any load.
        return true;
    }

    @Override
    public void loadListBannerDataSuccess(List<ListBanner> list) {
        // Banner results go straight to initViewpager, which picks the display by list size.
        initViewpager(list);
    }
}
