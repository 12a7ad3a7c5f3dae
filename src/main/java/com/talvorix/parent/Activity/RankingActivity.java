/*
 * Shows a ranking screen with three tabbed RankingFragment pages, built with types 1, 2 and 3,
 * plus a spinner of levels for the current page. Each fragment reports back through rankHuiDiao.
 * type() records which page is active and refills the spinner from that fragment's levelsBean, and
 * xianyintubiao() shows or hides the right-hand icon. Picking a spinner item stores the level id
 * in the static practiceLevelId and asks the active fragment to reload.
 */
package com.talvorix.parent.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvorix.parent.Adapter.MySpinnerGKAdapter;
import com.talvorix.parent.Adapter.MyViewPagerAdapter;
import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Entity.RankingInfo;
import com.talvorix.parent.Fragment.RankingFragment;
import com.talvorix.parent.R;
import com.talvorix.parent.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class RankingActivity extends BaseActivity {

    @BindView(R.id.view_pager_ranking)
    ViewPager mViewPager;
    @BindView(R.id.tabs_ranking)
    PagerSlidingTabStrip pagerSlidingTabStrip;
    @BindView(R.id.spinner_ranking_you)
    Spinner spinner;
    @BindView(R.id.imageView_ranking_you)
    ImageView im_you;
    MyViewPagerAdapter adapter;
    MySpinnerGKAdapter spinnerGKAdapter;
    FragmentManager fm;
    List<RankingFragment> fragments;
    /**
     * Static and public, so the chosen level is shared across instances; the spinner listener
     * writes it, and 0 means nothing is selected.
     */
    public static int practiceLevelId = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
    }

    @Override
    protected void init() {
        setTitBarName("排行榜");
        setLifeNameImage("", R.dimen.px_78);
        List<String> mTitleDataList = new ArrayList<>();
        mTitleDataList.add("预习");
        mTitleDataList.add("作业");
        mTitleDataList.add("巩固");
        fm = getSupportFragmentManager();
        fragments = new ArrayList<>();
        // Fragment types start at 1, so a page's list index is type - 1, which both callbacks
        // below rely on.
        fragments.add(new RankingFragment(1, rankHuiDiao));
        fragments.add(new RankingFragment(2, rankHuiDiao));
        fragments.add(new RankingFragment(3, rankHuiDiao));
        adapter = new MyViewPagerAdapter(fm, fragments);
        mViewPager.setAdapter(adapter);
        pagerSlidingTabStrip.setViewPager(mViewPager);
        setLiftImageMenu(true);

        // The spinner has no adapter until a fragment calls rankHuiDiao.type, which supplies the
        // items this listener reacts to.
        spinner.setOnItemSelectedListener(dialog_jl_l);

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    @Override
    protected void lifeOnClick() {
        finish();
    }

    @Override
    protected void rightOnClick() {

    }

    @Override
    protected String setDialogText() {
        return null;
    }

    @OnClick(R.id.ranking_zuo)
    void fanhui(View view) {
        finish();
    }

    /**
     * Starts at 0, so fragments.get(frgment_type - 1) is only valid after some fragment has called
     * type() with 1, 2 or 3.
     */
    int frgment_type = 0;
    RankingFragment.RankHuiDiao rankHuiDiao = new RankingFragment.RankHuiDiao() {
        @Override
        public void type(int type) {
            frgment_type = type;
            // Builds a new adapter on each call. For example, type 2 records page 2 and loads
            // fragments.get(1).levelsBean, then setSelection(0, true) selects that page's first
            // level.
            spinnerGKAdapter = new MySpinnerGKAdapter(RankingActivity.this);
            spinner.setAdapter(spinnerGKAdapter);
            spinnerGKAdapter.setData(fragments.get(frgment_type - 1).levelsBean);
            spinner.setSelection(0, true);
        }

        @Override
        public void xianyintubiao(int zhuangtai) {
            // zhuangtai goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or
            // GONE.
            im_you.setVisibility(zhuangtai);
        }
    };
    AdapterView.OnItemSelectedListener dialog_jl_l = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Restyles the row shown as the spinner's current selection to white, centred text.
            TextView tv = (TextView) view.findViewById(R.id.textView_item_dialog_xzfangan_name);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setGravity(Gravity.CENTER);
            // position indexes the spinner adapter's current list, whose items are cast to
            // LevelsBean to read the level id.
            practiceLevelId = ((RankingInfo.DataBean.LevelsBean) spinnerGKAdapter.getData().get(position)).getLevelId();
            // Reloads only the active page, through initData(false), after the new practiceLevelId
            // is stored.
            fragments.get(frgment_type - 1).initData(false);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            practiceLevelId = 0;
        }
    };
}
