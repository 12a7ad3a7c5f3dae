/*
 * Callbacks for a screen that lists items for one grade and subject: the loaded list, a failure
 * with code and message, and the user's pick of one item.
 */
package com.talvorix.parent.Interactiveteaching;

import com.talvorix.parent.Chat.BaseLoadDataView;

import java.util.List;

public interface TeachingListTextBookView extends BaseLoadDataView {

    void loadTeachingListTextBookDataSuccess(List<TeachingTextBook> teachingTextBookList);

    void showTeachingTextBookFailure(String code, String message);

    void onTeachingListTextBookSelected(TeachingTextBook listTextBook);
}
