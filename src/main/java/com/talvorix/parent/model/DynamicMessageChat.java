/*
 * Plain holder for a conversation id and an owner name, with getters and setters and no checks;
 * both fields start as null.
 */
package com.talvorix.parent.model;

public class DynamicMessageChat {

    private String conversationId;
    private String ownerName;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }
}
