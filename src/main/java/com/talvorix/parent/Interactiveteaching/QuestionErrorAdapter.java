/*
 * Lists wrong-answer questions with QuestionErrorViewHolder rows. Tapping a row serializes the
 * whole current list to JSON and opens ActivitySlideErrorQuestion with that JSON and the tapped
 * index. The receiving screen therefore gets every question, not just the tapped one.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvorix.parent.Interactiveteaching.data.TeachingErrorQuestion;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.GsonImpl;

import java.util.List;

public class QuestionErrorAdapter extends RecyclerView.Adapter<QuestionErrorViewHolder> {
    public Context context;
    List<TeachingErrorQuestion> list;

    public QuestionErrorAdapter(Context context) {
        this.context = context;
    }

    /**
     * The parameter is a raw List, so nothing checks the element type here. Every element must be
     * a TeachingErrorQuestion, or the cast fails when a row is bound.
     */
    public void setData(List list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(QuestionErrorViewHolder holder, final int position) {
        // bindData runs first. It can write "0" into empty counts on the item, so the JSON built
        // on a later tap includes those defaults.
        holder.bindData(list.get(position));
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivitySlideErrorQuestion.class);
                // The list is serialized at tap time, not bind time. It reflects the list held
                // when the row is tapped.
                intent.putExtra("json", GsonImpl.GsonString(list));
                // position is the final value captured when this row was last bound. The listener
                // is replaced on each bind, so the index tracks the row's current item.
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same type, which is why onCreateViewHolder ignores viewType.
        return 0;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public QuestionErrorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        QuestionErrorViewHolder holder = new QuestionErrorViewHolder(LayoutInflater.from(context).inflate(R.layout.item_teaching_error, parent, false));
        return holder;
    }
}
