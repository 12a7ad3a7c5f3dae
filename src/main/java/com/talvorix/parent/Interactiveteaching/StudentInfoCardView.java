/*
 * View contract that adds a success callback receiving the parsed StudentInfoCard.
 */
package com.talvorix.parent.Interactiveteaching;

import com.talvorix.parent.Chat.BaseLoadDataView;

public interface
StudentInfoCardView extends BaseLoadDataView{
    void loadDataSuccess(StudentInfoCard studentInfoCard);
}
