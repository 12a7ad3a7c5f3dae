/*
 * Shows the parent's unpaid class registrations as a selectable list with a running price total,
 * and sends the chosen ones on to the settlement screen. On create, BaoBanNotPayPresenter fetches
 * the unpaid rows with a GET. Its callbacks land in loadNotPayBaoBanDataSuccess or
 * showNotPayClassNodata, and these replace notPayBaoBanReceive, the one list that every selection,
 * total and checkout method reads. Each row keeps its selection in its own isSelected string, and
 * after any change PriceCount recomputes the total and rebuilds selectedList. The settle button
 * sends the selected registration ids to CheckOrderInfoPresenter; on success the activity finishes
 * and passes selectedList as JSON to ActivityBaoBanBuyJieSuan. Deleting a row goes through
 * NotPayStudentBatchPresenter and, on success, reloads the whole list.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Fragment.YewubanliFragment;
import com.talvorix.parent.Interactiveteaching.view.BatchView;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 报班的购买预览页面
 */
public class ActivityBaoBanBuyPreview extends BaseActivity implements CheckOrderInfoView ,BatchView ,NotPayBaoBanView{
    RecyclerView rlv_lesson;
    TextView tv_jiesuan;
    LinearLayout ll_allselected;
    ImageView iv_selected;
    /**
     * Registration object read from the "baoban" intent extra in onCreate.
     */
    YewubanliFragment.BaoBan baoban;
    RelativeLayout rl_tip;
    TextView tv_tip;
    BaoBanNotPayPresenter mBaoBanNotPayPresenter;
    NotPayStudentBatchPresenter notPayStudentBatchPresenter;


    /**
     * Paging sent by loadNotPayClass, both as strings: page 0 with up to 100 rows. Nothing on this
     * screen changes them, so only that one page is ever requested.
     */
    int pageNo = 0;
    int pageSize = 100;
    /**
     * Reply envelope of the delete call. Only success, code and message are read; data stays a raw
     * string.
     */
    public static class BatchPayBaoBanInfo {
        private boolean success;
        private String message;
        private String code;
        private String data;

