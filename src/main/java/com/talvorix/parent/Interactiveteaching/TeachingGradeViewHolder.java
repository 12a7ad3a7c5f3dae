/*
 * Holds the views of one grade row and draws a TeachingGrade into them: the grade name as text,
 * plus one of two background drawables chosen by the selected flag.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.R;

public class TeachingGradeViewHolder extends RecyclerView.ViewHolder {

    /**
     * Public so the adapter can attach its click listener to the whole row.
     */
    public RelativeLayout rl_root;
    TextView tv_gradeName;

    private Context mContext;
    private TeachingGradeView mTeachingGradeView;

    public TeachingGradeViewHolder(Context context, View itemView, TeachingGradeView teachingGradeView) {
        super(itemView);
        this.mContext = context;
        rl_root = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        tv_gradeName = (TextView) itemView.findViewById(R.id.tv_gradeName);
        this.mTeachingGradeView = teachingGradeView;

    }

    public void bindData(TeachingGrade teachingGrade) {
        tv_gradeName.setText(teachingGrade.getGradeName());


        // The emptiness check runs first so equalsIgnoreCase is never called on null; "TRUE"
        // counts as selected, while "false", "1" or null do not.
        if (!TextUtils.isEmpty(teachingGrade.getSelected())&&teachingGrade.getSelected().equalsIgnoreCase("true")) {
            Log.e("选中年级",teachingGrade.getGradeName());
            rl_root.setBackgroundResource(R.drawable.bg_teaching_grade_selected);
        }
        else{
            Log.e("选中年级没选中没选",teachingGrade.getGradeName());
            // Both branches set a background, so a recycled row never keeps the selected look of
            // the grade it showed before.
            rl_root.setBackgroundResource(R.drawable.bg_teaching_grade);
        }
    }
}
