/*
 * Binds one NotPayBaoBan to a class card, reading every displayed field from its nested
 * getXesClassDto() object: teacher names, price via AccountUtils.setAcountInt, class name, date
 * span, class times and service center. It also shows the entry's selection state, which
 * BaoBanYiFuKuanAdapter's click listeners report through NotPayBaoBanView. ll_root, iv_selected
 * and iv_delete are public so the adapter can attach those listeners.
 */
package com.talvorix.parent.Interactiveteaching;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvorix.parent.Chat.CircleImageView;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.AccountUtils;

public class BaoBanYiFuKuanViewHolder extends RecyclerView.ViewHolder {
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

    public BaoBanYiFuKuanViewHolder(View itemView) {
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
        tv_classtimes = (TextView) itemView.findViewById(R.id.tv_classtimes);
        tv_baoming = (TextView) itemView.findViewById(R.id.tv_baoming);
        iv_selected = (ImageView) itemView.findViewById(R.id.iv_selected);
        iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
    }

    /**
     * getXesClassDto() is called again for each field, so it must return a non-null object for
     * every bound entry.
     */
    public void bindData(ActivityBaoBanBuyPreview.NotPayBaoBan baoBan) {

        tv_teacher_name.setText(baoBan.getXesClassDto().getTeacherNames());
        AccountUtils.setAcountInt(tv_account, baoBan.getXesClassDto().getClaPrice());
        tv_class_name.setText(baoBan.getXesClassDto().getName());
        // Dates are joined with a dash, so start "S" and end "E" read "S-E".
        tv_time.setText(baoBan.getXesClassDto().getStartDate() + "-" + baoBan.getXesClassDto().getEndDate());
        tv_classtimes.setText(baoBan.getXesClassDto().getClassTimeNames());
        tv_address.setText(baoBan.getXesClassDto().getServicecenterName());
        civ_teacher_head.setBackgroundResource(R.mipmap.icon_msg_boy_teacher);

        // Selection is a string flag: only the exact text "true" shows the blue check icon, while
        // null, "", "false" or "TRUE" all fall through to the empty circle. TextUtils.isEmpty
        // catches null before equals is called.
        if(!TextUtils.isEmpty(baoBan.getIsSelected()) && baoBan.getIsSelected().equals("true")){
            iv_selected.setBackgroundResource(R.mipmap.icon_comman_shaixuan_blue_right);
        }else {
            // Setting the circle explicitly matters for recycled holders, which may still show the
            // check from another row.
            iv_selected.setBackgroundResource(R.drawable.bg_buypreview_circle);
        }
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
