/*
 * Fills spinner rows with reward-type descriptions, reusing the view holder stored on each
 * recycled row. The row's text shows or hides based on the reward type.
 */
package com.talvorix.parent.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvorix.parent.Base.MyAdapter;
import com.talvorix.parent.Entity.RewardType;
import com.talvorix.parent.R;

public class MySpinnerAdapter extends MyAdapter<RewardType.DataBean>{

    public MySpinnerAdapter(Context context) {
        super(context);
    }

    @Override
    public View mygetView(int position, View convertView, ViewGroup parent) {
        HoldView hodlwview=null;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_dialog_xzfangan,null);
            hodlwview=new HoldView(convertView);
            convertView.setTag(hodlwview);
        }else {
            hodlwview=(HoldView)convertView.getTag();
        }

        RewardType.DataBean dataBean=getItem(position);
        // Type "0" hides the label. Any other type shows the description with "3次" appended. A
        // null type throws here, because equals is called on it.
        if(dataBean.getRewardType().equals("0")){
            hodlwview.text.setText(dataBean.getDescription());
            hodlwview.text.setVisibility(View.GONE);
        }else {
            hodlwview.text.setText(dataBean.getDescription()+"3次");
            hodlwview.text.setVisibility(View.VISIBLE);
        }


        return convertView;
    }


    /**
     * Holds the single name label of the row layout.
     */
    private class HoldView{
        TextView text;
        public HoldView(View v){

            text=(TextView) v.findViewById(R.id.textView_item_dialog_xzfangan_name);

        }
    }

}
