/*
 * Result callbacks for checking a verification code during password retrieval: success carries no
 * payload, and failure carries a code and message.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;

public interface CheckVerificationCodeForRetrievePasswordView extends BaseLoadDataView {
    void checkVerificationCodeForRetrievePasswordSuccess();
	void checkVerificationCodeForRetrievePasswordFailure(String code, String message);

}
