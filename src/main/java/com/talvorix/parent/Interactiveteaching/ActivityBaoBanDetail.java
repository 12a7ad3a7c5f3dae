/*
 * Shows the details of one class and lets the user register for it. onCreate reads the class id,
 * payment flag and a serialized BaoBan from the intent, then starts
 * BaoBanDetailPresenter.loadData. The presenter sends a GET request and routes the parsed
 * BaoBanDetailInfo back through the BaoBanDetailView callbacks, which fill the text views and the
 * five-column lesson grid. The register button sends a request through
 * YewubanliFragment.RegistQueryAllPresenter, and the static YewubanliFragment.compareHashMap,
 * keyed by class id, decides whether the button shows the registered state. With the close-on-back
 * flag set, a back press runs the registered KeyDownCallBack listeners instead of closing the
 * screen.
 */
package com.talvorix.parent.Interactiveteaching;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.talvorix.parent.Interactiveteaching.view.AddRegistView;
import com.talvorix.parent.Interactiveteaching.view.BaoBanDetailView;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.AccountUtils;
import com.talvorix.parent.Utils.DisplayUtil;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ActivityBaoBanDetail extends BaseActivity implements AddRegistView,BaoBanDetailView  {

    /**
     * Created in onCreate with this activity as its view, so its results come back through
     * loadBaoBanDetailDataSuccess, showNodata and showError.
     */
    BaoBanDetailPresenter mBaoBanDetailPresenter;
    RecyclerView rlv_lesson;
    BaoBanLessonAdapter mBaoBanLessonAdapter;
    /**
     * Class id from the "clazzId" intent extra. It is sent as classId in the detail request and is
     * the key checked and written in YewubanliFragment.compareHashMap.
     */
    String clazzId;
    private LoadingView loadingView;
    private CircleImageView civ_teacher_head;
    public TextView tv_teacher_name,tv_account,tv_class_name,tv_time,tv_address,tv_classtimes,tv_baoming,tv_addregist;
    public LinearLayout ll_root;
    /**
     * Serialized "baoban" intent extra, passed unchanged to RegistQueryAllPresenter when the
     * register button is tapped.
     */
    YewubanliFragment.BaoBan baoban;
    /**
     * Raw "isPay" extra. Only the exact string "true" hides the pay bar; null, empty or any other
     * text such as "TRUE" leaves it visible.
     */
    String isPay;
    RelativeLayout rl_pay;
    /**
     * Last detail returned by the server. It stays null until loadBaoBanDetailDataSuccess runs.
     */
    Detail data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ifReportModuleTime = true;
        setContentView(R.layout.activity_yewubanli_detail);
        rlv_lesson= (RecyclerView) findViewById(R.id.rlv_lesson);
        mBaoBanDetailPresenter=new BaoBanDetailPresenter(this);
        clazzId=getIntent().getStringExtra("clazzId");
        isPay=getIntent().getStringExtra("isPay");
        rl_pay=(RelativeLayout)findViewById(R.id.rl_pay);
        baoban=(YewubanliFragment.BaoBan)this.getIntent().getSerializableExtra("baoban");
        mBaoBanDetailPresenter.loadData(clazzId, UserInfoUtil.getMerchantId(),UserInfoUtil.getBranchId());
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        civ_teacher_head=(CircleImageView)findViewById(R.id.civ_teacher_head);
        tv_teacher_name=(TextView)findViewById(R.id.tv_teacher_name);
        tv_account=(TextView)findViewById(R.id.tv_account);
        tv_class_name=(TextView)findViewById(R.id.tv_class_name);
        tv_time=(TextView)findViewById(R.id.tv_time);
        tv_address=(TextView)findViewById(R.id.tv_address);
        tv_classtimes=(TextView)findViewById(R.id.tv_classtimes);
        tv_baoming=(TextView)findViewById(R.id.tv_baoming);
        tv_addregist=(TextView)findViewById(R.id.tv_addregist) ;
        civ_teacher_head.setBackgroundResource(R.mipmap.icon_msg_boy_teacher);
        if(!TextUtils.isEmpty(isPay)&&isPay.equals("true")){
            rl_pay.setVisibility(View.GONE);
        }else{
            rl_pay.setVisibility(View.VISIBLE);
        }
        tv_addregist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this activity as the presenter's view. The activity implements
                // AddRegistView, so a result arrives in addRegistSuccess or addRegistFailure.
                YewubanliFragment.RegistQueryAllPresenter registQueryAllPresenter=new YewubanliFragment.RegistQueryAllPresenter(ActivityBaoBanDetail.this,baoban);
                registQueryAllPresenter.loadData(clazzId, UserInfoUtil.getStudentIdInMerchant(),"0","","","3");
            }
        });
        // Sets the button's first state from the shared map, so a class already registered
        // elsewhere in the app opens with the grey label.
        updateRegistUi();
        setTitBarName("班级详情", true, false);
        setLifeNameImage("", R.dimen.px_78);
        setLiftImageMenu(true);

        mBaoBanLessonAdapter=new BaoBanLessonAdapter(this);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,5);
        rlv_lesson.setLayoutManager(gridLayoutManager);
        // The 13dp spacing is converted to pixels once here and becomes the top gap between grid
        // rows.
        GrideOrderItemDecoration grideOrderItemDecoration=new GrideOrderItemDecoration(DisplayUtil.dip2px(this,13));
        rlv_lesson.addItemDecoration(grideOrderItemDecoration);
        rlv_lesson.setAdapter(mBaoBanLessonAdapter);
    }

    /**
     * Picks the button style from the shared map alone. If clazzId is a key, the button turns grey
     * with the registered label; otherwise it is blue with the register label. Text is white in
     * both cases.
     */
    void updateRegistUi(){
        if(YewubanliFragment.compareHashMap.containsKey(clazzId)){
            tv_addregist.setBackgroundColor(Color.rgb(211, 211, 211));
            tv_addregist.setTextColor(Color.WHITE);
            tv_addregist.setText("已报名");
        }else{
            tv_addregist.setBackgroundColor(Color.rgb(63, 148, 243));
            tv_addregist.setTextColor(Color.WHITE);
            tv_addregist.setText("报名");
        }
    }
    @Override
    public void addRegistSuccess(YewubanliFragment.AddRegist addRegist) {
        ToastUtil.showShortToast(getApplicationContext(),"报名成功");
        YewubanliFragment.compareHashMap.put(clazzId,new ActivityBaoBanBuyPreview.NotPayBaoBan());
        updateRegistUi();
    }

    @Override
    public void addRegistFailure(String code, String msg) {
        ToastUtil.showShortToast(getApplicationContext(),"报名失败:"+msg);
    }
    @Override
    protected void init() {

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
     * Starts false, so the back key closes the activity normally until setCloseBack(true) is
     * called.
     */
    private boolean isCloseBack = false;
    /**
     * 是否关闭当前页面的方式：返回键
     */

    public boolean isCloseBack() {
        return isCloseBack;
    }
    /**
     * 设置是否关闭当前页面的方式：返回键
     */

    public void setCloseBack(boolean closeBack) {
        isCloseBack = closeBack;
    }
    /**
     * Listeners run in the order they were added, but only while isCloseBack is true. Callers add
     * to this public list directly.
     */
    public List<KeyDownCallBack> mKeyDownCallBackList=new ArrayList<>();
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isCloseBack && (keyCode == KeyEvent.KEYCODE_BACK)) {
            excuteKeydownCallBack(keyCode,event);
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
    public interface KeyDownCallBack{
        void onKeyDown(int keyCode, KeyEvent event);
    }
    @Override
    public void onRefresh() {

    }

    @Override
    public void showProgress() {

    }
    @Override
    public void hideProgress() {
    }

    @Override
    public void showError(String code, String msg) {
        loadingView.loadingError(msg);
    }

    @Override
    public void showNodata() {

    }

    @Override
    public void loadBaoBanDetailDataSuccess(Detail data) {
        this.data=data;
        mBaoBanLessonAdapter.setData(data.getCurriculumDtos());
        tv_teacher_name.setText(data.getTeacherNames());
        AccountUtils.setAcountInt(tv_account,data.getClaPrice());
        tv_class_name.setText(data.getName());
        tv_time.setText(data.getStartDate()+"-"+data.getEndDate());
        tv_classtimes.setText(data.getClassTimeNames());
        tv_address.setText(data.getServicecenterName());
    }

    /**
     * Called only from onKeyDown while isCloseBack is true. It passes the same key code and event
     * to every listener in list order.
     */
    public void excuteKeydownCallBack(int keyCode, KeyEvent event) {
        for (KeyDownCallBack keyDownCallBack : mKeyDownCallBackList) {
            keyDownCallBack.onKeyDown(keyCode,event);
        }

    }
    /**
     * Adds a top gap to every grid cell past the first row. With 12 lessons in five columns,
     * positions 0 to 4 get no gap and positions 5 to 11 each get `space` above them.
     */
    public static class GrideOrderItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        /**
         * Space is in pixels; the activity passes 13dp already converted.
         */
        public GrideOrderItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // items after the first row of five get top spacing
            if (parent.getChildLayoutPosition(view)>4){
                outRect.top = space;
            }
        }
    }
    /**
     * Calls its view in a fixed order: showProgress before the request, then hideProgress on a
     * successful response before one of the result callbacks.
     */
    public static class BaoBanDetailPresenter{
        BaoBanDetailView mBaoBanDetailView;
        public BaoBanDetailPresenter(BaoBanDetailView baoBanDetailView){
            mBaoBanDetailView=baoBanDetailView;
        }
        public void loadData(final String classId,String merchantId,String branchId){
            mBaoBanDetailView.showProgress();
            // tag(this) marks the request with the presenter instance so OkGo can find it by tag.
            // The md5 header is computed from the class id alone, and classId, merchantId and
            // branchId go as query parameters.
            OkGo.get(UrlCinfig.BaoBanDeTail).tag(this)
                    .headers("md5", MD5Utils.toMD5Str(classId)).params("classId",classId)
                    .params("merchantId",merchantId).params("branchId",branchId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            mBaoBanDetailView.hideProgress();
                            Lg.mE("报班详情"+s);
                            BaoBanDetailInfo baoBanDetailInfo= GsonTools.getPerson(s,BaoBanDetailInfo.class);
                            Lg.mE(baoBanDetailInfo.toString());
                            // Three outcomes: success with data fills the screen, success with
                            // null data calls showNodata, and a failure flag forwards the server's
                            // code and message to showError.
                            if(baoBanDetailInfo.isSuccess()){
                                if(baoBanDetailInfo.getData()!=null){
                                    mBaoBanDetailView.loadBaoBanDetailDataSuccess(baoBanDetailInfo.getData());
                                }else{
                                    mBaoBanDetailView.showNodata();
                                }
                            }else{
                                mBaoBanDetailView.showError(baoBanDetailInfo.getCode(), baoBanDetailInfo.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // A network or HTTP failure reports the fixed code "12" and the app's
                            // load_failed string, not a server message. hideProgress is not called
                            // on this path.
                            super.onError(call, response, e);
                            mBaoBanDetailView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }
    }
    /**
     * Response envelope parsed from the body by GsonTools.getPerson. success, data, code and
     * message choose which view callback runs.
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
     * Class detail shown in the header; id and areaName are not displayed by this activity.
     * curriculumDtos feeds the lesson grid.
     */
    public static class Detail{
        private String  id;
        private String areaName;
        private String name;
        private String teacherNames;
        private String startDate;
        private String endDate;
        private String classTimeNames;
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
     * One lesson in the grid, holding its number, date and status as strings; the adapter decides
     * how they are drawn.
     */
    public static class ClassOrder{
        private String classNum;
        private String classDate;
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
}
