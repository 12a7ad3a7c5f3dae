/*
 * Serves ranking fragments to a ViewPager and labels the pages with a fixed list of three titles.
 * The page count comes from the fragment list, while titles are looked up by position in the title
 * list. The two lists therefore have to stay aligned.
 */
package com.talvorix.parent.Adapter;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.talvorix.parent.Fragment.RankingFragment;

import java.util.ArrayList;
import java.util.List;

public class MyViewPagerAdapter extends FragmentPagerAdapter{

    private  List<  RankingFragment> fragments;
    List<String> titbar;

    public MyViewPagerAdapter(FragmentManager fm,List<RankingFragment> fragments) {
        super(fm);
        this.fragments=fragments;
        // A null list becomes an empty one, so getCount returns zero.
        if(fragments==null){
            this.fragments=new ArrayList<>();
        }

        // Exactly three titles exist, so getPageTitle throws for any position past the third.
        titbar=new ArrayList<>();
        titbar.add("预习");
        titbar.add("作业");
        titbar.add("巩固");

    }

    @Override
    public Fragment getItem(int fragment) {
        return fragments.get(fragment);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Replaces the whole fragment list and asks the pager to refresh its pages.
     */
    public void setData(List<RankingFragment> fragments){
        this.fragments=fragments;
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int pos){
        // The title starts with a space, and both spans run from index 1. For " 作业" (length 3) the
        // color and the 1.2× size cover only the two title characters.
        SpannableStringBuilder ssb=new SpannableStringBuilder(" "+titbar.get(pos));
        ForegroundColorSpan fcs=new ForegroundColorSpan(Color.GREEN);
        ssb.setSpan(fcs,1,ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //  设置字体大小 （relative size）  使用一个  相对对大小
        ssb.setSpan(new RelativeSizeSpan(1.2f),1,ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return  ssb;
    }
}
