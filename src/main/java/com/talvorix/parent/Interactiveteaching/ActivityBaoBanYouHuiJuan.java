/*
 * Lets the user pick one or two usable coupons for one class registration and returns that choice
 * to the calling screen. On creation it reads classId, registId and related ids from the Intent
 * and fetches coupons through YouHuiJuanPresenter. loadYouHuiJuanSuccess splits them into usable
 * ones (ifUse "2") and the rest, hides coupons that other registrations already hold in the static
 * ActivityBaoBanBuyJieSuan.registClassUseYouHuiJuan map, and restores this registration's earlier
 * picks from that map. onYouHuiJuanSelected toggles a coupon's flag and its entry in the shared
 * map, so picks outlive this screen. The use button posts registId and the chosen ids through
 * QueryCouponClassPayPresenter; a "true" flag in the reply shows a confirmation overlay, otherwise
 * the screen finishes with result code 123.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvorix.parent.Base.BaseActivity;
import com.talvorix.parent.Chat.CircleImageView;
import com.talvorix.parent.Chat.ToastUtil;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Chat.loadingView.LoadingView;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Entity.JiaofeiMingXi;
import com.talvorix.parent.Entity.YouHuiJuan;
import com.talvorix.parent.Entity.ZhiFu;
import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.Interactiveteaching.view.QueryCouponClassPayView;
import com.talvorix.parent.Interactiveteaching.view.QueryYouHuiView;
import com.talvorix.parent.Interactiveteaching.view.YouHuiJuanView;
import com.talvorix.parent.Interactiveteaching.view.ZhiFuView;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.DisplayUtil;
import com.talvorix.parent.Utils.GsonImpl;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

/**
 *  报班优惠卷-选择
 */
public class ActivityBaoBanYouHuiJuan extends BaseActivity implements QueryCouponClassPayView, ZhiFuView, YouHuiJuanView,QueryYouHuiView {
    LoadingView loadingView;
    /**
     * Serializable extra "baoban" from the starting Intent, read in onCreate.
     */
    YewubanliFragment.BaoBan baoban;
    BaoBanYouHuiJuanAdapter mBaoBanYouHuiJuanAdapter;
    BaoBanYouHuiJuanYiShiYongAdapter mBaoBanYouHuiJuanYiShiYongAdapter;
    BaoBanBuyZhiFuAdapter mBaoBanBuyZhiFuAdapter;
    YouHuiJuanPresenter mYouHuiJuanPresenter;
    List<ActivityBaoBanBuyPreview.NotPayBaoBan> list;
    List objectList = new ArrayList();
    /**
     * Payment method holder; it starts as "weixin" in onCreate and is replaced by onZhiFuChange.
     */
    ZhiFu mZhiFu = new ZhiFu();
    QueryCouponClassPayPresenter mQueryCouponClassPayPresenter;
    ActivityBaoBanBuyJieSuan.QueryYouHuiPresenter mQueryYouHuiPresenter;
    /**
     * Fee breakdown whose amounts all start as the string "0" in onCreate.
     */
    JiaofeiMingXi mJiaofeiMingXi = new JiaofeiMingXi();

    String classId;
    String registId;
    String gradeId;
    String termId;
    String subjectId;
    int pageNo = 0;
    int pageSize = 100;
    String ifUse = "0";
    boolean flag;
    /**
     * Coupon ids picked at the last tap of tv_shiyong; closeMyActivity serializes this list into
     * the result, so it must be filled before that runs.
     */
    List<String> ids;
    /**
     * Coupons whose ifUse is "2", as split by loadYouHuiJuanSuccess; the selection flags on these
     * objects are what tv_shiyong and loadYouHuiSuccess scan.
     */
    List<YouHuiJuan> weishiyongList = new ArrayList<>();
    /**
     * Every other coupon from the same response, handed to mBaoBanYouHuiJuanYiShiYongAdapter.
     */
    List<YouHuiJuan> yishiyongList = new ArrayList<>();
    ImageView iv_delete;
    TextView tv_shiyong;
    TextView tv_luru;
    EditText edt_luru;
    public TextView tv_totalclass;

