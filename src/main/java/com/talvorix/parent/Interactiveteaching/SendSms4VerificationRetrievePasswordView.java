/*
 * Defines the callbacks a view gets after requesting a password-recovery SMS verification code:
 * success, or failure with an error code and message.
 */
package com.talvorix.parent.Interactiveteaching;

import com.talvorix.parent.Chat.BaseLoadDataView;

public interface SendSms4VerificationRetrievePasswordView extends BaseLoadDataView{
    void sendSms4VerificationRetrievePasswordSuccess();
    void sendSms4VerificationRetrievePasswordFailure(String errorCode, String errorMessage);
}
