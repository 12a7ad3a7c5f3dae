/*
 * Receives a loaded list of YewubanliFragment.Area items and a callback for one selected item, in
 * the same shape as AreaByGradeSubjectIdTermView.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Fragment.YewubanliFragment;

import java.util.List;

public interface AreaView extends BaseLoadDataView {
    void loadAreaDataSuccess(List<YewubanliFragment.Area> data);
    void onAreaSelected(YewubanliFragment.Area bean);
}
