/*
 * Pass and fail callbacks for a change-class validation; failure carries a code and message.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;

public interface ValidateChangeClassView extends BaseLoadDataView {
    public void ValidateChangeClassSuccess();
    public void ValidateChangeClassFailure(String code,String errorMsg);
}
