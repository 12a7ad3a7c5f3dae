/*
 * Renders one class-order row: its number, its date passed through
 * TimeUtils.formatTimeMonthAndDayByChinese, and a color scheme chosen by status.
 * BaoBanLessonAdapter creates these holders and calls bindData for each position. Holders are
 * recycled, so both branches set the root drawable, the order text color and the bottom bar color,
 * and nothing from a previous row's look survives.
 */
package com.talvorix.parent.Interactiveteaching;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.R;
import com.talvorix.parent.Utils.TimeUtils;

public class BaoBanLessonViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout ll_root;
    public TextView tv_order;
    public TextView tv_date;
    public RelativeLayout rl_bottom;

    OnItemClick onItemClick;

    public BaoBanLessonViewHolder(View itemView) {
        super(itemView);
        initView();
    }



    private void initView() {
        ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        tv_order = (TextView) itemView.findViewById(R.id.tv_order);
        tv_date = (TextView) itemView.findViewById(R.id.tv_date);
        rl_bottom = (RelativeLayout) itemView.findViewById(R.id.rl_bottom);
    }

    public void bindData(ActivityBaoBanDetail.ClassOrder classOrder) {

        tv_order.setText(classOrder.getClassNum());
        String date = classOrder.getClassDate();
        // The raw date string is replaced by its formatted form before display; the text view
        // never sees the unformatted value.
        date = TimeUtils.formatTimeMonthAndDayByChinese(date);
        tv_date.setText(date);

        // status "1" shows the lesson as disabled
        if(classOrder.getStatus().equals("1")){
            // Disabled look: gray rgb(211,211,211) for both the order text and the bottom bar,
            // over the disabled drawable.
            ll_root.setBackgroundResource(R.drawable.bg_detail_classorder_disabled);
            tv_order.setTextColor(Color.rgb(211,211,211));
            rl_bottom.setBackgroundColor(Color.rgb(211,211,211));

        }else {
            // Any status other than "1", such as "0", lands here and gets the blue rgb(63,148,243)
            // scheme; getStatus() must not return null, because equals is called on it.
            tv_order.setTextColor(Color.rgb(63,148,243));
            rl_bottom.setBackgroundColor(Color.rgb(63,148,243));
            ll_root.setBackgroundResource(R.drawable.bg_detail_classorder);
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
