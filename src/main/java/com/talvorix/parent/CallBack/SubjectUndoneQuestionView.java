/*
 * Adds to the loading-view callbacks a success method that receives the loaded list of
 * SubjectUndoneQuestion entries.
 */
package com.talvorix.parent.CallBack;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Entity.SubjectUndoneQuestion;

import java.util.List;

public interface SubjectUndoneQuestionView extends BaseLoadDataView {

    /**
     * 请求数据成功
     */
    public void loadDataSuccess(List<SubjectUndoneQuestion> data);

}
