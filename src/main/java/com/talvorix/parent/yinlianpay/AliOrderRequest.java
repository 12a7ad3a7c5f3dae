/*
 * Holds the order parameters sent to the backend and hand-builds a JSON-style string from them.
 * orderId is always written, even when null, while totalPrice and payType are written only when
 * they are non-empty. For example, orderId A1 with an empty payType gives {"orderId":"A1"} plus
 * totalPrice if set.
 */
package com.talvorix.parent.yinlianpay;

import android.text.TextUtils;

/**
 * 请求后台获取订单参数
 */
public class AliOrderRequest {
    public String orderId;
    public String totalPrice;
    public String payType;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        sb.append("\"orderId\":\"").append(orderId).append('"');
        if (!TextUtils.isEmpty(totalPrice)) sb.append(",\"totalPrice\":\"").append(totalPrice).append('"');
        if (!TextUtils.isEmpty(payType)) sb.append(",\"payType\":\"").append(payType).append('"');
        sb.append('}');
        return sb.toString();
    }
}
