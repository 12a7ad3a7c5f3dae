/*
 * Receives the YewubanliFragment.QueryByStudentId result once the by-student-id query loads
 * successfully.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Fragment.YewubanliFragment;

public interface QueryByStudentIdView extends BaseLoadDataView {
    void loadQueryByStudentIdSuccess(YewubanliFragment.QueryByStudentId data);
}
