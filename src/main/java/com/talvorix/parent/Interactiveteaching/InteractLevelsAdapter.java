/*
 * Feeds InteractChapterAndMyProgress items into InteractLevelsHolder rows inflated from
 * interact_item_level. setData stores the list, getItemCount sizes the adapter from it, and each
 * bind hands the item at that position to the holder. The click callback is kept in the adapter
 * and copied into each holder when that holder is created.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvorix.parent.R;

import java.util.ArrayList;
import java.util.List;

public class InteractLevelsAdapter extends RecyclerView.Adapter<InteractLevelsHolder> {

    List<InteractChapterAndMyProgress> interactLevelList=new ArrayList<>();
    public Context context;
    InteractLevelsHolder.OnItemClick onItemClick;
    public InteractLevelsAdapter(Context context) {
        this.context=context;
    }
 //设置数据
    public void setData(List<InteractChapterAndMyProgress> interactLevelList) {

        // The reference is stored, not copied, and this method itself issues no change
        // notification.
        this.interactLevelList = interactLevelList;

    }

    @Override
    public void onBindViewHolder(InteractLevelsHolder holder, int position) {
        holder.bindData(interactLevelList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list passed to setData counts as empty.
        return interactLevelList ==null ? 0: interactLevelList.size();
    }

    @Override
    public InteractLevelsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InteractLevelsHolder interactLevelsHolder=new InteractLevelsHolder(LayoutInflater.from(context).inflate(R.layout.interact_item_level,parent,false));
        // The callback is copied at creation, so setOnItemClick must be called before rows are
        // created; holders made earlier keep the old value.
        interactLevelsHolder.setOnItemClick(onItemClick);
        return interactLevelsHolder;
    }

    public void setOnItemClick(InteractLevelsHolder.OnItemClick onItemClick){
        this.onItemClick=onItemClick;
    }
}
