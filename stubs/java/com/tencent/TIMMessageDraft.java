// Stands in for the Tencent IM SDK: a conversation's unsent draft (the code only names the type).
package com.tencent;

public class TIMMessageDraft {
}
