/*
 * Holds one contact row: the root RelativeLayout, a subject icon, an unread-count button and a
 * teacher-name text. The adapter sets the RecycleItemClick before calling bindData. bindData wires
 * the root's click to that callback and shows the nickname.
 */
package com.talvorix.parent.Chat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.R;
import com.tencent.TIMUserProfile;

public class ContactTLSViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rl_contact_root;
    public Context mContext;
    public ImageView iv_class_subject;
    public Button btn_noReadMessageCount;
    public TextView tv_teacher_name;
    private RecycleItemClick recycleItemClick;

    public ContactTLSViewHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
        // The inflated item view itself must be a RelativeLayout, or this cast throws.
        this.rl_contact_root = (RelativeLayout) itemView;
        this.iv_class_subject = itemView.findViewById(R.id.iv_class_subject);
        this.btn_noReadMessageCount = itemView.findViewById(R.id.btn_noReadMessageCount);
        this.tv_teacher_name = itemView.findViewById(R.id.tv_teacher_name);
    }

    public void bindData(final TIMUserProfile timUserProfile) {
        // The listener reads recycleItemClick at click time, not at bind time, so a later
        // setRecycleItemClick takes effect without rebinding.
        rl_contact_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycleItemClick.onItemClick();
            }
        });
        this.tv_teacher_name.setText(timUserProfile.getNickName());
    }

    public RecycleItemClick getRecycleItemClick() {
        return recycleItemClick;
    }

    public void setRecycleItemClick(RecycleItemClick recycleItemClick) {
        this.recycleItemClick = recycleItemClick;
    }

    /**
     * Row-tap hook with no arguments; the caller's closure supplies which contact was tapped.
     */
    public interface RecycleItemClick {
        public void onItemClick();
    }
}
