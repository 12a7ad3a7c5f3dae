/*
 * Outcome of the change-class result query: a success with no payload, or a failure with a code
 * and message.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;

public interface QueryResultOfChangeClassView extends BaseLoadDataView {
    void queryResultOfChangeClassSuccess();
	void queryResultOfChangeClassFailure(String code, String message);

}
