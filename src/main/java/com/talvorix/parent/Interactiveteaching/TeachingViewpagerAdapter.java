/*
 * Feeds a ViewPager one ImageView per page and loads each banner picture by URL through
 * GlideImageLoad.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvorix.parent.Utils.GlideImageLoad;

import java.util.List;

/**
 * Banner pages above the textbook list. The pager only ever moves forward (the auto-advance adds
 * one page each time), so the page count is unbounded and page n shows banner n % size.
 */
public class TeachingViewpagerAdapter extends PagerAdapter {

    private Context context;
    private List<ListBanner> list;

    public TeachingViewpagerAdapter(Context context, List<ListBanner> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The count is unbounded so forward paging never ends. An empty list gives 0 pages, which
        // also keeps instantiateItem from taking a modulo by zero.
        return list.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the ImageView itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // Wraps the page index onto the list: with 3 banners, page 7 shows 7 % 3 = 1, the second
        // banner.
        GlideImageLoad.getInstance().setImage(list.get(position % list.size()).getImage(), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
