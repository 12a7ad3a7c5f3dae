/*
 * Binds one textbook row: logo via GlideImageLoad, name, and a completion percentage shown as both
 * text and a ProgressBar whose maximum is fixed at 100 in the constructor. The percentage comes
 * from the MyTextBook doneCount and totalCount strings, parsed as doubles in bindData.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.R;
import com.talvorix.parent.Utils.GlideImageLoad;

public class MyTeachingPaperListViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    public RelativeLayout rl_root;
    TextView tv_pagename;
    TextView tv_complete;
    ProgressBar pb_degree;
    ImageView iv_logo;
    View view_replace;
    private MyTextBookView myTextBookView;

    public MyTeachingPaperListViewHolder(Context context, View itemView, MyTextBookView myTextBookView) {
        super(itemView);
        mContext=context;
        rl_root = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        tv_pagename = (TextView) itemView.findViewById(R.id.tv_pagename);
        tv_complete = (TextView) itemView.findViewById(R.id.tv_complete);
        pb_degree = (ProgressBar) itemView.findViewById(R.id.pb_degree);
        iv_logo = (ImageView) itemView.findViewById(R.id.iv_logo);
        pb_degree.setMax(100);
        this.myTextBookView = myTextBookView;

    }

    public void bindData(final MyTextBook myTextBook, boolean isLast) {
        GlideImageLoad.getInstance().setImage(myTextBook.getLogoUrl(), iv_logo);
        tv_pagename.setText(myTextBook.getTextbookName());
        // Both counts must be numeric text, since Double.parseDouble throws on null or other
        // input. 3 of 8 gives 0.375 and 37 after truncation; 0 of 0 is NaN, which casts to 0.
        double s = Double.parseDouble(myTextBook.getDoneCount()) / Double.parseDouble(myTextBook.getTotalCount());
        int sInt = (int) (s * 100);
        tv_complete.setText(sInt + "%");
        pb_degree.setProgress(sInt);

    }
}
