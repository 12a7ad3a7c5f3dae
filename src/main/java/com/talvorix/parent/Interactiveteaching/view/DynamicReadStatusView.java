/*
 * Reports a read-status request: a list of strings on success, or a failure code and message.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;

import java.util.List;

public interface DynamicReadStatusView extends BaseLoadDataView {
	void readStatusSuccess(List<String> data);
	void readStatusFailure(String code, String message);

}
