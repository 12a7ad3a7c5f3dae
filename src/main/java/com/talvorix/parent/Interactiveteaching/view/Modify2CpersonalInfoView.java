/*
 * Outcome of a personal-info update: success carries nothing, and failure carries a code and
 * message.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;

public interface Modify2CpersonalInfoView extends BaseLoadDataView {
    void modify2CpersonalInfoSuccess();
	void modify2CpersonalInfoFailure(String code, String message);

}
