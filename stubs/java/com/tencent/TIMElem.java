// Stands in for the Tencent IM SDK: one element (text, file, custom data...) of a message.
package com.tencent;

public abstract class TIMElem {

    public abstract TIMElemType getType();
}
