/*
 * Holds one transferable-class row. It caches its views once, then bindData fills in the teacher
 * names, class name, date range, class times and service centre name. The adapter reaches the
 * public ll_root and tv_zhuanru to attach its click listeners.
 */
package com.talvorix.parent.Interactiveteaching;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvorix.parent.Chat.CircleImageView;
import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.R;

import java.util.List;

public class BaoBanZhuanBanViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout ll_root;
    private CircleImageView civ_teacher_head;
    public TextView tv_teacher_name;
    public TextView tv_class_name;
    public TextView tv_account;
    public TextView tv_time;
    public TextView tv_address;
    public TextView tv_classtimes;
    public TextView tv_zhuanru;
    OnItemClick onItemClick;

    public BaoBanZhuanBanViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        civ_teacher_head = (CircleImageView) itemView.findViewById(R.id.civ_teacher_head);
        tv_teacher_name = (TextView) itemView.findViewById(R.id.tv_teacher_name);
        tv_account = (TextView) itemView.findViewById(R.id.tv_account);
        tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_address = (TextView) itemView.findViewById(R.id.tv_address);
        tv_classtimes= (TextView) itemView.findViewById(R.id.tv_classtimes);
        tv_zhuanru= (TextView) itemView.findViewById(R.id.tv_zhuanru);

    }

    public void bindData(YewubanliFragment.BaoBan baoBan, List<YewubanliFragment.BaoBan> alreadyBaoBanList) {
        tv_teacher_name.setText(baoBan.getTeacherNames());
        tv_class_name.setText(baoBan.getName());
        // Joins the two dates with a hyphen, so start "A" and end "B" show "A-B". String
        // concatenation turns a null date into the text "null".
        tv_time.setText(baoBan.getStartDate() + "-" + baoBan.getEndDate());
        tv_classtimes.setText(baoBan.getClassTimeNames());
        tv_address.setText(baoBan.getServicecenterName());
        // Every row gets the same teacher avatar resource as its background, whatever the item is.
        civ_teacher_head.setBackgroundResource(R.mipmap.icon_msg_boy_teacher);
    }


    public interface OnItemClick {
        void gotoResult(InteractChapterAndMyProgress interactChapterAndMyProgress);

        void gotoQuestions(InteractChapterAndMyProgress interactChapterAndMyProgress, int position);
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


}
