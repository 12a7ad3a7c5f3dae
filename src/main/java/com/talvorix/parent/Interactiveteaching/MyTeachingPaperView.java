/*
 * Callbacks reporting whether loading teaching grades succeeded, with a code and message on
 * failure.
 */
package com.talvorix.parent.Interactiveteaching;

import com.talvorix.parent.Chat.BaseLoadDataView;

public interface MyTeachingPaperView extends BaseLoadDataView {
    void getTeachingGradeSuccess();

    void getTeachingGradeFailure(String code,String mssage);
}
