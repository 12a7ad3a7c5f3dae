// Stands in for the Tencent IM SDK: send state of a message.
package com.tencent;

public enum TIMMessageStatus {
    Sending, SendSucc, SendFail
}
