/*
 * Success and failure callbacks for a record-unread request; failure carries a code and message.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;

public interface RecordUnreadView extends BaseLoadDataView {
    public void recordUnreadSuccess();
    public void recordUnreadFailure(String code, String errorMsg);
}
