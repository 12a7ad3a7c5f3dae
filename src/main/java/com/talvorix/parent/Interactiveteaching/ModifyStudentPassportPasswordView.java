/*
 * Callbacks reporting whether a student passport password change succeeded, with a code and
 * message on failure.
 */
package com.talvorix.parent.Interactiveteaching;

import com.talvorix.parent.Chat.BaseLoadDataView;

public interface ModifyStudentPassportPasswordView extends BaseLoadDataView {

    void modifyStudentPassportPasswordSuccess();


    void modifyStudentPassportPasswordFailure(String code, String message);
}
