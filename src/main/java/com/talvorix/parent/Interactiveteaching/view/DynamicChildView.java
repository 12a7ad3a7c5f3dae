/*
 * Contract for a feed view of DynamicMessageInfo items. One callback delivers the loaded list,
 * several callbacks navigate according to the message's kind (homework, interactive class,
 * textbook or chat), and a pair of callbacks shows and hides a progress dialog.
 */
package com.talvorix.parent.Interactiveteaching.view;

import com.talvorix.parent.Chat.BaseLoadDataView;
import com.talvorix.parent.model.DynamicMessageChat;
import com.talvorix.parent.model.DynamicMessageHomework;
import com.talvorix.parent.model.DynamicMessageInfo;
import com.talvorix.parent.model.DynamicMessageInteractclass;
import com.talvorix.parent.model.DynamicMessageTextbook;

import java.util.List;

public interface DynamicChildView extends BaseLoadDataView {
    void loadDataSuccess(List<DynamicMessageInfo> data);
    void gotoStudyReport(DynamicMessageHomework student);
    void gotoInteractclassReport(DynamicMessageInteractclass data);
    void gotoMyTextbook();
    void gotoTeachingDetail(DynamicMessageTextbook product, boolean isBuy);
    void gotoChat(DynamicMessageChat chatData );
    void gotoMessage(DynamicMessageInfo bean);
    void showRewardPop(int which ,DynamicMessageInfo bean);
    /**
     * Pair each showProgressDialog with a later dismissProgressDialog, or the dialog stays on
     * screen.
     */
    void showProgressDialog();
    void dismissProgressDialog();
}
