/*
 * Lists classes that can be signed up for, one item_banji row per entry, and reports taps to a
 * BaoBanView. setData swaps in a new list and refreshes all rows; the list of classes already
 * signed up for, given at construction, is passed to each holder's bindData. Each row's sign-up
 * button is styled from the item's registered flag, and taps on the row or the button send that
 * item to the matching view callback.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.Interactiveteaching.view.BaoBanView;
import com.talvorix.parent.R;

import java.util.ArrayList;
import java.util.List;

public class BaoBanAdapter extends RecyclerView.Adapter<BaoBanViewHolder>{

    /**
     * Rows shown by the adapter; replaced wholesale by setData.
     */
    List<YewubanliFragment.BaoBan> mBaoBanList;

    List<YewubanliFragment.BaoBan> alreadyBaoBanList;

    public Context context;

    BaoBanView baoBanView;


    /**
     * The row list starts empty, so the adapter reports zero items until setData is called.
     */
    public BaoBanAdapter(Context context,BaoBanView baoBanView,List<YewubanliFragment.BaoBan> alreadyBaoBanList) {
        mBaoBanList = new ArrayList<>();
        this.context = context;
        this.baoBanView = baoBanView;
        this.alreadyBaoBanList = alreadyBaoBanList;
    }


    /**
     * The given list is stored by reference, so later changes to it show up only after another
     * notify call.
     */
    public void setData(List<YewubanliFragment.BaoBan> baobanList) {
        mBaoBanList = baobanList;
        notifyDataSetChanged();
    }

    @Override
    public BaoBanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaoBanViewHolder holder = new BaoBanViewHolder(LayoutInflater.from(context).inflate(R.layout.item_banji,parent,false));

        return holder;
    }


    @Override
    public void onBindViewHolder(final BaoBanViewHolder holder, final int position) {


        holder.bindData(mBaoBanList.get(position),alreadyBaoBanList);

        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listeners read the list at the position captured at bind time, so a list
                // changed without a notify call can send a different item.
                baoBanView.onBaoBanDetailSelected(mBaoBanList.get(position));
            }
        });


        // Only the exact string "1" counts as signed up: filled pressed background, white text,
        // "已报名". Any other value gets the outlined style with blue (63,148,243) text and "报名".
        if (mBaoBanList.get(position).getRegisted().equals("1")) {
            //已报名
            holder.tv_baoming.setBackgroundResource(R.drawable.bg_baoming_btn_pressed);
            holder.tv_baoming.setTextColor(0xffffffff);
            holder.tv_baoming.setText("已报名");
        } else {
            //报名
            holder.tv_baoming.setBackgroundResource(R.drawable.bg_baoming_btn);
            holder.tv_baoming.setTextColor(Color.rgb(63,148,243));
            holder.tv_baoming.setText("报名");

        }

        holder.tv_baoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baoBanView.onBaoBanSelected(mBaoBanList.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        // Guards against setData(null).
        return mBaoBanList == null ? 0 : mBaoBanList.size();
    }
}
