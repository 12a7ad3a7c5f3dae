/*
 * View callbacks for MyTextbookPresenter, which sends every parsed response, including empty or
 * failed ones, to loadMyTextBookDataSuccess.
 */
package com.talvorix.parent.Interactiveteaching;

import com.talvorix.parent.Chat.BaseLoadDataView;

import java.util.List;

public interface MyTextBookView extends BaseLoadDataView {
    void loadMyTextBookDataSuccess(List<MyTextBook> myTextBook);
    void showMyTextBookError(String code,String msg);
    void loadMyTextBookNoData();
    void myTextBookGoToPaper(MyTextBook myTextBook);
    void onListBanner(String id, String link);
}
