/*
 * Shows the payment method row: two icons, "weixin" and "zhifubao", and exactly one of them is
 * drawn as checked. The adapter attaches click listeners to the two public icon fields, while this
 * holder only draws state from a ZhiFu item.
 */
package com.talvorix.parent.Interactiveteaching;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.talvorix.parent.Entity.ZhiFu;
import com.talvorix.parent.R;

public class BaoBanBuyZhiFuFangShiViewHolder extends RecyclerView.ViewHolder {

    public ImageView iv_weixin_selected,iv_zhifubao_selected;

    OnItemClick onItemClick;

    public BaoBanBuyZhiFuFangShiViewHolder(View itemView) {
        super(itemView);
        initView();
    }
    private void initView(){

        iv_weixin_selected = itemView.findViewById(R.id.iv_weixin_selected);
        iv_zhifubao_selected = itemView.findViewById(R.id.iv_zhifubao_selected);

    }
    /**
     * Only the exact string "weixin" checks the first icon. Null, empty or any other value checks
     * the second, so the second acts as the default. Both icons are set every time, so a recycled
     * row shows no stale state.
     */
    public void bindData(ZhiFu zhiFu) {
        if (!TextUtils.isEmpty(zhiFu.getFangshi())&&zhiFu.getFangshi().equals("weixin")){
            //支付方式微信
            iv_weixin_selected.setBackgroundResource(R.mipmap.icon_comman_shaixuan_blue_right);
            iv_zhifubao_selected.setBackgroundResource(R.drawable.bg_buypreview_circle);
        }else{
            iv_zhifubao_selected.setBackgroundResource(R.mipmap.icon_comman_shaixuan_blue_right);
            iv_weixin_selected.setBackgroundResource(R.drawable.bg_buypreview_circle);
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
