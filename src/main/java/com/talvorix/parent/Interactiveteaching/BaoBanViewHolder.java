/*
 * Fills a class card from a YewubanliFragment.BaoBan: teacher names, price formatted through
 * AccountUtils.setAcountInt, class name, date span, class times, and a location built from the
 * service center and classroom names. The views are found once in the constructor and rewritten on
 * every bindData, so one instance can serve any row as RecyclerView recycles it. The teacher
 * avatar is a fixed icon.
 */
package com.talvorix.parent.Interactiveteaching;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvorix.parent.Chat.CircleImageView;
import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.AccountUtils;

import java.util.List;

public class BaoBanViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout ll_root;

    private CircleImageView civ_teacher_head;
    public TextView tv_teacher_name;
    public TextView tv_account;
    public TextView tv_class_name;
    public TextView tv_time;
    public TextView tv_address;
    public TextView tv_classtimes;
    public TextView tv_baoming;


    OnItemClick onItemClick;

    public BaoBanViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * The ids looked up here must exist in the inflated item layout; bindData dereferences every
     * field except ll_root.
     */
    private void initView() {
        ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        civ_teacher_head = (CircleImageView) itemView.findViewById(R.id.civ_teacher_head);
        tv_teacher_name = (TextView) itemView.findViewById(R.id.tv_teacher_name);
        tv_account = (TextView) itemView.findViewById(R.id.tv_account);
        tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_address = (TextView) itemView.findViewById(R.id.tv_address);
        tv_classtimes = (TextView) itemView.findViewById(R.id.tv_classtimes);
        tv_baoming = (TextView) itemView.findViewById(R.id.tv_baoming);
    }

    public void bindData(YewubanliFragment.BaoBan baoBan,List<YewubanliFragment.BaoBan> alreadyBaoBanList) {

        tv_teacher_name.setText(baoBan.getTeacherNames());
        // AccountUtils.setAcountInt writes the formatted price into the view itself, so no
        // separate setText is needed.
        AccountUtils.setAcountInt(tv_account, baoBan.getClaPrice());
        tv_class_name.setText(baoBan.getName());
        // Dash join of the two dates: start "S" and end "E" give "S-E".
        tv_time.setText(baoBan.getStartDate() + "-" + baoBan.getEndDate());
        tv_classtimes.setText(baoBan.getClassTimeNames());
        // Unlike the other card holders, the location also appends the classroom: center "C" and
        // room "R" display as "C-R", and a null part shows up as "null" through string
        // concatenation.
        tv_address.setText(baoBan.getServicecenterName()+"-"+baoBan.getClassroomName());
        // The fixed teacher icon is reapplied on each bind, as a background resource.
        civ_teacher_head.setBackgroundResource(R.mipmap.icon_msg_boy_teacher);
    }





    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void gotoQuestions(InteractChapterAndMyProgress chapterProgress, int position);

        void gotoResult(InteractChapterAndMyProgress chapterProgress);
    }


}
