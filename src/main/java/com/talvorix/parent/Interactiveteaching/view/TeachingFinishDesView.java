/*
 * Adds one success callback to the base loading contract, carrying the loaded FinishDesData.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Interactiveteaching.data.FinishDesData;

public interface TeachingFinishDesView extends BaseLoadDataView {
    void loadFinishDesDataSuccess(FinishDesData finishDesData);

}