        @Override
        public String toString() {
            return "NotPayBaoBanInfo{" +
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

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    /**
     * JSON body of the delete call. GsonImpl serializes it by field name into regWay, type and
     * registId.
     */
    public static class ArgJson {

        private String regWay;
        private String type;
        private String registId;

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
     * Removes one unpaid registration and reports the outcome to a BatchView, which here is the
     * activity.
     */
    public static class NotPayStudentBatchPresenter {
        BatchView mBatchView;

        public NotPayStudentBatchPresenter(BatchView batchView) {
            mBatchView = batchView;
        }

        /**
         * Posts ArgJson with an md5 header made from merchantId followed by branchId. A reply with
         * success true calls batchSuccess with the server message. Any other parsed reply calls
         * batchFailure with the server's code and message. A transport error calls batchFailure
         * with code "12" and the load_failed string. showProgress runs first, and hideProgress
         * runs only on the onSuccess path.
         */
        public void loadData(String merchantId, String branchId, String regWay, String type, String registId) {
            mBatchView.showProgress();
            ArgJson argJson = new ArgJson();
            argJson.setRegWay(regWay);
            argJson.setType(type);
            argJson.setRegistId(registId);
            OkGo.post(UrlCinfig.NotPayStudentBatch)
                    .tag(this)
                    .headers("md5", MD5Utils.toMD5Str(merchantId +
                            branchId))
                    .upJson(GsonImpl.GsonString(argJson))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            mBatchView.hideProgress();
                            Lg.mE("未支付" + s);
                            BatchPayBaoBanInfo batchPayBaoBanInfo = GsonTools.getPerson(s, BatchPayBaoBanInfo.class);
                            if (batchPayBaoBanInfo.isSuccess()) {
                                mBatchView.batchSuccess(batchPayBaoBanInfo.getMessage());
                            } else {
                                mBatchView.batchFailure(batchPayBaoBanInfo.getCode(), batchPayBaoBanInfo.getMessage());

                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            mBatchView.batchFailure("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }

    }


    /**
     * Fetches the unpaid registrations page and routes the result to a NotPayBaoBanView in one of
     * three ways: rows, no data, or error.
     */
    public static class BaoBanNotPayPresenter {
        NotPayBaoBanView mNotPayBaoBanView;

        public BaoBanNotPayPresenter(NotPayBaoBanView notPayBaoBanView) {
            mNotPayBaoBanView = notPayBaoBanView;
        }

        /**
         * Every filter goes out as a query parameter except gradeId, which only feeds the md5
         * header as termId followed by gradeId. ispay is sent as given; loadNotPayClass passes
         * "0".
         */
        public void loadData(String termId, String gradeId, String classLevelId,
                             String subjectId, String merchantId, String branchId,
                             String pageNo, String pageSize, String gradeType,
                             String areaId, String classTimeId,
                             String serviceCenterId, String teacherId, String ispay) {
            mNotPayBaoBanView.showProgress();
            OkGo.get(UrlCinfig.BaoBanNotPayQueryAll).tag(this).headers("md5", MD5Utils.toMD5Str(termId +
                    gradeId)).params("termId", termId).params("classLevelId", classLevelId).params("subjectId", subjectId)
                    .params("merchantId", merchantId).params("branchId", branchId).params
                    ("pageNo", pageNo).params("pageSize", pageSize).params("gradeType",
                    gradeType).params("areaId", areaId).params("classTimeId", classTimeId).
                    params("serviceCenterId", serviceCenterId).params("teacherId", teacherId).params("ispay", ispay).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    mNotPayBaoBanView.hideProgress();
                    Lg.mE("未支付" + s);
                    NotPayBaoBanInfo notPayBaoBanInfo = GsonTools.getPerson(s, NotPayBaoBanInfo.class);
                    Lg.mE(notPayBaoBanInfo.toString());
                    // A successful reply splits two ways. At least one row goes to
                    // loadNotPayBaoBanDataSuccess, while a null data block or zero rows goes to
                    // showNotPayClassNodata, so the success path never hands the view an empty
                    // page.
                    if (notPayBaoBanInfo.isSuccess()) {
                        if (notPayBaoBanInfo.getData() != null && notPayBaoBanInfo.getData().getRows().size() > 0)
                            mNotPayBaoBanView.loadNotPayBaoBanDataSuccess(notPayBaoBanInfo.getData());
                        else
                            mNotPayBaoBanView.showNotPayClassNodata();

                    } else {
                        // Server-side failures keep the server's code and message. The transport
                        // error below always uses the fixed code "12".
                        mNotPayBaoBanView.showNotPayClassError(notPayBaoBanInfo.getCode(), notPayBaoBanInfo.getMessage());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    mNotPayBaoBanView.showNotPayClassError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));

                }
            });
        }
    }

    /**
     * Requests the first page (pageNo 0, pageSize 100) for the logged-in merchant and branch, with
     * every other filter empty and ispay "0". It runs on create and again after each successful
     * delete, and the reply always replaces the list through the view callbacks.
     */
    private void loadNotPayClass() {
        mBaoBanNotPayPresenter.loadData("", "", "",
                "", UserInfoUtil.getMerchantId(),
                UserInfoUtil.getBranchId(), pageNo
                        + "", pageSize
                        + "", "", "", "", "", "", "0");
    }

    public static class NotPayBaoBanInfo {
        private String code;
        private NotPayBaoBanReceive data;
        private String message;
        private boolean success;

        @Override
        public String toString() {
            return "NotPayBaoBanInfo{" +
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

        public NotPayBaoBanReceive getData() {
            return data;
        }

        public void setData(NotPayBaoBanReceive data) {
            this.data = data;
        }
    }


    /**
     * 未支付报班的数据实体类
     */
    public static class NotPayBaoBanReceive {
        /**
         * Paging fields arrive as strings. This screen reads only rows.
         */
        private String pageSize;
        private List<NotPayBaoBan> rows;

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

        public List<NotPayBaoBan> getRows() {
            return rows;
        }

        public void setRows(List<NotPayBaoBan> rows) {
            this.rows = rows;
        }

        private String pageNo;
        private String totalCount;

    }

    /**
     * One unpaid registration. id is the registration id sent to the checkout and delete calls,
     * while xesClassDto's id matches rows across reloads. The whole object is also turned into
     * JSON when it is passed to the settlement screen.
     */
    public static class NotPayBaoBan implements Serializable {
        private String id;
        private String finshDate;
        private String isdeleted;

        public String getIsdeleted() {
            return isdeleted;
        }

        public void setIsdeleted(String isdeleted) {
            this.isdeleted = isdeleted;
        }

        public XesClassDto getXesClassDto() {
            return xesClassDto;
        }

        public void setXesClassDto(XesClassDto xesClassDto) {
            this.xesClassDto = xesClassDto;
        }

        private XesClassDto xesClassDto;

        public String getFinshDate() {
            return finshDate;
        }

        public void setFinshDate(String finshDate) {
            this.finshDate = finshDate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(String isSelected) {
            this.isSelected = isSelected;
        }

        /**
         * Selection flag kept as a string. Only "true" counts as selected; null, empty and "false"
         * all count as unselected in every check in this class.
         */
        private String isSelected;
    }

    /**
     * Class details for a row. PriceCount parses claPrice with Double.parseDouble for each
     * selected row, so a selected row needs a non-null xesClassDto whose claPrice is a decimal
     * number such as "199.5".
     */
    public static class XesClassDto {

        private String id;
        private String name;
        private String teacherNames;
        private String startDate;
        private String endDate;
        private String classTimeNames;
        private String areaName;
        private String servicecenterName;
        private String claPrice;
        private String classroomName;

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

        public String getClassroomName() {
            return classroomName;
        }

        public void setClassroomName(String classroomName) {
            this.classroomName = classroomName;
        }
    }

    /**
     * Current page of unpaid rows. It is null before the first reply and after an empty reply.
     * loadNotPayBaoBanDataSuccess replaces it whole, and showNotPayClassNodata clears it.
     */
    NotPayBaoBanReceive notPayBaoBanReceive;
    /**
     * Rebuilt by every PriceCount call from the rows marked "true". checkOrderInfoSuccess forwards
     * it, and it matches the current selection only because every selection change ends with a
     * PriceCount call.
     */
    List<NotPayBaoBan> selectedList = new ArrayList<>();

    CheckOrderInfoPresenter mCheckOrderInfoPresenter;
    /**
     * Starts false. When true, onKeyDown hands the back key to mKeyDownCallBackList instead of
     * letting it close the screen.
     */
    private boolean isCloseBack = false;
    /**
     * Listeners run in insertion order by excuteKeydownCallBack. Callers add and remove them
     * directly, since the list is public.
     */
    public List<KeyDownCallBack> mKeyDownCallBackList = new ArrayList<>();
    public LinearLayout ll_root;
    Detail data;
    public TextView tv_classtimes;
    public TextView tv_class_name;
    public TextView tv_teacher_name;
    public TextView tv_baoming;
    public TextView tv_addregist;
    public TextView tv_address;
    public TextView tv_time;
    private CircleImageView civ_teacher_head;
    /**
     * Receives the back-key presses that onKeyDown swallows while isCloseBack is true.
     */
    public interface KeyDownCallBack {
        void onKeyDown(int keyCode, KeyEvent event);
    }

    /**
     * Calls every registered listener in list order with the same key code and event. With an
     * empty list the key is still consumed by onKeyDown but nothing reacts to it.
     */
    public void excuteKeydownCallBack(int keycode, KeyEvent event) {
        for (KeyDownCallBack keyDownCallBack : mKeyDownCallBackList) {
            keyDownCallBack.onKeyDown(keycode, event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SampleApplication.colloectActivitys(this);
        ifReportModuleTime = true;
        setContentView(R.layout.activity_yewubanli_buypreview);
        rlv_lesson= (RecyclerView) findViewById(R.id.rlv_lesson);
        tv_jiesuan= (TextView) findViewById(R.id.tv_jiesuan);
        ll_allselected=(LinearLayout) findViewById(R.id.ll_allselected);
        iv_selected= (ImageView) findViewById(R.id.iv_selected);

        rl_tip= (RelativeLayout) findViewById(R.id.rl_tip);
        tv_tip= (TextView) findViewById(R.id.tv_tip);

        // Both presenters take this activity as their view, so their replies arrive in the
        // interface methods further down.
        mCheckOrderInfoPresenter = new CheckOrderInfoPresenter(this);
        notPayStudentBatchPresenter = new NotPayStudentBatchPresenter(this);

        tv_jiesuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without loaded rows a toast asks the user to pick classes. With rows loaded,
                // only those whose isSelected is exactly "true" are collected, and an empty result
                // shows a second toast instead of calling the server.
                if (notPayBaoBanReceive != null && notPayBaoBanReceive.getRows()!= null) {

                    List<String> registList = new ArrayList<>();
                    for (NotPayBaoBan item :
                            notPayBaoBanReceive.getRows()) {
                        if (item.getIsSelected() != null && item.getIsSelected().equals("true")) {
                            registList.add(item.getId());
                        }
                    }
                    if (registList.size() <= 0) {
                        ToastUtil.showShortToast(ActivityBaoBanBuyPreview.this, "请选择要结算的班级!");

                    } else {

                        // Sends registration ids (NotPayBaoBan.id, not class ids) with the
                        // student's passport id. The move to the settlement screen waits for
                        // checkOrderInfoSuccess.
                        mCheckOrderInfoPresenter.loadData(UserInfoUtil.getStudentPassportId(), registList);
                    }
                }else{
                    ToastUtil.showShortToast(getApplicationContext(), "请选中要结算的班级");
                }
            }
        });

        ll_allselected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                allSelectedToggle();
            }
        });
        String clazzId=getIntent().getStringExtra("clazzId");
        baoban= (YewubanliFragment.BaoBan) getIntent().getSerializableExtra("baoban");

