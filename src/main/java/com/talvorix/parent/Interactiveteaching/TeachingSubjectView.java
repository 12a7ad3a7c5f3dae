/*
 * Declares the callbacks a subject-loading screen implements, adding subject list, error and
 * selection events to those of BaseLoadDataView.
 */
package com.talvorix.parent.Interactiveteaching;

import com.talvorix.parent.Chat.BaseLoadDataView;

import java.util.List;

public interface TeachingSubjectView extends BaseLoadDataView {

    void loadSubjectDataSuccess(List<TeachingSubject> courses);

    void showTeachingSubjectError(String code,String message);

    void onTeachingSubjectSelected(String gradeId, String grade);

}
