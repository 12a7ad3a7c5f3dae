/*
 * Receives the loaded list of YewubanliFragment.ClassLevel entries and is then notified with the
 * single ClassLevel chosen, following the same load-then-select pattern as the sibling views.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Fragment.YewubanliFragment;

import java.util.List;

public interface ClasslevelView extends BaseLoadDataView {
    void loadClasslevelDataSuccess(List<YewubanliFragment.ClassLevel> data);
    void onClasslevelSelected(YewubanliFragment.ClassLevel bean);
}
