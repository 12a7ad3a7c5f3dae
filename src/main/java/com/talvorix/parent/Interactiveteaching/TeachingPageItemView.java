/*
 * Callbacks a page of items implements: the loaded list, a failure with code and message, and a
 * request to open one item's detail, which TeachingPaperAdapter calls on a row tap.
 */
package com.talvorix.parent.Interactiveteaching;

import com.talvorix.parent.Chat.BaseLoadDataView;

import java.util.List;

public interface TeachingPageItemView extends BaseLoadDataView {

    void loadTeachingTextBookDataSuccess(List<TeachingTextBook> teachingTextBookList);

    void showTeachingTextBookFailure(String code, String message);

    void gotoPaperDetail(TeachingTextBook listTextBook);
}
