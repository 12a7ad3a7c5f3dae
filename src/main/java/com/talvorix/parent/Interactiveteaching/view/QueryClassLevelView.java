/*
 * Single success callback carrying the loaded list of YewubanliFragment.ClassLevel entries; unlike
 * ClasslevelView, it has no selection callback.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Fragment.YewubanliFragment;

import java.util.List;

public interface QueryClassLevelView extends BaseLoadDataView {
    void loadQueryClassLevelSuccess(List<YewubanliFragment.ClassLevel> data);
}
