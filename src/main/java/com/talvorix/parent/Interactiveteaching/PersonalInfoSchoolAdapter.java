/*
 * Lists map search results (PoiItem) as tappable rows that show their titles, using the same row
 * layout as the class list. setDatas replaces the list and redraws it. Each row forwards a tap,
 * carrying its whole PoiItem, to the PersonalInfoSchoolView supplied at construction.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.amap.api.services.core.PoiItem;
import com.talvorix.parent.Interactiveteaching.view.PersonalInfoSchoolView;
import com.talvorix.parent.R;

import java.util.List;

public class PersonalInfoSchoolAdapter extends RecyclerView.Adapter<PersonalSchoolViewHolder>{

    private PersonalInfoSchoolView mPersonalInfoItemView;
    private Context mContext;
    /**
     * Null until setDatas runs. getItemCount treats null as zero rows, so the adapter can be
     * attached before results arrive.
     */
    private List<PoiItem> mDataList;
    /**
     * It is stored, but bindData receives only the item, so rows are not marked from it.
     */
    private String selectId;
    public PersonalInfoSchoolAdapter(Context context, PersonalInfoSchoolView mPersonalInfoItemView, String selectId) {
        this.mContext = context;
        this.mPersonalInfoItemView = mPersonalInfoItemView;
        this.selectId = selectId;
    }


    /**
     * The caller's list is held by reference. Each call redraws all rows, which suits replacing
     * one set of search results with another.
     */
    public void setDatas(List<PoiItem> datas) {
        this.mDataList = datas;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(PersonalSchoolViewHolder holder, int position) {
        // Rows are bound by position, so row n always shows the nth result in the current list.
        holder.bindData(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public PersonalSchoolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated row must contain rl_root, tv_item and iv_arrows_right, because the holder
        // looks up those ids.
        PersonalSchoolViewHolder holder = new PersonalSchoolViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_personalinfo_item, parent, false), mPersonalInfoItemView);
        return holder;

    }
}
