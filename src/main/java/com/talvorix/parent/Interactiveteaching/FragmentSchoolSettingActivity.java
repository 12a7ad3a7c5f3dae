/*
 * Lets the user pick a nearby school: a location client gets a fix, that fix's area code limits a
 * keyword place search, and the results fill a list the user can pick from. Three tabs switch the
 * keyword between the school levels. Each switch clears the gathered results and restarts at page
 * 0, while loading more moves to the next page and appends. mAmapLocation, keyWord, pageNum,
 * totalPoiItems and mPoiItem are shared by these steps, and no search runs until a successful fix
 * has been stored. Picking a place writes its title into the school name view, whose watcher posts
 * the chosen place through the nested presenter.
 */
package com.talvorix.parent.Interactiveteaching;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvorix.parent.Chat.AppActivity;
import com.talvorix.parent.Chat.BaseFragment;
import com.talvorix.parent.Chat.ToastUtil;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Chat.loadingView.LoadingView;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Interactiveteaching.data.Shaixuan;
import com.talvorix.parent.Interactiveteaching.view.ErrorCollectShaiXuanView;
import com.talvorix.parent.Interactiveteaching.view.ModifySchoolNameView;
import com.talvorix.parent.Interactiveteaching.view.PersonalInfoSchoolView;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.GsonImpl;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 学校设置
 */

public class FragmentSchoolSettingActivity extends AppActivity implements PoiSearch.OnPoiSearchListener, PersonalInfoSchoolView, BGARefreshLayout.BGARefreshLayoutDelegate, ErrorCollectShaiXuanView, ModifySchoolNameView {


    //POI搜索部分
    private PoiSearch mPoiSearch;
    /**
     * Query built by the latest queryLocation call from keyWord, pageNum and the stored fix's area
     * code; each call replaces it with a new one.
     */
    private PoiSearch.Query mQuery;
    /**
     * Holds the last result that came back with code 1000 and a non-null query; it is only read
     * inside onPoiSearched.
     */
    private PoiResult poiResult; // poi返回的结果
    /**
     * Created in initLocation and started either by startLocation or by the permission callback,
     * so initLocation must run before either of those.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Stays null until the first successful fix; while it is null, queryLocation and onOptioned
     * only log and do nothing else.
     */
    private AMapLocation mAmapLocation;

    /**
     * Results gathered across pages for the current keyword: onPoiSearched appends each page,
     * onOptioned is the only place that clears it, and loadData hands the whole list to the
     * adapter.
     */
    private LinkedList<PoiItem> totalPoiItems = new LinkedList<>();

    //适配器
    private PersonalInfoSchoolAdapter mPersonalInfoSchoolAdapter;
    //筛选Adapter
    private ErrorCollectShaiXuanAdapter mErrorCollectShaiXuanAdapter;
    //Presenter
    private FragmentPersonalSetting.Modify2CPersonalInfoPresenter mModify2CpersonalInfoPresenter;
    /**
     * Built in initView with this activity as its view, so its results come back through
     * modifySchoolNameSuccess, modifySchoolNameFailure and showError below.
     */
    private ModifySchoolNamePresenter mModifySchoolNamePresenter;

    private View imgBtn_back;
    private TextView tv_title;

    @Override
    protected BaseFragment getFirstFragment() {
        return null;
    }

    /**
     * Only closes the screen; the school change is posted earlier, by the name view's text
     * watcher.
     */
    @Override
    protected void lifeOnClick() {
        finish();
    }

    /**
     * Also only finishes; nothing is sent from here, because each change has already been posted
     * when the name text changed.
     */
    @Override
    protected void rightOnClick() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate, so the pan behaviour is already in place when the base
        // class runs; with pan the window shifts to keep the focused view visible instead of
        // resizing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }

    /**
     * Entry point for building this screen; initView also starts the location request that leads
     * to the first search.
     */
    @Override
    protected void init() {
        //先初始化UI
        initView();
    }

