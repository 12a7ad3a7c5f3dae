/*
 * Binds a single ActivityDaiJiaoFei.RegistDto into a class card: teacher names, price via
 * AccountUtils.setAcountInt, class name, date span, class times and service center name. The
 * teacher avatar is set to the same built-in teacher icon on every bind, not to anything taken
 * from the DTO. The selection and delete icons are looked up and exposed as public fields, but
 * bindData does not touch them, so their state is left to whatever code holds the holder.
 */
package com.talvorix.parent.Interactiveteaching;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvorix.parent.Chat.CircleImageView;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.AccountUtils;

public class BaoBanOrderViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout ll_root;

    private CircleImageView civ_teacher_head;
    public TextView tv_teacher_name;
    public TextView tv_account;
    public TextView tv_class_name;
    public TextView tv_time;
    public TextView tv_address;
    public TextView tv_classtimes;
    public TextView tv_baoming;
    public ImageView iv_selected;
    public ImageView iv_delete;


    OnItemClick onItemClick;

    public BaoBanOrderViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Views are looked up once here, so bindData can run repeatedly on a recycled holder without
     * further findViewById calls.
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
        iv_selected = (ImageView) itemView.findViewById(R.id.iv_selected);
        iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
    }

    /**
     * Each call overwrites every text view it fills, which keeps a reused holder from showing text
     * from the row it displayed before.
     */
    public void bindData(ActivityDaiJiaoFei.RegistDto registDto) {

        tv_teacher_name.setText(registDto.getTeacherNames());
        AccountUtils.setAcountInt(tv_account, registDto.getClaPrice());
        tv_class_name.setText(registDto.getName());
        // Start and end are joined with a dash: start "S" and end "E" show as "S-E"; a null value
        // appears as the text "null" through string concatenation.
        tv_time.setText(registDto.getStartDate() + "-" + registDto.getEndDate());
        tv_classtimes.setText(registDto.getClassTimeNames());
        tv_address.setText(registDto.getServicecenterName());

        // The icon goes in as the background resource, not the image source.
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
