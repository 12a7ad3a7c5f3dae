/*
 * Result of the modifyStudentPassportPasswordForRetrieve request: success carries nothing, and
 * failure carries a code and message.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;

public interface ModifyStudentPassportPasswordForRetrieveView extends BaseLoadDataView {
    void modifyStudentPassportPasswordForRetrieveSuccess();
	void modifyStudentPassportPasswordForRetrieveFailure(String code, String message);

}
