/*
 * Two callbacks: onZhiFuChange passes a new zhifufangshi string, and onUseYouHuiJuan passes an
 * ActivityBaoBanBuyJieSuan.RegistDto.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Interactiveteaching.ActivityBaoBanBuyJieSuan;

public interface ZhiFuView extends BaseLoadDataView{
    void onZhiFuChange(String zhifufangshi);
    void onUseYouHuiJuan(ActivityBaoBanBuyJieSuan.RegistDto registDto);
}
