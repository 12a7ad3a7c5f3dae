package com.talvorix.parent.yinlianpay;

import org.json.JSONObject;

/**
 * Callbacks for the order, payment and query stages; each stage has its own success and failure
 * methods.
 */
public interface YinLianPayInterface {
    /**
     * 线上订单创建成功
     * @param jsonObject
     */
    void orderSuccess(JSONObject jsonObject);
    /**
     * 线上订单创建失败
     * @param msg
     */
    void orderFailed(String msg);
    /**
     * 线下教务付款成功
     */
    void nonePaySuccess(String msg);
    /**
     * 支付成功
     */
    void paySuccess();
    /**
     * 支付失败
     */
    void payFailed(String msg);

    /**
     * 查询支付结果成功
     * @param  payState 支付状态
     */
    void queryResultSuccess(int payState, String msg);

    /**
     * 查询支付结果失败
     *
     * @param msg 错误原因
     */
    void queryResultFailed(String msg);
}
