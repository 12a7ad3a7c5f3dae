/*
 * Binds one purchased-textbook card: its name, logo, badge flags, author, update time, correctness
 * rates, error count and a paged chart of per-chapter statistics. bindData fills the text views,
 * then splits the chapter statistics into pages of pageSize items through page(). It rebuilds one
 * indicator dot per page in ll_pointparent and hands the pages to a fragment-based ViewPager
 * adapter using the FragmentManager given at construction. A page-change listener and
 * setPointSelected keep the highlighted dot in step with the visible page. The "new" tip is driven
 * by the static flag FragmentAlreadyBuyDetail.isupdate, which every holder reads alike.
 */
package com.talvorix.parent.Interactiveteaching;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvorix.parent.Interactiveteaching.data.StudentChapterStatisticsResponse;
import com.talvorix.parent.Interactiveteaching.data.TeachingAlreadyBuyDetail;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.DisplayUtil;
import com.talvorix.parent.Utils.GlideImageLoad;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AlreadyBuyDetailViewHolder extends RecyclerView.ViewHolder{

    public TextView tv_zhengquelv,tv_pingjunlv,tv_weiqingchucuotishu;
    public ViewPager vp_chart;
    /**
     * Number of chapter statistics per chart page; page() and the dot count both depend on it, so
     * 13 chapters give 3 pages and 3 dots.
     */
    int pageSize = 6;
    FragmentManager fm;
    public LinearLayout ll_pointparent;
    ImageView iv_logo;
    public LinearLayout ll_root;
    public TextView tv_papername,tv_circlr_jing,tv_circlr_tui,tv_circlr_jiang,tv_teacher_name,tv_time,tv_tip;

    OnItemClick onItemClick;
    boolean isOpenYouHuiJUAN;

    /**
     * The view lookups in initView need only itemView, so they run before the flag is stored.
     */
    public AlreadyBuyDetailViewHolder(FragmentManager fm,View itemView,boolean isOpenYouHuiJUAN) {
        super(itemView);
        this.fm = fm;
        initView();
        this.isOpenYouHuiJUAN = isOpenYouHuiJUAN;
    }

    private void initView() {
        ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        tv_papername = (TextView) itemView.findViewById(R.id.tv_papername);
        tv_circlr_jing = (TextView) itemView.findViewById(R.id.tv_circlr_jing);
        tv_circlr_tui = (TextView) itemView.findViewById(R.id.tv_circlr_tui);
        tv_circlr_jiang = (TextView) itemView.findViewById(R.id.tv_circlr_jiang);
        tv_teacher_name = (TextView) itemView.findViewById(R.id.tv_teacher_name);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_zhengquelv = (TextView) itemView.findViewById(R.id.tv_zhengquelv);
        tv_pingjunlv = (TextView) itemView.findViewById(R.id.tv_pingjunlv);
        tv_weiqingchucuotishu = (TextView) itemView.findViewById(R.id.tv_weiqingchucuotishu);
        vp_chart = (ViewPager) itemView.findViewById(R.id.vp_chart);
        iv_logo = (ImageView) itemView.findViewById(R.id.iv_logo);
        ll_pointparent = (LinearLayout) itemView.findViewById(R.id.ll_pointparent);
        tv_tip = (TextView) itemView.findViewById(R.id.tv_tip);
    }

    /**
     * Order matters below: the pages are computed first because both the dot row and the ViewPager
     * adapter are built from the same list, and the initial dot selection comes last, once the
     * dots exist.
     */
    public void bindData(TeachingAlreadyBuyDetail bean) {
        tv_papername.setText(bean.getTextbookName());


        GlideImageLoad.getInstance().setImage(bean.getLogoUrl(),iv_logo);
        // Each badge is shown only when its flag is exactly the string "1"; any other value hides
        // it, so a recycled holder never keeps a stale badge.
        if (bean.getIfFeatured().equals("1")) {
            tv_circlr_jing.setVisibility(View.VISIBLE);
        } else {
            tv_circlr_jing.setVisibility(View.GONE);
        }

        if (bean.getIfRecommend().equals("1")) {
            tv_circlr_tui.setVisibility(View.VISIBLE);
        } else {
            tv_circlr_tui.setVisibility(View.GONE);
        }

        if (bean.getIfReward().equals("1")) {
            tv_circlr_jiang.setVisibility(View.VISIBLE);
        } else {
            tv_circlr_jiang.setVisibility(View.GONE);
        }


        // This is a static field, so the tip is shown or hidden for every card bound while it
        // holds the same value, not per item.
        if (FragmentAlreadyBuyDetail.isupdate) {
            Log.e("新教辅显示显示","新教辅显示显示");
            tv_tip.setVisibility(View.VISIBLE);
        } else {
            Log.e("没没新教辅隐藏隐藏隐藏","新教辅隐藏隐藏隐藏");
            tv_tip.setVisibility(View.GONE);
        }


        tv_teacher_name.setText("组题人: " + bean.getOwnerName());
        tv_time.setText("更新时间：" + bean.getModifyDate());

        // An empty rate is written back into the bean as "0", so the card shows "0%" instead of
        // "%" and the bean keeps the default afterwards.
        if (TextUtils.isEmpty(bean.getCorrectQuestionRate())) {
            bean.setCorrectQuestionRate("0");
        }

        if (TextUtils.isEmpty(bean.getAverageCorrectQuestionRate())) {
            bean.setAverageCorrectQuestionRate("0");
        }

        tv_zhengquelv.setText(bean.getCorrectQuestionRate() + "%");
        tv_pingjunlv.setText(bean.getAverageCorrectQuestionRate() + "%");
        tv_weiqingchucuotishu.setText(bean.getErrorQuestionCount() + "道");


        final List<List<StudentChapterStatisticsResponse>> page = page(bean.getStudentChapterStatisticsResponses());

        // the first placeholder dot supplies the layout params for the generated dots
        final ImageView child = (ImageView) ll_pointparent.getChildAt(0);
        // The params must be read before removeAllViews; on later binds child 0 is a dot added
        // here with these same params, and page() always yields at least one page, so a child is
        // always present.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)child.getLayoutParams();
        ll_pointparent.removeAllViews();
        for (int i=0;i<page.size();i++) {
            ImageView imageView = new ImageView(SampleApplicationLike.getInstance().getApplication());
            imageView.setBackgroundResource(R.drawable.bg_viewpage_chart_point);
            if (i != 0) {
                // From the second dot on, the left margin is set to 8dp converted to pixels,
                // keeping the other three margins from the template.
                layoutParams.setMargins(DisplayUtil.dip2px(SampleApplicationLike.getInstance().getApplication(),8), layoutParams.topMargin,layoutParams.rightMargin,layoutParams.bottomMargin);
            }
            ll_pointparent.addView(imageView, layoutParams);

        }
        ll_pointparent.invalidate();

        // With a single page there is nothing to swipe between, so the dot row is hidden.
        if (page.size() <= 1) {
            ll_pointparent.setVisibility(View.GONE);
        } else {
            ll_pointparent.setVisibility(View.VISIBLE);

        }


        BarchartChapterFragmentViewpagerAdapter adapter = new BarchartChapterFragmentViewpagerAdapter(fm,page);
        vp_chart.setAdapter(adapter);
        vp_chart.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The modulo maps the pager position onto a dot index; with 3 pages, position 4
                // gives dot 1. page.size() is at least 1, so this never divides by zero.
                setPointSelected(position%page.size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The freshly built dots all have the grey background, so the first one is highlighted by
        // hand to match page 0.
        setPointSelected(0);

    }


    /**
     * Highlights the dot at index with the blue drawable and resets every other dot to grey; an
     * index outside the child range leaves all dots grey.
     */
    void setPointSelected(int index) {
        for (int i=0;i<ll_pointparent.getChildCount();i++) {
            if (index == i) {
                ll_pointparent.getChildAt(i).setBackgroundResource(R.drawable.bg_viewpage_point_blue);

            } else {
                ll_pointparent.getChildAt(i).setBackgroundResource(R.drawable.bg_viewpage_chart_point);
            }
        }
    }

    // splits the list into pages of pageSize items; always returns at least one page
    List<List<StudentChapterStatisticsResponse>> page(List<StudentChapterStatisticsResponse> studentChapterStatisticsResponses) {

        List<List<StudentChapterStatisticsResponse>> page = new ArrayList<>();

        int totalCount = studentChapterStatisticsResponses.size();

        int count = 0;
        // Ceiling division: 12 items give 12/6 = 2 pages, 13 items give 13/6 + 1 = 3 pages (6, 6
        // and 1 items).
        if (totalCount%pageSize == 0) {
            count = totalCount/pageSize;
        } else {
            count = (totalCount/pageSize) + 1;
        }

        // An empty list gives one empty page so the adapter and the dot code always have a page to
        // work with.
        if (count == 0) {
            count++;
        }


        // Copying into a queue lets each page simply take items from the front, so items keep
        // their order across pages.
        LinkedList<StudentChapterStatisticsResponse> linkedList = new LinkedList<>();
        for (StudentChapterStatisticsResponse s : studentChapterStatisticsResponses) {

            linkedList.offer(s);
        }

        for (int i=0;i<count;i++) {

            List<StudentChapterStatisticsResponse> temp = new ArrayList<>();
            for (int j=0;j<pageSize;j++) {
                StudentChapterStatisticsResponse now = null;
                try {
                    // pollFirst returns null once the queue is empty, which ends the current page
                    // early; only the last page can be short. A null element in the input also
                    // ends its page there.
                    now = linkedList.pollFirst();
                } catch (Exception e) {
                    break;
                }

                if (now != null) {
                    temp.add(now);
                } else {
                    break;
                }

            }

            page.add(temp);
        }

        return page;

    }

    /**
     * Callbacks for opening a chapter's questions at a given position or its result, stored
     * through the accessors below.
     */
    public interface OnItemClick {
        public void gotoQuestions(InteractChapterAndMyProgress chapter,int questionposition);
        public void gotoResult(InteractChapterAndMyProgress data);
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
