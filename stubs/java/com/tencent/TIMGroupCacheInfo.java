// Stands in for the Tencent IM SDK: a group's cached information (the code only names the type).
package com.tencent;

public class TIMGroupCacheInfo {
}
