/*
 * Single callback that hands a successfully loaded Query2CPersonalInfo object to the view.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Interactiveteaching.data.Query2CPersonalInfo;

public interface Query2CPersonalInfoView extends BaseLoadDataView {
    void loadDataSuccess(Query2CPersonalInfo data);
}
