/*
 * Runs a personal settings screen for a student account. It loads two records from the server and
 * shows each field, or a placeholder when the field is missing: study info (school, stage, grade,
 * class, textbook) and personal info (name, phone, gender, birthday). Tapping a row opens another
 * screen, a date picker, or a bottom popup that lists the options for that field, and selectType
 * records which field the popup is for. Picking an option resends the whole record with only that
 * field changed, through a nested presenter that posts JSON with OkGo and calls back through the
 * view interfaces this fragment implements. A successful save reloads that record, so labels and
 * option lists are rebuilt from the server's answer.
 */
package com.talvorix.parent.Interactiveteaching;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvorix.parent.Chat.BaseLoadDataFragment;
import com.talvorix.parent.Chat.ToastUtil;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Chat.loadingView.LoadingView;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Fragment.InfoFragment;
import com.talvorix.parent.Interactiveteaching.data.PersonalSettingShaiXuan;
import com.talvorix.parent.Interactiveteaching.data.Query2CPersonalInfo;
import com.talvorix.parent.Interactiveteaching.data.StudyInfo;
import com.talvorix.parent.Interactiveteaching.view.Modify2CpersonalInfoView;
import com.talvorix.parent.Interactiveteaching.view.ModifyStudyInfoView;
import com.talvorix.parent.Interactiveteaching.view.PersonalSettingShaiXuanView;
import com.talvorix.parent.Interactiveteaching.view.Query2CPersonalInfoView;
import com.talvorix.parent.Interactiveteaching.view.StudyInfoView;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.GsonImpl;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;
import com.talvorix.parent.Utils.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.feezu.liuli.timeselector.TimeSelector;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentPersonalSetting extends BaseLoadDataFragment implements Modify2CpersonalInfoView,PersonalSettingShaiXuanView,Query2CPersonalInfoView, StudyInfoView, View.OnClickListener, ModifyStudyInfoView {
    //学校
    private RelativeLayout rl_school_root;
    private TextView tv_school;
    //学段
    private RelativeLayout rl_learningstage_root;
    private TextView tv_learningstage;
    //年级
    private RelativeLayout rl_grade_root;
    private TextView tv_grade;
    //班级
    private RelativeLayout rl_class_root;
    private TextView tv_class;
    //教材
    private RelativeLayout rl_teachingmaterial_root;
    private TextView tv_teachingmaterial;
    //姓名
    private  RelativeLayout rl_name_root;
    private TextView tv_name;
    //电话
    private  RelativeLayout rl_phone_root;
    private TextView tv_phone;
    //性别
    private  RelativeLayout rl_gender_root;
    private TextView tv_gender;
    //生日
    private  RelativeLayout rl_birthday_root;
    private TextView tv_birthday;
    //确定按钮
    private Button btn_confirm;


    /**
     * Returns a fresh fragment with no arguments passed in, so everything it shows comes from the
     * network loads started in onResume.
     */
    public static FragmentPersonalSetting newInstance() {
        FragmentPersonalSetting fragment = new FragmentPersonalSetting();
        Bundle args = new Bundle();
        return fragment;
    }
    /**
     * Binds every row and value view, makes this fragment the click listener for the rows, and
     * creates the presenters with this fragment as their view. onResume calls the study-info and
     * personal-info presenters on every resume, so they must exist by the time it runs.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mModifyStudyInfoPresenter = new ModifyStudyInfoPresenter(this);
        rl_school_root = ((RelativeLayout) view.findViewById(R.id.rl_school_root));
        rl_learningstage_root = ((RelativeLayout) view.findViewById(R.id.rl_learningstage_root));
        rl_grade_root = ((RelativeLayout) view.findViewById(R.id.rl_grade_root));
        rl_class_root = ((RelativeLayout) view.findViewById(R.id.rl_class_root));
        rl_teachingmaterial_root = ((RelativeLayout) view.findViewById(R.id.rl_teachingmaterial_root));
        btn_confirm = ((Button) view.findViewById(R.id.btn_confirm));

        rl_name_root = ((RelativeLayout) view.findViewById(R.id.rl_name_root));
        rl_phone_root= ((RelativeLayout) view.findViewById(R.id.rl_phone_root));
        rl_gender_root= ((RelativeLayout) view.findViewById(R.id.rl_gender_root));
        rl_birthday_root= ((RelativeLayout) view.findViewById(R.id.rl_birthday_root));
        rl_name_root.setOnClickListener(this);
        rl_phone_root.setOnClickListener(this);
        rl_gender_root.setOnClickListener(this);
        rl_birthday_root.setOnClickListener(this);

        // Tapping the loading view's error state retries only the study-info request, not the
        // personal-info query.
        loadingView = (LoadingView) view.findViewById(R.id.lv_loading);
        loadingView.setLoadErrorViewOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStudyInfoPresenter.loadData(UserInfoUtil.getStudentPassportId());
            }
        });

        rl_school_root.setOnClickListener(this);
        rl_learningstage_root.setOnClickListener(this);
        rl_grade_root.setOnClickListener(this);
        rl_class_root.setOnClickListener(this);
        rl_teachingmaterial_root.setOnClickListener(this);
        tv_school = ((TextView) view.findViewById(R.id.tv_school));
        tv_learningstage = ((TextView) view.findViewById(R.id.tv_learningstage));
        tv_grade = ((TextView) view.findViewById(R.id.tv_grade));
        tv_class = ((TextView) view.findViewById(R.id.tv_class));
        tv_teachingmaterial = ((TextView) view.findViewById(R.id.tv_teachingmaterial));
        tv_name = ((TextView) view.findViewById(R.id.tv_name));
        tv_phone= ((TextView) view.findViewById(R.id.tv_phone));
        tv_gender= ((TextView) view.findViewById(R.id.tv_gender));
        tv_birthday= ((TextView) view.findViewById(R.id.tv_birthday));

        mStudyInfoPresenter=new StudyInfoPresenter(this);
        // The personal-info query presenter is InfoFragment's nested class, and it delivers its
        // result to loadDataSuccess(Query2CPersonalInfo) below.
        mQuery2CPersonalInfoPresenter =new InfoFragment.Query2CPersonalInfoPresenter(this);

        mModify2CpersonalInfoPresenter=new Modify2CPersonalInfoPresenter(this);

        ((AcitvityPerosnalSetting)getActivity()). mKeyDownCallBackList.add(new AcitvityPerosnalSetting.KeyDownCallBack() {
            @Override
            public void onKeyDown(int code, KeyEvent event) {
                // This callback is added to the host activity's key-down list, so any key press
                // while the chooser popup is showing closes it. The cast above means this fragment
                // must be hosted by AcitvityPerosnalSetting, otherwise initView throws
                // ClassCastException.
                if(shaiXuanPopupWindow != null && shaiXuanPopupWindow.isShowing()){
                    shaiXuanPopupWindow.dismiss();
                }
            }
        });
    }


    private InfoFragment.Query2CPersonalInfoPresenter mQuery2CPersonalInfoPresenter;
    private StudyInfoPresenter mStudyInfoPresenter;

    /**
     * These are the option lists for the chooser popup, one per field. initSelectedData rebuilds
     * the gender list and initListHashMap fills the others. showPopUpWindow passes one of these
     * same list objects to the adapter, so the selection flags that onOptioned sets end up in
     * these lists.
     */
    List<PersonalSettingShaiXuan> mShaixuanArrayListGander=new ArrayList<>();
    List<PersonalSettingShaiXuan> mShaixuanArrayListStage=new ArrayList<>();
    List<PersonalSettingShaiXuan> mShaixuanArrayListGrade=new ArrayList<>();
    List<PersonalSettingShaiXuan> mShaixuanArrayListClass=new ArrayList<>();
    List<PersonalSettingShaiXuan> mShaixuanArrayListTextbook=new ArrayList<>();
    /**
     * Rebuilds the two gender options from the server's gender code. A code of "1" selects the
     * first option, any other non-empty code selects the second, and a null or empty code falls
     * back to the first. For example, a code of "0" gives first = false and second = true.
     */
    void initSelectedData(String gander){
        mShaixuanArrayListGander.clear();
        boolean maleSelected,femaleSelected;
        if(TextUtils.isEmpty(gander)){
            maleSelected=true;
            femaleSelected=false;
        }else {
            if(gander.equals("1")){
                maleSelected=true;
                femaleSelected=false;
            }else {
                maleSelected=false;
                femaleSelected=true;
            }
        }
        PersonalSettingShaiXuan bean1=new PersonalSettingShaiXuan();
        bean1.setName("男");
        bean1.setSelected(maleSelected);
        PersonalSettingShaiXuan bean2=new PersonalSettingShaiXuan();
        bean2.setName("女");
        bean2.setSelected(femaleSelected);
        mShaixuanArrayListGander.add(bean1);
        mShaixuanArrayListGander.add(bean2);


    }
    private Modify2CPersonalInfoPresenter mModify2CpersonalInfoPresenter;
    private ModifyStudyInfoPresenter mModifyStudyInfoPresenter;
    //0,性别,1,学段，2，年级，3，班级，4，教材
    private int selectType=0;
    private LinearLayout ll_select_root;
    /**
     * Each showPopUpWindow call replaces this field, and the key-down callback and both success
     * handlers dismiss whichever instance is current.
     */
    private PopupWindow shaiXuanPopupWindow;
    /**
     * Builds a new full-window chooser popup on every call, with a new RecyclerView and a new
     * adapter. It first sets the host activity's close-back flag through closeBack; the close
     * button and onOptioned clear that flag again through OpenClose.
     */
    void showPopUpWindow(){
        closeBack();
        ll_select_root = ((LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_personal_setting_select, null));
        shaiXuanPopupWindow = new PopupWindow(getContext());
        shaiXuanPopupWindow.setContentView(ll_select_root);
        // Tapping the popup's root layout itself, rather than a child view that takes the click,
        // dismisses the popup.
        ll_select_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shaiXuanPopupWindow.dismiss();
            }
        });
        ImageButton ib_close = ((ImageButton)ll_select_root.findViewById(R.id.ib_close));
        rlv_select = ((RecyclerView) ll_select_root.findViewById(R.id.rlv_select));
        TextView tv_select_title=((TextView) ll_select_root.findViewById(R.id.tv_select_title));
        // Besides dismissing the popup, the close button clears the close-back flag that closeBack
        // set at the top of this method.
        ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shaiXuanPopupWindow.dismiss();
                OpenClose();
            }
        });
        // Picks the title and the option list for the current selectType. The adapter gets this
        // fragment as its callback, so a tapped row arrives at onOptioned with its position in
        // mShaixuanArrayList.
        switch (selectType){
            case 0:
                tv_select_title.setText("选择性别");
                mShaixuanArrayList=mShaixuanArrayListGander;
                mPersonalSettingShaiXuanAdapter
                        =new PersonalSettingShaiXuanAdapter(getContext(),mShaixuanArrayList,this);
                break;
            case 1:
                tv_select_title.setText("选择学段");
                mShaixuanArrayList=mShaixuanArrayListStage;
                mPersonalSettingShaiXuanAdapter
                        =new PersonalSettingShaiXuanAdapter(getContext(),mShaixuanArrayList,this);
                break;
            case 2:
                tv_select_title.setText("选择年级");
                mShaixuanArrayList=mShaixuanArrayListGrade;
                mPersonalSettingShaiXuanAdapter
                        =new PersonalSettingShaiXuanAdapter(getContext(),mShaixuanArrayList,this);
                break;
            case 3:
                break;
            case 4:
                tv_select_title.setText("选择教材");
                mShaixuanArrayList=mShaixuanArrayListTextbook;
                mPersonalSettingShaiXuanAdapter
                        =new PersonalSettingShaiXuanAdapter(getContext(),mShaixuanArrayList,this);
                break;
        }

        // The RecyclerView was just inflated, so it needs a layout manager before the adapter can
        // lay out rows; LinearLayoutManager gives a vertical list by default.
        RecyclerView.LayoutManager layoutManager =new LinearLayoutManager(getContext());
        rlv_select.setLayoutManager(layoutManager);
        rlv_select.setAdapter(mPersonalSettingShaiXuanAdapter);


        shaiXuanPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        shaiXuanPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background is set so that setOutsideTouchable takes effect, because older
        // platform PopupWindow versions ignore outside touches when there is no background.
        shaiXuanPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        shaiXuanPopupWindow.setOutsideTouchable(true);
        // The popup is anchored at the bottom of the activity's decor view with zero offset, and
        // with MATCH_PARENT width and height it covers the whole window.
        shaiXuanPopupWindow.showAtLocation(getHoldingActivity().getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);


    }
    /**
     * Sets the host activity's close-back flag to true while a chooser is open; OpenClose below
     * sets it back to false.
     */
    void closeBack(){
        ((AcitvityPerosnalSetting)getActivity()).setCloseBack(true);
    }

    void OpenClose(){
        ((AcitvityPerosnalSetting)getActivity()).setCloseBack(false);
    }

    /**
     * Holds the last study info received. onOptioned copies every unchanged field from it, so a
     * single-field change resends the rest as they were. onResume uses it to tell whether a load
     * has already happened.
     */
    private StudyInfo mStudyInfo;
    /**
     * The order matters here. initListHashMap creates the id-to-name maps that initSelectText
     * looks up through initDefaultSelected, so swapping these two calls would read null maps on
     * the first load.
     */
    @Override
    public void loadDataSuccess(StudyInfo studyInfo) {
        mStudyInfo=studyInfo;
        initListHashMap(mStudyInfo);
        initDefaultSelected( mStudyInfo);
    }
    /**
     * Copies the current ids and names from the server record into the static fields, then
     * refreshes the study labels from them.
     */
    private void initDefaultSelected(StudyInfo mStudyInfo) {
        schoolName=mStudyInfo.getSchoolName();
        gradeTypeSelectId=mStudyInfo.getGradeTypeId();
        gradeSelectId=mStudyInfo.getGradeId();
        classsequenceSelectId=mStudyInfo.getClasssequenceId();
        textbookSelectId=mStudyInfo.getTextbookId();
        classsequenceName=mStudyInfo.getClasssequenceName();

        initSelectText();
    }
    /**
     * These fields are static, so they are shared by every instance of this fragment and stay set
     * after it is destroyed. modifyStudyInfo sends them as the full study record, and onResume
     * repaints from them.
     */
    public static String schoolName ;
    public static String gradeTypeSelectId ;
    public static String gradeSelectId ;
    public static String classsequenceSelectId ;
    public static String classsequenceName ;
    public static String textbookSelectId ;
    /**
     * Shows each study field's current value, or the placeholder text when it is missing. School
     * and class use their stored names directly. Stage, grade and textbook translate ids through
     * the maps, so an id that is not in the server's selectable list also shows the placeholder: a
     * gradeSelectId of "7" with no "7" key gets null from gradeMap, and TextUtils.isEmpty treats
     * null as empty.
     */
    private void initSelectText() {
        if(TextUtils.isEmpty(schoolName)){
            tv_school.setText("未完善");
        }else {
            tv_school.setText(schoolName);
        }
        String gradeTypeSelect = gradeTypeMap.get(gradeTypeSelectId);
        if(TextUtils.isEmpty(gradeTypeSelect)){
            tv_learningstage.setText("未完善");
        }else {
            tv_learningstage.setText(gradeTypeSelect);
        }
        String gradeSelect =gradeMap.get(gradeSelectId);
        if(TextUtils.isEmpty(gradeSelect)){
            tv_grade.setText("未完善");
        }else {
            tv_grade.setText(gradeSelect);
        }

        if(TextUtils.isEmpty(classsequenceName)){
            tv_class.setText("未完善");
        }else {
            tv_class.setText(classsequenceName);
        }

        String textbookSelect =textbookMap.get(textbookSelectId);
        if(TextUtils.isEmpty(textbookSelect)){
            tv_teachingmaterial.setText("未完善");
        }else {
            tv_teachingmaterial.setText(textbookSelect);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_setting;
    }

    /**
     * Both loads run on every resume, so edits made in the screens that onClick opens (school,
     * class, name) appear after returning. If an earlier load exists, the labels are filled from
     * the static fields right away, before the new responses arrive. mStudyInfo being non-null
     * means the maps exist, because loadDataSuccess sets both.
     */
    @Override
    public void onResume() {
        super.onResume();
        mStudyInfoPresenter.loadData(UserInfoUtil.getStudentPassportId());
        mQuery2CPersonalInfoPresenter.loadData(UserInfoUtil.getStudentPassportId());
        if(mStudyInfo!=null){
            tv_school.setText(schoolName);
            tv_learningstage.setText(gradeTypeMap.get(gradeTypeSelectId));
            tv_grade.setText(gradeMap.get(gradeSelectId));
            tv_class.setText(classsequenceName);
            tv_teachingmaterial.setText(textbookMap.get(textbookSelectId));
        }

    }

    /**
     * These map each id to its display name for the current selectable lists, and they are
     * recreated on every study-info load.
     */
    private HashMap<String,String >gradeTypeMap;
    private HashMap<String,String >gradeMap;
    private HashMap<String,String >classsequenceMap;
    private HashMap<String,String >textbookMap;
    /**
     * Turns each selectable list from the server into both a lookup map and a chooser option list,
     * and flags an option as selected when its id equals the record's current id. New maps are
     * made on each call, and the stage, grade and textbook lists are cleared first so a reload
     * replaces their options instead of adding to them. Each item's getId() must be non-null,
     * because equals is called on it.
     */
    void initListHashMap(StudyInfo studyInfo ){
        gradeTypeMap=new HashMap<>();
        gradeMap=new HashMap<>();
        classsequenceMap=new HashMap<>();
        textbookMap=new HashMap<>();

        mShaixuanArrayListStage.clear();
        mShaixuanArrayListGrade.clear();
        mShaixuanArrayListTextbook.clear();
        for (StudyInfo.GradeTypeItem bean :studyInfo.getGradeTypeListtobeSelected()){
            gradeTypeMap.put(bean.getId(),bean.getName());
            PersonalSettingShaiXuan mPersonalSettingShaiXuan=new PersonalSettingShaiXuan();
            if(bean.getId().equals(studyInfo.getGradeTypeId())){
                mPersonalSettingShaiXuan.setSelected(true);
            }
            mPersonalSettingShaiXuan.setName(bean.getName());
            mPersonalSettingShaiXuan.setValueId(bean.getId());
            mShaixuanArrayListStage.add(mPersonalSettingShaiXuan);
        }
        for (StudyInfo.GradeItem bean :studyInfo.getGradeListtobeSelected()){
            gradeMap.put(bean.getId(),bean.getName());
            PersonalSettingShaiXuan mPersonalSettingShaiXuan=new PersonalSettingShaiXuan();
            if(bean.getId().equals(studyInfo.getGradeId())){
                mPersonalSettingShaiXuan.setSelected(true);
            }
            mPersonalSettingShaiXuan.setValueId(bean.getId());
            mPersonalSettingShaiXuan.setName(bean.getName());
            mShaixuanArrayListGrade.add(mPersonalSettingShaiXuan);
        }
        for (StudyInfo.ClassItem bean :studyInfo.getClasssequenceListtobeSelected()){
            classsequenceMap.put(bean.getId(),bean.getName());
            PersonalSettingShaiXuan mPersonalSettingShaiXuan=new PersonalSettingShaiXuan();
            if(bean.getId().equals(studyInfo.getClasssequenceId())){
                mPersonalSettingShaiXuan.setSelected(true);
            }
            mPersonalSettingShaiXuan.setValueId(bean.getId());
            mPersonalSettingShaiXuan.setName(bean.getName());
            mShaixuanArrayListClass.add(mPersonalSettingShaiXuan);
        }
        for (StudyInfo.TextbookItem bean :studyInfo.getTextbookListtobeSelected()){
            textbookMap.put(bean.getId(),bean.getName());
            PersonalSettingShaiXuan mPersonalSettingShaiXuan=new PersonalSettingShaiXuan();
            if(bean.getId().equals(studyInfo.getTextbookId())){
                mPersonalSettingShaiXuan.setSelected(true);
            }
            mPersonalSettingShaiXuan.setValueId(bean.getId());
            mPersonalSettingShaiXuan.setName(bean.getName());
            mShaixuanArrayListTextbook.add(mPersonalSettingShaiXuan);
        }


    }

    /**
     * This is the error sink for the presenters in this file. On a network failure they pass code
     * "12" with the load_failed string; when the server reports failure, the study-info load
     * passes the server's own code and message.
     */
    @Override
    public void showError(String msgCode, String msg) {
        Log.e("加载失败", "加载失败"+msgCode+" "+msg);
        ToastUtil.showShortToast(getContext(),msgCode+" "+msg);
    }

    /**
     * The school, class and name rows open separate screens. The stage, grade, textbook and gender
     * rows set selectType and open the chooser. The birthday row opens a date picker.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_school_root:
                Intent intent=new Intent(getHoldingActivity(),FragmentSchoolSettingActivity.class);
                getHoldingActivity().startActivity(intent);

                break;
            case R.id.rl_learningstage_root:
                selectType=1;
                showPopUpWindow();
                break;
            case R.id.rl_grade_root:
                selectType=2;
                showPopUpWindow();
                break;
            case R.id.rl_class_root:
                selectType=3;
                Intent intent4=new Intent(getActivity(),ActivityClassName.class);
                startActivity(intent4);
                break;
            case R.id.rl_teachingmaterial_root:
                selectType=4;
                showPopUpWindow();
                break;
            case R.id.btn_confirm:
                modifyStudyInfo();
                break;

            case R.id.rl_name_root:
                Intent intent1=new Intent(getActivity(),ActivityEditName.class);
                startActivity(intent1);

                break;
            case R.id.rl_gender_root:
                selectType=0;
                showPopUpWindow();
                break;
            case R.id.rl_birthday_root:

                // The picker's range runs from "1970-1-1 00:00" to the current time as formatted
                // by TimeUtils.dateParseStr, and MODE.YMD makes it show only year, month and day.
                TimeSelector mTimeSelector = new TimeSelector(getContext(), new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String timev) {
                        // The handler returns without doing anything until the personal info has
                        // loaded, because the update request resends the name, gender and region
                        // ids taken from it.
                        if (query2CPersonalInfo == null) {
                            return;
                        }
                        final String time = TimeUtils.formatTimeYearMonthAndDay(timev);
                        // The label changes before the server answers. On success,
                        // modify2CpersonalInfoSuccess reloads the info and rewrites the label; on
                        // failure, the label keeps the picked date.
                        tv_birthday.setText(time);
                        mModify2CpersonalInfoPresenter.loadData(UserInfoUtil.getStudentPassportId(),
                                query2CPersonalInfo.getName(),
                                query2CPersonalInfo.getGender(),
                                time,
                        query2CPersonalInfo.getProvinceId(),
                                query2CPersonalInfo.getCityId(),
                                query2CPersonalInfo.getDistrictId());
                    }
                }, "1970-1-1 00:00", TimeUtils.dateParseStr(new Date()));
                mTimeSelector.setMode(TimeSelector.MODE.YMD);
                mTimeSelector.show();

                break;

        }
    }
    /**
     * Sends the study record from the static fields, with an empty string for the class sequence
     * id and the class identified by classsequenceName. The arguments must stay in
     * ModifyStudyInfoPresenter.loadData's order, since all of them are Strings and a swapped pair
     * would still compile.
     */
    void modifyStudyInfo(){
            mModifyStudyInfoPresenter.loadData(UserInfoUtil.getStudentPassportId(),
            schoolName,
            gradeTypeSelectId,gradeSelectId,"",
            textbookSelectId,classsequenceName);
    }
    /**
     * Despite its name, this returns true only when every study field is filled. It checks school
     * text, stage, grade, class and textbook in that order and shows a toast for the first missing
     * one. For example, with stage set but grade empty, it shows the grade prompt and returns
     * false without checking class or textbook.
     */
    boolean isEmpty(){
        boolean pass=false;
        if(TextUtils.isEmpty(tv_school.getText().toString())){
            ToastUtil.showLongToast(getContext(),"请输入学校名称");
        }else  if(TextUtils.isEmpty(gradeTypeSelectId)){
            ToastUtil.showLongToast(getContext(),"请选择学习阶段");
        } else  if(TextUtils.isEmpty(gradeSelectId)){
            ToastUtil.showLongToast(getContext(),"请选择年级");
        }else  if(TextUtils.isEmpty(classsequenceSelectId)){
            ToastUtil.showLongToast(getContext(),"请选择班级");

        }else  if(TextUtils.isEmpty(textbookSelectId)){
            ToastUtil.showLongToast(getContext(),"请选择考纲");
        }else {
            pass=true;
        }
        return pass;
    }

    /**
     * After a study change is saved, closes the chooser and reloads the study info, which rebuilds
     * the maps, option lists and labels so they show the saved value.
     */
    @Override
    public void modifyStudyInfoSuccess() {
        if(shaiXuanPopupWindow!=null){
            shaiXuanPopupWindow.dismiss();
        }
        mStudyInfoPresenter.loadData(UserInfoUtil.getStudentPassportId());
    }

    /**
     * On failure the popup stays open and the option flags already set by onOptioned remain as
     * they are.
     */
    @Override
    public void modifyStudyInfoFailure(String code, String msg) {
        ToastUtil.showShortToast(getContext(),code+" "+msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Stores the record for later updates, fills the name, phone, gender and birthday labels, and
     * substitutes placeholders for an empty name or birthday. An empty gender shows the first
     * option, the same default initSelectedData uses. Rebuilding the gender options at the end
     * makes the next gender popup preselect the loaded value.
     */
    @Override
    public void loadDataSuccess(Query2CPersonalInfo mQuery2CPersonalInfo) {
        query2CPersonalInfo=mQuery2CPersonalInfo;
        tv_name.setText(mQuery2CPersonalInfo.getName());
        tv_phone.setText(mQuery2CPersonalInfo.getMobile());

        if(TextUtils.isEmpty(mQuery2CPersonalInfo.getName())){
            tv_name.setText("未完善");
        }
        if(!TextUtils.isEmpty(mQuery2CPersonalInfo.getGender())){

            if(mQuery2CPersonalInfo.getGender().equals("1")){
                tv_gender.setText("男");
            }else {
                tv_gender.setText("女");
            }
        }else {
            tv_gender.setText("男");

        }

        tv_birthday.setText(mQuery2CPersonalInfo.getBirthday());
        if(TextUtils.isEmpty(mQuery2CPersonalInfo.getBirthday())){
            tv_birthday.setText("未完善");
        }
        initSelectedData(mQuery2CPersonalInfo.getGender());
    }

    Query2CPersonalInfo query2CPersonalInfo;
    private RecyclerView rlv_select;

    private PersonalSettingShaiXuanAdapter mPersonalSettingShaiXuanAdapter;
    /**
     * Points at whichever list the open popup shows; only showPopUpWindow sets it.
     */
    List<PersonalSettingShaiXuan> mShaixuanArrayList;
    /**
     * Receives the position p and label of the tapped option, marks that option as the only
     * selected one, and sends an update for the field that selectType names. Nothing is sent for
     * type 3, because class is edited in its own screen.
     */
    @Override
    public void onOptioned(int p, String name) {
        OpenClose();
        // Exactly one option ends up selected, the one at position p. For example, p = 1 in a
        // three-item list gives false, true, false.
        for (int i=0;i<mShaixuanArrayList.size();i++){
            if(i!=p){
                mShaixuanArrayList.get(i).setSelected(false);
            }else  if(i==p){
                mShaixuanArrayList.get(i).setSelected(true);
            }
        }
        switch (selectType) {
            case 0:
                String gender;

                // Only the exact label "男" maps to "1", and any other option maps to "0". With the
                // two options built by initSelectedData, the first sends "1" and the second sends
                // "0".
                if(name.equals("男")){
                    gender="1";
                }else {
                    gender="0";
                }

                // Only the gender changes here. Name, birthday and region ids are resent from the
                // loaded personal info, so query2CPersonalInfo must already be non-null.
                mModify2CpersonalInfoPresenter.loadData(UserInfoUtil.getStudentPassportId(),
                        query2CPersonalInfo.getName(),
                        gender,
                        query2CPersonalInfo.getBirthday(),
                        query2CPersonalInfo.getProvinceId(),
                        query2CPersonalInfo.getCityId(),
                        query2CPersonalInfo.getDistrictId());

                break;
            case 1:
                // p indexes the stage list because mShaixuanArrayList is that same list for
                // selectType 1. The other study fields are resent unchanged from mStudyInfo, so it
                // must already be loaded.
                PersonalSettingShaiXuan personalSettingShaiXuan
                        = mShaixuanArrayListStage.get(p);
                mModifyStudyInfoPresenter.loadData(UserInfoUtil.getStudentPassportId(),
                        mStudyInfo.getSchoolName() ,
                        personalSettingShaiXuan.getValueId(),
                        mStudyInfo.getGradeId() ,
                        mStudyInfo.getClasssequenceId() ,
                        mStudyInfo.getTextbookId() ,
                        mStudyInfo.getClasssequenceName());

                break;
            case 2:
                // This is the same pattern as stage, with the chosen grade id taking the place of
                // mStudyInfo's grade id.
                PersonalSettingShaiXuan personalSettingShaiXuanGrade
                        = mShaixuanArrayListGrade.get(p);
                mModifyStudyInfoPresenter.loadData(UserInfoUtil.getStudentPassportId(),
                        mStudyInfo.getSchoolName() ,
                        mStudyInfo.getGradeTypeId(),
                        personalSettingShaiXuanGrade.getValueId(),
                        mStudyInfo.getClasssequenceId() ,
                        mStudyInfo.getTextbookId() ,
                        mStudyInfo.getClasssequenceName());
                break;
            case 3:
                break;
            case 4:
                // This is the same pattern again, with the chosen textbook id replacing
                // mStudyInfo's textbook id and the stage and grade resent unchanged.
                PersonalSettingShaiXuan personalSettingShaiXuanTextbook
                        = mShaixuanArrayListTextbook.get(p);
                mModifyStudyInfoPresenter.loadData(UserInfoUtil.getStudentPassportId(),
                        mStudyInfo.getSchoolName() ,
                        mStudyInfo.getGradeTypeId(),
                        mStudyInfo.getGradeId() ,
                        mStudyInfo.getClasssequenceId() ,
                        personalSettingShaiXuanTextbook.getValueId() ,
                        mStudyInfo.getClasssequenceName());

                break;
        }

    }

    /**
     * After a personal-info change is saved, closes the chooser and reloads the personal info, so
     * the labels and the gender options reflect the server's stored values.
     */
    @Override
    public void modify2CpersonalInfoSuccess() {
        if(shaiXuanPopupWindow!=null){
            shaiXuanPopupWindow.dismiss();
        }
        mQuery2CPersonalInfoPresenter.loadData(UserInfoUtil.getStudentPassportId());

    }

    /**
     * Joins the code and message with no separator, unlike the other error toasts, which put a
     * space between them.
     */
    @Override
    public void modify2CpersonalInfoFailure(String errors, String msg) {
        ToastUtil.showShortToast(getContext(),errors+msg);

    }

    /**
     * Saves the personal-info record (name, gender, birthday, region ids) and reports to
     * Modify2CpersonalInfoView. It holds no state besides the view, so one instance can send any
     * number of requests.
     */
    public static class Modify2CPersonalInfoPresenter {
        Modify2CpersonalInfoView baseView;
        public Modify2CPersonalInfoPresenter(Modify2CpersonalInfoView practiceAnalysWithStudentIdView) {
            baseView = practiceAnalysWithStudentIdView;
        }
        /**
         * Shows progress, copies the arguments into a request object, and posts it as a JSON body.
         * All parameters are Strings, so callers must keep this order: passport id, name, gender,
         * birthday, province, city, district.
         */
        public void loadData(String studentPassportId,String name, String gender, String birthday, String provinceId,String cityId,String districtId) {
            baseView.showProgress();
            Modify2CPersonalInfoRequest mModify2CPersonalInfoRequest=new Modify2CPersonalInfoRequest();

            mModify2CPersonalInfoRequest.setStudentPassportId(studentPassportId);
            mModify2CPersonalInfoRequest.setName(name);
            mModify2CPersonalInfoRequest.setGender(gender);
            mModify2CPersonalInfoRequest.setBirthday(birthday);
            mModify2CPersonalInfoRequest.setProvinceId(provinceId);
            mModify2CPersonalInfoRequest.setCityId(cityId);
            mModify2CPersonalInfoRequest.setDistrictId(districtId);

            // The request is tagged with this presenter so OkGo can cancel it by tag. The md5
            // header is computed from the passport id alone, not from the body.
            OkGo.<String>post(UrlCinfig.Modify2CPersonalInfo)
                    .tag(this)
                    .headers("md5",MD5Utils.toMD5Str(studentPassportId))
                    .upJson(GsonImpl.GsonString(mModify2CPersonalInfoRequest))
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            baseView.hideProgress();
                            Lg.mE(s);
                            // The response is read with the same envelope type used for study
                            // info, and only its success flag, code and message are used here.
                            StudyInfoInfo termInfo = GsonTools.getPerson(s, StudyInfoInfo.class);
                            Lg.mE(termInfo.toString());
                            if (termInfo.isSuccess()) {
                               baseView.modify2CpersonalInfoSuccess();
                            } else {
                                baseView.modify2CpersonalInfoFailure(termInfo.getCode(), termInfo.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            baseView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }
        /**
         * This request body holds plain getters and setters for the fields that loadData copies in
         * before GsonImpl.GsonString serializes it.
         */
        public static class Modify2CPersonalInfoRequest{

            private String studentPassportId;
            private String name;
            private String gender;
            private String birthday;
            private String provinceId;
            private String cityId;
            private String districtId;

            public String getStudentPassportId() {
                return studentPassportId;
            }

            public void setStudentPassportId(String studentPassportId) {
                this.studentPassportId = studentPassportId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(String provinceId) {
                this.provinceId = provinceId;
            }

            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getDistrictId() {
                return districtId;
            }

            public void setDistrictId(String districtId) {
                this.districtId = districtId;
            }
        }
    }


    /**
     * Saves the study record (school, stage, grade, class, textbook) and reports to
     * ModifyStudyInfoView, using the same request and response handling as the personal-info
     * presenter.
     */
    public static class ModifyStudyInfoPresenter {
        ModifyStudyInfoView baseView;
        public ModifyStudyInfoPresenter(ModifyStudyInfoView practiceAnalysWithStudentIdView) {
            baseView = practiceAnalysWithStudentIdView;
        }
        /**
         * All parameters are Strings, so callers must keep this order: student id, school name,
         * stage id, grade id, class sequence id, textbook id, class name. The fragment's callers
         * depend on it.
         */
        public void loadData(String studentId,String schoolName, String gradeTypeId, String gradeId, String classsequenceId,String textbookId,String classsequenceName) {
            baseView.showProgress();
            ModifyStudyInfoRequest mModifyStudyInfoRequest=new ModifyStudyInfoRequest();

            mModifyStudyInfoRequest.setStudentId(studentId);
            mModifyStudyInfoRequest.setSchoolName(schoolName);
            mModifyStudyInfoRequest.setGradeTypeId(gradeTypeId);
            mModifyStudyInfoRequest.setGradeId(gradeId);
            mModifyStudyInfoRequest.setClasssequenceId(classsequenceId);
            mModifyStudyInfoRequest.setTextbookId(textbookId);
            mModifyStudyInfoRequest.setClasssequenceName(classsequenceName);

            // The post is tagged with this presenter, and the md5 header is computed from the
            // student id alone.
            OkGo.<String>post(UrlCinfig.ModifyStudyInfo)
                    .tag(this)
            .headers("md5",MD5Utils.toMD5Str(studentId))
                    .upJson(GsonImpl.GsonString(mModifyStudyInfoRequest))
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            baseView.hideProgress();
                            Lg.mE(s);
                            // success decides between modifyStudyInfoSuccess and
                            // modifyStudyInfoFailure, and the failure path passes on the server's
                            // code and message.
                            StudyInfoInfo termInfo = GsonTools.getPerson(s, StudyInfoInfo.class);
                            Lg.mE(termInfo.toString());
                            if (termInfo.isSuccess()) {
                                baseView.modifyStudyInfoSuccess();
                            } else {
                                baseView.modifyStudyInfoFailure(termInfo.getCode(), termInfo.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // A network-level failure goes to the shared showError sink with code
                            // "12" instead of to modifyStudyInfoFailure.
                            super.onError(call, response, e);
                            baseView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }

        /**
         * This request body holds plain getters and setters; loadData fills every field, including
         * empty strings passed by the caller.
         */
        public static class ModifyStudyInfoRequest{

            private String studentId;
            private String schoolName;
            private String gradeTypeId;
            private String gradeId;
            private String classsequenceId;
            private String textbookId;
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





    /**
     * This response envelope is shared by all three presenters in this file: a success flag, a
     * server code and message, and a StudyInfo payload that only the study-info load reads.
     */
    public  static  class  StudyInfoInfo{

        private boolean success;
        private String message;
        private String code;
        private StudyInfo data;

        /**
         * The presenters log this text after every parse, so it covers all four fields.
         */
        @Override
        public String toString() {
            return "StudyInfoInfo{" +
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

        public StudyInfo getData() {
            return data;
        }

        public void setData(StudyInfo data) {
            this.data = data;
        }



    }




    /**
     * Loads the study record for one student with a GET request and sorts the outcome into
     * loadDataSuccess, showNodata or showError on StudyInfoView.
     */
    public static class StudyInfoPresenter {
        StudyInfoView baseView;
        public StudyInfoPresenter(StudyInfoView practiceAnalysWithStudentIdView) {
            baseView = practiceAnalysWithStudentIdView;
        }
        /**
         * Shows progress, then sends studentId both as a query parameter and, hashed through
         * MD5Utils, in the md5 header.
         */
        public void loadData(String studentId) {
            baseView.showProgress();
            OkGo.<String>get(UrlCinfig.StudyInfo)
                    .tag(this)
                    .headers("md5",MD5Utils.toMD5Str(studentId))
                    .params("studentId", studentId)
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            baseView.hideProgress();
                            Lg.mE(s);
                            StudyInfoInfo termInfo = GsonTools.getPerson(s, StudyInfoInfo.class);
                            Lg.mE(termInfo.toString());
                            // There are three outcomes: success with data goes to loadDataSuccess,
                            // success without data goes to showNodata, and a failed response goes
                            // to showError with the server's code and message.
                            if (termInfo.isSuccess()) {
                                if (termInfo.getData() != null) {
                                    baseView.loadDataSuccess(termInfo.getData());
                                } else {
                                    baseView.showNodata();
                                }
                            } else {
                                baseView.showError(termInfo.getCode() , termInfo.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // A transport or HTTP failure reports code "12" with the localized
                            // load_failed text, which the fragment shows as a toast.
                            super.onError(call, response, e);
                            baseView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }
    }

}
