/*
 * Binds one unpaid class entry (ActivityBaoBanBuyPreview.NotPayBaoBan) into a list row. The
 * constructor looks up the child views once, and bindData later fills them from the entry's class
 * details and picks the selection marker. The view fields are public so the owning adapter can
 * attach listeners or change them directly. The OnItemClick callback is only stored and returned
 * by its getter and setter here.
 */
package com.talvorix.parent.Interactiveteaching;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.Chat.CircleImageView;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.AccountUtils;

public class BaoBanBuyPreviewViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout ll_root;
    public RelativeLayout rl_selected;
    private CircleImageView civ_teacher_head;
    public TextView tv_teacher_name,tv_account,tv_class_name,tv_time,tv_address,tv_classtimes,tv_baoming;
    public ImageView iv_selected,iv_delete;

    OnItemClick onItemClick;

    public BaoBanBuyPreviewViewHolder(View itemView) {
        super(itemView);
        initView();
    }
    /**
     * Runs after super(itemView), because the base constructor is what sets itemView. findViewById
     * returns null for an id not present in the inflated row layout.
     */
    private void initView(){
        ll_root = itemView.findViewById(R.id.ll_root);
        rl_selected = itemView.findViewById(R.id.rl_selected);
        civ_teacher_head = itemView.findViewById(R.id.civ_teacher_head);
        tv_teacher_name = itemView.findViewById(R.id.tv_teacher_name);
        tv_account = itemView.findViewById(R.id.tv_account);
        tv_class_name = itemView.findViewById(R.id.tv_class_name);
        tv_time = itemView.findViewById(R.id.tv_time);
        tv_address = itemView.findViewById(R.id.tv_address);
        tv_classtimes = itemView.findViewById(R.id.tv_classtimes);
        tv_baoming = itemView.findViewById(R.id.tv_baoming);
        iv_selected = itemView.findViewById(R.id.iv_selected);
        iv_delete = itemView.findViewById(R.id.iv_delete);
    }
    /**
     * Every text comes from baoBan.getXesClassDto(), so that value must be non-null. The time
     * shows as start, a dash, then end. The address shows as service center name, a dash, then
     * classroom name.
     */
    public void bindData(ActivityBaoBanBuyPreview.NotPayBaoBan baoBan) {

        tv_teacher_name.setText(baoBan.getXesClassDto().getTeacherNames());
        AccountUtils.setAcountInt(tv_account,baoBan.getXesClassDto().getClaPrice());
        tv_class_name.setText(baoBan.getXesClassDto().getName());
        // String concatenation turns a null part into the text "null". For example, start "A" and
        // end "B" show as "A-B".
        tv_time.setText(baoBan.getXesClassDto().getStartDate()+"-"+baoBan.getXesClassDto().getEndDate());
        tv_classtimes.setText(baoBan.getXesClassDto().getClassTimeNames());
        tv_address.setText(baoBan.getXesClassDto().getServicecenterName()+"-"+baoBan.getXesClassDto().getClassroomName());
        // The teacher avatar is always this fixed resource; nothing from the entry is used for it.
        civ_teacher_head.setBackgroundResource(R.mipmap.icon_msg_boy_teacher);
        // Selection is a string flag, and only the exact text "true" shows the checked icon. Null,
        // empty or any other value, including "TRUE", shows the empty circle. Both branches set a
        // background, so a recycled row never keeps the previous item's marker.
        if (!TextUtils.isEmpty(baoBan.getIsSelected())&&baoBan.getIsSelected().equals("true")){
            iv_selected.setBackgroundResource(R.mipmap.icon_comman_shaixuan_blue_right);
        }else {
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
        void gotoResult(InteractChapterAndMyProgress baoBan);

        void gotoQuestions(InteractChapterAndMyProgress baoBan, int side);
    }
}
