/*
 * Read-only holder of a server-made payment order: app id, merchant id, prepay id, nonce,
 * timestamp, sign and order number, each a string with a getter.
 */
package com.talvorix.parent.Entity;

/**
 * A WeChat Pay order made by the server: the values the app hands to WeChat's PayReq.
 */
public class WxResultBean {

    private String appid;
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    /**
     * A string, passed on as the reply wrote it with no conversion to a number.
     */
    private String timestamp;
    private String sign;
    private String out_trade_no;

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    @Override
    public String toString() {
        // Joins all seven fields in declaration order, sign included, e.g. WxResultBean{appid='a',
        // mch_id='b', and so on up to out_trade_no.
        return "WxResultBean{appid='" + appid + "', mch_id='" + mch_id + "', prepay_id='" + prepay_id
                + "', nonce_str='" + nonce_str + "', timestamp='" + timestamp + "', sign='" + sign
                + "', out_trade_no='" + out_trade_no + "'}";
    }
}
