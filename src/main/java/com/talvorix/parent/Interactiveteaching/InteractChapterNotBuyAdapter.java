/*
 * Binds a list of InteractChapterAndMyProgress items to RecyclerView rows that use the
 * interact_item_chapter_not_buy layout. Each row's holder fills itself through bindData.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvorix.parent.R;

import java.util.ArrayList;
import java.util.List;

public class InteractChapterNotBuyAdapter extends RecyclerView.Adapter<InteractChapterNotBuyHolder> {

    List<InteractChapterAndMyProgress> interactLevelList = new ArrayList<>();
    public Context context;

    public InteractChapterNotBuyAdapter(Context context) {
        this.context = context;
    }


    /**
     * Swaps the list reference but does not tell the RecyclerView; the caller must notify it
     * afterwards. A null list is allowed and shows no rows.
     */
    public void setData(List<InteractChapterAndMyProgress> interactLevelList) {
        this.interactLevelList = interactLevelList;
    }

    @Override
    public void onBindViewHolder(InteractChapterNotBuyHolder holder, int position) {
        holder.bindData(interactLevelList.get(position));
    }

    @Override
    public int getItemCount() {
        return interactLevelList == null ? 0 : interactLevelList.size();
    }

    @Override
    public InteractChapterNotBuyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but does not attach the view (false);
        // RecyclerView adds it itself.
        InteractChapterNotBuyHolder holder = new InteractChapterNotBuyHolder(LayoutInflater.from(context).inflate(R.layout.interact_item_chapter_not_buy, parent, false));
        return holder;
    }


}
