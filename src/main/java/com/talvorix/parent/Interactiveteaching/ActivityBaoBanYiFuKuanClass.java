/*
 * Shows the enrolled classes returned when the class query is sent with ispay set to "1", under
 * the title "已付款班级", and opens a class's detail screen when a row is chosen. onCreate builds the
 * list and creates BaoBanNotPayPresenter with the activity as its view. The presenter runs an OkGo
 * GET and reports back through loadNotPayBaoBanDataSuccess, showNotPayClassNodata or the error
 * methods. Each successful load copies selection flags from the previous result onto rows with the
 * same class id before handing the rows to the adapter. The same class also holds response models,
 * a second presenter that posts order ids, list spacing decorations and a back-key hook.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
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
import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.Interactiveteaching.view.CheckOrderInfoView;
import com.talvorix.parent.Interactiveteaching.view.NotPayBaoBanView;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplication;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.DisplayUtil;
import com.talvorix.parent.Utils.GsonImpl;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 业务办理-报班-订单完成
 */
public class ActivityBaoBanYiFuKuanClass extends BaseActivity implements NotPayBaoBanView {

    /**
     * List of class rows, filled by mBanBuyPreviewAdapter with a vertical LinearLayoutManager.
     */
    RecyclerView rlv_lesson;


    /**
     * Both paging values are sent as strings on every request, so the query always asks for page
     * "0" with up to "500" rows.
     */
    int pageNo = 0;
    int pageSize = 500;
    /**
     * Tip area that shows when the server returns no rows and is hidden again on the next
     * successful load.
     */
    RelativeLayout rl_tip;
    TextView tv_tip;

    BaoBanYiFuKuanAdapter mBanBuyPreviewAdapter;

    BaoBanNotPayPresenter mBaoBanNotPayPresenter;
    CheckOrderInfoPresenter mCheckOrderInfoPresenter;
    LoadingView loadingView;
    /**
     * Last successful result. It stays null until the first success and is reset to null when a
     * load returns no rows. PriceCount and the selection merge in loadNotPayBaoBanDataSuccess both
     * read it.
     */
    ActivityBaoBanBuyPreview.NotPayBaoBanReceive notPayBaoBanReceive;

    /**
     * Rebuilt from scratch on each PriceCount call, so it holds only the rows that were selected
     * at the time of the last count.
     */
    List<ActivityBaoBanBuyPreview.NotPayBaoBan> selectedList = new ArrayList<>();
    YewubanliFragment.BaoBan baoban;

    private CircleImageView civ_teacher_head;
    Detail data;
    boolean isAll;
    ImageView iv_selected;
    LinearLayout ll_allselected;
    public LinearLayout ll_root;
    public TextView tv_account;
    public TextView tv_addregist;
    public TextView tv_address;
    public TextView tv_baoming;
    public TextView tv_class_name;
    public TextView tv_classtimes;
    public TextView tv_jiesuan;
    public TextView tv_teacher_name;
    public TextView tv_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SampleApplication.colloectActivitys(this);
        ifReportModuleTime = true;
        setContentView(R.layout.activity_yewubanli_yifukuan);
        rlv_lesson = (RecyclerView) findViewById(R.id.rlv_lesson);

