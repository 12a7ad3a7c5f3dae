/*
 * Shared string constants for user-facing error text: unparseable server data, a network that is
 * absent or failing, and an empty or badly formatted username or password. It also holds a numeric
 * code string for an already-connected network.
 */
package com.talvorix.parent.Chat;

public class Errors {
    /**
     * 服务器返回数据有误
     */
    public static final String GSON_NOT_PARSE_ERROR = "服务器返回数据有误";
    /**
     * 网络未连接
     */
    public static final String NETWORK_NOT_CONNECTED_ERROR = "网络未连接";

    /**
     * 网络错误
     */
    public static final String NETWORK_ERROR = "网络错误";

    /**
     * 网络网络已经连接了
     */
    public static final String ERROR_NET_CONNECTED = "1000";

    public static final String USERNAME_EMPTY_ERROR = "用户名不能为空";
    public static final String USERNAME_FORMATE_ERROR = "用户名格式不对";
    public static final String PASSWORD_EMPTY_ERROR = "密码不能为空";
    public static final String PASSWORD_FORMATE_ERROR = "密码格式不对";

}
