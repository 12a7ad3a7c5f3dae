/*
 * Outcome of an order-info check: success carries no data, and failure carries a code and message.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;

public interface CheckOrderInfoView extends BaseLoadDataView {
    void checkOrderInfoSuccess();
	void checkOrderInfoFailure(String code, String message);

}
