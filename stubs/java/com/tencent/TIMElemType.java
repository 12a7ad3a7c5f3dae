// Stands in for the Tencent IM SDK: kind of a message element.
package com.tencent;

public enum TIMElemType {
    Text, Face, Image, Sound, Video, GroupTips, File, Custom
}
