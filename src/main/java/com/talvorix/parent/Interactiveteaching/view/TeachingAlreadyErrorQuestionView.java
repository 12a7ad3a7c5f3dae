/*
 * Callbacks that deliver a fetched TeachingErrorQuestion list and pass one TeachingErrorQuestion
 * onward through onTeachingErrorQuestionDetail.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.Interactiveteaching.data.TeachingErrorQuestion;

import java.util.List;

public interface TeachingAlreadyErrorQuestionView extends BaseLoadDataView {
    void loadTeachingErrorQuestionSuccess(List<TeachingErrorQuestion> questions);
    void onTeachingErrorQuestionDetail(TeachingErrorQuestion questions);
}
