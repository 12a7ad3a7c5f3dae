// Stands in for the Tencent IM SDK: a pending friend request (the code only names the type).
package com.tencent;

public class TIMFriendFutureItem {
}
