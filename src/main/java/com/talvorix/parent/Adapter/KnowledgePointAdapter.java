/*
 * Binds knowledge-point rows, showing each point's title with two progress bars: the student's own
 * correct rate and the class average. A reused row keeps its HoldView in the view tag, so lookups
 * happen once per inflated row. Each rate string is trimmed and parsed to an int before it drives
 * a bar. A rate of zero also shows a separate marker view.
 */
package com.talvorix.parent.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvorix.parent.Base.MyAdapter;
import com.talvorix.parent.Entity.KnowledgePoint;
import com.talvorix.parent.R;
import com.talvorix.parent.views.NumberProgressBar;

public class KnowledgePointAdapter extends MyAdapter<KnowledgePoint.DataBean>{


    public KnowledgePointAdapter(Context context) {
        super(context);
    }

    @Override
    public View mygetView(final int position, View convertView, ViewGroup parent) {
        // Reuse pattern: a fresh row gets a holder stored as its tag, and a recycled row reads the
        // same holder back.
        HoldView hodlwview=null;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_zhishidian_list,null);
            hodlwview=new HoldView(convertView);
            convertView.setTag(hodlwview);
        }else {
            hodlwview=(HoldView)convertView.getTag();
        }

        KnowledgePoint.DataBean dataBean=getItem(position);

        hodlwview.zhishidian.setText(dataBean.getGradeKnowledgePoint());

        // The last three characters are cut off before parsing, so "72.00" becomes 72. A string
        // shorter than three characters, or a remainder that is not a plain integer, throws and
        // stops the row from binding.
        int bj = Integer.parseInt(dataBean.getClazzAvgCorrectRate().substring(0,dataBean.getClazzAvgCorrectRate().length()-3));
        int wd = Integer.parseInt(dataBean.getOwnCorrectRate().substring(0,dataBean.getOwnCorrectRate().length()-3));
        hodlwview.wodebar.setProgress(wd);
        hodlwview.banjibar.setProgress(bj);
        // The marker visibility is set in both branches, because a recycled row may still show the
        // marker from an earlier entry.
        if(wd==0){
            hodlwview.wodebar1.setVisibility(View.VISIBLE);
        }else{
            hodlwview.wodebar1.setVisibility(View.GONE);
        }
        if(bj==0){
            hodlwview.banjibar1.setVisibility(View.VISIBLE);
        }else{
            hodlwview.banjibar1.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Caches the title, both bars and both zero-rate markers for one inflated row.
     */
    private class HoldView{

        public TextView zhishidian;

        public NumberProgressBar wodebar;
        public NumberProgressBar banjibar;
        public View wodebar1;
        public View banjibar1;
        public HoldView(View v){

            zhishidian=(TextView) v.findViewById(R.id.textView_item_zhishidian_titbar);
            wodebar=(NumberProgressBar) v.findViewById(R.id.numberProgressBar_item_zhishidian_wode);
            wodebar1=(View)v.findViewById(R.id.view_item_zhishidian_wode);
            banjibar=(NumberProgressBar) v.findViewById(R.id.numberProgressBar_item_zhishidian_banji);
            banjibar1=(View)v.findViewById(R.id.view_item_zhishidian_banji);

        }
    }

}
