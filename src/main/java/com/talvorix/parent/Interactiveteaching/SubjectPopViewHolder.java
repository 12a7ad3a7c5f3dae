/*
 * Holds one subject row and paints it as selected or not. bindData compares the subject name with
 * the name stored in UserInfoUtil, ignoring case. A match gets white text and the selected
 * background; anything else gets grey text and the plain popup background.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.R;

public class SubjectPopViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    public RelativeLayout rl_root;
    TextView tv_subject_name;
    private TeachingSubjectView mTeachingSubjectView;


    public SubjectPopViewHolder(Context context, View itemView, TeachingSubjectView mTeachingSubjectView) {
        super(itemView);
        this.mContext = context;
        this.rl_root = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        this.tv_subject_name = (TextView) itemView.findViewById(R.id.tv_subject_name);
        this.mTeachingSubjectView = mTeachingSubjectView;
    }

    public void bindData(TeachingSubject teachingSubject) {
        tv_subject_name.setText(teachingSubject.getSubjectName());

        // Selection is matched by name, not id, so names that differ only in case both appear
        // selected. getSubjectName() must be non-null, or equalsIgnoreCase throws.
        if (teachingSubject.getSubjectName().equalsIgnoreCase(UserInfoUtil.getTeachingSelectedSubject())) {
            Log.e("选中科目", teachingSubject.getSubjectName());
            tv_subject_name.setTextColor(Color.WHITE);
            rl_root.setBackgroundResource(R.drawable.bg_teaching_grade_selected);
        } else {
            // Both branches set the color and background, which clears an earlier highlight on a
            // recycled view.
            tv_subject_name.setTextColor(Color.rgb(153, 153, 153));
            Log.e("选中科目 没选中没选", teachingSubject.getSubjectName());
            rl_root.setBackgroundResource(R.drawable.bg_subject_pop);
        }

    }
}
