// Stands in for the Tencent IM SDK: the account that logs in.
package com.tencent;

public class TIMUser {

    private String identifier;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
