/*
 * Fills spinner rows with level names from ranking data, reusing the view holder that is stored as
 * each recycled row's tag.
 */
package com.talvorix.parent.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvorix.parent.Base.MyAdapter;
import com.talvorix.parent.Entity.RankingInfo;
import com.talvorix.parent.R;

public class MySpinnerGKAdapter extends MyAdapter<RankingInfo.DataBean.LevelsBean>{

    public MySpinnerGKAdapter(Context context) {
        super(context);
    }

    @Override
    public View mygetView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated and tagged with its holder. A recycled row gets its holder back
        // from the tag.
        HoldView hodlwview=null;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_dialog_xzfangan,null);
            hodlwview=new HoldView(convertView);
            convertView.setTag(hodlwview);
        }else {
            hodlwview=(HoldView)convertView.getTag();
        }

        RankingInfo.DataBean.LevelsBean dataBean=getItem(position);
        // The level name is the only bound value.
        hodlwview.text.setText(dataBean.getLevelName());

        return convertView;
    }


    private class HoldView{
        TextView text;
        public HoldView(View v){

            text=(TextView) v.findViewById(R.id.textView_item_dialog_xzfangan_name);

        }
    }

}
