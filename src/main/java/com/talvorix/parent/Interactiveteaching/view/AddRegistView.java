/*
 * View callbacks for a registration request, receiving a YewubanliFragment.AddRegist on success or
 * a code and message on failure.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Fragment.YewubanliFragment;

public interface AddRegistView extends BaseLoadDataView {
    void addRegistSuccess(YewubanliFragment.AddRegist data);
	void addRegistFailure(String code, String message);

}
