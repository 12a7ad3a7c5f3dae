/*
 * Single callback that hands a loaded ActivityBaoBanDetail.Detail to the view after a successful
 * load.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Interactiveteaching.ActivityBaoBanDetail;

public interface BaoBanDetailView extends BaseLoadDataView {
    void loadBaoBanDetailDataSuccess(ActivityBaoBanDetail.Detail detail);
}
