/*
 * Adds to the base loading contract one callback that hands the view a loaded StudentExperience.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Interactiveteaching.data.StudentExperience;

public interface StudentExperienceView extends BaseLoadDataView {
    public  void loadDataSuccess(StudentExperience studentExperience);
}