        // Must be created before loadNotPayClass, which calls it straight away.
        mBaoBanNotPayPresenter = new BaoBanNotPayPresenter(this);
        loadNotPayClass();

        setTitBarName("待结算班级", true, false);
        setLifeNameImage("", R.dimen.px_78);
        setLiftImageMenu(true);


        // The load callbacks write into mBanBuyPreviewAdapter and tv_account, which are assigned
        // only from here on. They rely on OkGo delivering the reply asynchronously, after onCreate
        // has returned.
        mBanBuyPreviewAdapter = new BaoBanBuyPreviewAdapter(this, this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlv_lesson.setLayoutManager(linearLayoutManager);
        rlv_lesson.setAdapter(mBanBuyPreviewAdapter);
        // Gives each row after the first a 10dp gap above it.
        rlv_lesson.addItemDecoration(new TopItemDecoration(DisplayUtil.dip2px(this, 10)));
        tv_account= (TextView) findViewById(R.id.tv_account);
        // A double concatenated with "" shows as "0.0" here. Later totals come from PriceCount as
        // an int and show without a decimal, for example "299".
        double accountDouble=0;
        tv_account.setText(accountDouble+"");
    }

    BaoBanBuyPreviewAdapter mBanBuyPreviewAdapter;

    /**
     * Does nothing here; setSwipeRefreshLayout returns null.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    protected void init() {

    }

    /**
     * Sets the top offset to space for every child whose layout position is above 0. Rows are
     * separated, but the list itself gets no top margin.
     */
    public static class TopItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public TopItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildLayoutPosition(view) > 0) {
                outRect.top = space;
            }

        }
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
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    /**
     * Whether the select-all control shows as checked. allSelected, allSelectedToggle and
     * onNotPayBaoBanSelected keep it in step with iv_selected's background.
     */
    boolean isAll;

    /**
     * Forces every row to "true" without toggling, then redraws the list and the total. isAll and
     * the icon change before the data checks, so with no stored page they still show as checked.
     * With null rows the method stops after a toast.
     */
    void allSelected() {

        isAll = true;

        iv_selected.setBackgroundResource(R.mipmap.icon_comman_shaixuan_blue_right);
        if (notPayBaoBanReceive != null) {

            List<NotPayBaoBan> list = notPayBaoBanReceive.getRows();
            if (list == null) {
                ToastUtil.showShortToast(getApplicationContext(), "数据为空");
                return;
            }
            for (NotPayBaoBan item :
                    list) {
                item.setIsSelected("true");
            }
            // Every flag may have changed, so the whole adapter is refreshed rather than single
            // items.
            mBanBuyPreviewAdapter.notifyDataSetChanged();
            tv_account.setText(PriceCount() + "");
        }
    }

    /**
     * Chooses between selecting and clearing all rows from isAll, not from the rows themselves.
     * Example: isAll is false, row A is selected and B is not. One tap sets both to "true" and the
     * checked icon; a second tap sets both to "false" and the circle icon. Each branch ends by
     * refreshing the adapter and recomputing the total.
     */
    public void allSelectedToggle() {

        if (!isAll) {
            isAll = true;
            iv_selected.setBackgroundResource(R.mipmap.icon_comman_shaixuan_blue_right);
            if (notPayBaoBanReceive != null) {
                List<NotPayBaoBan> list = notPayBaoBanReceive.getRows();
                if (list == null) {
                    ToastUtil.showShortToast(getApplicationContext(), "数据为空");
                    return;
                }
                for (NotPayBaoBan item :
                        list) {
                    item.setIsSelected("true");
                }
                mBanBuyPreviewAdapter.notifyDataSetChanged();
                tv_account.setText(PriceCount() + "");
            }
        } else {
            isAll = false;
            iv_selected.setBackgroundResource(R.drawable.bg_buypreview_circle);


            if (notPayBaoBanReceive != null) {
                List<NotPayBaoBan> list = notPayBaoBanReceive.getRows();
                if (list == null) {
                    ToastUtil.showShortToast(getApplicationContext(), "数据为空");
                    return;
                }

                for (NotPayBaoBan item :
                        list) {
                    item.setIsSelected("false");
                }
                mBanBuyPreviewAdapter.notifyDataSetChanged();
                tv_account.setText(PriceCount() + "");
            }
        }
    }

    /**
     * Adds up claPrice for every row marked "true" as a double, fills selectedList on the way, and
     * truncates to int only at the end. Example: selected prices "199.5" and "100" give 299.5,
     * which is returned as 299. With no stored page or null rows it returns 0 and leaves
     * selectedList empty.
     */
    public int PriceCount() {
        // Cleared first so the list mirrors only this pass, never rows left from earlier calls.
        selectedList.clear();
        double count = 0;
        if (notPayBaoBanReceive != null && notPayBaoBanReceive.getRows() != null) {

            List<NotPayBaoBan> list = notPayBaoBanReceive.getRows();
            for (NotPayBaoBan item :
                    list) {
                if (item.getIsSelected() != null && item.getIsSelected().equals("true")) {
                    count += Double.parseDouble(item.getXesClassDto().getClaPrice());
                    selectedList.add(item);
                }
            }
            Log.e("哈哈哈哈金额", count + "");
        }

        return (int) count;
    }

    /**
     * After a delete succeeds, the whole page is fetched again instead of the row being dropped
     * locally, so the list and the total follow the server's state.
     */
    @Override
    public void batchSuccess(String message) {
        ToastUtil.showShortToast(this, "撤销成功");


        loadNotPayClass();
    }

    @Override
    public void batchFailure(String code, String message) {
        // The list is left as it was; only the server's message is shown.
        ToastUtil.showShortToast(this, "撤销失败:" + message);

    }

    /**
     * The server accepted the selected registrations. The activity closes and opens
     * ActivityBaoBanBuyJieSuan with selectedList serialized to JSON under the "list" extra.
     */
    @Override
    public void checkOrderInfoSuccess() {
        finish();
        Intent intent = new Intent(ActivityBaoBanBuyPreview.this, ActivityBaoBanBuyJieSuan.class);
        intent.putExtra("list", GsonImpl.GsonString(selectedList));
        startActivity(intent);

    }

    @Override
    public void checkOrderInfoFailure(String code, String message) {
        // The code is not used; only the message, or load_failed for transport errors, reaches the
        // user.
        ToastUtil.showShortToast(getApplicationContext(), message);
    }

    /**
     * Progress calls from all three presenters land here and show nothing.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String code, String message) {

    }

    @Override
    public void showNodata() {

    }

    /**
     * First copies each old row's isSelected onto the new row with the same XesClassDto id; this
     * compares every old row against every new row. It then swaps in the new page and gives its
     * rows to the adapter. It ends with allSelected, which marks every row "true" and sets the
     * total, so each successful load leaves the whole list selected.
     */
    @Override
    public void loadNotPayBaoBanDataSuccess(NotPayBaoBanReceive notPayBaoBanReceiveNew) {
        // Hides the empty-list tip that showNotPayClassNodata may have shown earlier.
        rl_tip.setVisibility(View.GONE);
        if (notPayBaoBanReceive != null && notPayBaoBanReceive.getRows() != null) {

            List<NotPayBaoBan> list = notPayBaoBanReceive.getRows();
            double count=0;
            for (NotPayBaoBan item :
                    list) {
                if (item.getIsSelected() != null && item.getIsSelected().equals("true")) {
                    count += Double.parseDouble(item.getXesClassDto().getClaPrice());
                }
                List<NotPayBaoBan> listNew = notPayBaoBanReceiveNew.getRows();
                for (NotPayBaoBan itemNew :
                        listNew) {
                    if (item.getXesClassDto().getId().equals(itemNew.getXesClassDto().getId())) {
                        itemNew.setIsSelected(item.getIsSelected());
                    }
                }
            }
        }
        // Replaced only after the merge, because the merge reads the old rows from this same
        // field.
        notPayBaoBanReceive = notPayBaoBanReceiveNew;

        mBanBuyPreviewAdapter.setData(notPayBaoBanReceive.getRows());

        allSelected();

    }

    @Override
    public void showNotPayClassError(String code, String message) {
        ToastUtil.showShortToast(getApplicationContext(), message);

    }

    /**
     * Drops the stored page so later selection and checkout steps see no data, shows the empty tip
     * and resets the total. PriceCount on null data returns 0 and empties selectedList.
     */
    @Override
    public void showNotPayClassNodata() {

        notPayBaoBanReceive = null;

        rl_tip.setVisibility(View.VISIBLE);
        tv_account.setText(PriceCount() + "");
    }

    /**
     * Toggles one row: null or empty becomes "true", "true" becomes "false", and any other value
     * becomes "true". The select-all state then follows the rows. Fewer selected than rows
     * unchecks it, and all selected checks it; for a non-empty list exactly one of the two holds.
     */
    @Override
    public void onNotPayBaoBanSelected(NotPayBaoBan notPayBaoBan) {

        Log.e("选中子项", notPayBaoBan.getIsSelected() + "");
        if (TextUtils.isEmpty(notPayBaoBan.getIsSelected())) {

            notPayBaoBan.setIsSelected("true");
        } else if (notPayBaoBan.getIsSelected().equals("true")) {
            notPayBaoBan.setIsSelected("false");
        } else {

            notPayBaoBan.setIsSelected("true");
        }
        if (isNotAllSelected()) {
            isAll = false;
            iv_selected.setBackgroundResource(R.drawable.bg_buypreview_circle);
        }
        if (isAllSelected()) {
            isAll = true;
            iv_selected.setBackgroundResource(R.mipmap.icon_comman_shaixuan_blue_right);
        }


        // Redraws after the flag change so the row, the select-all icon and the total agree.
        mBanBuyPreviewAdapter.notifyDataSetChanged();
        tv_account.setText(PriceCount() + "");

    }

    /**
     * 判断是否全选
     */

    boolean isAllSelected() {
        // True only when a page is stored and every row is "true". An empty rows list also counts
        // as all selected (0 of 0), while null data or null rows return false.
        boolean isAllSelected = false;
        if (notPayBaoBanReceive != null && notPayBaoBanReceive.getRows() != null) {

            List<NotPayBaoBan> list = notPayBaoBanReceive.getRows();
            int count = 0;
            for (NotPayBaoBan item :
                    list) {
                if (item.getIsSelected() != null && item.getIsSelected().equals("true")) {
                    count++;
                }
            }
            if (count == list.size()) {
                isAllSelected = true;
            }
        }


        return isAllSelected;
    }

    /**
     * 判断是否未全选
     */

    boolean isNotAllSelected() {
        // True when a page is stored and fewer rows are "true" than exist. Null data, null rows
        // and an empty list all return false.
        boolean isNotAllSelected = false;
        if (notPayBaoBanReceive != null && notPayBaoBanReceive.getRows() != null) {

            List<NotPayBaoBan> list = notPayBaoBanReceive.getRows();
            int count = 0;
            for (NotPayBaoBan item :
                    list) {
                if (item.getIsSelected() != null && item.getIsSelected().equals("true")) {
                    count++;
                }
            }
            if (count < list.size()) {
                isNotAllSelected = true;
            }
        }


        return isNotAllSelected;
    }

    /**
     * Reply envelope of the order check. Only success, code and message are read.
     */
    public static class CheckOrderInfo {

        private boolean success;
        private String message;
        private String code;
        private String data;

        @Override
        public String toString() {
            return "CheckOrderInfo{" +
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

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    public static class CheckOrderInfoPresenter {
        CheckOrderInfoView mCheckOrderInfoView;

        public CheckOrderInfoPresenter(CheckOrderInfoView checkOrderInfoView) {
            mCheckOrderInfoView = checkOrderInfoView;
        }

        /**
         * Posts ReuqestPop as JSON with passportId and registIds, plus an md5 header made from
         * passportId alone. success true calls checkOrderInfoSuccess. A parsed failure passes on
         * the server's code and message. A transport error uses "12" with the load_failed string.
         */
        public void loadData(String passportId, List<String> list) {
            mCheckOrderInfoView.showProgress();
            HashMap<String, String> params = new HashMap<>();
            params.put("passportId", passportId);
            params.put("registIds", GsonImpl.GsonString(list));

            ReuqestPop reuqestPop = new ReuqestPop();
            reuqestPop.setPassportId(passportId);
            reuqestPop.setRegistIds(list);

            JSONObject jsonObject = new JSONObject(params);

            OkGo.post(UrlCinfig.CheckOrderInfo).tag(this).headers("md5", MD5Utils.toMD5Str(passportId)).
                    upJson(GsonImpl.GsonString(reuqestPop)).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    mCheckOrderInfoView.hideProgress();
                    Lg.mE(s);
                    CheckOrderInfo checkOrderInfo = GsonTools.getPerson(s, CheckOrderInfo.class);
                    Lg.mE(checkOrderInfo.toString());
                    if (checkOrderInfo.isSuccess()) {

                        mCheckOrderInfoView.checkOrderInfoSuccess();
                    } else {
                        mCheckOrderInfoView.checkOrderInfoFailure(checkOrderInfo.getCode(), checkOrderInfo.getMessage());
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    mCheckOrderInfoView.checkOrderInfoFailure("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));

                }
            });

        }
    }

    /**
     * Body of the order check: the student's passport id and the registration ids gathered on the
     * settle click.
     */
    public static class ReuqestPop {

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

    /**
     * Asks the server to remove the tapped registration, passing its id as registId with regWay
     * "3" and type "0". On success, batchSuccess reloads the list.
     */
    @Override
    public void onNotpayDelete(NotPayBaoBan classtime) {
        notPayStudentBatchPresenter.loadData(UserInfoUtil
                        .getMerchantId(), UserInfoUtil
                        .getBranchId(), "3",
                "0", classtime.getId());

    }

    /**
     * Class detail fields plus the class's lessons in curriculumDtos. It is the data type of
     * BaoBanDetailInfo.
     */
    public static class Detail {

        private String id;
        private String name;
        private String teacherNames;
        private String startDate;
        private String endDate;
        private String classTimeNames;
        private String areaName;
        private String servicecenterName;
        private String claPrice;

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

    /**
     * One lesson of a class: its date, number and status, all kept as strings.
     */
    public static class ClassOrder {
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
    /**
     * Reply envelope whose data block is a Detail.
     */
    public static class BaoBanDetailInfo{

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

    /**
     * Sets the top offset only for children at layout position 5 and later. Positions 0 to 4 sit
     * flush, and every later child gets the gap.
     */
    public static class GrideOrderItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public GrideOrderItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildLayoutPosition(view) > 4) {
                outRect.top = space;
            }

        }
    }


    /**
     * Shows the PriceCount total. It is assigned at the end of onCreate and updated after every
     * selection change or load.
     */
    public TextView tv_account ;

    /**
     * While isCloseBack is true, the back key is forwarded to the listeners and consumed, so the
     * screen stays open. Any other key, or back while isCloseBack is false, takes the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isCloseBack && keyCode == KeyEvent.KEYCODE_BACK) {
            excuteKeydownCallBack(keyCode, event);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public boolean isCloseBack() {
        return isCloseBack;
    }

    /**
     * Switches how onKeyDown treats the back key. The flag stays set until changed again here.
     */
    public void setCloseBack(boolean isCloseBack) {
        this.isCloseBack = isCloseBack;
    }

}
