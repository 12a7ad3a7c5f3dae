/*
 * Adapts a list of MessageVariant objects to a RecyclerView. Every row uses item_message, and
 * binding hands the item at that position to its holder so the message draws itself. The list is
 * held by reference, so the caller must notify the adapter after changing it.
 */
package com.talvorix.parent.Chat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvorix.parent.R;

import java.util.List;

public class ChatRecycleViewAdapter extends RecyclerView.Adapter<ChatRecycleViewHolder> {

    private View view;
    private Context context;
    private List<MessageVariant> objects;
    private int resourceId;
    private final String TAG = "ChatAdapter";

    public ChatRecycleViewAdapter(Context context, List<MessageVariant> objects) {
        this.context = context;
        this.objects = objects;
    }


    @Override
    public ChatRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent ignores the root's layout_ attributes in item_message, so
        // the row takes the layout manager's default layout params instead.
        ChatRecycleViewHolder chatRecycleViewHolder = new ChatRecycleViewHolder( LayoutInflater.from(context).inflate(R.layout.item_message,null),context);

        return chatRecycleViewHolder;
    }

    @Override
    public void onBindViewHolder(ChatRecycleViewHolder holder, int position) {
        holder.bindData(objects.get(position));
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }


}
