/*
 * One callback reporting which ServerCenter entry was chosen, on top of the base loading contract.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Fragment.YewubanliFragment;

public interface ServerCenterView extends BaseLoadDataView {
    public void onServerCenterSelected(YewubanliFragment.ServerCenter serverCenter);
}
