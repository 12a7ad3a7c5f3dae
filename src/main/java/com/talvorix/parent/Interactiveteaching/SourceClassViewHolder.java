/*
 * Fills one class row with the teacher name, class name, start and end dates, class time, location
 * and remaining change count. The teacher head always shows one fixed image. The holder also keeps
 * an OnItemClick callback, reachable through its getter and setter, and exposes ll_root publicly
 * for click wiring.
 */
package com.talvorix.parent.Interactiveteaching;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvorix.parent.Chat.CircleImageView;
import com.talvorix.parent.Interactiveteaching.data.SourceClass;
import com.talvorix.parent.R;

public class SourceClassViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout ll_root;//根布局
    OnItemClick onItemClick;
    /**
     * bindData does not write this field, so it keeps its layout text.
     */
    public TextView tv_account;
    private CircleImageView civ_teacher_head;//老师头像
    public TextView tv_teacher_name;//老师名称
    public TextView tv_class_name;//班课名称
    public TextView tv_time;//上课时间
    public TextView tv_address;//上课地点
    public TextView tv_classtimes;//班课时间
    public TextView tv_zhuanban;//转班情况
    public TextView tv_num;//剩余调课次数

    public SourceClassViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        // It is found as a CircleImageView, so the layout must use that class for this id or the
        // cast fails.
        civ_teacher_head = (CircleImageView) itemView.findViewById(R.id.civ_teacher_head);

        tv_teacher_name = (TextView) itemView.findViewById(R.id.tv_teacher_name);
        tv_account = (TextView) itemView.findViewById(R.id.tv_account);
        tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_address = (TextView) itemView.findViewById(R.id.tv_address);
        tv_classtimes = (TextView) itemView.findViewById(R.id.tv_classtimes);
        tv_zhuanban = (TextView) itemView.findViewById(R.id.tv_zhuanban);
        tv_num = (TextView) itemView.findViewById(R.id.tv_num);

    }

    public void bindData(final SourceClass sourceClass) {
        tv_teacher_name.setText(sourceClass.getTeacherName());//老师名称
        // The value is passed straight to setText. The getter's return type decides which setText
        // overload runs.
        tv_num.setText(sourceClass.getRemainChangeTimes());//剩余调课次数
        tv_class_name.setText(sourceClass.getClazzName());//班课名称
        tv_time.setText(sourceClass.getStartDate() + "-" + sourceClass.getEndDate());//可能是上课时间吧
        tv_classtimes.setText(sourceClass.getClazzTimeName());//班课时间
        // The location comes from getPosition.
        tv_address.setText(sourceClass.getPosition());
        // The same background resource is set for every row regardless of the teacher. tv_zhuanban
        // and tv_account are not set here and keep their layout contents.
        civ_teacher_head.setBackgroundResource(R.mipmap.icon_msg_boy_teacher);
    }


    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    /**
     * This only stores the callback. Nothing in this holder calls it.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void gotoQuestions(InteractChapterAndMyProgress interactLevel, int countQuestion);

        void gotoResult(InteractChapterAndMyProgress interactLevel);
    }


}
