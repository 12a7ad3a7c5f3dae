/*
 * Result of a school-name update: an empty success callback, or a failure with a code and message.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;

public interface ModifySchoolNameView extends BaseLoadDataView {
    void modifySchoolNameSuccess();
	void modifySchoolNameFailure(String code, String message);

}
