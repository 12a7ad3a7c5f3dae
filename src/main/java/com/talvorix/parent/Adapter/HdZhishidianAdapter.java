/*
 * Builds the list rows of an interactive report's knowledge points, using the same row layout as
 * HdLianxiAdapter. Each row names the point and sets two progress bars from its self rate and its
 * class rate. A view holder kept in the row's tag lets recycled rows skip the view lookups. A rate
 * of zero shows the overlay view next to that bar, and any other rate hides it.
 */
package com.talvorix.parent.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvorix.parent.Base.MyAdapter;
import com.talvorix.parent.Entity.InteractiveReport;
import com.talvorix.parent.R;
import com.talvorix.parent.views.NumberProgressBar;

public class HdZhishidianAdapter extends MyAdapter<InteractiveReport.DataBean.StudentReportKnowledgePointDtosBean> {
    public HdZhishidianAdapter(Context context) {
        super(context);
    }

    @Override
    public View mygetView(int position, View convertView, ViewGroup parent) {
        HoldView hodlwview ;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_zhishidian_list, null);
            hodlwview = new HoldView(convertView);
            convertView.setTag(hodlwview);
        } else {
            hodlwview = (HoldView) convertView.getTag();
        }
        InteractiveReport.DataBean.StudentReportKnowledgePointDtosBean dataBean=getItem(position);
        hodlwview.zhishidian.setText(dataBean.getKnowledgePointName());
       // Both rates are parsed as plain integers before either bar is touched, so "85" sets 85,
       // while a decimal such as "85.0" throws NumberFormatException and leaves both bars
       // unchanged.
       int bj=Integer.parseInt(dataBean.getClassRate());
       int wd=Integer.parseInt(dataBean.getSelfRate());
        hodlwview.wodebar.setProgress(wd);
        hodlwview.banjibar.setProgress(bj);
        // A self rate of "0" makes wodebar1 visible, and the else branch restores GONE on rows
        // recycled from a zero-rate item.
        if (wd==0){
            hodlwview.wodebar1.setVisibility(View.VISIBLE);
        }else {
            hodlwview.wodebar1.setVisibility(View.GONE);
        }
        if (bj==0){
            hodlwview.banjibar1.setVisibility(View.VISIBLE);
        }else {
            hodlwview.banjibar1.setVisibility(View.GONE);
        }
        return convertView;
    }
    private class HoldView {
        public TextView zhishidian;
        public NumberProgressBar wodebar;
        public View wodebar1;
        public NumberProgressBar banjibar;
        public View banjibar1;
        public HoldView(View v) {
            zhishidian = (TextView)v.findViewById(R.id.textView_item_zhishidian_titbar);
            wodebar=(NumberProgressBar)v.findViewById(R.id.numberProgressBar_item_zhishidian_wode);
            wodebar1=v.findViewById(R.id.view_item_zhishidian_wode);
            banjibar=(NumberProgressBar)v.findViewById(R.id.numberProgressBar_item_zhishidian_banji);
        banjibar1=v.findViewById(R.id.view_item_zhishidian_banji);
        }
    }
}
