package com.talvorix.parent.Interactiveteaching.widget.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.talvorix.parent.Interactiveteaching.data.TeachingErrorQuestion;
import com.talvorix.parent.Interactiveteaching.fragment.ViewAnalysis;

import java.util.List;

/**
 * Pages of the error-question slide: one ViewAnalysis card per question.
 */
public class AdapterAnalysis extends PagerAdapter {

    private Context context;
    private List<TeachingErrorQuestion> list;

    public AdapterAnalysis(Context context, List<TeachingErrorQuestion> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewAnalysis viewAnalysis = new ViewAnalysis(context);
        viewAnalysis.initData(list.get(position));
        container.addView(viewAnalysis);
        return viewAnalysis;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
