/*
 * Shows one teaching textbook's detail page and handles buying it with the student's coins.
 * initView reads the textbook and type from the arguments and asks the detail presenter for data.
 * loadTeachingDetailDataSuccess then fills the header views through setData and builds the
 * intro/catalog pager. Tapping the buy area compares the cached coin total in
 * SampleApplicationLike, which GoldRequest keeps fresh, with the price, and opens one of three
 * modes of the same popup layout. Confirming calls the download-url presenter: on success the
 * detail and coins are reloaded, and on failure a Handler retries. A recharge detour leaves the
 * textbook id in UserInfoUtil so a later result can be recognised.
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
import com.talvorix.parent.Utils.Logining;
import com.talvorix.parent.Utils.MD5Utils;
import com.talvorix.parent.Utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Serves as the view for three presenters: the student card presenter reports the coin balance,
 * the download-url presenter reports purchase results, and the detail presenter delivers the
 * textbook detail with the student's progress.
 */
public class FragmentTeachingDetailAlreadyBuy extends BaseFragment implements StudentInfoCardView,TeachingDownloadUrlView,TeachingDetailAndProgressView {

    //下载链接
    public static TeachingDownloadUrlPresenter mTeachingDownloadUrlPresenter;

    boolean analysisAndUpdateData;

    private LoadingView loadingView;

    private ViewPager vp_about;
    private TabLayout tabLayout;

    /**
     * Latest detail from the presenter, null until loadTeachingDetailDataSuccess runs; setData,
     * the buy click listener and the popups read it, and none of them is reached before that
     * callback.
     */
    TeachingDetailAndMyprogress teachingDetail;

    private TeachingUpgradePresenter teachingUpgradePresenter;

    private TeachingTextBook teachingTextBook;
    private TeachingDetailAndMyProgressPresenter teachingDetailPresenter;
    /**
     * Built in the field initialiser with this fragment as its view, so its loadDataSuccess
     * callback lands here and overwrites the cached coin count.
     */
    private StudentInfoCardPresenter mStudentInfoCardPresenter = new StudentInfoCardPresenter(this);
    private TeachingDetailFragmentViewpagerAdapter mDetailFragmentViewpagerAdapter;

    private LinearLayout layout_buy;
    private LinearLayout ll_content;

    private RelativeLayout rl_buy_success_tip;
    private RelativeLayout rl_buy;
    private RelativeLayout rl_buy_root;
    private RelativeLayout rl_totalprogress;
    private RelativeLayout rl_notSufficientFunds;
    private RelativeLayout rl_root;
    private ImageView iv_back;
    private ImageView iv_pic;

    /**
     * Comes from the arguments and is passed to the detail presenter on every load; the value 2
     * also makes the pager open on its second tab.
     */
    private int type;

    /**
     * Holds only the most recently built popup; each show method replaces it, and the back-key
     * callback and every button dismiss whichever one is current.
     */
    private PopupWindow shaiXuanPopupWindow;
    private RecyclerView rlv_select;
    private Button btn_cancel, btn_confirm, btn_success_confirm, btn_back;
    private TextView tv_papername, tv_owner, tv_updatetime, tv_gold, tv_buynum,tv_wancheng,tv_target_population,tv_teaching_introduce;
    private ProgressBar pb_progress;

    /**
     * Refers to the same view as layout_buy, because both are looked up with R.id.layout_buy, so
     * writes through either field affect one view.
     */
    private View layoutBuy;

    /**
     * Packs the textbook as a Serializable and the type as an int under the keys that initView
     * reads back.
     */
    public static FragmentTeachingDetailAlreadyBuy newInstance(TeachingTextBook textBook, int type) {
        FragmentTeachingDetailAlreadyBuy fragmentTeachingDetail = new FragmentTeachingDetailAlreadyBuy();
        Bundle bundle = new Bundle();
        bundle.putSerializable("teachingTextBook", textBook);
        bundle.putInt("type", type);
        fragmentTeachingDetail.setArguments(bundle);
        return fragmentTeachingDetail;
    }

