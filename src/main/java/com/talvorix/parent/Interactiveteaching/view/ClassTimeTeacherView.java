/*
 * Declares no methods of its own and only inherits the members of BaseLoadDataView.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;

public interface ClassTimeTeacherView extends BaseLoadDataView {
}
