/*
 * Callback interface extending BaseLoadDataView that receives a loaded class list and reacts when
 * a class is chosen.
 */
package com.talvorix.parent.Interactiveteaching;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Fragment.YewubanliFragment;

import java.util.List;

public interface CommanShaiXuanView extends BaseLoadDataView {


    /**
     * 显示班级数据
     *
     * @param baoBanList
     */
    void loadBaoBanDataSuccess(List<YewubanliFragment.BaoBan> baoBanList);

    /**
     * 跳转到报名单详情
     *
     * @param baoBan
     */
    void onBaoBanSelected(YewubanliFragment.BaoBan baoBan);


}
