/*
 * Callbacks that deliver a fetched Term list and report a single Term that was selected.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Fragment.YewubanliFragment;

import java.util.List;

public interface TermView extends BaseLoadDataView {
    public void loadTermDataSuccess(List<YewubanliFragment.Term> termList);
    public void onTermSelected(YewubanliFragment.Term term);
}
