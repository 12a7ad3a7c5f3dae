/*
 * Result of the modifyClasssequenceName request: no payload on success, or a code and message on
 * failure.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;

public interface ModifyClasssequenceNameView extends BaseLoadDataView {
    void modifyClasssequenceNameSuccess();
	void modifyClasssequenceNameFailure(String code, String message);

}
