/*
 * Row holder for a teaching catalogue list. The constructor looks up rl_root, the page name,
 * owner, gold and tv_jingxuan text views, and view_replace once. It keeps them alongside the
 * context and the TeachingPageItemView passed in.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.R;

public class TeachingCatalogueViewHolder extends RecyclerView.ViewHolder {

    /**
     * Public so an adapter can attach a click listener to the whole row.
     */
    public RelativeLayout rl_root;
    private Context mContext;

    /**
     * Package-private, so classes in this package can reach these views directly.
     */
    TextView tv_pagename, tv_jingxuan, tv_gold, tv_pageowner;
    View view_replace;
    private TeachingPageItemView mTeachingPageItemView;


    public TeachingCatalogueViewHolder(Context context, View itemView, TeachingPageItemView teachingPageItemView) {
        super(itemView);
        this.mContext = context;

        this.rl_root = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        this.tv_pagename = (TextView) itemView.findViewById(R.id.tv_pagename);
        this.tv_pageowner = (TextView) itemView.findViewById(R.id.tv_pageowner);
        this.tv_gold = (TextView) itemView.findViewById(R.id.tv_gold);
        this.tv_jingxuan = (TextView) itemView.findViewById(R.id.tv_jingxuan);
        this.view_replace = itemView.findViewById(R.id.view_replace);
        this.mTeachingPageItemView = teachingPageItemView;
    }

    public void bindData(String item, boolean isLast) {
    }


}
