/*
 * Result callbacks for checking whether a mobile number is registered; failure passes a code and
 * message.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;

public interface ValidateMobileIsRegistView extends BaseLoadDataView {
    public void validateMobileIsRegistSuccess();
    public void validateMobileIsRegistFailure(String code,String errorMsg);
}
