/*
 * Shows a list of arbitrary objects in CommanShaiXuanViewHolder rows and reports a tapped item to
 * a CommanShaiXuanView. setData replaces the list and refreshes all rows, each bind lets the
 * holder render its item and attaches a click handler to the holder's rl_root, and a click passes
 * that item to onCommanShaiXuanSelected.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvorix.parent.Interactiveteaching.view.CommanShaiXuanView;
import com.talvorix.parent.R;

import java.util.List;

public class MoreShaiXuanAdapter extends RecyclerView.Adapter<CommanShaiXuanViewHolder>{
    List<Object> mBaoBanList;
    public Context context;
    CommanShaiXuanView mCommanShaiXuanView;
    public MoreShaiXuanAdapter(Context context,CommanShaiXuanView commanShaiXuanView) {
        this.context=context;
        this.mCommanShaiXuanView=commanShaiXuanView;
    }

    public void setData(List baoBanList) {
        this.mBaoBanList=baoBanList;
        Log.e("帅选数量",mBaoBanList.size()+"");
        // Refreshing every row here means click handlers are rebound against the new list after
        // each swap.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CommanShaiXuanViewHolder holder, final int position) {
        holder.bindData(mBaoBanList.get(position));
        holder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up at click time with the position captured at bind, so the
                // list should only change through setData, which triggers a rebind.
                mCommanShaiXuanView.onCommanShaiXuanSelected(mBaoBanList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBaoBanList ==null ? 0: mBaoBanList.size();
    }

    @Override
    public CommanShaiXuanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommanShaiXuanViewHolder commanShaiXuanViewHolder=new CommanShaiXuanViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comman_shaixuan,parent,false));
        return commanShaiXuanViewHolder;
    }
}
