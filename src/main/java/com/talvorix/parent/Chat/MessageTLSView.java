package com.talvorix.parent.Chat;

/**
 * 消息:接口(我的消息fragment)
 */

public interface MessageTLSView extends BaseLoadDataView {
    /**
     * type is "group" or "c2c", as passed by the row view holders.
     */
    void gotoGroup(String id, String name,String type,String teacherName);//点击qunliao
    void gotoC2C(String id, String name,String type);//点击geren
}
