/*
 * Feeds a ListView of chat rows from a list of Message objects, with every row built from the
 * item_message layout. getView reuses a recycled row when the list hands one back; otherwise it
 * inflates a new row and caches its child views in a ViewHolder kept as the view's tag. The
 * Message at that position then writes the row through its own showMessage, so the adapter knows
 * nothing about message kinds. Because rows are reused, the message classes call clearView before
 * filling a row.
 */
package com.talvorix.parent.Chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.R;

import java.util.List;

/**
 * List adapter of a chat: each Message draws itself into the row's ViewHolder.
 */
public class ChatAdapter extends ArrayAdapter<Message> {

    public ChatAdapter(Context context, List<Message> objects) {
        // The list passed here becomes the adapter's backing list. The layout id is not used to
        // build the default views, because getView is overridden.
        super(context, R.layout.item_message, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        if (view == null) {
            // attachToRoot is false because the list view adds the row itself; passing parent
            // still lets the layout root's params be read.
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_message, parent, false);
            viewHolder = new ViewHolder(view);
            // The tag carries the holder, so the findViewById lookups run once per row view rather
            // than on every bind.
            view.setTag(viewHolder);
        } else {
            // Any recycled view came from the branch above, so its tag is always a ViewHolder.
            viewHolder = (ViewHolder) view.getTag();
        }
        // Only the Message decides which of the holder's views show and what they hold.
        getItem(position).showMessage(viewHolder, getContext());
        return view;
    }

    /**
     * The views of item_message that the message classes fill.
     */
    public static class ViewHolder {
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public RelativeLayout leftPanel;
        public RelativeLayout rightPanel;
        public ProgressBar sending;
        public ImageView error;
        public ImageView iv_right;
        public TextView sender;
        public TextView rightDesc;
        public TextView systemMessage;
        public TextView tv_group_name;

        /**
         * Each child is looked up once here. A view id absent from the layout leaves its field
         * null.
         */
        public ViewHolder(View itemView) {
            leftMessage = (RelativeLayout) itemView.findViewById(R.id.leftMessage);
            rightMessage = (RelativeLayout) itemView.findViewById(R.id.rightMessage);
            leftPanel = (RelativeLayout) itemView.findViewById(R.id.leftPanel);
            rightPanel = (RelativeLayout) itemView.findViewById(R.id.rightPanel);
            sending = (ProgressBar) itemView.findViewById(R.id.sending);
            error = (ImageView) itemView.findViewById(R.id.sendError);
            iv_right = (ImageView) itemView.findViewById(R.id.iv_right);
            sender = (TextView) itemView.findViewById(R.id.sender);
            rightDesc = (TextView) itemView.findViewById(R.id.rightDesc);
            systemMessage = (TextView) itemView.findViewById(R.id.systemMessage);
            tv_group_name = (TextView) itemView.findViewById(R.id.tv_group_name);
        }
    }
}
