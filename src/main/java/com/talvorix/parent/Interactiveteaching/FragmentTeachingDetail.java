/*
 * Shows the detail page for one teaching textbook and handles buying it with coins. initView reads
 * the textbook and tab type from the arguments and starts a detail-and-progress load. That result
 * fills the header, progress bar and two-tab pager through setData and initViewPageAndTablayout.
 * onResume separately loads the sale info into myDetail and refreshes the global coin balance
 * through GoldRequest. Buying opens one of three panels of the same popup layout (confirm, not
 * enough coins, success). A pending textbook id kept in UserInfoUtil connects the recharge trip to
 * the shop with the later download-URL success or its delayed retries.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx.RxAdapter;
import com.talvorix.parent.Activity.ShopActivity;
import com.talvorix.parent.Base.BaseFragment;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Chat.loadingView.LoadingView;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Entity.HttpMsg;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.GlideImageLoad;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;
import com.talvorix.parent.Utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class FragmentTeachingDetail extends BaseFragment implements TeachingDetailView, StudentInfoCardView, TeachingDownloadUrlView, TeachingDetailAndProgressView {


    private ImageView iv_pic;
    private TextView tv_papername, tv_owner, tv_updatetime, tv_gold, tv_buynum, tv_target_population, tv_teaching_introduce;
    /**
     * Static, so every instance shares it, and each initView replaces it with a presenter bound to
     * the newest fragment.
     */
    public static TeachingDownloadUrlPresenter mTeachingDownloadUrlPresenter;
    /**
     * Looked up from the same R.id.layout_buy as layout_buy, so both fields point at one view and
     * the last visibility written to either one wins.
     */
    private View layoutBuy;


    @Override
    public void onRefresh() {

    }

    /**
     * Returning null gives the base class no swipe-to-refresh layout, so the empty onRefresh is
     * never reached through a pull gesture here.
     */
    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    private RelativeLayout rl_root, rl_buy_root, rl_buy_success_tip;
    private PopupWindow shaiXuanPopupWindow;
    private Button btn_confirm, btn_cancel, btn_success_confirm, btn_back;
    private ViewPager vp_about;
    private TeachingDetailFragmentViewpagerAdapter mDetailFragmentViewpagerAdapter;
    /**
     * Sale info from detailPresenter; showBuyPopUpWindow reads its sale type, so it must be loaded
     * before the buy popup opens.
     */
    TeachingDetail myDetail;

    /**
     * Packs the textbook and an int type into the arguments; initView reads them back under the
     * same keys, and type 2 later opens the pager on its second tab.
     */
    public static FragmentTeachingDetail newInstance(TeachingTextBook teachingTextBook, int type) {

        FragmentTeachingDetail fragmentTeachingDetail = new FragmentTeachingDetail();
        Bundle bundle = new Bundle();
        bundle.putSerializable("teachingTextBook", teachingTextBook);
        bundle.putInt("type", type);
        fragmentTeachingDetail.setArguments(bundle);
        return fragmentTeachingDetail;

    }

    /**
     * Detail-plus-progress result from teachingDetailPresenter; setData, the popups and the pager
     * adapter all read from it, so none of them may run before the first load returns.
     */
    TeachingDetailAndMyprogress teachingDetail;

    private TeachingTextBook teachingTextBook;
    private ImageView iv_back;
    private TeachingDetailAndMyProgressPresenter teachingDetailPresenter;
    private TeachingUpgradePresenter teachingUpgradePresenter;
    /**
     * Derived in setData from getIfBuy() being non-zero and handed to the pager adapter.
     */
    boolean ifBuy;
    boolean analysisAndUpdateData;
    TeachingDetailPresenter detailPresenter;
    private LinearLayout layout_buy, ll_content;
    private TextView tv_wancheng, tv_stuname;
    private ProgressBar pb_progress;
    private TabLayout tabLayout;
    private int type;
    private RelativeLayout rl_totalprogress;
    private RecyclerView rlv_select;


    private StudentInfoCardPresenter mStudentInfoCardPresenter = new StudentInfoCardPresenter(this);
    private RelativeLayout rl_buy, rl_notSufficientFunds;
    private LoadingView loadingView;

    /**
     * Copies the loaded detail into the header views and wires the buy button; it runs on every
     * successful detail load, so listeners and texts are simply replaced.
     */
    private void setData() {
        // Any non-zero flag counts as bought, so 1, 2 or -1 all mean bought and only 0 means not
        // bought.
        ifBuy = !(teachingDetail.getIfBuy() == 0);
        if (!ifBuy) {
            rl_totalprogress.setVisibility(View.GONE);
            // For an unbought book the progress block is removed; loadTeachingDetailDataSuccess
            // then sets the same view's visibility again from isBuy(), which overrides this
            // INVISIBLE.
            layout_buy.setVisibility(View.INVISIBLE);
        } else {
            layout_buy.setVisibility(View.VISIBLE);
        }
        // The price is compared as trimmed text, so " 0 " shows the free label, while "00" shows
        // "00" followed by the coin label.
        if (teachingDetail.getVcoin().trim().equalsIgnoreCase("0")) {
            tv_gold.setText("免费");
        } else {
            tv_gold.setText(teachingDetail.getVcoin() + "金币");
        }
        tv_buynum.setText("购买人数:" + teachingDetail.getSellCount());
        tv_wancheng.setText("已完成: " + teachingDetail.getDoneCount() + "/" + teachingDetail.getTotalCount());
        // Ratio of two numeric strings scaled to a percentage and truncated: done "3", total "8"
        // gives 0.375 * 100 = 37.5, shown as 37. With both at "0" the division yields NaN, which
        // casts to 0. Non-numeric text throws NumberFormatException.
        int progress = (int) ((Double.parseDouble(teachingDetail.getDoneCount()) / Double.parseDouble(teachingDetail.getTotalCount())) * 100);
        pb_progress.setProgress(progress);
        rl_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local flag shadows the field of the same name and is recomputed from
                // teachingDetail on every click.
                boolean isLimitTimeFree = false;
                if (!TextUtils.isEmpty(teachingDetail.getSaleType()) && teachingDetail.getSaleType().equalsIgnoreCase("1")) {
                    isLimitTimeFree = true;
                }
                // Chooses the popup: with 20 coins and a price of "30", sale type "2" opens the
                // not-enough-coins panel, while sale type "1" skips the balance check and opens
                // the buy panel. The price must parse as an int, or the click throws.
                if (SampleApplicationLike.getCoins() < Integer.parseInt(teachingDetail.getVcoin()) && !isLimitTimeFree) {
                    Log.e("购买", "金币不充足");
                    showNotSufficientFundsPopUpWindow();
                } else {
                    Log.e("购买", "金币充足");
                    showBuyPopUpWindow();
                }

            }
        });
        // Each optional text or image is written only when present, so missing fields keep
        // whatever the layout already shows.
        if (!StringUtils.isEmpty(teachingDetail.getLogoUrl())) {
            GlideImageLoad.getInstance().setImage(teachingDetail.getLogoUrl(), iv_pic);
        }

        if (!StringUtils.isEmpty(teachingDetail.getTextbookName())) {
            tv_papername.setText(teachingDetail.getTextbookName());
        }
        if (!StringUtils.isEmpty(teachingDetail.getOwnerName())) {
            tv_owner.setText(teachingDetail.getOwnerName());
        }
        if (!StringUtils.isEmpty(teachingDetail.getModifyDate())) {
            tv_updatetime.setText("更新时间：" + teachingDetail.getModifyDate());
        }
    }

    @Override
    public void showNodata() {
        hideProgress();
    }

    /**
     * Runs on every return to the page, including after the shop activity, so sale info and the
     * coin balance are fresh before the next buy click.
     */
    @Override
    public void onResume() {
        super.onResume();
        detailPresenter.loadData(teachingTextBook.getTextbookId(), 0);
        GoldRequest();
    }


    @Override
    public void showProgress() {
        loadingView.startLoading("正在加载中...");
    }

    @Override
    public void hideProgress() {
        loadingView.finishLoading();
    }

    /**
     * Builds a new adapter from the current detail and buy flag each time it is called, so the
     * tabs reflect the latest load.
     */
    void initViewPageAndTablayout() {
        mDetailFragmentViewpagerAdapter = new TeachingDetailFragmentViewpagerAdapter(getChildFragmentManager(), new String[]{"介绍", "目录"});
        mDetailFragmentViewpagerAdapter.setTeachingDetail(teachingDetail);
        mDetailFragmentViewpagerAdapter.setIfBuy(ifBuy);
        tabLayout.setupWithViewPager(vp_about);
        // The tab titles come from the adapter's two-entry array, so index 0 is the first title
        // and index 1 the second.
        vp_about.setAdapter(mDetailFragmentViewpagerAdapter);

        vp_about.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The fetched page is not used further; the step that has an effect is the
                // notifyDataSetChanged call below.
                BaseFragment item = (BaseFragment) mDetailFragmentViewpagerAdapter.getItem(position);

                mDetailFragmentViewpagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Type 2 from newInstance selects the second page, the one titled with the second array
        // entry.
        if (type == 2) {
            vp_about.setCurrentItem(1);
        }
    }

    /**
     * Opens the confirm-purchase panel of the shared popup layout. While the popup is up it sets
     * the host activity's close-back flag, and each button below clears it again. Both
     * teachingDetail and myDetail must already be loaded.
     */
    void showBuyPopUpWindow() {
        ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(true);
        rl_root = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_buy_teaching, null);
        rl_buy_success_tip = (RelativeLayout) rl_root.findViewById(R.id.rl_buy_success_tip);

        rl_buy_root = (RelativeLayout) rl_root.findViewById(R.id.rl_buy_root);
        TextView tv_back1 = (TextView) rl_root.findViewById(R.id.tv_back1);
        // The layout holds all three panels; this one reveals only the buy panel and leaves the
        // others as the layout defines them.
        rl_buy_root.setVisibility(View.VISIBLE);
        shaiXuanPopupWindow = new PopupWindow(getContext());
        shaiXuanPopupWindow.setContentView(rl_root);
        btn_confirm = (Button) rl_root.findViewById(R.id.btn_confirm);
        btn_cancel = (Button) rl_root.findViewById(R.id.btn_cancel);

        btn_success_confirm = (Button) rl_root.findViewById(R.id.btn_success_confirm);
        btn_back = (Button) rl_root.findViewById(R.id.btn_back);
        TextView tv_gold1 = (TextView) rl_root.findViewById(R.id.tv_gold1);
        if (!StringUtils.isEmpty(teachingDetail.getVcoin())) {
            tv_gold1.setText(teachingDetail.getVcoin() + "金币");
        }
        // A sale type of "1" overrides the price text to zero coins, matching the limit-free case
        // that let the user reach this panel without enough coins.
        if (!TextUtils.isEmpty(myDetail.getSaleType()) && myDetail.getSaleType().equalsIgnoreCase("1")) {
            tv_gold1.setText("0" + "金币");
        }

        String text = tv_back1.getText().toString();
        tv_stuname = (TextView) rl_root.findViewById(R.id.tv_stuname);
        String s1;
        // Falls back to a fixed label when no student name is stored, so the line always names
        // someone.
        if (StringUtils.isEmpty(UserInfoUtil.getStudentName())) {
            s1 = "我";
        } else {
            s1 = UserInfoUtil.getStudentName();
        }
        String s = text.replace("who", s1 + "?");
        tv_stuname.setText("给学生" + s1);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
                shaiXuanPopupWindow.dismiss();
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
            }
        });
        // Confirming hides the page's buy bar at once and requests the download URL for the
        // current student and textbook; the result comes back through loadSubjectDataSuccess or
        // showTeachingDownloadUrlError.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
                shaiXuanPopupWindow.dismiss();
                layoutBuy.setVisibility(View.GONE);
                mTeachingDownloadUrlPresenter.loadData(UserInfoUtil.getStudentPassportId(), teachingTextBook.getTextbookId(), UserInfoUtil.getStudentName());
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
            }
        });
        btn_success_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
                shaiXuanPopupWindow.dismiss();
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
                shaiXuanPopupWindow.dismiss();
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
            }
        });

        shaiXuanPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        shaiXuanPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Giving the popup a background together with setOutsideTouchable lets a tap outside the
        // content dismiss it.
        shaiXuanPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        shaiXuanPopupWindow.setOutsideTouchable(true);
        // Shown full screen over the activity's decor view, so it covers the whole page rather
        // than hanging from a widget.
        shaiXuanPopupWindow.showAtLocation(getHoldingActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void showError(String error, String message) {
        loadingView.loadingError(message);
    }


    /**
     * Opens the not-enough-coins panel of the same layout and shows the price. It is the only
     * place that records a pending purchase before leaving for the shop.
     */
    void showNotSufficientFundsPopUpWindow() {
        ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(true);
        rl_root = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_buy_teaching, null);
        shaiXuanPopupWindow = new PopupWindow(getContext());
        shaiXuanPopupWindow.setContentView(rl_root);
        btn_confirm = (Button) rl_root.findViewById(R.id.btn_confirm);
        btn_cancel = (Button) rl_root.findViewById(R.id.btn_cancel);
        RelativeLayout rl_buy_root = (RelativeLayout) rl_root.findViewById(R.id.rl_buy_root);
        RelativeLayout rl_buy_success_tip = (RelativeLayout) rl_root.findViewById(R.id.rl_buy_success_tip);
        // These locals shadow the fields of the same name, so the fields still hold views from an
        // earlier popup, if any.
        Button btn_back = (Button) rl_root.findViewById(R.id.btn_back);

        TextView tv_gold = (TextView) rl_root.findViewById(R.id.tv_gold);
        Button btn_chongzhi = (Button) rl_root.findViewById(R.id.btn_chongzhi);
        rl_notSufficientFunds = (RelativeLayout) rl_root.findViewById(R.id.rl_notSufficientFunds);
        rl_buy_root.setVisibility(View.GONE);
        rl_notSufficientFunds.setVisibility(View.VISIBLE);
        tv_gold.setText(teachingDetail.getVcoin() + "金币");

        // Back here only dismisses and leaves the host's close-back flag as it is.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shaiXuanPopupWindow.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
                shaiXuanPopupWindow.dismiss();
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
                shaiXuanPopupWindow.dismiss();
                mTeachingDownloadUrlPresenter.loadData(UserInfoUtil.getStudentPassportId(), teachingTextBook.getTextbookId(), UserInfoUtil.getStudentName());
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
            }
        });
        // Stores the textbook id as the pending purchase before opening the shop.
        // loadSubjectDataSuccess and the retry handler both read that id after the user returns.
        btn_chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoUtil.setPrepareBuyTextBookId(teachingTextBook.getTextbookId());
                shaiXuanPopupWindow.dismiss();
                Intent intent = new Intent(getHoldingActivity(), ShopActivity.class);
                intent.putExtra("type", "jiaofuxiangqing");
                startActivity(intent);

            }
        });

        shaiXuanPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        shaiXuanPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        shaiXuanPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        shaiXuanPopupWindow.setOutsideTouchable(true);
        shaiXuanPopupWindow.showAtLocation(getHoldingActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showTeachingDownloadUrlError(String code, String message) {
        if (failureCount < 3) {
            failureLoop.sendEmptyMessageDelayed(1, 3000);
            failureCount++;
        } else {
            UserInfoUtil.setPrepareBuyTextBookId("");
            loadingView.loadingError("金币正在充值中,请稍后再试!");
            hideProgress();
            update = false;
        }
    }

    int failureCount = 0;

    /**
     * Retries use the pending id from UserInfoUtil, not teachingTextBook, so they target the book
     * recorded by the recharge button. The handler runs on the thread that created the fragment.
     */
    Handler failureLoop = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mTeachingDownloadUrlPresenter.loadData(UserInfoUtil.getStudentPassportId(), UserInfoUtil.getPrepareBuyTextBookId(), UserInfoUtil.getStudentName());
        }
    };

    private boolean update = false;

    @Override
    public void onDestroy() {
        failureLoop.removeMessages(1);
        super.onDestroy();
    }

    /**
     * Opens only the success panel of the shared layout. Its confirm button would request the
     * download URL again, but in this panel only the success tip is visible.
     */
    void showBuySuccess() {
        ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(true);
        rl_root = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_buy_teaching, null);
        rl_notSufficientFunds = (RelativeLayout) rl_root.findViewById(R.id.rl_notSufficientFunds);
        rl_buy_success_tip = (RelativeLayout) rl_root.findViewById(R.id.rl_buy_success_tip);
        rl_buy_root = (RelativeLayout) rl_root.findViewById(R.id.rl_buy_root);
        rl_notSufficientFunds.setVisibility(View.GONE);
        rl_buy_root.setVisibility(View.GONE);
        rl_buy_success_tip.setVisibility(View.VISIBLE);
        shaiXuanPopupWindow = new PopupWindow(getContext());
        shaiXuanPopupWindow.setContentView(rl_root);
        btn_confirm = (Button) rl_root.findViewById(R.id.btn_confirm);
        btn_cancel = (Button) rl_root.findViewById(R.id.btn_cancel);
        btn_success_confirm = (Button) rl_root.findViewById(R.id.btn_success_confirm);
        btn_back = (Button) rl_root.findViewById(R.id.btn_back);
        TextView tv_gold1 = (TextView) rl_root.findViewById(R.id.tv_gold1);
        if (!StringUtils.isEmpty(teachingDetail.getVcoin())) {
            tv_gold1.setText(teachingDetail.getVcoin() + "金币");
        }

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
                shaiXuanPopupWindow.dismiss();
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
                shaiXuanPopupWindow.dismiss();
                layoutBuy.setVisibility(View.GONE);
                mTeachingDownloadUrlPresenter.loadData(UserInfoUtil.getStudentPassportId(), teachingTextBook.getTextbookId(), UserInfoUtil.getStudentName());
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
            }
        });
        btn_success_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
                shaiXuanPopupWindow.dismiss();
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
                shaiXuanPopupWindow.dismiss();
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
            }
        });

        shaiXuanPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        shaiXuanPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        shaiXuanPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        shaiXuanPopupWindow.setOutsideTouchable(true);
        shaiXuanPopupWindow.showAtLocation(getHoldingActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private boolean isClickMulu;

    @Override
    public void loadSubjectDataSuccess(TeachingdownloadUrl teachingdownloadUrl) {
        if (!TextUtils.isEmpty(UserInfoUtil.getPrepareBuyTextBookId())) {
            UserInfoUtil.setPrepareBuyTextBookId("");
            teachingDetailPresenter.loadData(teachingTextBook.getTextbookId(), type);
            showBuySuccess();
            GoldRequest();
        } else {
            showBuySuccess();
        }
    }


    /**
     * Needs mDetailFragmentViewpagerAdapter, which exists only after initViewPageAndTablayout has
     * run.
     */
    private void setEnableClick() {
        isClickMulu = true;
        mDetailFragmentViewpagerAdapter.setClick(isClickMulu);
    }

    public void startProgressDialog() {

    }

    public void stopProgressDialog() {

    }

    public void commitError(String errors, String msg) {

    }

    @Override
    public void onTeachingDetail(TeachingDetailAndMyprogress teachingDetail) {

    }

    private void showUpdateResult() {

    }

    @Override
    public void loadDataSuccess(StudentInfoCard studentInfoCard) {
        SampleApplicationLike.setCoins(Integer.parseInt(studentInfoCard.getVcoinCount()));
    }

    @Override
    public void loadTeachingDetailDataSuccess(TeachingDetailAndMyprogress teachingDetail) {
        Log.e("观察参数", teachingDetail.toString());
        this.teachingDetail = teachingDetail;
        setData();
        initViewPageAndTablayout();
        // Runs after setData, so isBuy(), not getIfBuy(), decides the final visibility of the
        // shared buy view.
        if (teachingDetail.isBuy()) {
            layoutBuy.setVisibility(View.GONE);
        } else {
            layoutBuy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        GoldRequest();
    }

    /**
     * Static fire-and-forget GET for the student's reward info: the passport id goes as a
     * parameter and, hashed with MD5, as a header. The response is handled on the main thread.
     * Only the totalVcoin field changes state, by replacing the global coin count used by the buy
     * button.
     */
    public static void GoldRequest() {
        ((GetRequest) OkGo.get(UrlCinfig.ParentRewardInfo).headers("md5", MD5Utils.toMD5Str(UserInfoUtil.getStudentPassportId())).params("passportId", UserInfoUtil.getStudentPassportId(), new boolean[0])).getCall(StringConvert.create(), RxAdapter.create()).doOnSubscribe(new Action0() {

            @Override

            public void call() {

                Lg.mE("开始请求前显示对话框");

            }

        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {

            @Override
            public void call(String s) {
                Lg.mE("代币数据：" + s);
                HttpMsg HttpMsg = GsonTools.getPerson(s, HttpMsg.class);

                // The envelope is parsed first to check success; the raw string is then parsed
                // again to reach the data object.
                if (HttpMsg.isSuccess()) {
                    try {
                        JSONObject js = new JSONObject(s).getJSONObject("data");
                        String totalVcoin = js.getString("totalVcoin");
                        String weekVcoin = js.getString("weekVcoin");
                        String totalRewardVcoin = js.getString("totalRewardVcoin");
                        SampleApplicationLike.setCoins(Integer.parseInt(totalVcoin));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Action1<Throwable>() {
            // Network or conversion errors are only printed, so the previous coin count stays in
            // place.
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void onTeachingDetail(TeachingDetail teachingDetail) {

    }

    @Override
    public void loadTeachingDetailDataSuccess(TeachingDetail teachingDetail) {
        myDetail = teachingDetail;
        if (!TextUtils.isEmpty(teachingDetail.getSaleType()) && teachingDetail.getSaleType().equalsIgnoreCase("1")) {
            isLimitTimeFree = true;
        }
    }

    boolean isLimitTimeFree = false;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teachingdetail, null);
        layout_buy = (LinearLayout) view.findViewById(R.id.layout_buy);
        loadingView = (LoadingView) view.findViewById(R.id.lv_loading);
        tv_wancheng = (TextView) view.findViewById(R.id.tv_wancheng);
        pb_progress = (ProgressBar) view.findViewById(R.id.pb_progress);
        rl_totalprogress = (RelativeLayout) view.findViewById(R.id.rl_totalprogress);
        tv_stuname = (TextView) view.findViewById(R.id.tv_stuname);
        Bundle bundle = getArguments();
        if (bundle != null) {
            teachingTextBook = (TeachingTextBook) bundle.getSerializable("teachingTextBook");
            type = bundle.getInt("type");
        }
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFragment();
            }
        });
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        vp_about = (ViewPager) view.findViewById(R.id.vp_about);
        rl_buy = (RelativeLayout) view.findViewById(R.id.rl_buy);


        iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        tv_papername = (TextView) view.findViewById(R.id.tv_papername);
        tv_owner = (TextView) view.findViewById(R.id.tv_owner);
        tv_updatetime = (TextView) view.findViewById(R.id.tv_updatetime);
        tv_gold = (TextView) view.findViewById(R.id.tv_gold);
        tv_buynum = (TextView) view.findViewById(R.id.tv_buynum);
        tv_target_population = (TextView) view.findViewById(R.id.tv_target_population);
        layoutBuy = view.findViewById(R.id.layout_buy);

        // Both presenters are created before the key-down callback and the first load, so any
        // result that arrives finds them ready.
        mTeachingDownloadUrlPresenter = new TeachingDownloadUrlPresenter(this);
        detailPresenter = new TeachingDetailPresenter(this);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        ((ActivityTeachingDetail) getHoldingActivity()).mKeyDownCallBackList
                .add(new ActivityTeachingDetail.KeyDownCallBack() {
                    @Override
                    public void onKeyDown(int keyCode, KeyEvent event) {
                        if (shaiXuanPopupWindow != null && shaiXuanPopupWindow.isShowing()) {
                            shaiXuanPopupWindow.dismiss();// 关闭
                        }
                    }
                });
        teachingDetailPresenter = new TeachingDetailAndMyProgressPresenter(this);
        // Starts the detail-and-progress load whose success runs setData and builds the pager,
        // passing type on to the presenter.
        teachingDetailPresenter.loadData(teachingTextBook.getTextbookId(), type);
        return view;
    }


    @Override
    protected void initData() {

    }


}
