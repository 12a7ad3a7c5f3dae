package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Fragment.YewubanliFragment;

/**
 * Callbacks for the class list: loading, selection, opening details and an empty result.
 */
public interface BaoBanView extends BaseLoadDataView {
    void loadBaoBanDataSuccess(YewubanliFragment.BaoBanReceiveRoot data);
    void onBaoBanSelected(YewubanliFragment.BaoBan bean);
    /**
     * Opens a class's detail, as distinct from selecting it (onBaoBanSelected).
     */
    void onBaoBanDetailSelected(YewubanliFragment.BaoBan bean);
	/**
	 * msg is the text to show when there are no classes.
	 */
	void showBaoBanNoData(String msg);
}
