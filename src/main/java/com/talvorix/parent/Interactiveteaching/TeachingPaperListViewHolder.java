/*
 * Fills one list row from a TeachingTextBook. The constructor looks up and caches the child views
 * once. bindData runs on each bind and sets the logo, name, teacher, price, purchase count and
 * badge from the book's string fields. Each visibility and badge choice is set in both branches,
 * so a recycled row keeps nothing from the book it showed before.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.R;
import com.talvorix.parent.Utils.GlideImageLoad;

public class TeachingPaperListViewHolder extends RecyclerView.ViewHolder {


    public RelativeLayout rl_root,ll_gold;

    TextView tv_pagename;
    TextView tv_pageowner;
    TextView tv_gold;
    TextView tv_jingxuan;
    TextView tv_sellCount;
    View view_replace;
    ImageView iv_logo;
    private TeachingPageItemView mTeachingPageItemView;
    private Context mContext;
    TextView tv_limit_gold;
    LinearLayout ll_limit;

    public TeachingPaperListViewHolder(Context context, View itemView, TeachingPageItemView mTeachingPageItemView) {
        super(itemView);
        mContext = context;
        rl_root = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        tv_pagename = (TextView) itemView.findViewById(R.id.tv_pagename);
        tv_pageowner = (TextView) itemView.findViewById(R.id.tv_pageowner);
        tv_gold = (TextView) itemView.findViewById(R.id.tv_gold);
        tv_jingxuan = (TextView) itemView.findViewById(R.id.tv_jingxuan);
        tv_sellCount= (TextView) itemView.findViewById(R.id.tv_sellCount);
        view_replace= (View) itemView.findViewById(R.id.view_replace);
        iv_logo= (ImageView) itemView.findViewById(R.id.iv_logo);
        tv_limit_gold= (TextView) itemView.findViewById(R.id.tv_limit_gold);
        ll_limit= (LinearLayout) itemView.findViewById(R.id.ll_limit);
        ll_gold=(RelativeLayout) itemView.findViewById(R.id.ll_gold);
        this.mTeachingPageItemView = mTeachingPageItemView;


    }

    /**
     * vcoin, rewardCoin and featured must be non-null, because trim, parseInt and equalsIgnoreCase
     * are called on them directly, while saleType and recommend are checked with TextUtils.isEmpty
     * first.
     */
    public void bindData(TeachingTextBook teachingTextBook,boolean isLast) {
        GlideImageLoad.getInstance().setImage(teachingTextBook.getLogoUrl(),iv_logo);
        tv_pagename.setText(teachingTextBook.getTextbookName());
        tv_pageowner.setText("组题人: " +teachingTextBook.getOwnerName()+"老师");
        // After trimming, "0" shows 免费 (free), and a value such as "20" shows 20金币 (20 gold).
        if (teachingTextBook.getVcoin().trim().equals("0")){
            tv_gold.setText("免费");
        }else {
            tv_gold.setText(teachingTextBook.getVcoin()+"金币");
        }
        tv_sellCount.setText(teachingTextBook.getSellCount()+" 人购买");
        // A saleType of "1", in any case, swaps in the limited block and draws the price struck
        // through; null, empty or any other value shows the normal gold block.
        if(!TextUtils.isEmpty(teachingTextBook.getSaleType()) && teachingTextBook.getSaleType().equalsIgnoreCase("1")){
            ll_limit.setVisibility(View.VISIBLE);
            ll_gold.setVisibility(View.GONE);
            /**添加中划线*/
            tv_limit_gold.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                /**抗锯齿*/
            tv_limit_gold.getPaint().setAntiAlias(true);
            // setFlags above replaced every paint flag, so anti-aliasing has to be turned back on
            // after it; the text follows the same free-or-gold rule as tv_gold.
            if (teachingTextBook.getVcoin().trim().equals("0")){
                tv_limit_gold.setText("免费");
            }else {
                tv_limit_gold.setText(teachingTextBook.getVcoin()+"金币");
            }
        }else {
            ll_gold.setVisibility(View.VISIBLE);
            ll_limit.setVisibility(View.GONE);
        }

        // Badge order is reward, then recommend, then featured, so a rewardCoin of "5" shows 奖励
        // (reward) even when recommend is "true". parseInt throws NumberFormatException for null
        // or non-integer text.
        if (Integer.parseInt(teachingTextBook.getRewardCoin())>0){
            tv_jingxuan.setText("奖励");
            tv_jingxuan.setBackgroundResource(R.drawable.bg_jiaofu_jiangli);
            tv_jingxuan.setVisibility(View.VISIBLE);
        }else {
            if (!TextUtils.isEmpty(teachingTextBook.getRecommend()) && teachingTextBook.getRecommend().equalsIgnoreCase("true")){
                tv_jingxuan.setText("推荐");
                tv_jingxuan.setBackgroundResource(R.drawable.bg_jiaofu_jingxuan);
                tv_jingxuan.setVisibility(View.VISIBLE);
            }else {
                // Reached only when rewardCoin is 0 or less and recommend is not "true". A
                // featured value of "true" shows 精选 (featured) with the recommend background, and
                // anything else hides the badge.
                if (teachingTextBook.getFeatured().equalsIgnoreCase("true")){
                    tv_jingxuan.setVisibility(View.VISIBLE);
                    tv_jingxuan.setBackgroundResource(R.drawable.bg_jiaofu_jingxuan);
                    tv_jingxuan.setText("精选");
                }else {
                    tv_jingxuan.setVisibility(View.GONE);
                }
            }
        }
    }


}
