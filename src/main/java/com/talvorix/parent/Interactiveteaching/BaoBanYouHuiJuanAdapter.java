/*
 * Shows a list of YouHuiJuan coupons in item_youhuijuan rows and passes taps on each row's
 * selection area to a YouHuiJuanView. The selection state lives in the YouHuiJuan objects; the
 * adapter only reads it, so after a coupon's flag changes the view must pass a list to setData to
 * redraw.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvorix.parent.Entity.YouHuiJuan;
import com.talvorix.parent.Interactiveteaching.view.YouHuiJuanView;
import com.talvorix.parent.R;

import java.util.List;

public class BaoBanYouHuiJuanAdapter extends RecyclerView.Adapter<BaoBanYouHuiJuanViewHolder> {

    public Context context;

    List<YouHuiJuan> mGradeList;

    YouHuiJuanView mYouHuiJuanView;

    public BaoBanYouHuiJuanAdapter(Context context, YouHuiJuanView youhuijuanview) {

        this.context = context;
        this.mYouHuiJuanView = youhuijuanview;
    }

    public void setData(List<YouHuiJuan> baoBanList) {

        mGradeList = baoBanList;
        // The size is logged before the refresh, so a null list fails here, even though
        // getItemCount would treat null as empty.
        Log.e("年纪大帅选数量", mGradeList.size() + "");
        notifyDataSetChanged();

    }


    @Override
    public void onBindViewHolder(BaoBanYouHuiJuanViewHolder holder, final int position) {
        // Each bind logs the coupon number and its selection flag, which makes redraws easy to
        // trace.
        Log.e("优惠券刷新数据",mGradeList.get(position).getCouponNum()+" : "+mGradeList.get(position).getIsSelected());
        holder.bindData(mGradeList.get(position));

        // Only rl_selected gets a listener here; rl_root gets none. The listener is replaced on
        // each bind and uses the position from that bind.
        holder.rl_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mYouHuiJuanView.onYouHuiJuanSelected(mGradeList.get(position));
            }
        });


    }

    @Override
    public int getItemCount() {

        return mGradeList == null ? 0 : mGradeList.size();

    }

    @Override
    public BaoBanYouHuiJuanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        BaoBanYouHuiJuanViewHolder holder = new BaoBanYouHuiJuanViewHolder(LayoutInflater.from(context).inflate(R.layout.item_youhuijuan, parent, false));

        return holder;


    }
}
