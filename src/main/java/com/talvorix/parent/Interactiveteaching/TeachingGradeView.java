/*
 * Callbacks a grade screen implements: the loaded grades and the user's pick; showError and
 * showNodata come from BaseLoadDataView.
 */
package com.talvorix.parent.Interactiveteaching;

import com.talvorix.parent.Chat.BaseLoadDataView;

import java.util.List;

/**
 * 某个教辅的年级
 */

public interface TeachingGradeView extends BaseLoadDataView{
    void loadGradeDataSuccess(List<TeachingGrade> teachingGradeList);

    void onTeachingGradeSelected(String gradeId, String gradeName);
}
