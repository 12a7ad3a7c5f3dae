/*
 * Shows a textbook's chapter catalogue as a vertical list, using a progress-aware adapter when the
 * ifBuy argument is true and a not-purchased adapter otherwise. Values are written into the
 * arguments bundle by newInstance or setData and read back once in initView, so the list reflects
 * whatever arguments were set before the view was built. In the purchased list, a result tap
 * serializes the chapter to JSON and opens the result screen. The fragment also registers a key
 * callback on the hosting ActivityTeachingDetail that closes its popup if shown.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.talvorix.parent.Base.BaseFragment;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.GsonTools;

import java.util.ArrayList;

public class FragmentIntroduCecatalogue extends BaseFragment {
    private RecyclerView rlv_catalogue, rlv_select;
    private InteractLevelsAdapter adapter;
    private InteractChapterNotBuyAdapter notBuyAdapter;
    ArrayList<InteractChapterAndMyProgress> datas;
    private String imgDir;
    private RelativeLayout rl_jieshao, rl_root;
    private PopupWindow shaiXuanPopupWindow;
    private String textbookId;
    private LinearLayout imgBtn_back;
    boolean isClick;
    boolean ifBuy;
    /**
     * Stores the chapters, textbook id and both flags under the same keys that initView reads, so
     * those key strings must stay in step.
     */
    public static FragmentIntroduCecatalogue newInstance(String textbookId, ArrayList<InteractChapterAndMyProgress> interactChapters
            , boolean isClick, boolean ifBuy) {
        FragmentIntroduCecatalogue fragmentIntroduCecatalogue = new FragmentIntroduCecatalogue();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Chapters", interactChapters);
        bundle.putString("textbookId", textbookId);
        bundle.putBoolean("isClick", isClick);
        bundle.putBoolean("ifBuy", ifBuy);
        fragmentIntroduCecatalogue.setArguments(bundle);
        return fragmentIntroduCecatalogue;
    }

    /**
     * Replaces the whole arguments bundle; initView reads it only while building the view, so a
     * call made after that leaves the displayed list unchanged.
     */
    public void setData(String textbookId, ArrayList<InteractChapterAndMyProgress> interactChapters, boolean isClick, boolean ifBuy) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Chapters", interactChapters);
        bundle.putString("textbookId", textbookId);
        bundle.putBoolean("isClick", isClick);
        bundle.putBoolean("ifBuy", ifBuy);
        setArguments(bundle);
    }
    public void setClick(boolean isClick) {
        // Reloads only on a real change, so setting the same value twice does not call loadData
        // again.
        if (this.isClick != isClick) {
            this.isClick = isClick;
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With isClick true, loadData runs on every resume, not just the first.
        if (isClick) {
            loadData();
        }
    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        // Supplies no SwipeRefreshLayout to the base fragment.
        return null;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        view = inflater.inflate(R.layout.fragment_cecatalogue, null);
        Bundle bundle = getArguments();

        // Without arguments, datas stays null and ifBuy stays false, so the not-purchased adapter
        // is chosen.
        if (bundle != null) {
            datas = bundle.getParcelableArrayList("Chapters");
            textbookId = bundle.getString("textbookId");
            isClick = bundle.getBoolean("isClick");
            ifBuy = bundle.getBoolean("ifBuy");

        }

        rlv_catalogue = (RecyclerView) view.findViewById(R.id.rlv_catalogue);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        rlv_catalogue.setLayoutManager(lm);
        // Every row except the first gets a 10 px top gap.
        rlv_catalogue.addItemDecoration(new DividerSpaceItemDecoration(10));
        if (ifBuy) {
            // Purchased lists stack this second decoration on top of the 10 px divider.
            rlv_catalogue.addItemDecoration(new FragmentInteractiveTeachingItem.SpaceItemDecoration(1));
            adapter = new InteractLevelsAdapter(getContext());
            adapter.setOnItemClick(new InteractLevelsHolder.OnItemClick() {
                @Override
                public void gotoQuestions(InteractChapterAndMyProgress level, int currentIndex) {
                }

                @Override
                public void gotoResult(InteractChapterAndMyProgress level) {
                    // The qualified call reaches the fragment's gotoResult rather than this
                    // anonymous callback's own method of the same name.
                    FragmentIntroduCecatalogue.this.gotoResult(level);
                }
            });
            adapter.setData(datas);
            rlv_catalogue.setAdapter(adapter);
        } else {
            notBuyAdapter = new InteractChapterNotBuyAdapter(getContext());
            notBuyAdapter.setData(datas);
            rlv_catalogue.setAdapter(notBuyAdapter);
        }

        ((ActivityTeachingDetail)getHoldingActivity()).mKeyDownCallBackList.add(new ActivityTeachingDetail.KeyDownCallBack() {
            @Override
            public void onKeyDown(int keyCode, KeyEvent event) {
                // The callback ignores which key was pressed and only dismisses the popup when it
                // exists and is showing; a new callback is added to the activity's list each time
                // initView runs.
                if (shaiXuanPopupWindow != null && shaiXuanPopupWindow.isShowing()) {
                    shaiXuanPopupWindow.dismiss();
                }
            }
        });
        return view;
    }

    public void gotoQuestions(InteractChapter interactLevel, int currentIndex){
    }

    public void gotoResult(InteractChapterAndMyProgress interactChapter) {
        Intent intent = new Intent(getHoldingActivity(), ActivityTeachingDetailResult.class);
        Bundle bundle = new Bundle();
        // The chapter travels as a JSON string under "interactChapter" inside a nested bundle
        // stored under "bundle", so the result screen must unpack both levels.
        bundle.putString("interactChapter", GsonTools.GsonString(interactChapter));
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @Override
    protected void initData() {
    }


    @Override
    public void onRefresh() {


    }

    private void loadData() {
    }


    public static class DividerSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public DividerSpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Example: rows at positions 0, 1 and 2 get top offsets of 0, space and space, giving
            // gaps only between rows.
            if (parent.getChildPosition(view) != 0) {
                outRect.top = space;
            }
        }
    }

}
