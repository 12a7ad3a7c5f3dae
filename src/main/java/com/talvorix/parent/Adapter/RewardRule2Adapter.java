/*
 * Fills reward-rule rows with a rule description, daily limit and coin value per use. Row taps and
 * taps on the delete icon are both forwarded to the MyClickListener given to the constructor. Each
 * callback gets this adapter, the tapped view and the row position.
 */
package com.talvorix.parent.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvorix.parent.Base.MyAdapter;
import com.talvorix.parent.Entity.RewardRule;
import com.talvorix.parent.R;

public class RewardRule2Adapter extends  MyAdapter<RewardRule.DataBean>{

    /**
     * onShanchu fires for the icon in the row, and onItemView fires for a tap anywhere else on the
     * row.
     */
    public interface MyClickListener{
        void onShanchu(BaseAdapter adapter,View view,int postion);
        void onItemView(BaseAdapter adapter,View view,int postion);
    }
    /**
     * Both click handlers call this listener directly, so it must not be null once rows can be
     * tapped.
     */
    MyClickListener myClickListener = null;

    public RewardRule2Adapter(MyClickListener myClickListener,Context context) {
        super(context);
        this.myClickListener = myClickListener;
    }

    @Override
    public View mygetView(final int position, View convertView, ViewGroup parent) {
        HoldView hodlwview=null;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_rewaedrule_list,null);
            hodlwview=new HoldView(convertView);
            convertView.setTag(hodlwview);
        }else {
            hodlwview=(HoldView)convertView.getTag();
        }

        RewardRule.DataBean dataBean=getItem(position);
        // The description is followed by the daily limit and "次", so a limit of 3 adds "3次".
        hodlwview.titbar.setText(dataBean.getDescription()+dataBean.getToplimitOneday()+"次");
        hodlwview.cishu.setText(dataBean.getVcoinOneTime()+"金币/次");
        // Both listeners are set again on every bind, because a recycled row must report its
        // current position and not the one it was inflated for.
        hodlwview.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myClickListener.onShanchu(RewardRule2Adapter.this,v,position);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myClickListener.onItemView(RewardRule2Adapter.this,v,position);
            }
        });
        return convertView;
    }


    /**
     * Caches the title, count label and delete icon of one row.
     */
    private class HoldView{

        TextView titbar;
        TextView cishu;
        ImageView icon;

        public HoldView(View v){

            titbar=(TextView) v.findViewById(R.id.textView_item_rewaedrule_titbar);
            cishu=(TextView) v.findViewById(R.id.textView_item_rewaedrule_cishu);
            icon=(ImageView) v.findViewById(R.id.imageView_item_rewaedrule_shanchu);

        }
    }
}
