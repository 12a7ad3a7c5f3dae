// Stands in for the Tencent IM SDK: a pending group request (the code only names the type).
package com.tencent;

public class TIMGroupPendencyItem {
}
