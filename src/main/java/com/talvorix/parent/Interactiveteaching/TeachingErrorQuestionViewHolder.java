/*
 * Row holder for a RecyclerView list. It finds the ll_content container in its item view and keeps
 * the Context it was built with. OnItemClick declares two navigation callbacks for chapter rows.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.talvorix.parent.Interactiveteaching.data.QuestionsBean;
import com.talvorix.parent.R;

public class TeachingErrorQuestionViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout ll_content;
    public Context context;

    public TeachingErrorQuestionViewHolder(Context context, View itemView) {
        super(itemView);
        // initView may run before context is assigned because it uses only itemView, which
        // super(itemView) has already set; the layout must contain R.id.ll_content or ll_content
        // will be null.
        initView();
        this.context = context;
    }

    private void initView() {
        ll_content =  (LinearLayout) itemView.findViewById(R.id.ll_content);
    }

    public void bindData(QuestionsBean questions) {

    }

    /**
     * 跳转接口
     */
    public interface OnItemClick{
        void gotoQuestions(InteractChapterAndMyProgress interactChapterList, int position);
        void gotoResult(InteractChapterAndMyProgress interactChapterList);
    }
}
