/*
 * Binds one row that stands for a whole list of TeachingErrorQuestion. It shows a count label and
 * fills a nested RecyclerView through a new QuestionErrorAdapter on each bind. The nested list
 * gets a vertical LinearLayoutManager and a single spacing decoration, and is measured after its
 * data is set.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvorix.parent.Fragment.DynamicFragment;
import com.talvorix.parent.Interactiveteaching.data.TeachingErrorQuestion;
import com.talvorix.parent.R;

import java.util.List;

/**
 * item 是recyclerview
 */

public class  AlreadyBuyDetailErrorViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public TextView tv_error_count;
    public RecyclerView rlv_error;
    LinearLayout ll_root;

    /**
     * initView only looks up views from itemView, so it can run before context is assigned;
     * bindData needs context later.
     */
    public AlreadyBuyDetailErrorViewHolder(Context context, View itemView) {
        super(itemView);
        initView();
        this.context = context;
    }

    private void initView() {
        ll_root = (LinearLayout)itemView.findViewById(R.id.ll_root);
        tv_error_count = (TextView) itemView.findViewById(R.id.tv_error_count);
        rlv_error = (RecyclerView) itemView.findViewById(R.id.rlv_error);
    }


    public void bindData(List<TeachingErrorQuestion> list) {
        // For three questions the label reads " (共3道)"; an empty list shows " (共0道)" and an empty
        // nested list.
        tv_error_count.setText(" (共" + list.size() + "道)");
        // A new adapter is created on every bind, so a recycled holder drops the previous row's
        // data.
        QuestionErrorAdapter questionErrorAdapter = new QuestionErrorAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rlv_error.setLayoutManager(linearLayoutManager);
        // A recycled holder keeps the decoration it was given on its first bind.
        if (rlv_error.getItemDecorationCount() == 0) {
            rlv_error.addItemDecoration(new DynamicFragment.LineSpaceItemDecoration(10));
        }
        rlv_error.setAdapter(questionErrorAdapter);
        questionErrorAdapter.setData(list);
        // Zero stands for an unspecified size with no limit in each direction, so the nested list
        // measures itself to fit the data just set.
        rlv_error.measure(0, 0);
    }

    /**
     * Callbacks for opening the result or the questions of an InteractChapterAndMyProgress item;
     * gotoQuestions also receives a question count.
     */
    public interface OnItemClick {
        void gotoResult(InteractChapterAndMyProgress data);

        void gotoQuestions(InteractChapterAndMyProgress data, int questionCount);
    }

}