    /**
     * Copies teachingDetail into the header views and rebinds the buy click; it runs on every
     * detail load, so all values shown here follow the latest response.
     */
    private void setData() {
        //设置数据
        ifBuy = teachingDetail.getIfBuy() != 0;

        if (!ifBuy) {
            rl_totalprogress.setVisibility(View.GONE);
            layout_buy.setVisibility(View.INVISIBLE);
        } else {
            layout_buy.setVisibility(View.VISIBLE);
        }
        // 金额
        if (teachingDetail.getVcoin().trim().equalsIgnoreCase("0"))
            tv_gold.setText("免费");
        else
            tv_gold.setText(teachingDetail.getVcoin() + "金币");
        // 购买人数
        tv_buynum.setText("购买人数:" + teachingDetail.getSellCount());

        // Shows the raw strings from the detail, e.g. "已完成: 3/8", without parsing them.
        tv_wancheng.setText("已完成: "+ teachingDetail.getDoneCount()+"/"+teachingDetail.getTotalCount());

         // Both counts must parse as numbers, or parseDouble throws. Example: 3 / 8 = 0.375, times
         // 100 = 37.5, and the int cast truncates it to 37. If both are 0, 0.0/0.0 is NaN, which
         // casts to 0.
         int progress = (int) ((Double.parseDouble(teachingDetail.getDoneCount()) / Double.parseDouble(teachingDetail.getTotalCount()))*100);
         pb_progress.setProgress(progress);


        // The listener reads teachingDetail when the tap happens, so it always compares against
        // the price from the latest load.
        rl_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Integer.parseInt needs getVcoin to be a plain integer string; a price with
                // surrounding spaces would throw here, although the trimmed check above still
                // shows it. The coin count is whatever GoldRequest or loadDataSuccess stored last.
                if(SampleApplicationLike.getCoins()>=Integer.parseInt(teachingDetail.getVcoin())){
                    Log.e("购买","金币充足");
                    showBuyPopUpWindow();
                }else{
                    Log.e("购买","金币不充足");
                    showNotSufficientFundsPopUpWindow();
                }
            }
        });
        // 设置图片
        if (!StringUtils.isEmpty(teachingDetail.getLogoUrl())) {
            // The picture is only loaded when a logo URL exists, so with an empty URL the
            // ImageView keeps its layout default.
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
        // An empty result only stops the loading indicator; the views keep their previous
        // contents.
        hideProgress();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cached coin total each time the fragment resumes, for example after
        // returning from ShopActivity, so the next buy check sees recharged coins.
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
     * Builds a new adapter with two tabs, intro and catalog, from the current detail and ifBuy; it
     * runs again after each reload, so the pager reflects the latest purchase state.
     */
    void initViewPageAndTablayout() {
        mDetailFragmentViewpagerAdapter = new TeachingDetailFragmentViewpagerAdapter(getChildFragmentManager(), new String[]{"介绍", "目录"});
        mDetailFragmentViewpagerAdapter.setTeachingDetail(teachingDetail);
        mDetailFragmentViewpagerAdapter.setIfBuy(ifBuy);
        tabLayout.setupWithViewPager(vp_about);
        vp_about.setAdapter(mDetailFragmentViewpagerAdapter);
        vp_about.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //刷新数据
                BaseFragment item = (BaseFragment) mDetailFragmentViewpagerAdapter.getItem(position);
                // Refreshes the adapter's pages when a tab becomes selected; the fetched item is
                // not used further.
                mDetailFragmentViewpagerAdapter.notifyDataSetChanged();
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //显示目录
        if(type==2){
            // Index 1 is the second title, the catalog tab.
            vp_about.setCurrentItem(1);
        }
    }


    /**
     * Purchase-confirmation mode of the shared popup. The back-close flag is set true when it
     * opens, and every button sets it false again before and after dismissing.
     */
    void showBuyPopUpWindow() {
        ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(true);
        // The layout is inflated anew on each call, so the button fields below always point at
        // views of the popup being shown.
        rl_root = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_buy_teaching, null);
        rl_buy_success_tip = (RelativeLayout) rl_root.findViewById(R.id.rl_buy_success_tip);
        rl_buy_root = (RelativeLayout) rl_root.findViewById(R.id.rl_buy_root);
        TextView tv_back1 = (TextView) rl_root.findViewById(R.id.tv_back1);
        // Only the purchase section is made visible here; the other sections keep the visibility
        // given in the layout.
        rl_buy_root.setVisibility(View.VISIBLE);
        shaiXuanPopupWindow = new PopupWindow(getContext());
        shaiXuanPopupWindow.setContentView(rl_root);
        btn_confirm = rl_root.findViewById(R.id.btn_confirm);
        btn_cancel = rl_root.findViewById(R.id.btn_cancel);
        btn_success_confirm = rl_root.findViewById(R.id.btn_success_confirm);
        btn_back = rl_root.findViewById(R.id.btn_back);
        TextView tv_gold1 = rl_root.findViewById(R.id.tv_gold1);
        if (!StringUtils.isEmpty(teachingDetail.getVcoin())) {
            tv_gold1.setText(teachingDetail.getVcoin() + "金币");
        }
        String text = tv_back1.getText().toString();
        // Replaces the placeholder "who" in the layout text with the student name plus "?", or
        // with "我" when no name is stored.
        text = text.replace("who", (StringUtils.isEmpty((UserInfoUtil.getStudentName())) ? "我" : UserInfoUtil.getStudentName()) + "?");
        tv_back1.setText(text);
        // 点击取消
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
                shaiXuanPopupWindow.dismiss();
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
            }
        });

        // 点击确认
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
                shaiXuanPopupWindow.dismiss();
                // Hides the buy area at once, before the purchase request answers; the next detail
                // load decides its visibility again.
                layoutBuy.setVisibility(View.GONE);
                //发请求购买习题
                mTeachingDownloadUrlPresenter.loadData(UserInfoUtil.getStudentPassportId(), teachingTextBook.getTextbookId(), UserInfoUtil.getStudentName());
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
            }
        });

        // 点击购买成功后的确认
        btn_success_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
                shaiXuanPopupWindow.dismiss();
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
            }
        });

        // 点击返回
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
                shaiXuanPopupWindow.dismiss();
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
            }
        });

        // All three popups share this setup: full screen, a drawable background, outside touches
        // allowed, and anchored at the bottom of the activity's decor view.
        shaiXuanPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        shaiXuanPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        shaiXuanPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        shaiXuanPopupWindow.setOutsideTouchable(true);
        shaiXuanPopupWindow.showAtLocation(getHoldingActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showError(String code, String message) {
        // Errors from the presenters are shown as text in the loading view.
        loadingView.loadingError(message);
    }

    /**
     * Insufficient-funds mode of the same layout: the purchase section is hidden and the recharge
     * section is shown with the price.
     */
    void showNotSufficientFundsPopUpWindow() {
        ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(true);
        rl_root = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_buy_teaching, null);
        shaiXuanPopupWindow = new PopupWindow(getContext());
        shaiXuanPopupWindow.setContentView(rl_root);
        btn_confirm = rl_root.findViewById(R.id.btn_confirm);
        btn_cancel = rl_root.findViewById(R.id.btn_cancel);
        RelativeLayout rl_buy_root = rl_root.findViewById(R.id.rl_buy_root);
        RelativeLayout layout = rl_root.findViewById(R.id.rl_buy_success_tip);
        Button btn_back = rl_root.findViewById(R.id.btn_back);
        TextView tv_gold = rl_root.findViewById(R.id.tv_gold);
        Button btn_chongzhi = rl_root.findViewById(R.id.btn_chongzhi);
        rl_notSufficientFunds = rl_root.findViewById(R.id.rl_notSufficientFunds);
        // Only one section is switched on here; the success tip keeps its layout visibility.
        rl_buy_root.setVisibility(View.GONE);
        rl_notSufficientFunds.setVisibility(View.VISIBLE);
        tv_gold.setText(teachingDetail.getVcoin()+"金币");
        btn_back.setOnClickListener(new View.OnClickListener() {//返回按钮点击事件
            @Override
            public void onClick(View view) {
                shaiXuanPopupWindow.dismiss();
            }
        });
        // 点击取消
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
                shaiXuanPopupWindow.dismiss();
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
            }
        });

        // 点击确认
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
                shaiXuanPopupWindow.dismiss();
                // Sends the same purchase request as the confirmation popup, for the current
                // textbook.
                mTeachingDownloadUrlPresenter.loadData(UserInfoUtil.getStudentPassportId(), teachingTextBook.getTextbookId(), UserInfoUtil.getStudentName());
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
            }
        });

        // 点击充值
        btn_chongzhi.setOnClickListener(new View.OnClickListener() {
            // The textbook id is stored before opening ShopActivity. loadSubjectDataSuccess checks
            // it to tell a purchase after recharge from a direct one, and the retry handler
            // resends it.
            @Override
            public void onClick(View view) {
               //跳转充值
                // 保存购买的 id
                UserInfoUtil.setPrepareBuyTextBookId(teachingTextBook.getTextbookId());
                shaiXuanPopupWindow.dismiss();
                Intent intent = new Intent(getHoldingActivity(), ShopActivity.class);
                // ShopActivity receives this fixed type string to identify the page it was opened
                // from.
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
    public void onTeachingDetail(TeachingDetailAndMyprogress teachingDetailData) {
    }


    //下载链接
    @Override
    public void showTeachingDownloadUrlError(String code, String message) {
        // Each failure schedules a retry 3000 ms later while fewer than three have been scheduled.
        // With the count starting at 0, failures one to three schedule retries and raise the count
        // to 3, and the fourth failure falls through to the error branch.
        if (failureCount < 3) {
            failureLoop.sendEmptyMessageDelayed(1, 3000);
            failureCount++;
        } else {
            // After the retries run out, the stored textbook id is cleared, so a later success
            // takes the direct-purchase branch, and the loading view shows the recharge-pending
            // message.
            UserInfoUtil.setPrepareBuyTextBookId("");
            loadingView.loadingError("金币正在充值中,请稍后再试!");
            hideProgress();
            update = false;
        }
    }

    /**
     * Only ever incremented in this class, so the three retries are shared by every failure for as
     * long as this instance lives.
     */
    int failureCount = 0;


    @Override
    public void onDestroy() {
        // Drops any pending retry so the handler does not call the presenter after the fragment is
        // destroyed.
        failureLoop.removeMessages(1);
        super.onDestroy();
    }

    /**
     * Each message resends the purchase request using the textbook id stored in UserInfoUtil, not
     * teachingTextBook.
     */
    Handler failureLoop = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            mTeachingDownloadUrlPresenter.loadData(UserInfoUtil.getStudentPassportId(), UserInfoUtil.getPrepareBuyTextBookId(), UserInfoUtil.getStudentName());
        }
    };
    private boolean update = false;

    /**
     * Success mode of the shared popup. Both other sections are hidden and only the tip shows, but
     * all button listeners are still attached because the same layout is used.
     */
    void showBuySuccess() {
        ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(true);
        rl_root = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_buy_teaching, null);
        rl_notSufficientFunds = (RelativeLayout) rl_root.findViewById(R.id.rl_notSufficientFunds);
        rl_buy_success_tip = (RelativeLayout) rl_root.findViewById(R.id.rl_buy_success_tip);
        rl_buy_root = (RelativeLayout) rl_root.findViewById(R.id.rl_buy_root);
        // Exactly one section stays visible, which distinguishes this mode from the other two show
        // methods.
        rl_notSufficientFunds.setVisibility(View.GONE);
        rl_buy_root.setVisibility(View.GONE);
        rl_buy_success_tip.setVisibility(View.VISIBLE);
        shaiXuanPopupWindow = new PopupWindow(getContext());
        shaiXuanPopupWindow.setContentView(rl_root);
        btn_confirm = rl_root.findViewById(R.id.btn_confirm);
        btn_cancel = rl_root.findViewById(R.id.btn_cancel);
        btn_success_confirm = rl_root.findViewById(R.id.btn_success_confirm);
        btn_back = rl_root.findViewById(R.id.btn_back);
        TextView tv_gold1 = rl_root.findViewById(R.id.tv_gold1);
        if (!StringUtils.isEmpty(teachingDetail.getVcoin())) {
            tv_gold1.setText(teachingDetail.getVcoin() + "金币");
        }

        // 点击取消
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
                shaiXuanPopupWindow.dismiss();
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
            }
        });

        // 点击确认
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
                shaiXuanPopupWindow.dismiss();
                // Same purchase flow as in showBuyPopUpWindow: hide the buy area, then send the
                // request.
                layoutBuy.setVisibility(View.GONE);
                //发请求购买习题
                mTeachingDownloadUrlPresenter.loadData(UserInfoUtil.getStudentPassportId(), teachingTextBook.getTextbookId(), UserInfoUtil.getStudentName());
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
            }
        });

        // 点击购买成功后的确认
        btn_success_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
                shaiXuanPopupWindow.dismiss();
                ((ActivityTeachingDetail) getHoldingActivity()).setCloseBack(false);
            }
        });

        // 点击返回
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    @Override
    public void loadSubjectDataSuccess(TeachingdownloadUrl teachingdu) {
        // A non-empty stored id means the purchase came through the recharge flow. That id is
        // cleared, and the detail and coins are reloaded without the success popup. Otherwise the
        // popup is shown before the same two reloads.
        if (!TextUtils.isEmpty(UserInfoUtil.getPrepareBuyTextBookId())) {
            UserInfoUtil.setPrepareBuyTextBookId("");

            teachingDetailPresenter.loadData(teachingTextBook.getTextbookId(), type);

            GoldRequest();
        } else {
            //购买成功
            showBuySuccess();

            teachingDetailPresenter.loadData(teachingTextBook.getTextbookId(), type);

            GoldRequest();
        }
    }

    private boolean isClickMulu = false;
    boolean ifBuy = false;

    /**
     * Passes the catalog click flag to the adapter, so it needs initViewPageAndTablayout to have
     * created the adapter first.
     */
    private void setEnableClick() {
        isClickMulu = true;
        mDetailFragmentViewpagerAdapter.setClick(isClickMulu);

    }

    public void startProgressDialog() {
    }

    public void stopProgressDialog() {
    }

    public void commitError(String type, String message) {
    }

    @Override
    public void loadDataSuccess(StudentInfoCard studentInfoCard) {
        // The card's coin count must be an integer string; it replaces the cached total that the
        // buy check reads.
        SampleApplicationLike.setCoins(Integer.parseInt(studentInfoCard.getVcoinCount()));
    }

    private void showUpdateResult() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs for both hiding and showing, so coins are refetched on either change.
        GoldRequest();
    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        // Returns null, so this fragment supplies no swipe-refresh view to the base class.
        return null;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets up the views and presenters, then starts the detail load, the only place the first
        // request is made.
        View view = inflater.inflate(R.layout.fragment_teachingdetail, null);
        layout_buy = view.findViewById(R.id.layout_buy);
        loadingView = (LoadingView) view.findViewById(R.id.lv_loading);
        tv_wancheng =  view.findViewById(R.id.tv_wancheng);
        pb_progress =  view.findViewById(R.id.pb_progress);
        rl_totalprogress = view.findViewById(R.id.rl_totalprogress);

        // Without arguments, teachingTextBook stays null and the detail request below cannot get a
        // textbook id, so the fragment needs to be created through newInstance.
        Bundle bundle = getArguments();
        if (bundle != null) {
            teachingTextBook = (TeachingTextBook) bundle.getSerializable("teachingTextBook");
            type = bundle.getInt("type");
        }

        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon removes this fragment through the base class.
                removeFragment();
            }
        });
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        vp_about = (ViewPager) view.findViewById(R.id.vp_about);
        rl_buy = view.findViewById(R.id.rl_buy);
        iv_pic = view.findViewById(R.id.iv_pic);
        tv_papername = view.findViewById(R.id.tv_papername);
        tv_owner = view.findViewById(R.id.tv_owner);
        tv_updatetime = view.findViewById(R.id.tv_updatetime);
        tv_gold = view.findViewById(R.id.tv_gold);
        tv_buynum = view.findViewById(R.id.tv_buynum);
        tv_target_population= view.findViewById(R.id.tv_target_population);


        // Same view as layout_buy above, looked up again under a second field name.
        layoutBuy = view.findViewById(R.id.layout_buy);

        // The static field is replaced by each new instance, so it always refers to the presenter
        // of the most recently created fragment.
        mTeachingDownloadUrlPresenter = new TeachingDownloadUrlPresenter(this);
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

        // 返回
        ((ActivityTeachingDetail) getHoldingActivity()).mKeyDownCallBackList.add(new ActivityTeachingDetail.KeyDownCallBack() {
            @Override
            public void onKeyDown(int keyCode, KeyEvent event) {
                // Registered on the activity's callback list so a key press dismisses the current
                // popup if it is showing; otherwise the press is ignored here.
                if (shaiXuanPopupWindow != null && shaiXuanPopupWindow.isShowing()) {
                    shaiXuanPopupWindow.dismiss();
                }
            }
        });

        teachingDetailPresenter = new TeachingDetailAndMyProgressPresenter(this);
        // Its result arrives in loadTeachingDetailDataSuccess, which fills the page.
        teachingDetailPresenter.loadData(teachingTextBook.getTextbookId(),type);

        return view;
    }


    @Override
    public void onRefresh() {

    }

    //发送请求，获取金币
    public static void GoldRequest() {
        ((GetRequest) OkGo.get(UrlCinfig.ParentRewardInfo)
                .headers("md5", MD5Utils.toMD5Str(Logining.user.getData().getStudentPassportId()))
                .params("passportId", Logining.user.getData().getStudentPassportId())).getCall(StringConvert.create(), RxAdapter.create())
                .doOnSubscribe(new Action0() {
                    // GoldRequest is static and sends a GET with the student passport id from
                    // Logining.user as a parameter and its MD5 as the md5 header. This hook runs
                    // at subscription, before the request is sent, and only logs.
                    @Override
                    public void call() {
                        //在call()之前做一些初始化的工作
                        //比如Dialog的显示
                        Lg.mE("开始请求前显示对话框");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Lg.mE("代币数据：" + s);
                        // The response is first read as an HttpMsg only for its success flag, then
                        // parsed again as raw JSON for the data object.
                        HttpMsg httpMsg = GsonTools.getPerson(s, HttpMsg.class);
                        if (httpMsg.isSuccess()) {
                            try {
                                JSONObject js = new JSONObject(s);
                                JSONObject data = js.getJSONObject("data");
                                String totalVcoin = data.getString("totalVcoin");
                                String weekVcoin = data.getString("weekVcoin");
                                String totalRewardVcoin = data.getString("totalRewardVcoin");
                                // Only totalVcoin is stored, parsed as an int, as the coin count
                                // used by the buy check; a JSON error is printed and leaves the
                                // cached value unchanged.
                                SampleApplicationLike.setCoins(Integer.parseInt(totalVcoin));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network failures are only printed, so the cached coin count keeps its
                        // previous value.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void loadTeachingDetailDataSuccess(TeachingDetailAndMyprogress teachingDetail) {
        Log.e("观察参数", teachingDetail.toString());
        // The detail is stored before setData and initViewPageAndTablayout, because both read it
        // from the field.
        this.teachingDetail = teachingDetail ;
        setData();
        initViewPageAndTablayout();
        // This runs after setData, so isBuy, not getIfBuy, decides the final visibility of the
        // shared buy view.
        if (teachingDetail.isBuy()) {
            layoutBuy.setVisibility(View.GONE);
        } else {
            layoutBuy.setVisibility(View.VISIBLE);
        }
    }
}
