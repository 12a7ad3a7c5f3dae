/*
 * Outcome of a study-info update: a success callback with no parameters, or a failure with a code
 * and message.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;

public interface ModifyStudyInfoView extends BaseLoadDataView {
    void modifyStudyInfoSuccess();
	void modifyStudyInfoFailure(String code, String message);

}
