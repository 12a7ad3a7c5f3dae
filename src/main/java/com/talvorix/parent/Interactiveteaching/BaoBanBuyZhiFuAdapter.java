/*
 * Feeds a checkout screen a mixed list of three kinds of row: a class settlement entry
 * (ActivityBaoBanBuyJieSuan.RegistDto), a payment breakdown (JiaofeiMingXi) and a payment method
 * choice (ZhiFu). getItemViewType maps each element's runtime class to a type code, and
 * onCreateViewHolder inflates the matching layout and holder for that code. onBindViewHolder then
 * repeats the same instanceof checks to cast and bind. User actions are forwarded to the ZhiFuView
 * controller given in the constructor; no choice is recorded here.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvorix.parent.Chat.ToastUtil;
import com.talvorix.parent.Entity.JiaofeiMingXi;
import com.talvorix.parent.Entity.ZhiFu;
import com.talvorix.parent.Interactiveteaching.view.ZhiFuView;
import com.talvorix.parent.R;

import java.util.List;

public class BaoBanBuyZhiFuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ZhiFuView zhiFuView;

    public Context context;
    /**
     * The list is raw and holds mixed element types. setData keeps the caller's list reference, so
     * later changes to that list appear on the next count or bind.
     */
    List baoBanList;
    /**
     * Handed to each settlement holder when it is created, so changing it later does not affect
     * holders that already exist.
     */
    boolean isOpenYouHuiJUAN;


    public BaoBanBuyZhiFuAdapter(Context context_, ZhiFuView controller, boolean isOpenYouHuiJUAN) {
        context = context_;
        this.zhiFuView = controller;
        this.isOpenYouHuiJUAN = isOpenYouHuiJUAN;
    }

    /**
     * Until this is called getItemCount returns 0, and no rows show. notifyDataSetChanged makes
     * every visible row rebind.
     */
    public void setData(List baoBanList_) {
        baoBanList = baoBanList_;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The branch order must match getItemViewType, because the holder was built from that type
        // code. If an element's class changed between the two calls, the cast to the holder class
        // would throw ClassCastException.
        if (baoBanList.get(position) instanceof ActivityBaoBanBuyJieSuan.RegistDto) {
            //结算
            BaoBanBuyJieSuanViewHolder baoBanBuyJieSuanViewHolder = ((BaoBanBuyJieSuanViewHolder) holder);
            final ActivityBaoBanBuyJieSuan.RegistDto notPayBaoBan = ((ActivityBaoBanBuyJieSuan.RegistDto) baoBanList.get(position));
            baoBanBuyJieSuanViewHolder.bindData(notPayBaoBan);

            // The listener is set again on every bind, so it captures this position's entry and
            // not one from before the row was recycled.
            baoBanBuyJieSuanViewHolder.rl_youhuijuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getIfCoupon must be non-null, since equals is called on it. Only "true" lets
                    // the controller start coupon use; any other value shows a toast instead.
                    if (notPayBaoBan.getIfCoupon().equals("true")) {
                        //使用优惠券
                        zhiFuView.onUseYouHuiJuan(notPayBaoBan);
                    } else {
                        ToastUtil.showShortToast(context, "该班级目前没有优惠券！");
                    }

                }
            });
        } else if (baoBanList.get(position) instanceof JiaofeiMingXi) {
            //缴费明细
            BaoBanBuyJiaoFeiMingXiViewHolder baoBanBuyJiaoFeiMingXiViewHolder = ((BaoBanBuyJiaoFeiMingXiViewHolder) holder);
            baoBanBuyJiaoFeiMingXiViewHolder.bindData(((JiaofeiMingXi) baoBanList.get(position)));

        } else if (baoBanList.get(position) instanceof ZhiFu) {
            //包班支付方式 微信或支付宝


            BaoBanBuyZhiFuFangShiViewHolder baoBanBuyZhiFuFangShiViewHolder = ((BaoBanBuyZhiFuFangShiViewHolder) holder);
            baoBanBuyZhiFuFangShiViewHolder.bindData((ZhiFu) baoBanList.get(position));
            // Each icon reports a fixed key, "weixin" or "zhifubao", the same strings that
            // BaoBanBuyZhiFuFangShiViewHolder.bindData checks. Nothing here changes the ZhiFu
            // item, so the checked icon changes only when the data is bound again.
            baoBanBuyZhiFuFangShiViewHolder.iv_weixin_selected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zhiFuView.onZhiFuChange("weixin");
                }
            });
            baoBanBuyZhiFuFangShiViewHolder.iv_zhifubao_selected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zhiFuView.onZhiFuChange("zhifubao");
                }
            });

        }

    }


    /**
     * Type codes are RegistDto 0, JiaofeiMingXi 1, ZhiFu 2, and any other class -1. For example,
     * [RegistDto, JiaofeiMingXi, ZhiFu] yields 0, 1, 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (baoBanList.get(position) instanceof ActivityBaoBanBuyJieSuan.RegistDto) {
            return 0;
        } else if (baoBanList.get(position) instanceof JiaofeiMingXi) {
            return 1;
        } else if (baoBanList.get(position) instanceof ZhiFu) {
            return 2;
        } else
            return -1;
    }

    @Override
    public int getItemCount() {
        return baoBanList == null ? 0 : baoBanList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case inflates with attachToRoot false, because RecyclerView adds the item view to
        // the parent itself.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new BaoBanBuyJieSuanViewHolder(LayoutInflater.from(context).inflate(R.layout.item_banji_buyjiesuan, parent, false), isOpenYouHuiJUAN);
                break;

            case 1:
                //缴费明细
                holder = new BaoBanBuyJiaoFeiMingXiViewHolder(LayoutInflater.from(context).inflate(R.layout.view_jiaofeimingxi, parent, false));
                break;

            case 2:
                //支付方式选项
                holder = new BaoBanBuyZhiFuFangShiViewHolder(LayoutInflater.from(context).inflate(R.layout.view_zhifufangshi, parent, false));
                break;
            default:
                break;

        }

        return holder;
    }


}
