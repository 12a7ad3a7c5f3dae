/*
 * Callbacks a screen implements to receive a fetched list of SourceClass items, a failure code and
 * message, or a single chosen item.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Interactiveteaching.data.SourceClass;

import java.util.List;

public interface QuerySourceClassView extends BaseLoadDataView {
    public void querySourceClassSuccess(List<SourceClass> list);
    public void querySourceClassFailure(String code,String errorMsg);
    public void onSourceClassSelected(SourceClass sourceClass);
}
