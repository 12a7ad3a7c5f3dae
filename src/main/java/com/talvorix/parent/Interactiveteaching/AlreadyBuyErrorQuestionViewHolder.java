/*
 * Shows the header of a wrong-question section: bindData only writes the list size in parentheses,
 * e.g. 3 entries become " (3)". The nested list view is exposed as a public field and is not
 * filled in here.
 */
package com.talvorix.parent.Interactiveteaching;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvorix.parent.Interactiveteaching.data.TeachingErrorQuestion;
import com.talvorix.parent.R;

import java.util.List;

public class AlreadyBuyErrorQuestionViewHolder extends RecyclerView.ViewHolder{


    public TextView tv_error_count;
    public RecyclerView rlv_error;
    OnItemClick onItemClick;

    public AlreadyBuyErrorQuestionViewHolder(View itemView) {
        super(itemView);
        initView();
    }


    private void initView() {
        tv_error_count = (TextView) itemView.findViewById(R.id.tv_error_count);
        rlv_error = (RecyclerView) itemView.findViewById(R.id.rlv_error);
    }

    public void bindData(List<TeachingErrorQuestion> teacherList) {
        tv_error_count.setText(" (" + teacherList.size() + ")");
    }


    public interface OnItemClick {
        public void gotoQuestions(InteractChapterAndMyProgress chapter,int questionposition);
        public void gotoResult(InteractChapterAndMyProgress data);
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
