/*
 * Callbacks for loading YouHuiJuan items (a list, an empty result or a coded error) and for
 * reporting which one was selected.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Entity.YouHuiJuan;

import java.util.List;

public interface YouHuiJuanView  extends BaseLoadDataView {
    void loadYouHuiJuanSuccess(List<YouHuiJuan> youHuiJuans);
    void showYouHuiJuanNoData();
    void showYouHuiJuanNoError(String code,String message);
    void onYouHuiJuanSelected(YouHuiJuan youhuijuan);
}
