/*
 * View contract that receives a loaded list of YewubanliFragment.Area entries and is notified with
 * the single entry that is selected.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Fragment.YewubanliFragment;

import java.util.List;

public interface AreaByGradeSubjectIdTermView extends BaseLoadDataView {
    void loadAreaDataSuccess(List<YewubanliFragment.Area> data);
    void onAreaSelected(YewubanliFragment.Area bean);
}
