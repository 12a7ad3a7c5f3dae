/*
 * Callbacks that deliver a fetched Subject list and report a single Subject that was picked.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Fragment.YewubanliFragment;

import java.util.List;

public interface SubjectView extends BaseLoadDataView {
    public void loadSubjectDataSuccess(List<YewubanliFragment.Subject> subjectList);
    public void onSubjectSelected(YewubanliFragment.Subject subject);
}
