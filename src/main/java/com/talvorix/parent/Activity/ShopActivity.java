/*
 * Lists coin packages in a two-column grid and sells them through Alipay or WeChat Pay. A tapped
 * package stores its coin count and price in daibi and jiage, then opens a full-screen popup that
 * offers both payment methods. Alipay asks the server for a signed order, pays on a worker thread
 * and hands the result to mHandler on the main thread. WeChat asks for prepay data, starts
 * WxPayManager and, on success, queries the order status. A confirmed payment runs
 * paySuccessTypeCallBack, which acts on the launching intent's type extra.
 */
package com.talvorix.parent.Activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvorix.parent.Adapter.VcoinPriceAdapter;
import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Entity.HttpMsg;
import com.talvorix.parent.Entity.VcoinPrice;
import com.talvorix.parent.Entity.WxResultBean;
import com.talvorix.parent.Interactiveteaching.FragmentTeachingDetail;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.IPUtils;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.Logining;
import com.talvorix.parent.Utils.MD5Utils;
import com.talvorix.parent.wxapi.WxPayManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopActivity extends BaseActivity {
    @BindView(R.id.recyclerView_shop)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout_shop)
    SwipeRefreshLayout swipeRefreshLayout;
    VcoinPriceAdapter adapter;
    //支付
    PopupWindow mPop;
    /**
     * Views of the payment popup; showDialog reassigns them each time it inflates a new popup.
     */
    ImageView im_zhifubao,im_weixin,im_guanbi;
    TextView tx_jinqian,tx_jinbi;
    /**
     * Coin count and price of the last tapped package, kept as text. Both payment requests read
     * them, so a package must be tapped before either request is built.
     */
    String daibi = "0";
    String jiage = "0";
    int put_daibishu = 0;
    double put_jiage = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
    }



    @Override
    protected void init() {
        setTitBarName("金币商店",true,false);
        setLifeNameImage("",R.dimen.px_78);
        setLiftImageMenu(true);
        adapter = new VcoinPriceAdapter(null);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Two columns with vertical scrolling.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,OrientationHelper.VERTICAL));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(listener);
        // Loads the price list once at start; a pull-to-refresh calls onRefresh again.
        onRefresh();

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
     * Fetches the fixed coin price list. A successful reply replaces the grid's data, and an
     * unsuccessful one clears it. The refresh indicator is turned off in both cases and also on a
     * network error.
     */
    private void httpSetData() {
        OkGo.<String>get(UrlCinfig.VcoinPriceFixList).tag(this)
                .headers("md5", MD5Utils.toMD5Str(""))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Lg.mE(s);
                        VcoinPrice vcoinPrice = GsonTools.getPerson(s, VcoinPrice.class);
                        if (vcoinPrice.isSuccess()) {
                            adapter.setNewData(vcoinPrice.getData());
                        }else {
                            adapter.setNewData(null);
                        }
                        setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        setRefreshing(false);
                    }
                });
    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * Reacts to taps on child views inside a package item, not to taps on the whole row.
     */
    private OnItemChildClickListener listener = new OnItemChildClickListener() {
        @Override
        public void onSimpleItemChildClick(BaseQuickAdapter myadapter, View view, int position) {
            // Clearing isbutton on every package first keeps exactly one package highlighted.
            for (int i=0; i<myadapter.getData().size(); i++){
                ((VcoinPrice.DataBean)myadapter.getData().get(i)).isbutton = false;
            }
            ((VcoinPrice.DataBean)myadapter.getData().get(position)).isbutton = true;
            VcoinPrice.DataBean batabean = ((VcoinPrice.DataBean)myadapter.getData().get(position));
            myadapter.notifyDataSetChanged();
            // put_daibishu and put_jiage keep the numeric values. The popup and the payment
            // requests use the string forms passed to showDialog.
            put_daibishu = batabean.getVcoincount();
            put_jiage = batabean.getPrice();
            showDialog(""+batabean.getVcoincount(),""+batabean.getPrice());
        }
    };
    //显示支付弹窗
    private void showDialog(String daibi,String jiage) {
        // Saved here so that getPayinfo and getWXPayinfo, which run later from the popup's
        // buttons, charge for the same package the popup showed.
        this.daibi = daibi;
        this.jiage = jiage;
        View menuView = getLayoutInflater().inflate(R.layout.dialog_reward_isnoorok, null);
        tx_jinqian = (TextView) menuView.findViewById(R.id.textView_pop_rewaed_jinqian);
        tx_jinbi = (TextView) menuView.findViewById(R.id.textView_pop_rewaed_jinbi);
        im_zhifubao = (ImageView) menuView.findViewById(R.id.imageView_pop_rewaed_zhifubao);
        im_weixin = (ImageView) menuView.findViewById(R.id.imageView_pop_rewaed_weixin);
        im_guanbi = (ImageView) menuView.findViewById(R.id.imageView_pop_rewaed_guanbi);
        tx_jinqian.setText("充值金额：￥"+jiage);
        tx_jinbi.setText("("+daibi+"金币)");
        im_zhifubao.setOnClickListener(pop_l);
        im_weixin.setOnClickListener(pop_l);
        im_guanbi.setOnClickListener(pop_l);
        // Each tap builds a new full-screen popup. It is focusable so that it takes input away
        // from the grid.
        mPop = new PopupWindow(menuView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mPop.setFocusable(true);
        // The literal evaluates to 0, a fully transparent background drawable for the popup.
        mPop.setBackgroundDrawable(new ColorDrawable(0000000000));
        mPop.showAtLocation((View) findViewById(R.id.activity_shop), Gravity.LEFT, 0, 0);
    }
    private View.OnClickListener pop_l = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Every button dismisses the popup first. A payment request therefore starts with the
            // popup already gone, and the close button does nothing more.
            switch (v.getId()) {
                case R.id.imageView_pop_rewaed_zhifubao:
                    mPop.dismiss();
                    getPayinfo();
                    break;
                case R.id.imageView_pop_rewaed_weixin:
                    mPop.dismiss();
                    getWXPayinfo();
                    break;
                case R.id.imageView_pop_rewaed_guanbi:
                    mPop.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        httpSetData();
    }

    //支付成功回调type
    void paySuccessTypeCallBack() {
        // The type extra comes from the intent that opened the shop, so the caller chooses what
        // happens after a confirmed payment.
        String type = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            Log.e("type回调", "type为空");
        } else {
            // Only the textbook-detail type is handled. If a textbook id is waiting to be bought,
            // the detail fragment's download presenter loads it with the student's passport id and
            // name. An empty type only logs, and any other type does nothing.
            switch (type) {
                case "jiaofuxiangqing":
                    if (!TextUtils.isEmpty(UserInfoUtil.getPrepareBuyTextBookId())) {
                        Log.e("type回调", "type不为空，开始购买教辅");
                        FragmentTeachingDetail.mTeachingDownloadUrlPresenter.loadData(
                                UserInfoUtil.getStudentPassportId(),
                                UserInfoUtil.getPrepareBuyTextBookId(),
                                UserInfoUtil.getStudentName()
                        );
                    }
                    break;
            }
        }
    }
    /**
     * Builds an Alipay app-pay order from daibi and jiage with discount "0", so totalAmount equals
     * originalprice. If the reply succeeds and holds data.sign, that string is the order passed to
     * paying.
     */
    private void getPayinfo() {
        HashMap<String,String> params = new HashMap<>();
        params.put("vcoincount",daibi);
        params.put("originalprice",jiage);
        params.put("discount","0");
        params.put("totalAmount",jiage);
        params.put("studentPassportId",Logining.user.getData().getStudentPassportId());
        params.put("method","alipay.trade.app.pay");
        params.put("body","购买"+daibi+"金币");
        params.put("subject","购买金币"+daibi+"个");
        params.put("goodsType","0");
        JSONObject jsonObject = new JSONObject(params);
        // The md5 header hashes the student passport id followed by the price text jiage.
        OkGo.<String>post(UrlCinfig.PayInfo).headers("md5",MD5Utils.toMD5Str(Logining.user.getData().getStudentPassportId()+jiage)).
                upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Lg.mE(s);
                HttpMsg httpMsg = GsonTools.getPerson(s,HttpMsg.class);
                if (httpMsg.isSuccess()){
                    try {
                        // data is read again from the raw reply text. If data or sign is missing,
                        // getJSONObject or getString throws JSONException, which is only printed.
                        JSONObject js = new JSONObject(s).getJSONObject("data");
                        if (js.getString("sign")!=null){
                            paying(js.getString("sign"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // This toast appears only on network or HTTP errors. An unsuccessful server reply
                // is dropped without a message.
                Toast.makeText(ShopActivity.this,"请尝试用别的支付方式！",Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Created as a field while the activity is built on the main thread, so handleMessage runs
     * there and can show toasts and finish the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    // A message with what 1 carries the map returned by payV2, and its
                    // resultStatus decides the outcome.
                    String resultStatus = payResult.get("resultStatus");
                    // resultStatus 为9000或8000时按完成订单处理
                    if (TextUtils.equals(resultStatus, "9000") || TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(ShopActivity.this, "完成订单", Toast.LENGTH_SHORT).show();
                        // Success runs the type callback first and then closes the shop.
                        paySuccessTypeCallBack();
                        finish();
                    } else {
                        // Each known failure code gets its own toast. Any other code falls through
                        // to the generic failure message, and the activity stays open.
                        if (TextUtils.equals(resultStatus, "4000")){
                            Toast.makeText(ShopActivity.this, "订单支付失败", Toast.LENGTH_SHORT).show();
                        }else if (TextUtils.equals(resultStatus,"5000")){
                            Toast.makeText(ShopActivity.this, "重复请求", Toast.LENGTH_SHORT).show();
                        }else if (TextUtils.equals(resultStatus,"6001")){
                            Toast.makeText(ShopActivity.this, "您已中途取消支付", Toast.LENGTH_SHORT).show();
                        }else if (TextUtils.equals(resultStatus,"6002")){
                            Toast.makeText(ShopActivity.this, "网络连接出错", Toast.LENGTH_SHORT).show();
                        }else if (TextUtils.equals(resultStatus,"6004")){
                            Toast.makeText(ShopActivity.this, "支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ShopActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Every result entry is logged as the key followed by its value, whatever the
                    // outcome.
                    for (String key:payResult.keySet()){
                        Lg.mE(key+payResult.get(key));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * payV2 blocks until the Alipay flow returns, so it runs on a new thread. The result goes back
     * to mHandler as a message with what 1, so the worker thread never touches views.
     */
    private void paying(final String info){
        //在子线程中调起支付宝支付
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ShopActivity.this);
                Map<String, String> result = alipay.payV2(info, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds a WeChat app order. A device IP is required: if IPUtils returns an empty string, the
     * method returns without sending a request or showing a message.
     */
    private void getWXPayinfo(){
        String ip = IPUtils.getIPAddress(this);

        if (ip.equals("")) return;
        HashMap<String,String> params = new HashMap<>();
        params.put("vcoincount",daibi);
        params.put("studentPassportId",Logining.user.getData().getStudentPassportId());
        params.put("device_info","WEB");
        params.put("body","家长助手-购买金币");
        params.put("detail","充值"+daibi+"金币");
        // The price text is converted to whole fen. For example, "12.5" gives 12.5 × 100 = 1250,
        // and 0.29 × 100 = 28.999999999999996 is rounded to 29. Non-numeric text makes
        // Double.valueOf throw NumberFormatException.
        params.put("total_fee",(int)Math.round(Double.valueOf(jiage)*100)+"");
        params.put("trade_type","APP");
        params.put("limit_pay","no_credit");
        params.put("spbill_create_ip",ip);
        JSONObject jsonObject = new JSONObject(params);
        // Unlike the Alipay header, this md5 header hashes the passport id followed by the coin
        // count, not the price.
        OkGo.<String>post(UrlCinfig.PayInfo_WX).headers("md5",MD5Utils.toMD5Str(Logining.user.getData().getStudentPassportId()+daibi)).
                upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Lg.mE(s);
                HttpMsg httpMsg = GsonTools.getPerson(s,HttpMsg.class);
                if (httpMsg.isSuccess()){
                    try {
                        JSONObject js = new JSONObject(s).getJSONObject("data");
                        WxResultBean resultBean = null;
                        Lg.mE("111111111111111111");
                        // An empty data object is ignored. Otherwise it is mapped to WxResultBean,
                        // and payment starts only when the configured WeChat app key is non-empty;
                        // if the key is empty, the user is asked to try again.
                        if (js.length()>0) {
                            Lg.mE("2222222222222222");
                            resultBean = GsonTools.getPerson(js.toString(), WxResultBean.class);
                            if (resultBean != null) {
                                if (!UrlCinfig.WEIXIN_APPKEY.equals("")) {
                                    Lg.mE("3333333333333333333");
                                    Lg.mE(resultBean.toString());
                                    paying_wx(resultBean);
                                } else {
                                    Toast.makeText(ShopActivity.this,"生成订单信息失败，请尝试再来一次！",Toast.LENGTH_SHORT).show();
                                }
                            }
                         }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(ShopActivity.this,"请尝试用别的支付方式重置！",Toast.LENGTH_SHORT).show();
            }

        });
    }


    /**
     * WxPayManager carries out the payment, and only its success callback goes further, checking
     * the order on the server by out_trade_no. Failure and cancel only log and show a toast. The
     * activity stays open in every case.
     */
    private void paying_wx(final WxResultBean info){
        new WxPayManager.Builder().setActivity(this)
                .setReqBean(info)
                .setWxPayCallback(new WxPayManager.wxPayCallback() {


                    @Override
                    public void onPaySuccess(int errorCode) {
                        payingStatus(info.getOut_trade_no());
                    }
                    @Override
                    public void onPayFailure(int errorCode) {
                        Lg.mE("支付失败"+errorCode);
                        Toast.makeText(ShopActivity.this,"支付失败！",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPayCancel(int errorCode) {
                        Lg.mE("支付取消"+errorCode);
                        Toast.makeText(ShopActivity.this,"支付取消！",Toast.LENGTH_SHORT).show();
                    }
                })
                .startPay();
    }


    /**
     * Asks the server for the order's status; the md5 header hashes the order id itself.
     */
    private void payingStatus(String orderId){
        OkGo.<String>get(UrlCinfig.OrderStatus).headers("md5", MD5Utils.toMD5Str(orderId))
                .params("orderId",orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // This toast appears for any HTTP success, before the reply is examined.
                        Toast.makeText(ShopActivity.this,"支付成功！",Toast.LENGTH_SHORT).show();
                        Lg.mE(s);
                        HttpMsg httpMsg = GsonTools.getPerson(s,HttpMsg.class);
                        if (httpMsg.isSuccess()){
                            try {
                                JSONObject js = new JSONObject(s);
                                // Status 0 means the order is still processing. Status 1 means the
                                // coins were credited, which runs the type callback. Any other
                                // value reports a failed recharge. JSON errors are only printed.
                                switch (js.getJSONObject("data").getInt("status")){
                                    case 0:
                                        Toast.makeText(ShopActivity.this,"订单正在处理中，请稍候查询！",Toast.LENGTH_SHORT).show();
                                        break;
                                    case 1:
                                        Toast.makeText(ShopActivity.this,"充值成功！",Toast.LENGTH_SHORT).show();
                                        //支付成功后的回调动作，type回调
                                        paySuccessTypeCallBack();
                                        break;
                                    default:
                                        Toast.makeText(ShopActivity.this,"充值失败！",Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

}
