/*
 * Callbacks that deliver a fetched list of XesTeacher entries and report which single XesTeacher
 * was chosen.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Fragment.YewubanliFragment;

import java.util.List;

public interface XesClassTeacherView extends BaseLoadDataView {
    void loadXesClassTeacherDataSuccess(List<YewubanliFragment.XesTeacher> teacherList);
    void onXesClassTeacherSelected(YewubanliFragment.XesTeacher xesTeacher);
}
