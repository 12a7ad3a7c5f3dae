/*
 * Receives a loaded list of YewubanliFragment.Grade and reports selections at two levels: a Grade
 * itself or a GradeChildren entry.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Fragment.YewubanliFragment;

import java.util.List;

public interface GradeView extends BaseLoadDataView {
    void loadGradeDataSuccess(List<YewubanliFragment.Grade> data);
    void onGradeSelected(YewubanliFragment.Grade bean);
    void onGradeChildrenSelected(YewubanliFragment.GradeChildren bean);
}
