/*
 * Lists class items for PersonalClassViewHolder rows. The selected id is fixed when the adapter is
 * built and is handed to every bind, so exactly the rows whose id equals it show the arrow.
 * setDatas swaps in a new list and redraws all rows.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvorix.parent.Interactiveteaching.data.StudyInfo;
import com.talvorix.parent.Interactiveteaching.view.PersonalInfoItemView;
import com.talvorix.parent.R;

import java.util.List;

public class PersonalInfoClassAdapter extends RecyclerView.Adapter<PersonalClassViewHolder>{

    private PersonalInfoItemView mPersonalInfoItemView;
    private Context mContext;
    /**
     * Stays null until setDatas runs. getItemCount reads its size directly, so setDatas must be
     * called before the RecyclerView lays out this adapter.
     */
    private List<StudyInfo.ClassItem> mDataList;
    /**
     * It is set only in the constructor. Marking a different class requires a new adapter.
     */
    private String selectId;
    public PersonalInfoClassAdapter(Context context,PersonalInfoItemView mPersonalInfoItemView, String selectId) {
        this.mContext = context;
        this.mPersonalInfoItemView = mPersonalInfoItemView;
        this.selectId = selectId;
    }


    /**
     * This keeps the caller's list reference rather than a copy. notifyDataSetChanged rebinds
     * every visible row because no finer change information is available.
     */
    public void setDatas(List<StudyInfo.ClassItem> datas) {
        this.mDataList = datas;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(PersonalClassViewHolder holder, int position) {
        holder.bindData(mDataList.get(position), selectId);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public PersonalClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is shared with the school list. Inflating with attachToRoot false lets
        // the RecyclerView attach the row itself, while the parent still supplies layout params.
        PersonalClassViewHolder holder = new PersonalClassViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_personalinfo_item, parent, false), mPersonalInfoItemView);
        return holder;

    }
}
