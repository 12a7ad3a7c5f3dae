/*
 * Outcome of the registration result query: a String payload on success, or a failure with a code
 * and message.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;

public interface QueryResultOfRegistView extends BaseLoadDataView {
	void queryResultOfRegistSuccess(String data);
	void queryResultOfRegistFailure(String code, String message);

}
