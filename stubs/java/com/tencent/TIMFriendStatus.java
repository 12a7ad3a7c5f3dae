// Stands in for the Tencent IM SDK: the result of a friend operation (the code only names the type).
package com.tencent;

public class TIMFriendStatus {
}
