// Stands in for the Tencent IM SDK: an element carrying the sender's own bytes.
package com.tencent;

public class TIMCustomElem extends TIMElem {

    /**
     * Always empty in this stub, with no setter, unlike the Tencent SDK, whose getData returns the
     * bytes the sender set.
     */
    private final byte[] data = new byte[0];

    public byte[] getData() {
        return data;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }
}
