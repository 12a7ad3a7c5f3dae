/*
 * Holds the fields of a payment-order query and writes all nine of them into a JSON-style string
 * in a fixed order. A null field is printed as the text null inside quotes.
 */
package com.talvorix.parent.yinlianpay;

public class QueryRequest {
    public String msgId;
    public String msgSrc;
    public String msgType;
    /**
     * 商户订单号
     */
    public String merOrderId;
    /**
     * 商户号
     */
    public String mid;
    /**
     * 终端号
     */
    public String tid;
    /**
     * 机构商户号
     */
    public String instMid;
    /**
     * 请求时间
     */
    public String requestTimestamp;
    /**
     * Written last by toString; this class only carries the value.
     */
    public String sign;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        // The output order differs from the declaration order: requestTimestamp is written fourth,
        // before merOrderId.
        sb.append("\"msgId\":\"").append(msgId).append('"');
        sb.append(",\"msgSrc\":\"").append(msgSrc).append('"');
        sb.append(",\"msgType\":\"").append(msgType).append('"');
        sb.append(",\"requestTimestamp\":\"").append(requestTimestamp).append('"');
        sb.append(",\"merOrderId\":\"").append(merOrderId).append('"');
        sb.append(",\"mid\":\"").append(mid).append('"');
        sb.append(",\"tid\":\"").append(tid).append('"');
        sb.append(",\"instMid\":\"").append(instMid).append('"');
        sb.append(",\"sign\":\"").append(sign).append('"');
        sb.append('}');
        return sb.toString();
    }
}
