/*
 * Adds to the base loading contract one callback delivering a loaded StudyInfo.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Interactiveteaching.data.StudyInfo;

public interface StudyInfoView extends BaseLoadDataView {
    public  void loadDataSuccess(StudyInfo studyInfo);
}