        rl_tip = (RelativeLayout) findViewById(R.id.rl_tip);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
        // Tapping the loading view's error state reruns the same query, so showError doubles as a
        // retry entry point.
        loadingView.setLoadErrorViewOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadNotPayClass();
            }
        });
        //参数-classId
        String clazzId = getIntent().getStringExtra("clazzId");

        baoban = (YewubanliFragment.BaoBan) getIntent().getSerializableExtra("baoban");


        // The presenter keeps this activity as its NotPayBaoBanView, so every callback below is
        // driven by its responses.
        mBaoBanNotPayPresenter = new BaoBanNotPayPresenter(this);
        // loadData only starts the request. The result comes back through callbacks that call
        // mBanBuyPreviewAdapter, so the adapter must be created before any response is handled.
        loadNotPayClass();
        setTitBarName("已付款班级", true, false);
        setLifeNameImage("", R.dimen.px_78);
        setLiftImageMenu(true);
        mBanBuyPreviewAdapter = new BaoBanYiFuKuanAdapter(this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlv_lesson.setLayoutManager(linearLayoutManager);
        rlv_lesson.setAdapter(mBanBuyPreviewAdapter);
        // The 10dp value is converted to pixels, and TopItemDecoration adds that gap above every
        // row except the first.
        rlv_lesson.addItemDecoration(new TopItemDecoration(DisplayUtil.dip2px(ActivityBaoBanYiFuKuanClass.this, 10)));
    }

    @Override
    protected void init() {
    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    private void loadNotPayClass() {
        // All filter arguments are empty strings. Merchant and branch come from UserInfoUtil, and
        // the final "1" is passed as ispay. Because termId and gradeId are empty here, the
        // presenter's md5 header is the hash of an empty concatenation.
        mBaoBanNotPayPresenter.loadData("", "", "", "", UserInfoUtil.getMerchantId(), UserInfoUtil.getBranchId(), pageNo + "", pageSize + "", "", "", "", "", "", "1");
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

    @Override
    public void onRefresh() {

    }

    @Override
    public void showProgress() {
        loadingView.startLoading();
    }

    @Override
    public void hideProgress() {
        loadingView.finishLoading();
    }

    /**
     * 统计价格
     *
     * @return
     */
    public double PriceCount() {
        // Sums the claPrice of every row whose isSelected is the string "true"; a null flag counts
        // as unselected. For example, two selected rows priced "120" and "80.5" give 200.5. A null
        // or non-numeric price makes Double.parseDouble throw.
        double sum = 0;
        // Cleared first so that rows deselected since the last call drop out of the list.
        selectedList.clear();
        // With no stored result, the method returns 0 and leaves selectedList empty.
        if (notPayBaoBanReceive != null && notPayBaoBanReceive.getRows() != null) {
            List<ActivityBaoBanBuyPreview.NotPayBaoBan> lists = notPayBaoBanReceive.getRows();
            for (ActivityBaoBanBuyPreview.NotPayBaoBan item : lists
                    ) {
                if (item.getIsSelected() != null && item.getIsSelected().equals("true")) {
                    sum += Double.parseDouble(item.getXesClassDto().getClaPrice());
                    selectedList.add(item);
                }
            }
        }
        return sum;
    }

    /**
     * 成功加载数据
     *
     * @param notPayBaoBanReceiveNew
     */
    @Override
    public void loadNotPayBaoBanDataSuccess(ActivityBaoBanBuyPreview.NotPayBaoBanReceive notPayBaoBanReceiveNew) {

        // Hides the "no data" tip that showNotPayClassNodata may have shown earlier.
        rl_tip.setVisibility(View.GONE);
        //做选择状态的转换
        if (notPayBaoBanReceive != null && notPayBaoBanReceive.getRows() != null) {
            List<ActivityBaoBanBuyPreview.NotPayBaoBan> lists = notPayBaoBanReceive.getRows();
            double sum = 0;
            for (ActivityBaoBanBuyPreview.NotPayBaoBan item : lists
                    ) {
                if (item.getIsSelected() != null && item.getIsSelected().equals("true")) {
                    sum += Double.parseDouble(item.getXesClassDto().getClaPrice());
                }
                // Each old row is compared against every new row by class id, giving an
                // old-times-new pass. A new row whose id matches an old one takes the old row's
                // isSelected value, even when that value is null. New rows with no match keep what
                // the server sent.
                List<ActivityBaoBanBuyPreview.NotPayBaoBan> listsNew = notPayBaoBanReceiveNew.getRows();
                for (ActivityBaoBanBuyPreview.NotPayBaoBan itemNew : listsNew
                        ) {
                    if (item.getXesClassDto().getId().equals(itemNew.getXesClassDto().getId())) {
                        itemNew.setIsSelected(item.getIsSelected());
                    }
                }
            }
        }
        // Replaced only after the merge, so the loop above reads the previous rows while it writes
        // flags into the new ones.
        notPayBaoBanReceive = notPayBaoBanReceiveNew;
        mBanBuyPreviewAdapter.setData(notPayBaoBanReceive.getRows());

    }

    /**
     * 进入班级详情做选择
     *
     * @param classtime
     */
    @Override
    public void onNotPayBaoBanSelected(ActivityBaoBanBuyPreview.NotPayBaoBan classtime) {
        //直接跳转到详情
        Intent intent = new Intent(this, ActivityBaoBanDetail.class);
        // The detail screen receives the class id and an isPay flag given as the string "true",
        // not a boolean.
        intent.putExtra("clazzId", classtime.getXesClassDto().getId());
        intent.putExtra("isPay", "true");
        startActivity(intent);
    }

    @Override
    public void onNotpayDelete(ActivityBaoBanBuyPreview.NotPayBaoBan classtime) {
    }

    @Override
    public void showError(String code, String msg) {
        // Puts the loading view into its error state, whose click listener from onCreate reloads
        // the list.
        loadingView.loadingError(msg);
    }

    @Override
    public void showNodata() {
        loadingView.loadingEmpty();
    }

    @Override
    public void showNotPayClassError(String code, String msg) {
        // Failure messages from the server or the network are shown as a short toast using the
        // application context.
        ToastUtil.showShortToast(getApplicationContext(), msg);
    }

    @Override
    public void showNotPayClassNodata() {
        // Dropping the stored result means PriceCount returns 0 and the next successful load skips
        // the selection merge.
        notPayBaoBanReceive = null;
        rl_tip.setVisibility(View.VISIBLE);
    }


    /*********************************************Model******************************************/
    public static class ArgJson {
        private String type;
        //订单号
        private String registId;
        //报名方式
        private String regWay;

        public String getRegWay() {
            return regWay;
        }

        public void setRegWay(String regWay) {
            this.regWay = regWay;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRegistId() {
            return registId;
        }

        public void setRegistId(String registId) {
            this.registId = registId;
        }
    }

    /**
     * 报班机构详情
     */
    public static class BaoBanDetailInfo {

        /**
         * Response envelope fields. success decides the outcome, while code and message carry the
         * server's result details and data holds the class detail.
         */
        private boolean success;
        private String message;
        private String code;
        private Detail data;

        @Override
        public String toString() {
            return "BaoBanDetailInfo{" +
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

        public Detail getData() {
            return data;
        }

        public void setData(Detail data) {
            this.data = data;
        }


    }

    public static class Detail {

        private String areaName;
        /**
         * The price is kept as a string, so any arithmetic on it needs parsing first.
         */
        private String claPrice;
        private String classTimeNames;
        private String endDate;

        private String id;
        private String name;
        private String servicecenterName;
        private String startDate;
        private String teacherNames;
        /**
         * Holds one ClassOrder per lesson entry of the class.
         */
        private List<ClassOrder> curriculumDtos;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTeacherNames() {
            return teacherNames;
        }

        public void setTeacherNames(String teacherNames) {
            this.teacherNames = teacherNames;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getClassTimeNames() {
            return classTimeNames;
        }

        public void setClassTimeNames(String classTimeNames) {
            this.classTimeNames = classTimeNames;
        }


        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getServicecenterName() {
            return servicecenterName;
        }

        public void setServicecenterName(String servicecenterName) {
            this.servicecenterName = servicecenterName;
        }

        public String getClaPrice() {
            return claPrice;
        }

        public void setClaPrice(String claPrice) {
            this.claPrice = claPrice;
        }

        public List<ClassOrder> getCurriculumDtos() {
            return curriculumDtos;
        }

        public void setCurriculumDtos(List<ClassOrder> curriculumDtos) {
            this.curriculumDtos = curriculumDtos;
        }
    }

    public static class ClassOrder {

        /**
         * Date, lesson number and status are kept as strings, exactly as they arrive in the
         * response.
         */
        private String classDate;
        private String classNum;
        private String status;

        public String getClassNum() {
            return classNum;
        }

        public void setClassNum(String classNum) {
            this.classNum = classNum;
        }

        public String getClassDate() {
            return classDate;
        }

        public void setClassDate(String classDate) {
            this.classDate = classDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /******************************Presenter********************************/

    public static class BaoBanNotPayPresenter {
        /**
         * Receives every outcome of loadData: progress, rows, no-data and errors.
         */
        NotPayBaoBanView mNotPayBaoBanView;

        public BaoBanNotPayPresenter(NotPayBaoBanView NotPayBaoBanView) {
            this.mNotPayBaoBanView = NotPayBaoBanView;
        }


        /**
         * 未支付的班级
         *
         * @param termId
         * @param gradeId
         * @param classLevelId
         * @param subjectId
         * @param merchantId
         * @param branchId
         * @param pageNo
         * @param pageSize
         * @param gradeType
         * @param areaId
         * @param classTimeId
         * @param serviceCenterId
         * @param teacherId
         * @param ispay
         */
        public void loadData(String termId, String gradeId, String classLevelId, String subjectId, String merchantId, String branchId, String pageNo, String pageSize, String gradeType, String areaId, String classTimeId, String serviceCenterId, String teacherId, String ispay) {
            // Progress starts before the request. Only onSuccess calls hideProgress; on the error
            // path, the loading view leaves its spinner state through loadingError instead.
            mNotPayBaoBanView.showProgress();
            // Tagging with the presenter instance lets pending requests be cancelled by that tag
            // through OkGo.
            OkGo.get(UrlCinfig.BaoBanNotPayQueryAll)
                    .tag(this)
                    .headers("md5", MD5Utils.toMD5Str(termId + gradeId))
                    .params("termId", termId)
                    .params("classLevelId", classLevelId)
                    .params("subjectId", subjectId)
                    .params("merchantId", merchantId)
                    .params("branchId", branchId)
                    .params("pageNo", pageNo)
                    .params("pageSize", pageSize)
                    .params("gradeType", gradeType)
                    .params("areaId", areaId)
                    .params("classTimeId", classTimeId)
                    .params("serviceCenterId", serviceCenterId)
                    .params("teacherId", teacherId)
                    .params("ispay", ispay).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    mNotPayBaoBanView.hideProgress();
                    Lg.mE("未支付" + s);
                    ActivityBaoBanBuyPreview.NotPayBaoBanInfo baoBanInfo = GsonTools.getPerson(s, ActivityBaoBanBuyPreview.NotPayBaoBanInfo.class);
                    Lg.mE(baoBanInfo.toString());
                    if (baoBanInfo.isSuccess()) {
                        // An envelope that succeeds but has null data or zero rows is reported as
                        // "no data", not as success, so the view never receives an empty row list.
                        if (baoBanInfo.getData() != null && baoBanInfo.getData().getRows().size() > 0) {

                            mNotPayBaoBanView.loadNotPayBaoBanDataSuccess(baoBanInfo.getData());
                        } else {
                            mNotPayBaoBanView.showNotPayClassNodata();
                        }
                    } else {

                        // A failure flag from the server is passed on with the server's own code
                        // and message.
                        mNotPayBaoBanView.showNotPayClassError(baoBanInfo.getCode(), baoBanInfo.getMessage());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // A network or parse failure calls both error paths with code "12" and the
                    // load_failed text, so the user sees a toast and the retryable error state
                    // together.
                    mNotPayBaoBanView.showNotPayClassError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                    mNotPayBaoBanView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                }
            });

        }

    }

    /**
     * 第五项之后的上间距
     */
    public static class GrideOrderItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Top gap in pixels, applied from the sixth item on.
         */
        private int space;

        public GrideOrderItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            // Items at layout positions 0 to 4 get no top offset, and position 5 onward gets the
            // space. Only the top edge is set.
            if (position > 4)
                outRect.top = space;
        }
    }

    /**
     * 行间距
     */
    public static class TopItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public TopItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            // Position 0 gets no offset, so with a space of 30px every row from the second on sits
            // 30px below the previous one.
            if (position > 0)
                outRect.top = space;
        }
    }
    //检查报班小条目的 model

    public static class CheckOrderInfo {

        @Override
        public String toString() {
            // Used only for logging the parsed response in CheckOrderInfoPresenter.
            return "CheckOrderInfo{" +
                    "success=" + success +
                    ", message='" + message + '\'' +
                    ", code='" + code + '\'' +
                    ", data=" + data +
                    '}';
        }

        private boolean success;
        private String message;
        private String code;
        /**
         * Here data is a plain string, unlike the object payload in BaoBanDetailInfo.
         */
        private String data;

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

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    public static class ReuqestPop {
        /**
         * Request body for the order check, serialized by Gson into an object with passportId and
         * a registIds array.
         */
        private String passportId;
        private List<String> registIds;

        public String getPassportId() {
            return passportId;
        }

        public void setPassportId(String passportId) {
            this.passportId = passportId;
        }

        public List<String> getRegistIds() {
            return registIds;
        }

        public void setRegistIds(List<String> registIds) {
            this.registIds = registIds;
        }
    }

    public static class CheckOrderInfoPresenter {
        /**
         * Receives progress, success and failure from the order check.
         */
        CheckOrderInfoView mCheckOrderInfoView;

        public CheckOrderInfoPresenter(CheckOrderInfoView checkOrderInfoView) {
            this.mCheckOrderInfoView = checkOrderInfoView;
        }


        public void loadData(String passportId, List<String> registIds) {
            // Shows progress before the POST. Only onSuccess hides it, so failure handling is left
            // to checkOrderInfoFailure.
            mCheckOrderInfoView.showProgress();
            HashMap<String, String> params = new HashMap<>();
            params.put("passportId", passportId);
            params.put("registIds", GsonImpl.GsonString(registIds));
            // The posted JSON body is built from this object, so registIds goes out as a real JSON
            // array rather than a string.
            ReuqestPop reuqestPop=new ReuqestPop();
            reuqestPop.setPassportId(passportId);
            reuqestPop.setRegistIds(registIds);
            JSONObject jsonObject = new JSONObject(params);
            OkGo.post(UrlCinfig.CheckOrderInfo)
                    .tag(this)
                    .headers("md5", MD5Utils.toMD5Str(passportId))
                    .upJson(GsonImpl.GsonString(reuqestPop))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            mCheckOrderInfoView.hideProgress();
                            Lg.mE(s);
                            CheckOrderInfo baoBanInfo = GsonTools.getPerson(s, CheckOrderInfo.class);
                            Lg.mE(baoBanInfo.toString());
                            // Success carries no payload to the view; only the envelope's success
                            // flag decides which callback runs.
                            if (baoBanInfo.isSuccess()) {

                                mCheckOrderInfoView.checkOrderInfoSuccess();
                            } else {

                                mCheckOrderInfoView.checkOrderInfoFailure(baoBanInfo.getCode(), baoBanInfo.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // Network failures use the same code "12" and load_failed text as the
                            // class list presenter.
                            mCheckOrderInfoView.checkOrderInfoFailure("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });

        }
    }

    /**
     * Calls every registered callback in list order with the same key code and event. An empty
     * list makes this a no-op.
     */
    public void excuteKeydownCallBack(int keyCode, KeyEvent event){
        for(KeyDownCallBack callBack : mKeyDownCallBackList){
            callBack.onKeyDown(keyCode,event);
        }
    }

    //设置按键监听回调
    public interface KeyDownCallBack{
        public void onKeyDown(int keyCode, KeyEvent event);
    }

    /**
     * Public so other components can add callbacks. Entries are never removed by this class.
     */
    public List<KeyDownCallBack> mKeyDownCallBackList = new ArrayList<>();

    /**
     * False by default, so the back key behaves normally until setCloseBack(true) is called.
     */
    private boolean isCloseBack = false;

    public boolean isCloseBack() {
        return isCloseBack;
    }

    public void setCloseBack(boolean closeBack) {
        isCloseBack = closeBack;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When isCloseBack is true, a back key press runs the callbacks and returns true, so super
        // never handles it and the activity stays open. Other keys, and back while the flag is
        // false, go to the default handling.
        if(isCloseBack){
            if(keyCode==KeyEvent.KEYCODE_BACK){
                excuteKeydownCallBack(keyCode,event);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
