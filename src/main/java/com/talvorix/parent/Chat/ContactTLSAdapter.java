/*
 * Feeds a RecyclerView of contact profiles. setData swaps in a new list and refreshes the rows,
 * and each bound row gets a click callback that hands the profile's identifier and nickname to the
 * ContactTLSView. The holder itself renders the nickname. Until setData receives a non-null list,
 * the adapter reports zero rows.
 */
package com.talvorix.parent.Chat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvorix.parent.R;
import com.tencent.TIMUserProfile;

import java.util.List;

public class ContactTLSAdapter extends RecyclerView.Adapter<ContactTLSViewHolder> {
    public Context context;
    public List<TIMUserProfile> timUserProfileList;
    private ContactTLSView mContactTLSView;

    public ContactTLSAdapter(Context mContext, ContactTLSView mContactTLSView) {
        this.context = mContext;
        this.mContactTLSView = mContactTLSView;
    }

    /**
     * A null list is only logged: the previous list stays in place and no refresh is triggered.
     */
    public void setData(List<TIMUserProfile> timUserProfileList) {
        if (timUserProfileList == null) {
            Log.e("集合为空", "联系人列表为空");
        } else {
            Log.e("数组数量", "" + timUserProfileList.size());
            this.timUserProfileList = timUserProfileList;
            notifyDataSetChanged();
        }
    }


    @Override
    public ContactTLSViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContactTLSViewHolder holder = new ContactTLSViewHolder(context, LayoutInflater.from(context).inflate(R.layout.messagecontact_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ContactTLSViewHolder holder, int position) {
        // The profile is captured as final, and the callback is replaced on every bind. A tap
        // therefore opens the chat for the contact this holder currently shows.
        final TIMUserProfile timUserProfile = timUserProfileList.get(position);
        holder.setRecycleItemClick(new ContactTLSViewHolder.RecycleItemClick() {
            @Override
            public void onItemClick() {
                mContactTLSView.gotoChatFragment(timUserProfile.getIdentifier(), timUserProfile.getNickName());
            }
        });
        holder.bindData(timUserProfile);
    }

    @Override
    public int getItemCount() {
        return timUserProfileList == null ? 0 : timUserProfileList.size();
    }
}
