/*
 * Callbacks for listing classes available for a change. The load delivers
 * ZhuanBanFragment.BaoBanVariant items, while the select and detail callbacks take
 * YewubanliFragment.BaoBan instead. showBaoBanNoData reports an empty result together with a
 * message.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.Fragment.ZhuanBanFragment;

import java.util.List;

public interface QueryCanChangeClassesView extends BaseLoadDataView {
    void loadQueryCanChangeClassesSuccess(List<ZhuanBanFragment.BaoBanVariant> data);
    void onBaoBanSelected(YewubanliFragment.BaoBan bean);
    /**
     * Opens a class's detail, as distinct from selecting it (onBaoBanSelected).
     */
    void onBaoBanDetailSelected(YewubanliFragment.BaoBan bean);
	void showBaoBanNoData(String msg);
}
