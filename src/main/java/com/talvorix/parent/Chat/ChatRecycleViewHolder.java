/*
 * Holds references to the parts of one item_message row: the left and right message areas and
 * panels, the sending progress, the error icon, the sender, description and system-message texts,
 * and the Context. bindData hands the holder and the context to MessageVariant.showMessage, so
 * each message type decides which of these views to show and fill.
 */
package com.talvorix.parent.Chat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.R;

public class ChatRecycleViewHolder extends RecyclerView.ViewHolder{
    public Context context;
    public RelativeLayout leftMessage;
    public RelativeLayout rightMessage;
    public RelativeLayout leftPanel;
    public RelativeLayout rightPanel;
    public ProgressBar sending;
    public ImageView error;
    public TextView sender;
    public TextView rightDesc;
    public TextView systemMessage;

    public ChatRecycleViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // Each view is looked up once per holder, when the holder is created; an id missing from
        // the layout leaves its field null, and showMessage then receives that null.
        leftMessage = (RelativeLayout) itemView.findViewById(R.id.leftMessage);
        rightMessage = (RelativeLayout)itemView.findViewById(R.id.rightMessage);
        leftPanel = (RelativeLayout)itemView.findViewById(R.id.leftPanel);
        rightPanel = (RelativeLayout)itemView.findViewById(R.id.rightPanel);
        sending = (ProgressBar) itemView.findViewById(R.id.sending);
        error = (ImageView)itemView.findViewById(R.id.sendError);
        sender = (TextView) itemView.findViewById(R.id.sender);
        rightDesc = (TextView) itemView.findViewById(R.id.rightDesc);
        systemMessage = (TextView) itemView.findViewById(R.id.systemMessage);
    }

    public void bindData(MessageVariant message) {
        message.showMessage(this,context);
    }
}
