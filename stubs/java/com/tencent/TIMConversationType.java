// Stands in for the Tencent IM SDK: kind of conversation (one-to-one or group).
package com.tencent;

public enum TIMConversationType {
    C2C, Group
}
