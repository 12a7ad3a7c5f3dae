/*
 * Result of a change-class request: a ZhuanBanFragment.NewChangeClass on success, or a code and
 * message on failure.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Fragment.ZhuanBanFragment;

public interface NewChangeClassView extends BaseLoadDataView {
    void newChangeClassSuccess(ZhuanBanFragment.NewChangeClass data);
	void newChangeClassFailure(String code, String message);

}
