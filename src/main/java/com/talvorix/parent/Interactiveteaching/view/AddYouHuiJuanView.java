/*
 * View callbacks for a request's outcome: a YewubanliFragment.BaoBan on success, or a failure code
 * and message.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Fragment.YewubanliFragment;

public interface AddYouHuiJuanView extends BaseLoadDataView {
    void addRegistSuccess(YewubanliFragment.BaoBan baoBan);
	void addRegistFailure(String code, String message);

}
