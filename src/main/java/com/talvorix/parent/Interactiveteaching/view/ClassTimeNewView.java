/*
 * View contract that receives the loaded list of ActivityYewubanliTime.ClassTimeNew entries, then
 * is told which single entry was selected.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Interactiveteaching.ActivityYewubanliTime;

import java.util.List;

public interface ClassTimeNewView extends BaseLoadDataView {
    void loadClassTimeNewViewSuccess(List<ActivityYewubanliTime.ClassTimeNew> data);
    void onClassTimeNewViewSelected(ActivityYewubanliTime.ClassTimeNew bean);
}
