/*
 * Pages through error questions that arrive as a JSON string in the "json" intent extra. It opens
 * at the page given by the "position" extra and uses a scaling page transformer.
 */
package com.talvorix.parent.Interactiveteaching;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;

import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Interactiveteaching.data.TeachingErrorQuestion;
import com.talvorix.parent.Interactiveteaching.fragment.ScaleTransformer;
import com.talvorix.parent.Interactiveteaching.widget.adapter.AdapterAnalysis;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.GsonImpl;

import java.util.List;

public class ActivitySlideErrorQuestion extends BaseActivity {
    ViewPager rlv_list;
    List<TeachingErrorQuestion> list;
    AdapterAnalysis adapterAnalysis;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_errorquestion);
        ifReportModuleTime = true;
        setTitBarName("详情", true, false);
        setLifeNameImage("", R.dimen.px_78);
        setLiftImageMenu(true);

        // Defaults to the first page when the extra is missing.
        position = getIntent().getIntExtra("position",0);
        rlv_list = (ViewPager) findViewById(R.id.rlv_list);

        String json = getIntent().getStringExtra("json");

        // The parsed list is handed to AdapterAnalysis, which supplies one page per question.
        list = GsonImpl.GsonToList(json, TeachingErrorQuestion.class);

        adapterAnalysis = new AdapterAnalysis(this, list);
        rlv_list.setAdapter(adapterAnalysis);
        // A 10 dp gap between pages, converted to pixels with the display density; at density 2.0
        // that is 20 px, and the int cast drops any fraction.
        rlv_list.setPageMargin((int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
                        .getDisplayMetrics()));
        // 设置切换动画
        rlv_list.setPageTransformer(false, new ScaleTransformer(ActivitySlideErrorQuestion.this));
        // Called after setAdapter, so the requested index refers to the loaded pages.
        rlv_list.setCurrentItem(position);

    }

    @Override
    protected void init() {

    }

    @Override
    protected void lifeOnClick() {
        // The title bar's left button closes the screen.
        finish();
    }

    @Override
    protected void rightOnClick() {

    }

    @Override
    protected String setDialogText() {
        return null;
    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    @Override
    public void onRefresh() {

    }

}
