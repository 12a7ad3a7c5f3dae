/*
 * Callbacks through which an upload of module usage times reports success or failure.
 */
package com.talvorix.parent.statistics;

import com.talvorix.parent.Chat.BaseLoadDataView;

public interface ReportModuleUseTimeView extends BaseLoadDataView {
    void reportModuleUseTimeSuccess();
    void reportModuleUseTimeFailure(String errors, String msg);
}
