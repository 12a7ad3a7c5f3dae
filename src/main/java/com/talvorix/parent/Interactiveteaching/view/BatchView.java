/*
 * Reports a batch request's result: a String payload on success, or a failure code and message.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;

public interface BatchView extends BaseLoadDataView {
    void batchSuccess(String data);
	void batchFailure(String code, String message);

}
