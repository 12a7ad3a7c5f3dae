/*
 * Single callback that delivers the loaded PracticeAnalyseWithStudentId data object to the view
 * after a successful load.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Interactiveteaching.data.PracticeAnalyseWithStudentId;

public interface PracticeAnalysWithStudentIdView extends BaseLoadDataView {
    void loadDataSuccess(PracticeAnalyseWithStudentId data);
}
