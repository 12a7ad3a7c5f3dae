/*
 * Starts a WeChat app payment through the open SDK and reports the result to a callback. The
 * Builder collects an activity, the server's order data and a callback, then startPay checks these
 * in turn. If all are present and WeChat is installed, it fills a PayReq and sends it. The
 * callback sits in a static field shared by every builder, so the static onResp can map the SDK's
 * response code onto it. getOutTradeNo builds an order number from the current time plus a random
 * number.
 */
package com.talvorix.parent.wxapi;

import android.app.Activity;
import android.widget.Toast;

import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Entity.WxResultBean;
import com.talvorix.parent.Utils.Lg;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 描述：微信支付请求管理类
 * 需要构造PayReq实体类
 */
public class WxPayManager {

  /**
   * Static so that the static onResp can reach it; a later setWxPayCallback overwrites the
   * callback set by any earlier builder.
   */
  private static  wxPayCallback mOnWxPayCallback;


  public interface wxPayCallback{
      void onPaySuccess(int errCode);
      void onPayFailure(int errCode);
      void onPayCancel(int errCode);
  }
  private static class NullActivityException extends Exception{
      public NullActivityException(String msg){
          super(msg);
      }
  }
  /**
   * 检测设备是否已安装微信
   */
  private static boolean isWXAppInstalledAndSupported(IWXAPI api) {
    boolean sIsWXAppInstalledAndSupported = api.isWXAppInstalled();
    return sIsWXAppInstalledAndSupported;
  }
  public static class Builder{
      private WxResultBean reqBean;
      private Activity activity;
      private PayReq request=new PayReq();
      private IWXAPI api ;

      public Builder setActivity(Activity activity)
      {
          this.activity=activity;
		  // The API object is created and registered here, so setActivity must come before
		  // startPay; startPay checks activity first, which means api is never null by the time it
		  // is used.
		  api = WXAPIFactory.createWXAPI(activity, UrlCinfig.WEIXIN_APPKEY, true);
		  api.registerApp(UrlCinfig.WEIXIN_APPKEY);
          return this;
      }
      public Builder setReqBean(WxResultBean reqBean)
      {
          this.reqBean=reqBean;
          return  this;
      }


      public Builder setWxPayCallback(wxPayCallback onWxPayCallback)
      {
          mOnWxPayCallback=onWxPayCallback;
          return  this;
      }

      /**
       * Returns a new manager only when the request was actually sent, and null when any check
       * fails. The checks run in order: activity, callback, order bean, then WeChat installed. A
       * missing activity only prints a stack trace, because there is no context to show a toast
       * with.
       */
      public  WxPayManager startPay(){
          if (activity==null)
          {
              try {
                  throw new NullActivityException("-->Activity不能为空");
              } catch (NullActivityException e) {
                  e.printStackTrace();
              }
          }else if (mOnWxPayCallback==null)
          {
              Toast.makeText(activity,"mOnWxPayCallback不能为空",Toast.LENGTH_SHORT).show();
          }else if (reqBean==null){
              Toast.makeText(activity,"reqBean不能为空",Toast.LENGTH_SHORT).show();
          }
		  else if (!isWXAppInstalledAndSupported(api)){
			  Toast.makeText(activity,"系统检测到您的设备未安装微信或已装微信版本不支持支付功能！",Toast.LENGTH_SHORT).show();
		  }else{
              request.appId = reqBean.getAppid();
              request.partnerId = reqBean.getMch_id();
              request.prepayId= reqBean.getPrepay_id();
              // Fixed package value that the WeChat app payment request uses, rather than a value
              // taken from the order bean.
              request.packageValue = "Sign=WXPay";
              request.nonceStr= reqBean.getNonce_str();
              request.timeStamp= reqBean.getTimestamp();
              request.sign= reqBean.getSign();
			  Lg.mE(""+reqBean.toString());
              // The boolean only says whether the request was handed to WeChat; the payment
              // outcome comes later, through onResp.
              boolean b = api.sendReq(request);//执行方法
			  Lg.mE("调用微信返回："+b);
              return  new WxPayManager();

          }
          return  null;
      }
  }
  public static void onResp(BaseResp resp) {
    // Only payment responses are handled, and responses of any other type are ignored.
    if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

        if (mOnWxPayCallback!=null)
        {
            // Codes other than these three, such as a send or auth error, fire no callback at all.
            switch (resp.errCode){
                case BaseResp.ErrCode.ERR_OK:
                    mOnWxPayCallback.onPaySuccess(resp.errCode);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    mOnWxPayCallback.onPayCancel(resp.errCode);
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    mOnWxPayCallback.onPayFailure(resp.errCode);
                    break;
                }
            }
    }
  }

  /**
   * @Title:WxPayManager
   * @Description:生成一个15位的商户订单id
   **/
  public static String getOutTradeNo() {
    // Ten date digits, for example 0315143005. Appending r.nextInt(), say 1837462910, gives 20
    // characters, and the substring keeps the first 15: 031514300518374. A negative int
    // contributes its minus sign to the result.
    SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
    Date date = new Date();
    String key = format.format(date);

    Random r = new Random();
    key = key + r.nextInt();
    key = key.substring(0, 15);
    return key;
  }
}
