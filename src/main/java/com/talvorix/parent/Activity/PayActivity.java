/*
 * Shows a coin purchase order whose coin count and price come in through the Intent, lets the user
 * pick one of two payment methods, and on confirm posts the order to a server. For the second
 * method, the JSON reply's data.sign string goes to Alipay's PayTask on a worker thread. The
 * result map comes back to mHandler on the main thread, which toasts the outcome and closes the
 * screen on success. The first method posts a different parameter set and only logs the reply.
 * Both requests read Logining.user, so a logged-in user must exist before confirm is tapped.
 */
package com.talvorix.parent.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Entity.HttpMsg;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.IPUtils;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.Logining;
import com.talvorix.parent.Utils.MD5Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity {

    @BindView(R.id.textView_pay_daibinumber)
    TextView tx_daibi;
    @BindView(R.id.textView_pay_jiage)
    TextView tx_jiage;
    @BindView(R.id.textView_pay_icon)
    ImageView im_icon;
    @BindView(R.id.imageView_pay_weixin_icon)
    ImageView im_wx_icon;
    @BindView(R.id.imageView_pay_zhifubao_icon)
    ImageView im_zfb_icon;
    //先默认微信
    private static int ZF_TYPE = 0;//0微信 1支付宝

    //接收从其他页面传过来需要的数据
    String daibi = "0";
    /**
     * Overwritten in init from the "daibishu" and "jiage" extras; an Intent without those extras
     * yields null there, not these defaults.
     */
    String jiage = "0.00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
    }

    @Override
    protected void init() {
        setTitBarName("支付订单", true,false);
        setLifeNameImage("", R.dimen.px_78);
        setLiftImageMenu(true);
        if (getIntent() != null) {
            Intent intent = getIntent();
            daibi = intent.getStringExtra("daibishu");
            jiage = intent.getStringExtra("jiage");

        }
        tx_daibi.setText(daibi + "金币");
        tx_jiage.setText("￥" + jiage);
        // Reapplies the static ZF_TYPE, so the icons match whichever method was chosen last, even
        // by an earlier instance of this screen.
        selectorZhifuType(ZF_TYPE);

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    @Override
    protected void lifeOnClick() {
        finish();
    }

    @Override
    protected void rightOnClick() {

    }

    @Override
    protected String setDialogText() {
        return null;
    }

    /**
     * Keeps the two icons' selected states mutually exclusive and records the choice in ZF_TYPE;
     * any type other than 0 or 1 changes nothing.
     */
    private void selectorZhifuType(int type) {
        if (type == 0) {
            im_wx_icon.setSelected(true);
            im_zfb_icon.setSelected(false);
            ZF_TYPE = 0;
        } else if (type == 1) {
            im_wx_icon.setSelected(false);
            im_zfb_icon.setSelected(true);
            ZF_TYPE = 1;
        }
    }

    /**
     * Dispatches on ZF_TYPE; the request is asynchronous, so this returns at once and every
     * accepted tap starts a new request.
     */
    @OnClick(R.id.textView_pay_isok)
    void zhifu(View view) {

        if (ZF_TYPE == 0) {//微信
            getWXPayinfo();
        } else if (ZF_TYPE == 1) {//支付宝
            getZFBPayinfo();
        }

    }

    /**
     * Sends totalAmount equal to the original price with discount "0". The md5 header hashes the
     * passport id with the price string appended, e.g. id "S1" and price "9.90" hash "S19.90".
     */
    private void getZFBPayinfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("vcoincount", daibi);
        params.put("originalprice", jiage);
        params.put("discount", "0");
        params.put("totalAmount", jiage);
        params.put("studentPassportId", Logining.user.getData().getStudentPassportId());
        params.put("method", "alipay.trade.app.pay");
        params.put("body", "购买金币");
        params.put("subject", "购买金币");
        params.put("goodsType", "0");
        JSONObject jsonObject = new JSONObject(params);
        OkGo.post(UrlCinfig.PayInfo)
                .headers("md5", MD5Utils.toMD5Str(Logining.user.getData().getStudentPassportId() + jiage))
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Lg.mE(s);
                        HttpMsg httpMsg = GsonTools.getPerson(s, HttpMsg.class);
                        // The sign is read only when the server's success flag is set; otherwise
                        // the reply is just logged and nothing happens.
                        if (httpMsg.isSuccess()) {
                            try {
                                JSONObject js = new JSONObject(s);
                                JSONObject js_data = js.getJSONObject("data");
                                // getJSONObject and getString throw JSONException when "data" or
                                // "sign" is absent, so a reply without them lands in the catch and
                                // no payment starts.
                                if (js_data.getString("sign") != null) {
                                    paying(js_data.getString("sign"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * payV2 blocks until the payment flow ends, so it runs on a new thread; the result is handed
     * to mHandler rather than touching views from that thread.
     */
    private void paying(final String info) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask is given this activity so it can open its payment screen on top of it.
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(info, true);

                Message msg = new Message();
                // what = 1 is the only code mHandler acts on; any other value is ignored.
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付，结果通过mHandler返回
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Created during activity construction on the main thread, so it is tied to the main looper
     * and handleMessage can safely show toasts and call finish().
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // The map is the one returned by payV2; its "resultStatus" entry picks the
                    // toast below.
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    String resultStatus = payResult.get("resultStatus");
                    // 9000和8000视为完成订单
                    if (TextUtils.equals(resultStatus, "9000") || TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(PayActivity.this, "完成订单", Toast.LENGTH_SHORT).show();
                        finish();
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        Toast.makeText(PayActivity.this, "订单支付失败", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        Toast.makeText(PayActivity.this, "重复请求", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Toast.makeText(PayActivity.this, "您已中途取消支付", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        Toast.makeText(PayActivity.this, "网络连接出错", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "6004")) {
                        Toast.makeText(PayActivity.this, "支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他值视为支付失败
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    // Logs every key with its value appended, whatever the outcome; this still
                    // runs after finish() because finish only schedules closing.
                    for (String key : payResult.keySet()) {
                        Lg.mE(key + payResult.get(key));
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * When IPUtils returns an empty string, no request is sent and the user sees nothing;
     * otherwise the address goes into spbill_create_ip.
     */
    private void getWXPayinfo() {
        String ip = IPUtils.getIPAddress(this);
        if (!ip.equals("")) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("vcoincount", daibi);
            params.put("studentPassportId", Logining.user.getData().getStudentPassportId());
            params.put("device_info", "WEB");
            params.put("body", "家长助手-购买金币");
            params.put("detail", "充值" + daibi + "金币");
            params.put("total_fee", "0.01");
            params.put("trade_type", "APP");
            params.put("limit_pay", "no_credit");
            params.put("spbill_create_ip", ip);
            JSONObject jsonObject = new JSONObject(params);
            OkGo.post(UrlCinfig.PayInfo_WX)
                    .headers("md5", MD5Utils.toMD5Str(Logining.user.getData().getStudentPassportId() + jiage))
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Lg.mE(s);
                        }
                    });
        }
    }

    /**
     * Both payment rows share this handler; the clicked row's id picks method 0 or 1.
     */
    @OnClick({R.id.linearLayout_pay_weixinzhifu, R.id.linearLayout_pay_zhifubaozhifu})
    void xz_zffangshi(View view) {
        switch (view.getId()) {
            case R.id.linearLayout_pay_weixinzhifu:
                selectorZhifuType(0);
                break;
            case R.id.linearLayout_pay_zhifubaozhifu:
                selectorZhifuType(1);
                break;
        }
    }
}
