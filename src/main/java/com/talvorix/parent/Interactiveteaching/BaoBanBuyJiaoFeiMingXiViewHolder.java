/*
 * Shows a fee breakdown row group: bindData writes four amounts from a JiaofeiMingXi into four
 * text views through AccountUtils.setAcountInt. The four RelativeLayout rows are looked up as
 * public fields but are not changed here. A click callback interface is held through a getter and
 * setter.
 */
package com.talvorix.parent.Interactiveteaching;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvorix.parent.Entity.JiaofeiMingXi;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.AccountUtils;

public class BaoBanBuyJiaoFeiMingXiViewHolder extends RecyclerView.ViewHolder{

    public RelativeLayout rl_yingjiaoxuefei,rl_youhuijiane,rl_youhuijuanyouhui,rl_baomingfeiyong;
    public TextView tv_yingjiaoxuefei_account,tv_youhuijine_account,tv_youhuijuanyouhui_account,tv_baomingfeiyong_account;
    OnItemClick onItemClick;

    public BaoBanBuyJiaoFeiMingXiViewHolder(View itemView) {
        super(itemView);
        initView();
    }


    private void initView() {

        // The row containers are public so outside code can reach them; bindData leaves their
        // visibility as the layout set it.
        rl_yingjiaoxuefei = (RelativeLayout) itemView.findViewById(R.id.rl_yingjiaoxuefei);
        rl_youhuijiane = (RelativeLayout) itemView.findViewById(R.id.rl_youhuijiane);
        rl_youhuijuanyouhui = (RelativeLayout) itemView.findViewById(R.id.rl_youhuijuanyouhui);
        rl_baomingfeiyong = (RelativeLayout) itemView.findViewById(R.id.rl_baomingfeiyong);



        tv_yingjiaoxuefei_account = (TextView) itemView.findViewById(R.id.tv_yingjiaoxuefei_account);
        tv_youhuijine_account = (TextView) itemView.findViewById(R.id.tv_youhuijine_account);
        tv_youhuijuanyouhui_account = (TextView) itemView.findViewById(R.id.tv_youhuijuanyouhui_account);
        tv_baomingfeiyong_account = (TextView) itemView.findViewById(R.id.tv_baomingfeiyong_account);
    }

    public void bindData(JiaofeiMingXi jiaofeiMingXi) {
        // The mapping is not by name: tv_youhuijine_account receives getRegFeeOffers and
        // tv_youhuijuanyouhui_account receives getYouhuijine.
        AccountUtils.setAcountInt(tv_yingjiaoxuefei_account,jiaofeiMingXi.getYingjiaoxuefei());
        AccountUtils.setAcountInt(tv_youhuijine_account,jiaofeiMingXi.getRegFeeOffers());
        AccountUtils.setAcountInt(tv_youhuijuanyouhui_account,jiaofeiMingXi.getYouhuijine());
        AccountUtils.setAcountInt(tv_baomingfeiyong_account,jiaofeiMingXi.getBaomingfeiyong());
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
