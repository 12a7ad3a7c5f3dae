/*
 * Callbacks for cancelling an order: success delivers a YewubanliFragment.BaoBan, and failure
 * delivers a code and message.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Fragment.YewubanliFragment;

public interface CancelOrderView extends BaseLoadDataView {
    void cancelOrderSuccess(YewubanliFragment.BaoBan data);
	void cancelOrderFailure(String code, String message);

}
