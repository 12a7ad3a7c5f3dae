// Stands in for the Tencent IM SDK: how a group's messages are received.
package com.tencent;

public enum TIMGroupReceiveMessageOpt {
    ReceiveAndNotify
}