    /**
     * The client is built with the application context, not the activity, and gets the shared
     * listener and options before startLocation is called. With setOnceLocationLatest(true) it
     * asks for one fix instead of repeated updates.
     */
    private void initLocation() {
        Log.e("开始定位开始定位", "开始定位开始定位");
        mLocationClient = new AMapLocationClient(SampleApplicationLike.getInstance().getApplication().getApplicationContext());
        mLocationClient.setLocationListener(mAMapLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //是否单次定位
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setInterval(1000);
        /**
         * 设置定位间隔,单位毫秒
         */
        mLocationOption.setInterval(1000);

        /**
         * 设置是否强制刷新WIFI
         */

        mLocationOption.setWifiActiveScan(false);
        // The options only take effect once they are handed to the client, so this must stay after
        // every option setter above.
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * On API 23 and above, a missing coarse location permission leads to a request with code 1,
     * and the fix then starts from case 1 of onRequestPermissionsResult. Below API 23 the client
     * starts at once.
     */
    void startLocation() {
        if (Build.VERSION.SDK_INT >= 23) {
            int hasLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                        1);
            } else {
                mLocationClient.startLocation();
            }
        } else {
            mLocationClient.startLocation();

        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    //定义AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    //声明定位回调监听器
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        // Each callback ends in queryLocation. A failed fix therefore still searches with the last
        // stored fix, or only logs when no fix has been stored yet.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Only a successful fix is stored, so searches never run on a failed location's
                // adCode.
                if (amapLocation.getErrorCode() == 0)
                    mAmapLocation = amapLocation;
                if (amapLocation.getErrorCode() != 0) {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
            // Gathers the fix's source, coordinates, accuracy and address parts into one string
            // that is only written to the log.
            amapLocation.getLocationType();//获取当前定位结果来源
            String location = "locationType:" + amapLocation.getLocationType() + "";
            amapLocation.getLatitude();//获取纬度
            location += "Latitude:" + amapLocation.getLatitude() + "";
            amapLocation.getLongitude();//获取经度
            location += "Longitude:" + amapLocation.getLongitude() + "";
            amapLocation.getAccuracy();//获取精度信息
            location += "Accuracy:" + amapLocation.getAccuracy() + "";
            amapLocation.getAddress();//地址
            location += "Address:" + amapLocation.getAddress() + "";
            amapLocation.getCountry();//国家信息
            location += "Country:" + amapLocation.getCountry() + "";
            amapLocation.getProvince();//省信息
            location += "Province:" + amapLocation.getProvince() + "";
            amapLocation.getCity();//城市信息
            location += "City:" + amapLocation.getCity() + "";
            amapLocation.getDistrict();//城区信息
            location += "District:" + amapLocation.getDistrict() + "";
            amapLocation.getStreet();//街道信息
            location += "Street:" + amapLocation.getStreet() + "";
            amapLocation.getStreetNum();//街道门牌号信息
            location += "StreetNum:" + amapLocation.getStreetNum() + "";
            amapLocation.getCityCode();//城市编码
            location += "CityCode:" + amapLocation.getCityCode() + "";
            amapLocation.getAdCode();//地区编码
            location += "AdCode:" + amapLocation.getAdCode() + "";
            amapLocation.getAoiName();//获取当前定位点的AOI信息
            location += "AdCode:" + amapLocation.getAoiName() + "";
            amapLocation.getGpsAccuracyStatus();//获取当前GPS状态
            location += "AdCode:" + amapLocation.getGpsAccuracyStatus() + "";
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(amapLocation.getTime());
            df.format(date);//定位时间
            Log.e("定位信息", location);
            // Starts the first search once a fix is stored; the loading view keeps its message
            // until onPoiSearched or loadData finishes it.
            queryLocation();
        }
    };


    private RecyclerView rlv_region;
    private TextView edt_school_name;
    private LinearLayout tv_headview_right;

    /**
     * The order of steps matters: the filter list and the location client are set up first, views
     * are then bound, and keyWord and pageNum are set last for the first search.
     */
    protected void initView() {
        setTitBarName("学校设置", true, true);
        setLifeNameImage("", R.dimen.px_78);
        setLiftImageMenu(true);
        setRightMenuNoDrawable("保存", true);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("学校");
        imgBtn_back = findViewById(R.id.imgBtn_back);
        // Back button closes the screen directly, the same as lifeOnClick.
        imgBtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Must run before the keyWord below reads mShaixuanArrayList.get(0) and before
        // showPopUpWindow passes the list to the adapter.
        initShaiXuanList();
        initLocation();
        // Needs the client from initLocation on the line above, because startLocation calls
        // startLocation on mLocationClient.
        startLocation();
        tv_headview_right = (LinearLayout) findViewById(R.id.tv_headview_right);
        //refresh
        rl_modulename_refresh = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        // Load-more only works once the layout has been found above and is set up here with this
        // activity as its delegate.
        initRefreshLayout();
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
        // Retry runs the search again with the current keyWord and pageNum; with no fix yet it
        // only logs.
        loadingView.setLoadErrorViewOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击重试
                queryLocation();
            }
        });
        loadingView.startLoading("正在定位以及搜索附近学校");
        Log.e("开始定位", "开始定位");
        mModifySchoolNamePresenter = new ModifySchoolNamePresenter(this);
        rlv_region = (RecyclerView) findViewById(R.id.rlv_region);
        edt_school_name = (TextView) findViewById(R.id.edt_school_name);
        // The static school name is shown when it is non-empty, otherwise a placeholder. This
        // setText runs before the watcher is added, so it neither overwrites the static field nor
        // posts anything.
        if (TextUtils.isEmpty(FragmentPersonalSetting.schoolName)) {
            edt_school_name.setText("请选择你的学校");
        } else {
            edt_school_name.setText(FragmentPersonalSetting.schoolName);
        }
        // The list adapter gets this activity as its click callback, so a tapped row arrives in
        // onItemClick.
        mPersonalInfoSchoolAdapter = new PersonalInfoSchoolAdapter(this, this, "0");
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rlv_region.setLayoutManager(mLayoutManager);
        rlv_region.setAdapter(mPersonalInfoSchoolAdapter);
        // The watcher ties the shown text to saving: onTextChanged copies the text into the static
        // field, and afterTextChanged posts the selected place.
        edt_school_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("输入学校名称", "输入学校名称");
                // Every change, including the setText in onItemClick, overwrites the shared static
                // name, so FragmentPersonalSetting sees the last shown text.
                FragmentPersonalSetting.schoolName = charSequence.toString();
                Log.e("输入学校名称", FragmentPersonalSetting.schoolName);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //当用户输入之后则进行修改
                if (mPoiItem != null)
                    mModifySchoolNamePresenter.loadData(UserInfoUtil.getStudentPassportId(), mPoiItem.getTitle(), mPoiItem.getAdCode());
            }
        });
        rl_xiaoxue = (RelativeLayout) findViewById(R.id.rl_xiaoxue);
        rl_zhongxue = (RelativeLayout) findViewById(R.id.rl_zhongxue);
        rl_gaozhong = (RelativeLayout) findViewById(R.id.rl_gaozhong);
        view_xiaoxue = findViewById(R.id.view_xiaoxue);
        view_zhongxue = findViewById(R.id.view_zhongxue);
        view_gaozhong = findViewById(R.id.view_gaozhong);
        // Each tab first hides all three indicators, then shows its own, then calls onOptioned
        // with its list index. The indicator moves even when onOptioned returns early because no
        // fix exists yet.
        rl_xiaoxue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearStatus();
                xiaoxueSelected();
                onOptioned(0, "小学");


            }
        });
        // Index 1 matches the second entry built in initShaiXuanList, so the selected flags in
        // that list follow this tab.
        rl_zhongxue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearStatus();
                zhongxueSelected();
                onOptioned(1, "中学");

            }
        });
        // Index 2 matches the third entry, the last of the three built in initShaiXuanList.
        rl_gaozhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearStatus();
                gaozhongSelected();
                onOptioned(2, "高中");

            }
        });
        // Highlights the first tab without searching; the first search comes from the location
        // callback instead.
        defaultSelected();
        // The starting keyword is the first filter entry, which matches the tab highlighted on the
        // line above.
        keyWord = mShaixuanArrayList.get(0).getName();
        pageNum = 0;

        tv_headview_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeFragment();
            }
        });
    }

    /**
     * Pull-down is turned off, so this layout only serves load-more, which reaches
     * onBGARefreshLayoutBeginLoadingMore through the delegate.
     */
    private void initRefreshLayout() {
        rl_modulename_refresh.setPullDownRefreshEnable(false);
        rl_modulename_refresh.setDelegate(this);
        BGAMoocStyleRefreshViewHolder moocStyleRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(this, true);
        moocStyleRefreshViewHolder.setUltimateColor(R.color.color_3392e1);
        moocStyleRefreshViewHolder.setOriginalImage(R.mipmap.icon_icon);
        moocStyleRefreshViewHolder.setLoadMoreBackgroundColorRes(R.color.color_f0f3f4);
        rl_modulename_refresh.setRefreshViewHolder(moocStyleRefreshViewHolder);
    }

    /**
     * 默认选中
     */
    void defaultSelected() {
        // Same steps as tapping the first tab, but without calling onOptioned, so no search starts
        // from here.
        clearStatus();
        xiaoxueSelected();
    }

    private RelativeLayout rl_xiaoxue;
    private RelativeLayout rl_zhongxue;
    private RelativeLayout rl_gaozhong;
    private View view_xiaoxue;
    private View view_zhongxue;
    private View view_gaozhong;

    /**
     * 清除状态
     */
    void clearStatus() {
        // Callers run this before a select method, so exactly one indicator is visible at a time.
        view_xiaoxue.setVisibility(View.GONE);
        view_zhongxue.setVisibility(View.GONE);
        view_gaozhong.setVisibility(View.GONE);
    }

    /**
     * Only shows this indicator; it relies on clearStatus having hidden the others first.
     */
    void xiaoxueSelected() {
        view_xiaoxue.setVisibility(View.VISIBLE);
    }

    void zhongxueSelected() {
        view_zhongxue.setVisibility(View.VISIBLE);
    }

    void gaozhongSelected() {
        view_gaozhong.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_school_setting;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.fragment_container;
    }

    /**
     * Case 1 matches the request code used in startLocation. An empty grantResults is treated like
     * a denial, and a denial is only logged, so no fix and no search follow. Any other code goes
     * to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length == 0) {
                    Log.d("位置访问权限被拒", "位置访问权限被拒,不能进行定位");
                } else {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        mLocationClient.startLocation();
                    } else {
                        Log.d("位置访问权限被拒", "位置访问权限被拒,不能进行定位");
                    }
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Example: page 0 brings 20 places, so totalPoiItems holds 20. Loading more asks for page 1,
     * and if that brings 15, the list grows to 35 and the adapter receives all 35.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {

        Log.e("检索出来后检索出来后", "检索出来后检索出来后" + rCode);
        // Only code 1000 takes the result path; any other code ends loading and load-more and
        // shows the code in a toast.
        if (rCode == 1000) {
            Log.e("33333333333", "3333333333");
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                Log.e("44444444", "44444444");
                poiResult = result;
                Log.e("POI检索总页数:", "" + poiResult.getPageCount());
                List<PoiItem> poiItems = poiResult.getPois();
                // Appends rather than replaces, so earlier pages stay in the list until onOptioned
                // clears it.
                totalPoiItems.addAll(poiItems);
                loadData();
                Log.e("55555555555555", "集合数量:" + poiItems.size());
                poiResult.getSearchSuggestionCitys();// 当搜索不到POIitem数据时，会返回含有搜索关键字的城市信息
                // Logs each place's area name, title and snippet; this is for diagnosis only.
                for (int j = 0; j < poiItems.size(); j++) {
                    Log.e("POI检索" + j, poiItems.get(j).getAdName() + " " + poiItems.get(j).toString());
                    Log.e("POI检索" + j, poiItems.get(j).getTitle() + "  " + poiItems.get(j).getSnippet());
                }

            } else {
                // A null result or a result with no query ends both loading states and tells the
                // user that no nearby school was found.
                Log.e("111111111111", "11111111111");
                loadingView.finishLoading();
                rl_modulename_refresh.endLoadingMore();
                ToastUtil.showLongToast(this, "没有检索到附近学校");
            }
        } else {
            Log.e("2222222222", "222222222");
            loadingView.finishLoading();
            rl_modulename_refresh.endLoadingMore();
            ToastUtil.showLongToast(this, rCode);
        }

    }

    /**
     * Required by the listener interface; this class only starts keyword searches, never
     * single-place lookups.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    /**
     * With nothing gathered it shows the empty view. Otherwise it picks the first place as the
     * default and gives the adapter the full list.
     */
    void loadData() {
        loadingView.finishLoading();
        if (totalPoiItems.size() == 0) {
            loadingView.finishLoading();
            loadingView.loadingEmpty("暂时没有搜索到附近学校");
        } else {
            loadingView.finishLoading();
            // New pages are added at the end, so this stays the first place of page 0 for the
            // current keyword until onOptioned clears the list.
            mPoiItem = totalPoiItems.get(0);
            mPersonalInfoSchoolAdapter.setDatas(totalPoiItems);
            rl_modulename_refresh.endLoadingMore();
        }
    }

    /**
     * Search keyword; set from the first filter entry in initView and replaced by onOptioned.
     */
    String keyWord;
    /**
     * Place whose title and area code the watcher posts; it is set by loadData and replaced by
     * onItemClick.
     */
    private PoiItem mPoiItem;

    /**
     * A new PoiSearch is built for each call. Its result arrives asynchronously in onPoiSearched,
     * because this activity is set as its listener.
     */
    void queryLocation() {
        if (mAmapLocation == null) {
            Log.e("定位还未返回mAmapLocation对象为空", "定位还未返回mAmapLocation对象为空");
        } else {
            Log.e("开始检索POI", "开始检索POI");
            Log.e("检索位置:", "经度:" + mAmapLocation.getLatitude() + " 纬度:" + mAmapLocation.getLongitude() + " 区域CODE:" + mAmapLocation.getAdCode() + " 城市Code:" + mAmapLocation.getCityCode());
            // Keyword with an empty category, and the fix's area code given as the city argument,
            // so the search is limited to that area.
            mQuery = new PoiSearch.Query(keyWord, "", mAmapLocation.getAdCode());
            // Asks for up to 1000 places per page; pageNum picks the page.
            mQuery.setPageSize(1000);
            mQuery.setPageNum(pageNum);
            mPoiSearch = new PoiSearch(this, mQuery);
            mPoiSearch.setOnPoiSearchListener(this);
            mPoiSearch.searchPOIAsyn();
        }
    }

    /**
     * mPoiItem is set before setText because setText fires the watcher, which posts mPoiItem. In
     * the reverse order the previous place would be sent.
     */
    @Override
    public void onItemClick(PoiItem poiItem) {
        Log.e(poiItem.getTitle(), "编码:" + poiItem.getProvinceCode() + "城市编码:" + poiItem.getCityCode() + "地区编码:" + poiItem.getAdCode());
        mPoiItem = poiItem;
        edt_school_name.setText(poiItem.getTitle());
    }

    private BGARefreshLayout rl_modulename_refresh;
    LoadingView loadingView;

    /**
     * Left empty because pull-down refresh is turned off in initRefreshLayout.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

    }

    /**
     * Page index for the next search; reset to 0 by initView and onOptioned, and raised by
     * load-more.
     */
    int pageNum = 0;

    /**
     * Example: after page 0, pulling up sets pageNum to 1 and searches again. Returning true keeps
     * the load-more state until endLoadingMore is called in loadData or onPoiSearched.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        pageNum++;
        queryLocation();
        return true;
    }

    /**
     * Three filter entries whose indexes 0 to 2 match the tab positions passed to onOptioned.
     */
    ArrayList<Shaixuan> mShaixuanArrayList;

    /**
     * The first entry starts selected, which matches defaultSelected and the starting keyWord.
     */
    void initShaiXuanList() {
        mShaixuanArrayList = new ArrayList<>();
        Shaixuan shaixuanAll = new Shaixuan("小学", true);
        Shaixuan shaixuanTiku = new Shaixuan("中学", false);
        Shaixuan shaixuanKecheng = new Shaixuan("高中", false);
        mShaixuanArrayList.add(shaixuanAll);
        mShaixuanArrayList.add(shaixuanTiku);
        mShaixuanArrayList.add(shaixuanKecheng);
    }


    /**
     * Dismisses the popup if one was built, so no window stays attached to a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shaiXuanPopupWindow != null)
            shaiXuanPopupWindow.dismiss();
    }

    @Override
    public void modifySchoolNameSuccess() {

    }

    /**
     * Shows the server's code and message together in one toast.
     */
    @Override
    public void modifySchoolNameFailure(String errors, String msg) {
        ToastUtil.showLongToast(getApplicationContext(), (errors + " " + msg));
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Only the message is shown; the type argument is ignored.
     */
    @Override
    public void showError(String type, String msg) {
        ToastUtil.showLongToast(getApplicationContext(), msg);
    }

    @Override
    public void showNodata() {

    }


    PopupWindow shaiXuanPopupWindow;

    /**
     * Builds a dropdown listing the filter entries, with this activity as the adapter callback, so
     * a choice arrives in onOptioned. A background drawable is set together with
     * setOutsideTouchable(true), so a touch outside the popup dismisses it.
     */
    void showPopUpWindow() {
        mErrorCollectShaiXuanAdapter = new ErrorCollectShaiXuanAdapter(this, mShaixuanArrayList, this);
        ll_shaixuan_root = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.view_errorcollect_shaixuan, null);
        shaiXuanPopupWindow = new PopupWindow(this);
        shaiXuanPopupWindow.setContentView(ll_shaixuan_root);
        rlv_shaixuan = (RecyclerView) ll_shaixuan_root.findViewById(R.id.rlv_shaixuan);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rlv_shaixuan.setLayoutManager(mLayoutManager);
        rlv_shaixuan.setAdapter(mErrorCollectShaiXuanAdapter);
        shaiXuanPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        shaiXuanPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        shaiXuanPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        shaiXuanPopupWindow.setOutsideTouchable(true);
        // Anchored just below the right header view, with no offset.
        shaiXuanPopupWindow.showAsDropDown(tv_headview_right, 0, 0);

    }

    private LinearLayout ll_shaixuan_root;
    private RecyclerView rlv_shaixuan;
    boolean isShow;

    /**
     * Example: choosing "中学" at position 1 sets keyWord to "中学", resets pageNum to 0, clears the
     * gathered places, starts the search, and leaves only entry 1 marked selected. With no fix
     * yet, nothing changes.
     */
    @Override
    public void onOptioned(int position, String optionItem) {
        if (mAmapLocation == null) {
            Log.e("定位还未返回mAmapLocation对象为空", "定位还未返回mAmapLocation对象为空");
        } else {
            keyWord = "" + optionItem;
            pageNum = 0;
            loadingView.startLoading("正在搜索附近" + keyWord + "学校");
            // Cleared before the new search so the new keyword's first page is not mixed with the
            // previous keyword's places.
            totalPoiItems.clear();
            queryLocation();
            for (int i = 0; i < mShaixuanArrayList.size(); i++) {
                mShaixuanArrayList.get(i).setSelected(false);
            }
            mShaixuanArrayList.get(position).setSelected(true);
            isShow = false;
        }
    }

    /**
     * Adds the given space above every row except the first, so gaps appear only between rows.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildPosition(view) != 0)
                outRect.top = space;
        }
    }

    /**
     * 修改学校名称
     */
    public static class ModifySchoolNamePresenter {

        ModifySchoolNameView baseView;

        public ModifySchoolNamePresenter(ModifySchoolNameView practiceAnalysWithStudentIdView) {
            this.baseView = practiceAnalysWithStudentIdView;
        }

        /**
         * showProgress is called first. The request body is the JSON of the three fields, and an
         * md5 header is made from the passport id. tag(this) lets OkGo find or cancel this
         * presenter's requests by tag. The reply is parsed into StudyInfoInfo, and isSuccess picks
         * success or failure.
         */
        public void loadData(String studentPassportId, String schoolName, String districtCode) {
            baseView.showProgress();
            ModifySchoolNameRequest modifySchoolNameRequest = new ModifySchoolNameRequest();
            modifySchoolNameRequest.setStudentPassportId(studentPassportId);
            modifySchoolNameRequest.setSchoolName(schoolName);
            modifySchoolNameRequest.setDistrictCode(districtCode);
            //2C学生更新学校信息接口（增加/更新）

            OkGo.post(UrlCinfig.ModifySchoolName).tag(this)
                    .headers("md5", MD5Utils.toMD5Str(studentPassportId))
                    .upJson(GsonImpl.GsonString(modifySchoolNameRequest))

                    .execute(new StringCallback() {
                                 @Override

                                 public void onSuccess(String s, Call call, Response response) {
                                     baseView.hideProgress();
                                     Lg.mE(s);
                                     // The reply is read into
                                     // FragmentPersonalSetting.StudyInfoInfo, whose code and
                                     // message feed the failure callback.
                                     FragmentPersonalSetting.StudyInfoInfo termInfo = GsonTools.getPerson(s, FragmentPersonalSetting.StudyInfoInfo.class);
                                     Lg.mE(termInfo.toString());
                                     if (termInfo.isSuccess()) {
                                         baseView.modifySchoolNameSuccess();
                                     } else {
                                         baseView.modifySchoolNameFailure(termInfo.getCode(), termInfo.getMessage());
                                     }
                                 }

                                 @Override
                                 public void onError(Call call, Response response, Exception e) {
                                     super.onError(call, response, e);
                                     // Network errors go to showError, which shows the failure
                                     // message to the user.
                                     baseView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                                 }


                             }
                    );
        }

        /**
         * Body of the school update request: student passport id, school name and district code.
         * The district code is the chosen place's area code.
         */
        public static class ModifySchoolNameRequest {
            private String studentPassportId;
            private String schoolName;
            private String districtCode;

            public String getStudentPassportId() {
                return studentPassportId;
            }

            public void setStudentPassportId(String studentPassportId) {
                this.studentPassportId = studentPassportId;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public String getDistrictCode() {
                return districtCode;
            }

            public void setDistrictCode(String districtCode) {
                this.districtCode = districtCode;
            }
        }

        /**
         * Plain holder of seven string fields with getters and setters, covering student, school,
         * grade, class and textbook data.
         */
        public static class ModifyStudyInfoRequest {
            /**
             * 学生端ID
             */
            private String studentId;
            /**
             * 学校名称
             */
            private String schoolName;
            /**
             * 年级类别ID
             */
            private String gradeTypeId;
            /**
             * 年制ID
             */
            private String gradeId;
            /**
             * 班级ID
             */
            private String classsequenceId;
            /**
             * 教材ID
             */
            private String textbookId;
            /**
             * 班级名称
             */
            private String classsequenceName;

            public String getStudentId() {
                return studentId;
            }

            public void setStudentId(String studentId) {
                this.studentId = studentId;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public String getGradeTypeId() {
                return gradeTypeId;
            }

            public void setGradeTypeId(String gradeTypeId) {
                this.gradeTypeId = gradeTypeId;
            }

            public String getGradeId() {
                return gradeId;
            }

            public void setGradeId(String gradeId) {
                this.gradeId = gradeId;
            }

            public String getClasssequenceId() {
                return classsequenceId;
            }

            public void setClasssequenceId(String classsequenceId) {
                this.classsequenceId = classsequenceId;
            }

            public String getTextbookId() {
                return textbookId;
            }

            public void setTextbookId(String textbookId) {
                this.textbookId = textbookId;
            }

            public String getClasssequenceName() {
                return classsequenceName;
            }

            public void setClasssequenceName(String classsequenceName) {
                this.classsequenceName = classsequenceName;
            }


        }

    }

}