    RecyclerView rlv_youhuijuan;
    RecyclerView rlv_youhuijuan_used;
    public RelativeLayout ll_page1;
    public RelativeLayout ll_page2;
    public RelativeLayout ll_root;

    RelativeLayout rl_nodata_page1;
    RelativeLayout rl_nodata_page2;

    public TextView tv_jiesuan;
    LinearLayout ll_allselected;
    ImageView iv_selected;

    RelativeLayout rl_tip;
    RelativeLayout rl_tip_confirm;
    TextView tv_tip;
    TextView tv_msg;
    TextView tv_confirm;
    TextView tv_cancel;

    RelativeLayout rl_yishiyong;
    View view_yishiyong;
    RelativeLayout rl_weishiyong;
    View view_weishiyong;

    private CircleImageView civ_teacher_head;
    public TextView tv_teacher_name, tv_class_name, tv_classtimes, tv_time, tv_address, tv_account;
    public TextView tv_baoming, tv_addregist;
    boolean isAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ifReportModuleTime = true;
        setContentView(R.layout.activity_yewubanli_youhuijuan);
        mQueryCouponClassPayPresenter = new QueryCouponClassPayPresenter(this);
        mQueryYouHuiPresenter = new ActivityBaoBanBuyJieSuan.QueryYouHuiPresenter(this);
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
        // Tapping the error view retries the same coupon request as the initial load.
        loadingView.setLoadErrorViewOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mYouHuiJuanPresenter.loadData("", classId);
            }
        });
        // These extras key the requests: classId goes into the coupon query and its md5 header,
        // registId into the shared selection map and the pay query.
        classId = getIntent().getStringExtra("classId");
        registId = getIntent().getStringExtra("registId");
        gradeId = getIntent().getStringExtra("gradeId");
        termId = getIntent().getStringExtra("termId");
        subjectId = getIntent().getStringExtra("subjectId");
        //构造默认支付方式
        mZhiFu.setFangshi("weixin");

        //初始化最外层缴费明细
        mJiaofeiMingXi.setYingjiaoxuefei("0");
        mJiaofeiMingXi.setYouhuijine("0");
        mJiaofeiMingXi.setRegFeeOffers("0");
        mJiaofeiMingXi.setYingjiaoxuefei("0");

        rl_tip_confirm = (RelativeLayout) findViewById(R.id.rl_tip_confirm);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        tv_shiyong = (TextView) findViewById(R.id.tv_shiyong);
        tv_luru = (TextView) findViewById(R.id.tv_luru);
        edt_luru = (EditText) findViewById(R.id.edt_luru);
        tv_totalclass = (TextView) findViewById(R.id.tv_totalclass);
        rlv_youhuijuan = (RecyclerView) findViewById(R.id.rlv_youhuijuan);
        rlv_youhuijuan_used = (RecyclerView) findViewById(R.id.rlv_youhuijuan_used);
        ll_page1 = (RelativeLayout) findViewById(R.id.ll_page1);
        ll_page2 = (RelativeLayout) findViewById(R.id.ll_page2);
        rl_nodata_page1 = (RelativeLayout) findViewById(R.id.rl_nodata_page1);
        rl_nodata_page2 = (RelativeLayout) findViewById(R.id.rl_nodata_page2);
        tv_jiesuan = (TextView) findViewById(R.id.tv_jiesuan);
        ll_allselected = (LinearLayout) findViewById(R.id.ll_allselected);
        iv_selected = (ImageView) findViewById(R.id.iv_selected);
        rl_tip = (RelativeLayout) findViewById(R.id.rl_tip);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        rl_yishiyong = (RelativeLayout) findViewById(R.id.rl_yishiyong);
        rl_weishiyong = (RelativeLayout) findViewById(R.id.rl_weishiyong);
        view_yishiyong = findViewById(R.id.view_yishiyong);
        view_weishiyong = findViewById(R.id.view_weishiyong);

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_luru.setText("");
            }
        });
        // The two tabs swap both the underline views and the pages: rl_yishiyong shows ll_page2,
        // rl_weishiyong shows ll_page1.
        rl_yishiyong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_yishiyong.setVisibility(View.VISIBLE);
                view_weishiyong.setVisibility(View.GONE);
                ll_page2.setVisibility(View.VISIBLE);
                ll_page1.setVisibility(View.GONE);
                ifUse = "0";
            }
        });
        rl_weishiyong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_weishiyong.setVisibility(View.VISIBLE);
                view_yishiyong.setVisibility(View.GONE);
                ll_page2.setVisibility(View.GONE);
                ll_page1.setVisibility(View.VISIBLE);
                ifUse = "0";
            }
        });
        tv_shiyong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ids is rebuilt from scratch on each tap, so coupons deselected since an earlier
                // tap do not linger.
                ids = new ArrayList<>();
                HashMap<String, Integer> hashMap = new HashMap();
                // Only coupons whose flag is exactly "true" count. The per-type HashMap records a
                // type at 0 when first seen and adds 1 for each repeat, so two coupons of one type
                // leave it at 1.
                for (YouHuiJuan youHuiJuan : weishiyongList) {
                    if (!TextUtils.isEmpty(youHuiJuan.getIsSelected()) && youHuiJuan.getIsSelected().equals("true")) {
                        ids.add(youHuiJuan.getId());
                        if (!hashMap.containsKey(youHuiJuan.getType())) {
                            hashMap.put(youHuiJuan.getType(), 0);
                        } else {
                            Integer integer = hashMap.get(youHuiJuan.getType());
                            integer += 1;
                            hashMap.put(youHuiJuan.getType(), integer);
                        }
                    }
                }
                // The server is asked only for one or two coupons; zero or three and more shows a
                // toast and sends nothing. For example, three selected gives the at-most-two
                // message.
                if (ids.size() == 0) {
                    ToastUtil.showLongToast(getApplicationContext(), "请选择使用的优惠券");
                } else if (ids.size() > 2) {
                    ToastUtil.showLongToast(getApplicationContext(), "最多使用2张优惠券");
                } else {
                    // The reply lands in loadCouponClassPaySuccess, which decides whether to ask
                    // for confirmation or close at once.
                    mQueryCouponClassPayPresenter.loadData(registId, ids);
                }
            }
        });

        mBaoBanYouHuiJuanYiShiYongAdapter = new BaoBanYouHuiJuanYiShiYongAdapter(getApplicationContext(), this);
        mBaoBanYouHuiJuanAdapter = new BaoBanYouHuiJuanAdapter(getApplicationContext(), this);
        mYouHuiJuanPresenter = new YouHuiJuanPresenter(this);
        mBaoBanBuyZhiFuAdapter = new BaoBanBuyZhiFuAdapter(getApplicationContext(), this, true);
        baoban = (YewubanliFragment.BaoBan) getIntent().getSerializableExtra("baoban");
        setTitBarName("我的优惠券", true, false);
        setLifeNameImage("", R.dimen.px_78);
        setLiftImageMenu(true);
        // tv_luru is switched between an active and a disabled look by replacing its background
        // and its click listener on every text change.
        edt_luru.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted, so a deletion sets the disabled
                // look and a no-op listener even if text remains in the box.
                if (count > 0) {
                    tv_luru.setBackgroundResource(R.drawable.bg_lurutext);
                    tv_luru.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // flag marks that the next list load follows a manual code entry, so
                            // loadYouHuiJuanSuccess or showYouHuiJuanNoData can report the code as
                            // invalid.
                            flag = true;
                            String num = edt_luru.getText().toString();
                            if (TextUtils.isEmpty(num)) {
                                ToastUtil.showShortToast(getApplicationContext(), "请输入优惠券号码");
                            } else {
                                mYouHuiJuanPresenter.loadData("", classId);
                            }
                        }
                    });

                } else {
                    tv_luru.setBackgroundResource(R.drawable.bg_lurutext_disable);
                    tv_luru.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlv_youhuijuan.setLayoutManager(linearLayoutManager);
        rlv_youhuijuan.setAdapter(mBaoBanYouHuiJuanAdapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        rlv_youhuijuan_used.setLayoutManager(linearLayoutManager2);
        rlv_youhuijuan_used.setAdapter(mBaoBanYouHuiJuanYiShiYongAdapter);

        // Adds a 10dp gap, converted to pixels, above every item but the first, in the usable list
        // only.
        rlv_youhuijuan.addItemDecoration(new TopItemDecoration(DisplayUtil.dip2px(this, 10)));
        // Initial load; the presenter calls showProgress first, then one of the result callbacks
        // fills or empties both lists.
        mYouHuiJuanPresenter.loadData("", classId);
        edt_luru.clearFocus();
        // Confirming the server's message closes with the current ids; cancel only hides the
        // overlay and keeps the screen open.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMyActivity();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_tip_confirm.setVisibility(View.GONE);
            }
        });
        // An empty listener makes the overlay clickable, so taps on it do not reach the views
        // beneath.
        rl_tip_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * Repeats the initial coupon request with an empty ifUse.
     */
    void loadYouHuiJuan() {
        mYouHuiJuanPresenter.loadData("", classId);
    }

    @Override
    public void loadYouHuiJuanSuccess(List<YouHuiJuan> youHuiJuenList) {
        // Both lists are cleared first so repeated loads never duplicate coupons; every coupon
        // also starts unselected and is re-marked below from the shared map.
        weishiyongList.clear();
        yishiyongList.clear();
        for (YouHuiJuan youHuiJuan : youHuiJuenList) {
            youHuiJuan.setIsSelected("false");
            // Only ifUse "2" counts as usable; a null, empty or any other value puts the coupon in
            // yishiyongList.
            if (!TextUtils.isEmpty(youHuiJuan.getIfUse()) && youHuiJuan.getIfUse().equals("2")) {
                weishiyongList.add(youHuiJuan);
            } else {
                yishiyongList.add(youHuiJuan);
            }
        }
        Log.e("未使用优惠券数量:", weishiyongList.size() + "");


        // Any usable coupon already stored under another registration's key goes into compareSet,
        // so one coupon cannot be picked for two classes. Example: usable A, B and C with B held
        // by another registration leaves A and C on screen.
        HashSet<String> compareSet = new HashSet<>();
        Set<String> set = ActivityBaoBanBuyJieSuan.registClassUseYouHuiJuan.keySet();
        ArrayList<YouHuiJuan> tempList = new ArrayList<>();
        // Null keys and this registration's own key are skipped; its own picks are restored as
        // selected below rather than hidden.
        for (String key : set) {
            if (key != null && !key.equals(registId)) {
                HashMap<String, YouHuiJuan> hashMap = ActivityBaoBanBuyJieSuan.registClassUseYouHuiJuan.get(key);
                for (YouHuiJuan youHuiJuan : weishiyongList) {
                    if (hashMap.containsKey(youHuiJuan.getId())) {
                        tempList.add(youHuiJuan);
                        compareSet.add(youHuiJuan.getId());
                    }
                }
            }
        }
        // lastList holds the same YouHuiJuan instances as weishiyongList, so a flag set on a shown
        // coupon is seen when tv_shiyong scans weishiyongList.
        List<YouHuiJuan> lastList = new ArrayList<>();
        for (YouHuiJuan youHuiJuan : weishiyongList) {
            if (!compareSet.contains(youHuiJuan.getId())) {
                lastList.add(youHuiJuan);
            }
        }
        Log.e("临时优惠券集合数量", tempList.size() + "");

        //修正选中状态
        HashMap<String, YouHuiJuan> hashMap = ActivityBaoBanBuyJieSuan.registClassUseYouHuiJuan.get(registId);
        // Without an entry for registId nothing is preselected.
        if (hashMap != null) {
            for (YouHuiJuan youHuiJuan : lastList) {
                if (hashMap.containsKey(youHuiJuan.getId())) {
                    youHuiJuan.setIsSelected("true");
                }
            }
        }

        mBaoBanYouHuiJuanAdapter.setData(lastList);
        // After a manual code entry, a usable count that did not grow means the code added
        // nothing: 3 before and 3 after shows the invalid-code toast, while 3 then 4 stays silent.
        if (flag) {
            if (lastList.size() <= keyongSize) {
                ToastUtil.showShortToast(this, "优惠券号码无效");
            }
        }
        // The count is kept for the next comparison and flag is cleared, so ordinary reloads never
        // show that toast.
        keyongSize = lastList.size();
        flag = false;
        mBaoBanYouHuiJuanYiShiYongAdapter.setData(yishiyongList);

        // Each list has its own empty panel; when shown, a no-op click listener makes the panel
        // absorb taps instead of passing them to the list behind it.
        if (yishiyongList.size() > 0) {
            rl_nodata_page2.setVisibility(View.GONE);
        } else {
            rl_nodata_page2.setVisibility(View.VISIBLE);
            rl_nodata_page2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        Log.e("优惠券统计数量", "可使用：" + lastList.size() + "   已经使用:" + yishiyongList.size());
        if (lastList.size() > 0) {
            rl_nodata_page1.setVisibility(View.GONE);
        } else {
            rl_nodata_page1.setVisibility(View.VISIBLE);
            rl_nodata_page1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Usable coupon count from the previous load; 0 before any load.
     */
    int keyongSize = 0;

    /**
     * Reached when the request succeeds with no coupons at all: both empty panels show and the use
     * button is hidden; after a manual code entry this also reports the code as invalid.
     */
    @Override
    public void showYouHuiJuanNoData() {
        rl_nodata_page2.setVisibility(View.VISIBLE);
        rl_nodata_page1.setVisibility(View.VISIBLE);
        if (flag) {
            ToastUtil.showShortToast(this, "优惠券号码无效");
        }
        tv_shiyong.setVisibility(View.GONE);
    }

    /**
     * Toggles one coupon, keeping its flag and this registration's entry in the shared map in
     * step; the map entry is created on first use.
     */
    @Override
    public void onYouHuiJuanSelected(YouHuiJuan youHuiJuan) {
        HashMap<String, YouHuiJuan> hashMap = ActivityBaoBanBuyJieSuan.registClassUseYouHuiJuan.get(registId);
        if (hashMap == null) {
            ActivityBaoBanBuyJieSuan.registClassUseYouHuiJuan.put(registId, new HashMap());
        }
        // Needs a non-null flag; loadYouHuiJuanSuccess sets "true" or "false" on every coupon it
        // receives.
        if (youHuiJuan.getIsSelected().equals("true")) {
            youHuiJuan.setIsSelected("false");
            ActivityBaoBanBuyJieSuan.registClassUseYouHuiJuan.get(registId).remove(youHuiJuan.getId());
        } else {
            ActivityBaoBanBuyJieSuan.registClassUseYouHuiJuan.get(registId).put(youHuiJuan.getId(), youHuiJuan);
            youHuiJuan.setIsSelected("true");
        }
        for (YouHuiJuan youHuiJuan1 : weishiyongList) {
            Log.e("优惠券", "是否选中：" + youHuiJuan1.getCouponNum() + "  " + youHuiJuan1.getIsSelected());
        }
        // Redraws the usable list so the new flag is shown.
        mBaoBanYouHuiJuanAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the coupon list for a class and routes the outcome to loadYouHuiJuanSuccess,
     * showYouHuiJuanNoData or showYouHuiJuanNoError on the given view.
     */
    public static class YouHuiJuanPresenter {
        YouHuiJuanView mYouHuiJuanView;

        public YouHuiJuanPresenter(YouHuiJuanView mYouHuiJuanView) {
            this.mYouHuiJuanView = mYouHuiJuanView;
        }

        /**
         * ifUse and classId are sent as query parameters; every caller in this activity passes an
         * empty ifUse.
         */
        public void loadData(String ifUse, String classId) {
            mYouHuiJuanView.showProgress();
            // The md5 header is the MD5Utils digest of the student id followed by classId; the
            // request is tagged with the presenter so OkGo can cancel it by that tag.
            OkGo.get(UrlCinfig.BaoBanYouHuiJuan)
                    .tag(this).headers("md5", MD5Utils.toMD5Str(UserInfoUtil.getStudentIdInMerchant() + classId))
                    .params("ifUse", ifUse)
                    .params("classId", classId).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    mYouHuiJuanView.hideProgress();
                    Lg.mE("未支付" + s);
                    YouHuiJuanInfo notPayBaoBanInfo = GsonTools.getPerson(s, YouHuiJuanInfo.class);
                    Lg.mE(notPayBaoBanInfo.toString());
                    // A successful reply with null or empty data takes the no-data path, so
                    // loadYouHuiJuanSuccess always receives at least one coupon.
                    if (notPayBaoBanInfo.isSuccess()) {
                        if (notPayBaoBanInfo.getData() != null && notPayBaoBanInfo.getData().size() > 0) {
                            mYouHuiJuanView.loadYouHuiJuanSuccess(notPayBaoBanInfo.getData());
                        } else {
                            mYouHuiJuanView.showYouHuiJuanNoData();
                        }
                    } else {
                        mYouHuiJuanView.showYouHuiJuanNoError(notPayBaoBanInfo.getCode(), notPayBaoBanInfo.getMessage());
                    }
                }

                // Request failures report code "12" with the load_failed text; the activity's
                // showYouHuiJuanNoError calls finishLoading, ending the loading started in
                // loadData.
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    mYouHuiJuanView.showYouHuiJuanNoError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                }
            });
        }
    }

    /**
     * Serves both server-side failures and request errors: ends the loading view and shows the
     * message as a toast.
     */
    @Override
    public void showYouHuiJuanNoError(String code, String messgae) {
        loadingView.finishLoading();
        ToastUtil.showShortToast(getApplicationContext(), messgae);
    }

    /**
     * Recounts the selected usable coupons and, with one or two, returns them to the caller with
     * result code 123, as closeMyActivity does but from a local list.
     */
    @Override
    public void loadYouHuiSuccess(ActivityBaoBanBuyJieSuan.YouHui youHuiJuen) {
        List<String> ids = new ArrayList<>();
        for (YouHuiJuan youHuiJuan : weishiyongList) {
            if (!TextUtils.isEmpty(youHuiJuan.getIsSelected()) && youHuiJuan.getIsSelected().equals("true")) {
                ids.add(youHuiJuan.getId());
            }
        }
        if (ids.size() == 0) {
            ToastUtil.showLongToast(getApplicationContext(), "请选择使用的优惠券");
        } else if (ids.size() > 2) {
            ToastUtil.showLongToast(getApplicationContext(), "最多使用2张优惠券");
        } else {
            Intent intent = new Intent();
            intent.putExtra("registIds", GsonImpl.GsonString(ids));
            intent.putExtra("registId", getIntent().getStringExtra("registId"));
            intent.putExtra("classId", getIntent().getStringExtra("classId"));
            setResult(123, intent);
            finish();
        }
    }

    /**
     * No discount data: clears this registration's picks in the shared map and unselects every
     * usable coupon, so screen and map agree.
     */
    @Override
    public void showYouHuiNoData() {
        loadingView.finishLoading();
        ToastUtil.showShortToast(this, "优惠卷接口没有返回数据");
        ActivityBaoBanBuyJieSuan.registClassUseYouHuiJuan.put(registId, new HashMap<>());
        for (YouHuiJuan youHuiJuan : weishiyongList) {
            Log.e("", "");
            youHuiJuan.setIsSelected("false");
        }
        mBaoBanYouHuiJuanAdapter.notifyDataSetChanged();
    }

    /**
     * On a discount query error the same reset follows the message toast.
     */
    @Override
    public void showYouHuiNoError(String code, String msg) {
        ToastUtil.showLongToast(this, msg);
        for (YouHuiJuan youHuiJuan : weishiyongList) {
            Log.e("", "");
            youHuiJuan.setIsSelected("false");
        }
        mBaoBanYouHuiJuanAdapter.notifyDataSetChanged();
        ActivityBaoBanBuyJieSuan.registClassUseYouHuiJuan.put(registId, new HashMap<>());
        mBaoBanYouHuiJuanAdapter.notifyDataSetChanged();
    }

    @Override
    protected void init() {

    }

    /**
     * The title-bar left button discards this registration's picks by storing an empty map, then
     * finishes without setting a result.
     */
    @Override
    protected void lifeOnClick() {
        ActivityBaoBanBuyJieSuan.registClassUseYouHuiJuan.put(registId, new HashMap<>());
        finish();
    }

    @Override
    protected void rightOnClick() {

    }

    @Override
    protected String setDialogText() {
        return null;
    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Loading view handlers used by the presenters; showError shows the error view whose tap
     * retries the coupon load.
     */
    @Override
    public void showProgress() {
        loadingView.startLoading();
    }

    @Override
    public void hideProgress() {
        loadingView.finishLoading();
    }

    @Override
    public void showError(String code, String message) {
        loadingView.loadingError(message);
    }

    @Override
    public void showNodata() {
        loadingView.finishLoading();
    }

    /**
     * Stores the chosen payment method and redraws the payment adapter.
     */
    @Override
    public void onZhiFuChange(String zhifufangshi) {
        mZhiFu.setFangshi(zhifufangshi);
        mBaoBanBuyZhiFuAdapter.notifyDataSetChanged();
    }

    /**
     * Only shows a toast here.
     */
    @Override
    public void onUseYouHuiJuan(ActivityBaoBanBuyJieSuan.RegistDto notPayBaoBan) {
        ToastUtil.showShortToast(getApplicationContext(), "使用优惠券");
    }

    /**
     * Posts registId and the chosen coupon ids as JSON and routes the reply to a
     * QueryCouponClassPayView.
     */
    public static class QueryCouponClassPayPresenter {
        QueryCouponClassPayView mQueryCouponClassPayView;

        public QueryCouponClassPayPresenter(QueryCouponClassPayView mQueryCouponClassPayView) {
            this.mQueryCouponClassPayView = mQueryCouponClassPayView;
        }

        public void loadData(String registId, List<String> couponIds) {
            mQueryCouponClassPayView.showProgress();
            ReqArg reqArg = new ReqArg();
            reqArg.setRegistId(registId);
            reqArg.setCouponIds(couponIds);

            // Here the md5 header combines the student id with registId, where the coupon list
            // request uses classId.
            OkGo.post(UrlCinfig.BaoBanQueryCouponClassPay).tag(this)
                    .headers("md5", MD5Utils.toMD5Str(UserInfoUtil.getStudentIdInMerchant() + registId))
                    .upJson(GsonImpl.GsonString(reqArg)).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    mQueryCouponClassPayView.hideProgress();
                    Lg.mE("优惠金额" + s);
                    QueryCouponClassPayInfo queryCouponClassPayInfo = GsonTools.getPerson(s, QueryCouponClassPayInfo.class);
                    Lg.mE(queryCouponClassPayInfo.toString());
                    // Non-null data goes to loadCouponClassPaySuccess; null data goes to
                    // showCouponClassPayNoData, which leaves the screen as it is.
                    if (queryCouponClassPayInfo.isSuccess()) {
                        if (queryCouponClassPayInfo.getData() != null) {
                            mQueryCouponClassPayView.loadCouponClassPaySuccess(queryCouponClassPayInfo.getData());
                        } else {
                            mQueryCouponClassPayView.showCouponClassPayNoData();
                        }
                    } else {
                        mQueryCouponClassPayView.showCouponClassPayError(queryCouponClassPayInfo.getCode(), queryCouponClassPayInfo.getMessage());
                    }
                }

                // Request failures use code "12" and the load_failed text, which the activity
                // shows as a toast.
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    mQueryCouponClassPayView.showCouponClassPayError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                }
            });
        }

        /**
         * Request body serialized by GsonImpl: the registration id and the list of coupon ids.
         */
        public static class ReqArg {
            private String registId;
            private List<String> couponIds;

            public String getRegistId() {
                return registId;
            }

            public void setRegistId(String registId) {
                this.registId = registId;
            }

            public List<String> getCouponIds() {
                return couponIds;
            }

            public void setCouponIds(List<String> couponIds) {
                this.couponIds = couponIds;
            }
        }
    }

    /**
     * flag is compared ignoring case, so "TRUE" or "True" also show the overlay with msg; null,
     * empty or any other value closes at once.
     */
    @Override
    public void loadCouponClassPaySuccess(CouponClassPay youHuiJuen) {
        if (!TextUtils.isEmpty(youHuiJuen.getFlag()) && youHuiJuen.getFlag().equalsIgnoreCase("true")) {
            tv_msg.setText(youHuiJuen.getMsg());
            rl_tip_confirm.setVisibility(View.VISIBLE);
        } else {
            closeMyActivity();
        }
    }

    /**
     * Returns result code 123 with the ids JSON under "registIds", plus registId and classId read
     * again from the starting Intent.
     */
    void closeMyActivity() {
        Intent intent = new Intent();
        intent.putExtra("registIds", GsonImpl.GsonString(ids));
        intent.putExtra("registId", getIntent().getStringExtra("registId"));
        intent.putExtra("classId", getIntent().getStringExtra("classId"));
        setResult(123, intent);
        finish();
    }

    /**
     * Nothing happens on empty data; hideProgress has already run in the presenter.
     */
    @Override
    public void showCouponClassPayNoData() {

    }

    /**
     * Shows the failure as a toast; the screen stays open and the picks remain.
     */
    @Override
    public void showCouponClassPayError(String code, String msg) {
        ToastUtil.showShortToast(getApplicationContext(), msg);
    }

    /**
     * Gson envelope for the pay query reply: success flag, message, code and a CouponClassPay
     * payload.
     */
    public static class QueryCouponClassPayInfo {

        private boolean success;
        private String message;
        private String code;
        private CouponClassPay data;

        @Override
        public String toString() {
            return "QueryCouponClassPayInfo{" +
                    "success=" + success +
                    ", message='" + message + '\'' +
                    ", code='" + code + '\'' +
                    ", data=" + data +
                    '}';
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public CouponClassPay getData() {
            return data;
        }

        public void setData(CouponClassPay data) {
            this.data = data;
        }

    }

    /**
     * flag decides whether msg must be confirmed before closing; see loadCouponClassPaySuccess.
     */
    public static class CouponClassPay {

        private String flag;
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }


    /**
     * 顶部recycleview item 间距
     */
    public static class TopItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public TopItemDecoration(int space) {
            this.space = space;
        }

        /**
         * Items at layout position 0 keep their offsets, every later item gets space pixels on
         * top; with space 30 the second item starts 30 pixels below the first.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildLayoutPosition(view) > 0) {
                outRect.top = space;
            }
        }
    }


    /**
     * Callback that excuteKeydownCallBack invokes for each listener in mKeyDownCallBackList.
     */
    public interface KeyDownCallBack {
        public void onKeyDown(int keyCode, KeyEvent event);
    }

    private boolean isCloseBack = false;
    public List<KeyDownCallBack> mKeyDownCallBackList = new ArrayList<>();

    public boolean isCloseBack() {
        return isCloseBack;
    }

    public void setCloseBack(boolean closeBack) {
        isCloseBack = closeBack;
    }

    /**
     * Calls every callback in mKeyDownCallBackList in list order; the list is public and starts
     * empty.
     */
    public void excuteKeydownCallBack(int keyCode, KeyEvent event) {
        for (KeyDownCallBack keyDownCallBack : mKeyDownCallBackList) {
            keyDownCallBack.onKeyDown(keyCode, event);
        }
    }

    /**
     * The back key also clears this registration's picks in the shared map before the key is
     * passed on to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityBaoBanBuyJieSuan.registClassUseYouHuiJuan.put(registId, new HashMap<>());
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Gson envelope for the coupon list reply; data is the list handed to loadYouHuiJuanSuccess
     * when non-empty.
     */
    public static class YouHuiJuanInfo {

        private boolean success;
        private String message;
        private String code;
        private List<YouHuiJuan> data;

        @Override
        public String toString() {
            return "YouHuiJuanInfo{" +
                    "success=" + success +
                    ", message='" + message + '\'' +
                    ", code='" + code + '\'' +
                    ", data=" + data +
                    '}';
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<YouHuiJuan> getData() {
            return data;
        }

        public void setData(List<YouHuiJuan> data) {
            this.data = data;
        }
    }

    /**
     * Paging wrapper that keeps every count as a String and the coupons in rows.
     */
    public static class YouHuiJuanData {
        private String pageSize;
        private String pageNo;
        private String totalCount;
        private String totalPage;
        private List<YouHuiJuan> rows;

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getPageNo() {
            return pageNo;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }


        public List<YouHuiJuan> getRows() {
            return rows;
        }

        public void setRows(List<YouHuiJuan> rows) {
            this.rows = rows;
        }

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }
    }
}
