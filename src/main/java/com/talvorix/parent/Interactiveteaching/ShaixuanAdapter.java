/*
 * Lists YewubanliFragment.Term items as rows from the item_dynamic layout. Tapping a row passes
 * that row's Term to the TermView given at construction.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.Interactiveteaching.view.TermView;
import com.talvorix.parent.R;

import java.util.ArrayList;
import java.util.List;

public class ShaixuanAdapter extends RecyclerView.Adapter<ShaixuanViewHolder> {
    public Context context;
    /**
     * It starts as an empty list, so the adapter shows zero rows before setData. setData may later
     * set it to null, which getItemCount also treats as zero.
     */
    List<YewubanliFragment.Term> termList = new ArrayList<>();
    TermView mTermView;

    public ShaixuanAdapter(Context context,TermView termView) {
        this.context = context;
        mTermView = termView;
    }

    /**
     * It keeps the caller's list reference. The click handler reads from this list at tap time.
     */
    public void setData(List<YewubanliFragment.Term> termList) {
        this.termList = termList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ShaixuanViewHolder holder, final int position) {
        holder.bindData(termList.get(position));
        // The listener is re-set on every bind. The term is read from termList at tap time using
        // the position captured at bind, so if the list has changed without a rebind, a different
        // term may be passed.
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mTermView.onTermSelected(termList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return termList == null ? 0 : termList.size();
    }

    @Override
    public ShaixuanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder looks up ll_root, iv_right_flag and tv_filter_name, so item_dynamic must
        // provide those ids.
        ShaixuanViewHolder holder = new ShaixuanViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dynamic, parent, false));
        return holder;
    }
}
