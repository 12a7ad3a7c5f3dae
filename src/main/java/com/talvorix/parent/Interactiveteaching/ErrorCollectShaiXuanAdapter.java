/*
 * Adapter for the wrong-question filter options. Each Shaixuan becomes one row built by
 * ErrorCollectShaiXuanViewHolder, and every holder receives the same ErrorCollectShaiXuanView to
 * report taps to. The adapter keeps the list reference it is given rather than a copy of its own,
 * and setData swaps that reference and redraws every row.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvorix.parent.Interactiveteaching.data.Shaixuan;
import com.talvorix.parent.Interactiveteaching.view.ErrorCollectShaiXuanView;
import com.talvorix.parent.R;

import java.util.List;

/**
 * 错题筛选
 */
public class ErrorCollectShaiXuanAdapter extends  RecyclerView.Adapter<ErrorCollectShaiXuanViewHolder> {
    public Context context;
    public List<Shaixuan> ls ;
    private ErrorCollectShaiXuanView mErrorCollectShaiXuanView;

    public ErrorCollectShaiXuanAdapter(Context context, List<Shaixuan> ls, ErrorCollectShaiXuanView errorCollectShaiXuanView) {
        this.context = context;
        this.mErrorCollectShaiXuanView = errorCollectShaiXuanView;

        this.ls = ls;
    }

    /**
     * This replaces the whole list and refreshes every row; no per-item change notifications are
     * sent.
     */
    public void setData(List<Shaixuan> ls) {
        this.ls = ls;
        notifyDataSetChanged();
    }
    @Override
    public ErrorCollectShaiXuanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the RecyclerView's layout
        // params without attaching it, since RecyclerView attaches it itself.
        ErrorCollectShaiXuanViewHolder viewHolder = new ErrorCollectShaiXuanViewHolder(context,LayoutInflater.from(context).inflate(R.layout.item_collect_error_shaixuan,parent,false),mErrorCollectShaiXuanView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ErrorCollectShaiXuanViewHolder holder, int position) {
        boolean isHiddenLine =false;
        // Only the last row hides its divider. For example, with 4 options only position 3 gets
        // isHiddenLine true.
        if(position==ls.size()-1){
            isHiddenLine=true;
        }else {
            isHiddenLine=false;
        }
        holder.bindData(position,ls.get(position),isHiddenLine);
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 items, so onBindViewHolder is never reached with a null list.
        return ls==null?0:ls.size();

    }
}
