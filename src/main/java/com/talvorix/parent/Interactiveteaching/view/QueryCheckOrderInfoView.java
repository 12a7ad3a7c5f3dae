/*
 * Order-info query callbacks that reuse the addRegist names: a YewubanliFragment.AddRegist on
 * success, or a code and message on failure.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Fragment.YewubanliFragment;

public interface QueryCheckOrderInfoView extends BaseLoadDataView {
    void addRegistSuccess(YewubanliFragment.AddRegist data);
	void addRegistFailure(String code, String message);

}
