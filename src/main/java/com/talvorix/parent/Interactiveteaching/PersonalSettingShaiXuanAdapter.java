/*
 * Lists filter options for PersonalSettingShaiXuanViewHolder rows. The option list can be given to
 * the constructor or replaced later through setData. Each bind passes the row's position and
 * option, plus a flag that is true only for the last row. Taps go to PersonalSettingShaiXuanView
 * through the holders.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvorix.parent.Interactiveteaching.data.PersonalSettingShaiXuan;
import com.talvorix.parent.Interactiveteaching.view.PersonalSettingShaiXuanView;
import com.talvorix.parent.R;

import java.util.List;

public class PersonalSettingShaiXuanAdapter extends RecyclerView.Adapter<PersonalSettingShaiXuanViewHolder> {
    public Context context;
    /**
     * It may be null. getItemCount then reports zero rows, so onBindViewHolder never reads a null
     * list.
     */
    public List<PersonalSettingShaiXuan> ls;
    private PersonalSettingShaiXuanView personalSettingShaiXuanView;

    public PersonalSettingShaiXuanAdapter(Context context, List<PersonalSettingShaiXuan> ls, PersonalSettingShaiXuanView personalSettingShaiXuanView) {
        this.context = context;
        this.personalSettingShaiXuanView = personalSettingShaiXuanView;
        this.ls = ls;
    }

    /**
     * It replaces the list reference and rebinds every row. This also recomputes which row is
     * last, which matters when the list length changes.
     */
    public void setData(List<PersonalSettingShaiXuan> ls) {
        this.ls = ls;
        notifyDataSetChanged();
    }

    @Override
    public PersonalSettingShaiXuanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PersonalSettingShaiXuanViewHolder holder = new PersonalSettingShaiXuanViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_personal_setting_select, parent, false), personalSettingShaiXuanView);
        return holder;
    }

    @Override
    public void onBindViewHolder(PersonalSettingShaiXuanViewHolder holder, int position) {
        boolean isHidden = false;
        // Only the final row gets the flag. For example, with 3 options, positions 0 and 1 get
        // false and position 2 gets true.
        if (position == ls.size() - 1) {
            isHidden = true;
        }
        // The position is passed along so the holder can report which option was tapped.
        holder.bindData(position, ls.get(position), isHidden);

    }

    @Override
    public int getItemCount() {
        return ls == null ? 0 : ls.size();
    }
}
