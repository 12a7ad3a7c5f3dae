/*
 * Binds one class entry on the checkout screen from an ActivityBaoBanBuyJieSuan.RegistDto. The
 * teacher, price, name, date range, class times and service centre all come from the item's
 * getXesClassDto(). A coupon line is shown only for a positive coupon price. Separately, the
 * coupon row container follows the isOpenYouHuiJUAN flag fixed at construction, so the same flag
 * applies to every item this holder binds.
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

public class BaoBanBuyJieSuanViewHolder extends RecyclerView.ViewHolder{

    private CircleImageView civ_teacher_head;
    public TextView tv_teacher_name,tv_account,tv_class_name,tv_time,tv_address,tv_classtimes;
    public LinearLayout ll_root;
    public ImageView iv_delete,iv_selected;
    public RelativeLayout rl_youhuijuan;
    public TextView tv_baoming,tv_youhuijuan;

    boolean isOpenYouHuiJUAN;

    OnItemClick onItemClick;

    /**
     * The flag is kept for bindData and decides the coupon row's visibility on every bind.
     */
    public BaoBanBuyJieSuanViewHolder(View itemView,boolean isOpenYouHuiJUAN) {
        super(itemView);
        initView();
        this.isOpenYouHuiJUAN = isOpenYouHuiJUAN;
    }


    private void initView() {
        ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        rl_youhuijuan = (RelativeLayout) itemView.findViewById(R.id.rl_youhuijuan);
        civ_teacher_head  = (CircleImageView) itemView.findViewById(R.id.civ_teacher_head);

        tv_teacher_name = (TextView) itemView.findViewById(R.id.tv_teacher_name);
        tv_account = (TextView) itemView.findViewById(R.id.tv_account);
        tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_address = (TextView) itemView.findViewById(R.id.tv_address);

        tv_classtimes = (TextView) itemView.findViewById(R.id.tv_classtimes);
        tv_baoming = (TextView) itemView.findViewById(R.id.tv_baoming);
        iv_selected = (ImageView) itemView.findViewById(R.id.iv_selected);
        iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
        tv_youhuijuan = (TextView) itemView.findViewById(R.id.tv_youhuijuan);
    }

    public void bindData(ActivityBaoBanBuyJieSuan.RegistDto baoBan) {
        tv_teacher_name.setText(baoBan.getXesClassDto().getTeacherNames());
        AccountUtils.setAcountInt(tv_account,baoBan.getXesClassDto().getClaPrice());
        tv_class_name.setText(baoBan.getXesClassDto().getName());
        // Start and end dates are joined with "-", e.g. a start of A and an end of B show "A-B",
        // with no formatting of their own.
        tv_time.setText(baoBan.getXesClassDto().getStartDate() + "-" + baoBan.getXesClassDto().getEndDate());


        tv_classtimes.setText(baoBan.getXesClassDto().getClassTimeNames());
        tv_address.setText(baoBan.getXesClassDto().getServicecenterName());

        // The head image always gets the same default teacher drawable; no image URL is read here.
        civ_teacher_head.setBackgroundResource(R.mipmap.icon_msg_boy_teacher);

        // The coupon line is shown only when the price is non-empty, parses to more than zero and
        // is not "0.0": "12.5" shows "优惠券优惠金额:￥12.5", while "0" or "-3" hide it. Text that is not
        // a number makes Double.parseDouble throw NumberFormatException.
        if (!TextUtils.isEmpty(baoBan.getCouponPrice()) && !(Double.parseDouble(baoBan.getCouponPrice())<=0) && !baoBan.getCouponPrice().equals("0.0")) {
            tv_youhuijuan.setVisibility(View.VISIBLE);
            tv_youhuijuan.setText("优惠券优惠金额:￥" + baoBan.getCouponPrice());
        } else {
            tv_youhuijuan.setVisibility(View.GONE);
        }


        // This row depends only on the constructor flag, not on the coupon amount checked above.
        if (isOpenYouHuiJUAN) {
            rl_youhuijuan.setVisibility(View.VISIBLE);
        } else {
            rl_youhuijuan.setVisibility(View.GONE);
        }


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
