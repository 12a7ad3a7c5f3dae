/*
 * Loading view that opens a chat for a contact's identifier and nickname.
 */
package com.talvorix.parent.Chat;

public interface ContactTLSView extends BaseLoadDataView {
    void gotoChatFragment(String identifier, String nickName);
}
