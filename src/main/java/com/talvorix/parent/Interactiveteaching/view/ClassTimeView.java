/*
 * Receives a loaded list of YewubanliFragment.Classtime items, plus a callback that names the one
 * item chosen.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Fragment.YewubanliFragment;

import java.util.List;

public interface ClassTimeView extends BaseLoadDataView {
    void loadClassTimeDataSuccess(List<YewubanliFragment.Classtime> data);
    void onClassTimeSelected(YewubanliFragment.Classtime bean);
}
