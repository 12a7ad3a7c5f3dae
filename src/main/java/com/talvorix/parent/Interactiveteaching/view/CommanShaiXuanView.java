/*
 * Selection callback whose option is typed as a plain Object, so implementers cast it to whatever
 * type the caller passes.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;

public interface CommanShaiXuanView extends BaseLoadDataView {
    void onCommanShaiXuanSelected(Object option);
}
