/*
 * Shows a list that mixes two row kinds. A TeachingAlreadyBuyDetail element becomes view type 0
 * and is bound by AlreadyBuyDetailViewHolder. A nested List of TeachingErrorQuestion becomes view
 * type 1 and is bound by AlreadyBuyDetailErrorViewHolder. getItemViewType checks each element's
 * runtime class, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the
 * element back, so the list may hold only these two kinds.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvorix.parent.Interactiveteaching.data.TeachingAlreadyBuyDetail;
import com.talvorix.parent.Interactiveteaching.data.TeachingErrorQuestion;
import com.talvorix.parent.R;

import java.util.List;

public class AlreadyBuyDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Context context;
    public FragmentManager fragmentManager;

    /**
     * Raw list holding both row kinds; it is null until setData, and getItemCount counts null as
     * zero rows.
     */
    List list;

    public AlreadyBuyDetailAdapter(FragmentManager fragmentManager, Context context) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Keeps the caller's list reference itself rather than a copy, then redraws every row.
     */
    public void setData(List list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AlreadyBuyDetailViewHolder) {
            AlreadyBuyDetailViewHolder viewHolder = (AlreadyBuyDetailViewHolder) holder;
            TeachingAlreadyBuyDetail data = (TeachingAlreadyBuyDetail) list.get(position);
            viewHolder.bindData(data);

        } else if (holder instanceof AlreadyBuyDetailErrorViewHolder) {
            AlreadyBuyDetailErrorViewHolder viewHolder = (AlreadyBuyDetailErrorViewHolder) holder;
            // Each element of type 1 is itself a whole list of error questions, shown as a single
            // row.
            List<TeachingErrorQuestion> data = (List<TeachingErrorQuestion>) list.get(position);
            viewHolder.bindData(data);

        }

    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is neither a detail nor a List keeps -1.
        int result = -1;
        if ((list.get(position) instanceof TeachingAlreadyBuyDetail)) {
            result = 0;
            Log.e("我的选中了","TeachingAlreadyBuyDetail");
        }else if((list.get(position) instanceof List)){
            result = 1;
            Log.e("我的选中了","List");
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            // The fragment manager and a false flag go to the detail holder's constructor; the
            // error holder gets the context instead.
            holder = new AlreadyBuyDetailViewHolder(fragmentManager, LayoutInflater.from(context).inflate(R.layout.item_already_data1, parent, false),false);
        } else if (viewType == 1) {
            holder = new AlreadyBuyDetailErrorViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_already_data2, parent, false));
        }
        return holder;
    }

}
