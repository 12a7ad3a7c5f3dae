/*
 * Drives the account screen: it shows the student's name, avatar, level, coin count, study
 * material and practice totals, and it opens the screen's settings, business, logout and update
 * actions. initData registers a receiver that reloads the avatar on the "updateImg" broadcast,
 * builds the presenters and starts the menu, practice-analysis and experience requests. onResume
 * and onHiddenChanged reload study info and personal info through presenters created in initData,
 * so they rely on initData having run first. Each presenter issues an OkGo GET with an MD5 header
 * of the student ID and parses an envelope of success, code, message and data. It then calls back
 * into this fragment through the view interfaces it implements. The visibility of view_yewu is
 * shared state: loadMenuDataSuccess decides it and stores it as a flag in UserInfoUtil, and
 * showError and showNodata restore it from that flag.
 */
package com.talvorix.parent.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvorix.parent.Activity.AllActivity;
import com.talvorix.parent.Activity.HtmlTagHandler;
import com.talvorix.parent.Activity.LoginActivity;
import com.talvorix.parent.Activity.LogoActivity;
import com.talvorix.parent.Activity.MainActivity;
import com.talvorix.parent.AndroidApplication;
import com.talvorix.parent.Base.BaseFragment;
import com.talvorix.parent.Chat.FileUtil;
import com.talvorix.parent.Chat.ToastUtil;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Entity.Menu;
import com.talvorix.parent.Interactiveteaching.AcitvityPerosnalSetting;
import com.talvorix.parent.Interactiveteaching.ActivityChangePwd;
import com.talvorix.parent.Interactiveteaching.ActivitySwitchMerchantDynamic;
import com.talvorix.parent.Interactiveteaching.ActivityYewubanliHome;
import com.talvorix.parent.Interactiveteaching.FragmentPersonalSetting;
import com.talvorix.parent.Interactiveteaching.StudentInfoCard;
import com.talvorix.parent.Interactiveteaching.StudentInfoCardPresenter;
import com.talvorix.parent.Interactiveteaching.StudentInfoCardView;
import com.talvorix.parent.Interactiveteaching.data.PracticeAnalyseWithStudentId;
import com.talvorix.parent.Interactiveteaching.data.Query2CPersonalInfo;
import com.talvorix.parent.Interactiveteaching.data.StudentExperience;
import com.talvorix.parent.Interactiveteaching.data.StudyInfo;
import com.talvorix.parent.Interactiveteaching.view.MenuView;
import com.talvorix.parent.Interactiveteaching.view.PracticeAnalysWithStudentIdView;
import com.talvorix.parent.Interactiveteaching.view.Query2CPersonalInfoView;
import com.talvorix.parent.Interactiveteaching.view.StudentExperienceView;
import com.talvorix.parent.Interactiveteaching.view.StudyInfoView;
import com.talvorix.parent.R;
import com.talvorix.parent.SampleApplicationLike;
import com.talvorix.parent.Utils.AppUtils;
import com.talvorix.parent.Utils.GlideImageLoad;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.Logining;
import com.talvorix.parent.Utils.MD5Utils;
import com.talvorix.parent.Utils.MarketUtils;
import com.talvorix.parent.statistics.Statistics;
import com.tencent.TIMManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * One fragment acts as the view for six presenter contracts, so the overloaded loadDataSuccess
 * methods are told apart only by argument type. showProgress, hideProgress, showError and
 * showNodata are shared by every presenter, so a failure in any request runs the same fallback.
 */
public class InfoFragment extends BaseFragment implements StudyInfoView, StudentInfoCardView, StudentExperienceView, MenuView, Query2CPersonalInfoView, PracticeAnalysWithStudentIdView {
    /**
     * ButterKnife assigns these fields from the inflated fragment_info layout, so each id must
     * exist in that layout.
     */
    @BindView(R.id.profile_image)
    CircleImageView profile_image;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.iv_new)
    ImageView iv_new;
    @BindView(R.id.tv_newversion)
    TextView tv_newversion;
    @BindView(R.id.tv_teachingmaterial)
    TextView tv_teachingmaterial;
    @BindView(R.id.tv_token)
    TextView tv_token;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_studentName)
    TextView tv_studentName;
    @BindView(R.id.tv_donequestion)
    TextView tv_donequestion;
    @BindView(R.id.tv_questiontime)
    TextView tv_questiontime;
    @BindView(R.id.tv_average)
    TextView tv_average;
    /**
     * The only bound view whose visibility several paths change: initData, the menu result and the
     * error and no-data fallbacks.
     */
    @BindView(R.id.linearLayout_info_yewubanli)
    View view_yewu;
    @BindView(R.id.linearLayout_info_xiaoxi)
    View view_xiaoxi;
    @BindView(R.id.linearLayout_info_qiehuanjigou)
    View view_jigou;
    @BindView(R.id.linearLayout_info_gerenshezhi)
    View linearLayout_info_gerenshezhi;
    @BindView(R.id.linearLayout_info_version)
    View view_version;
    @BindView(R.id.linearLayout_info_changepwd)
    View view_changepwd;
    @BindView(R.id.tv_versionoName)
    TextView tv_versionoName;
    @BindView(R.id.rl_newversion)
    RelativeLayout rl_newversion;

    /**
     * Built while the fragment itself is constructed, with this fragment as its view.
     */
    private StudentInfoCardPresenter mStudentInfoCardPresenter = new StudentInfoCardPresenter(this);
    /**
     * Static, so the last name shown outlives this instance and can be read from elsewhere without
     * a fragment reference. loadDataSuccess for personal info writes it from the TextView, so it
     * holds either the real name or the fallback text.
     */
    public static String studentName ;
    private UpdateImgReceiver updateImgReceiver;
    /**
     * Both request codes go to getActivity().startActivityForResult. Android therefore delivers
     * the results to the hosting activity's onActivityResult, not to this fragment.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final int IMAGE_STORE = 200;
    /**
     * Set by sendPhoto to the file where the camera is told to write the full-size picture. It is
     * kept as a field so the result handler can find the image later.
     */
    public Uri fileUri;
    StudentExperiencePresenter mStudentExperiencePresenter;
    ActivityYewubanliHome.MenuPresenter mMenuPresenter;
    Query2CPersonalInfoPresenter mQuery2CPersonalInfoPresenter;
    FragmentPersonalSetting.StudyInfoPresenter studyInfoPresenter;
    PracticeAnalysWithStudentIdPresenter mPracticeAnalysWithStudentIdPresenter;

    //	创建广播
    public class UpdateImgReceiver extends BroadcastReceiver {
        /**
         * Inner, not static, so it can reach profile_image. It loads whatever URL arrives in the
         * "url" extra into the avatar.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String url = intent.getStringExtra("url");
            GlideImageLoad.getInstance().setImage(url, profile_image);
        }
    }

    /**
     * Returns no refresh layout, and onRefresh below is empty, so this screen has no
     * pull-to-refresh.
     */
    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return null;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {

        // Inflated with a null parent, so the root's layout_* attributes in the XML are not
        // resolved against the container.
        View v = inflater.inflate(R.layout.fragment_info, null);

        return v;
    }

    public static InfoFragment newInstance() {
        return new InfoFragment();
    }

    public static int getFragmentId() {
        return 2;
    }


    /**
     * The null check covers a fragment destroyed before initData created the receiver.
     * Unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (updateImgReceiver != null)
            getActivity().unregisterReceiver(updateImgReceiver);

    }

    @Override
    protected void initData() {
        //用于广播更新头像
        updateImgReceiver = new UpdateImgReceiver();
        // Registered on the activity context with an "updateImg" filter. This must stay paired
        // with the unregisterReceiver in onDestroy, or the activity leaks the receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("updateImg");
        getActivity().registerReceiver(updateImgReceiver, intentFilter);

        // The menu request's result decides whether view_yewu stays visible. refreshYewubanli
        // repeats this call with the same two arguments.
        mMenuPresenter = new ActivityYewubanliHome.MenuPresenter(this);
        studyInfoPresenter = new FragmentPersonalSetting.StudyInfoPresenter(this);

        mQuery2CPersonalInfoPresenter = new Query2CPersonalInfoPresenter(this);
        mPracticeAnalysWithStudentIdPresenter = new PracticeAnalysWithStudentIdPresenter(this);
        mMenuPresenter.loadData("183", "2");
        // Shown before the menu reply arrives. loadMenuDataSuccess, showError or showNodata later
        // settle the final visibility.
        view_yewu.setVisibility(View.VISIBLE);
        // Both this request and the experience request below are keyed by the student passport ID
        // stored in UserInfoUtil.
        mPracticeAnalysWithStudentIdPresenter.loadData(UserInfoUtil.getStudentPassportId());

        mStudentExperiencePresenter = new StudentExperiencePresenter(this);
        mStudentExperiencePresenter.loadData(UserInfoUtil.getStudentPassportId());
        profile_image.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 alert();
                                             }
                                         }
        );
        // The name text opens the personal settings screen, the same screen the gerenshezhi row
        // opens.
        tv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getHoldingActivity(), AcitvityPerosnalSetting.class);
                startActivity(intent);
            }
        });
        // Both branches set the same three visibilities, so MainActivity.type does not change the
        // outcome here. This block also forces view_yewu visible again after the setting at the
        // top of initData.
        if (MainActivity.type == 0) {
            view_xiaoxi.setVisibility(View.GONE);
            view_jigou.setVisibility(View.VISIBLE);
            view_yewu.setVisibility(View.VISIBLE);

        } else {
            view_xiaoxi.setVisibility(View.GONE);
            view_jigou.setVisibility(View.VISIBLE);
            view_yewu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Public hook for callers outside this fragment to re-run the menu request. It does nothing
     * before initData has created the presenter.
     */
    public void refreshYewubanli() {
        if (mMenuPresenter != null){
            mMenuPresenter.loadData("183", "2");
        }
    }

    /**
     * Builds a two-choice picker from view_header_select. Each choice casts the host to
     * MainActivity, so this fragment must live inside MainActivity or the tap throws
     * ClassCastException.
     */
    void alert() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        // Inflated with a null parent because AlertDialog.setView attaches it to the dialog's own
        // container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_header_select, null);
        TextView tv_xiangce = (TextView) view.findViewById(R.id.tv_xiangce);
        TextView tv_zhaoxiang = (TextView) view.findViewById(R.id.tv_zhaoxiang);
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            // Delegates to the hosting MainActivity's sendImage, then closes the picker. The
            // listener can use dialog because that local is never reassigned.
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).sendImage();
                dialog.dismiss();
            }
        });
        tv_zhaoxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).sendPhoto();
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
    }
    public void sendPhoto() {
        // resolveActivity returns null when no app handles ACTION_IMAGE_CAPTURE. In that case
        // nothing is launched.
        Intent intent_photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断是否有相机
        if (intent_photo.resolveActivity(getActivity().getPackageManager()) != null) {
            // Builds a file name from two random doubles. For example, 0.5 * 10000 + 0.25 * 2000 =
            // 5500.0 gives the text "5500.0". The value lies between 0 and just under 12000, so
            // separate captures rarely reuse a name.
            String random = (Math.random() * 10000 + Math.random() * 2000) + "";
            File tempFile = new File(FileUtil.getCacheFilePath(random));
            if (tempFile != null) {
                fileUri = Uri.fromFile(tempFile);
            }
            Log.e("拍摄照片生成保存路径vvvvvvv：", fileUri.toString());
            // With EXTRA_OUTPUT, the camera writes the full image to fileUri instead of returning
            // a small thumbnail in the result Intent.
            intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            getActivity().startActivityForResult(intent_photo, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public void sendImage() {
        Intent intent_album = new Intent("android.intent.action.GET_CONTENT");
        intent_album.setType("image/*");
        getActivity().startActivityForResult(intent_album, IMAGE_STORE);
    }

    /**
     * Empty because setSwipeRefreshLayout supplies no layout that could trigger it.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * An empty or null name falls back to the fixed placeholder text. studentName is read back
     * from the view so that it always matches what is displayed.
     */
    @Override
    public void loadDataSuccess(Query2CPersonalInfo query2CPersonalInfo) {
        if (TextUtils.isEmpty(query2CPersonalInfo.getName())) {
            tv_studentName.setText("我");
        } else {
            String name = query2CPersonalInfo.getName();
            tv_studentName.setText(name);
            if (name.length() > 2) {
            }
        }
        studentName = tv_studentName.getText().toString();
    }

    /**
     * Strips the unit suffix from each value so that only the number shows; for example, "35题"
     * becomes "35" and "82%" becomes "82". All three getters must return non-null strings, or
     * replace throws.
     */
    @Override
    public void loadDataSuccess(PracticeAnalyseWithStudentId practiceAnalysWithStudentId) {
        tv_donequestion.setText(practiceAnalysWithStudentId.getTotalQuestionNum().replace("题", ""));
        tv_questiontime.setText(practiceAnalysWithStudentId.getTotalUseTime().replace("分钟", ""));
        tv_average.setText(practiceAnalysWithStudentId.getAvgRightRatio().replace("%", ""));
    }

    /**
     * Prefixes the level with "LV.", so a level of 3 shows as "LV.3".
     */
    @Override
    public void loadDataSuccess(StudentExperience studentExperience) {
        tv_level.setText("LV." + studentExperience.getLevel());
    }

    /**
     * Appends the coin unit to the count; a count of 120 shows as "120金币".
     */
    @Override
    public void loadDataSuccess(StudentInfoCard studentInfoCard) {
        tv_token.setText(studentInfoCard.getVcoinCount() + "金币");
    }

    /**
     * Each null name becomes an empty string. The parts are then joined in the order textbook,
     * grade type, grade, with "·" before any part that is not first. For example, textbook "A"
     * with grade "B" and no grade type gives "A·B", grade alone gives "B", and all empty leaves
     * the text blank.
     */
    @Override
    public void loadDataSuccess(StudyInfo studyInfo) {
        String gradeType;
        if (studyInfo.getGradeTypeName() == null) {
            gradeType = "";
        } else {
            gradeType = studyInfo.getGradeTypeName();
        }
        String grade;
        if (studyInfo.getGradeName() == null) {
            grade = "";
        } else {
            grade = studyInfo.getGradeName();
        }
        String textBook;
        if (studyInfo.getTextbookName() == null) {
            textBook = "";
        } else {
            textBook = studyInfo.getTextbookName();
        }
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(textBook))
            sb.append(textBook);
        if (!TextUtils.isEmpty(gradeType))
            sb.append((sb.toString().length() > 0 ? "·" + gradeType : gradeType));
        if (!TextUtils.isEmpty(grade))
            sb.append((sb.toString().length() > 0 ? "·" + grade : grade));
        tv_teachingmaterial.setText(sb.toString());
    }

    /**
     * Handles every bound row with one switch. The AllActivity Intent is built first but used only
     * by the three branches that put a "frgment_id" extra, with values 8, 6 and 7.
     */
    @OnClick({R.id.linearLayout_info_qiehuanjigou, R.id.linearLayout_info_tuichu, R.id.linearLayout_info_changepwd, R.id.linearLayout_info_abiyt_as, R.id.linearLayout_info_jiangli, R.id.linearLayout_info_yewubanli, R.id.linearLayout_info_xiaoxi, R.id.linearLayout_info_version, R.id.linearLayout_info_gerenshezhi, R.id.secret_alert})
    void onclik(View v) {
        Intent intent = new Intent(getActivity(), AllActivity.class);
        switch (v.getId()) {
            case R.id.linearLayout_info_yewubanli:
                Intent intentYewubanli = new Intent(getHoldingActivity(), ActivityYewubanliHome.class);
                startActivity(intentYewubanli);
                break;
            case R.id.linearLayout_info_abiyt_as:
                intent.putExtra("frgment_id", 8);
                getActivity().startActivity(intent);
                break;
            case R.id.linearLayout_info_jiangli:
                intent.putExtra("frgment_id", 6);
                getActivity().startActivity(intent);
                break;

            case R.id.linearLayout_info_xiaoxi:
                intent.putExtra("frgment_id", 7);
                getActivity().startActivity(intent);
                break;
            case R.id.linearLayout_info_changepwd:
                Intent intent1 = new Intent(getHoldingActivity(), ActivityChangePwd.class);
                startActivity(intent1);
                break;
            case R.id.linearLayout_info_gerenshezhi:
                ToastUtil.showLongToast(getContext(),"个人设置");
                Intent intent2 = new Intent(getHoldingActivity(), AcitvityPerosnalSetting.class);
                startActivity(intent2);
                break;
            case R.id.linearLayout_info_version:
                // The version row does nothing unless LogoActivity.ISUPDATE is set. If the market
                // package named in the call is installed, message 0 opens this app's page there.
                // Otherwise message 1 carries LogoActivity.CHANNEL to be opened as a URL.
                if (LogoActivity.ISUPDATE) {
                    if (MarketUtils.isAvilible(SampleApplicationLike.getInstance().getApplication(), "com.tencent.android.qqdownloader")){
                        Message message = new Message();
                        message.what = 0;
                        message.obj = LogoActivity.CHANNEL;
                        mHandler.sendMessageDelayed(message, delayTime);
                    } else {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = LogoActivity.CHANNEL;
                        mHandler.sendMessageDelayed(message, delayTime);
                    }
                }
                break;
            // Logout goes through a confirmation dialog, so a single tap never logs the user out.
            case R.id.linearLayout_info_tuichu:
                showDialog();
                break;
            case R.id.linearLayout_info_qiehuanjigou:
                Intent intentSwitchMerchantDynamic = new Intent(getHoldingActivity(), ActivitySwitchMerchantDynamic.class);
                startActivity(intentSwitchMerchantDynamic);
                break;
            // false selects the read-only form of the dialog, which has a single button and can be
            // dismissed.
            case R.id.secret_alert:
                alertUserDialog(false);
                break;
            default:
                break;
        }
    }

    /**
     * Both helpers read the current display metrics in pixels. alertUserDialog uses them to size
     * its dialog.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * needAlert chooses between two modes. false hides the radio button and cancel button,
     * relabels the confirm button as a cancel button that only dismisses, and lets back or an
     * outside touch close the dialog. true shows both controls and blocks back and outside-touch
     * dismissal.
     */
    private void alertUserDialog(boolean needAlert) {
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.alert_dialog, null);

        RelativeLayout alertContent = (RelativeLayout) customView.findViewById(R.id.textBody);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) alertContent.getLayoutParams();
        // Integer division runs before the multiply. On a 1920 px screen, 1920 / 20 * 13 = 96 * 13
        // = 1248 px. A 1925 px screen also gives 1248, because the remainder is dropped first.
        params.height = InfoFragment.getScreenHeight(getActivity()) / 20 * 13;

        AppCompatTextView titleText = (AppCompatTextView) customView.findViewById(R.id.titleText);
        titleText.setText(getResources().getString(R.string.alert_user_title));

        TextView bodyTextView = (TextView) customView.findViewById(R.id.bodyStr);
        // The string resource is parsed as HTML. HtmlTagHandler, built with "myfont", handles tags
        // that Html.fromHtml does not support itself.
        bodyTextView.setText(Html.fromHtml(getResources().getString(R.string.alert_user_content), null, new HtmlTagHandler("myfont")));

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        android.app.AlertDialog alertDialog = builder.setView(customView).create();

        RadioButton radioButton = (RadioButton) customView.findViewById(R.id.radioButton);
        AppCompatTextView alertConfirm = (AppCompatTextView) customView.findViewById(R.id.alert_pay_confirm);
        AppCompatTextView alertCancle = (AppCompatTextView) customView.findViewById(R.id.alert_pay_cancle);

        if (!needAlert) {
            ViewGroup.LayoutParams textParams = alertConfirm.getLayoutParams();
            // Gives the single remaining button a fixed 40 dp height, converted to pixels by
            // dp2px.
            textParams.height = dp2px(getActivity(), 40);
            radioButton.setVisibility(View.GONE);
            alertCancle.setVisibility(View.GONE);
            radioButton.setOnClickListener(null);
            alertCancle.setOnClickListener(null);
            alertConfirm.setText("取消");
            alertConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });

            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
        } else {
            radioButton.setVisibility(View.VISIBLE);
            alertCancle.setVisibility(View.VISIBLE);
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
        }

        // The window size is set after show(), because sizes set on the window before the dialog
        // is shown can be replaced when it is laid out. On a 1080 px wide screen the width is 1080
        // / 8 * 7 = 945 px.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // A transparent window background lets the custom layout's own background and corners
        // show, instead of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setLayout(InfoFragment.getScreenWidth(getActivity()) / 8 * 7, InfoFragment.getScreenHeight(getActivity()) / 10 * 9);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel rather than truncating. At
     * density 1.5, 13 dp gives 19.5 + 0.5 = 20 px, not 19.
     */
    public int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Reruns on every resume. It switches the version row between the update notice and the
     * installed version name, then reloads study info, personal info and the avatar.
     */
    @Override
    public void onResume() {
        super.onResume();
        //版本更新提示
        if (LogoActivity.ISUPDATE) {
            iv_new.setVisibility(View.VISIBLE);
            tv_newversion.setVisibility(View.VISIBLE);
            tv_newversion.setText("检测到新版本 !");
            tv_versionoName.setVisibility(View.GONE);
        } else {
            tv_versionoName.setVisibility(View.VISIBLE);
            tv_versionoName.setText("v" + AppUtils.getAppVersionName(getContext()));
            iv_new.setVisibility(View.GONE);
            tv_newversion.setVisibility(View.GONE);
        }
        //loadData
        studyInfoPresenter.loadData(UserInfoUtil.getStudentPassportId());
        // The personal-info reply also refreshes the static studentName.
        mQuery2CPersonalInfoPresenter.loadData(UserInfoUtil.getStudentPassportId());
        // A missing avatar URL is passed as an empty string rather than null.
        GlideImageLoad.getInstance().setImage(UserInfoUtil.getHeadImgUrl() == null ? "" : UserInfoUtil.getHeadImgUrl(), profile_image);

    }

    /**
     * On confirm, the positive button clears merchant data, reports statistics, logs out of the
     * TIM session and resets the static login state in MainActivity and Logining. It then stores
     * the logged-out flag and replaces the current screen with LoginActivity.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("确定退出此账号吗？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // UserInfoUtil.clearMerchantInfo runs before the statistics report reads the
                // passport ID. Whether that ID is still available depends on what
                // clearMerchantInfo removes.
                UserInfoUtil.clearMerchantInfo();
                Statistics.reportAll(UserInfoUtil.getStudentPassportId());
                TIMManager.getInstance().logout();
                MainActivity.clazzId = "";
                MainActivity.lessonId = "";
                MainActivity.registId = "";
                // Resets lessonNum to "1" rather than to an empty string, unlike the other three
                // fields.
                MainActivity.lessonNum = "1";
                Logining.studentInfo = null;
                //将登录过的user清空
                Logining.user = null;
                Logining.loginCallBack = null;
                TIMManager.getInstance().logout();
                //保存登录状态
                SharedPreferences preferences = AndroidApplication.applicationContext.getSharedPreferences("user", Context.MODE_PRIVATE);
                // commit() writes "isok" = false synchronously, so the logged-out state is stored
                // before the activities are finished.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("isok", false);
                editor.commit();
                getHoldingActivity().finish();
                getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
            }
        });
        builder.show();

    }
    ///////////////////////////////////////////////////////////////////////////
    // 跳转
    ///////////////////////////////////////////////////////////////////////////
    int delayTime = 0;
    /**
     * A Handler built without a Looper argument binds to the looper of the thread that constructs
     * this fragment. Messages from onclik are handled on that thread. With delayTime at 0,
     * sendMessageDelayed runs them on the next pass of the message loop.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // what 0 opens this app's detail page in the market package named in the call. Any
            // other value treats obj as a URL string, so it must be non-null. It also needs an app
            // that can handle ACTION_VIEW for that URL, or startActivity throws
            // ActivityNotFoundException.
            if (msg.what == 0) {
                MarketUtils.launchAppDetail(SampleApplicationLike.getInstance().getApplication(), AppUtils.getAppPackageName(getHoldingActivity()), "com.tencent.android.qqdownloader");
            } else {
                String channelUrl = (String) msg.obj;
                Uri uri = Uri.parse(channelUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }
    };

    /**
     * Left empty, so no presenter shows a loading indicator on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Ignores code and message. It restores view_yewu from the flag stored by loadMenuDataSuccess,
     * showing the row only when that flag equals "true" in any letter case. Because every
     * presenter calls this method, a failed experience or practice request also re-applies the
     * flag.
     */
    @Override
    public void showError(String code, String message) {
        String isOpen = UserInfoUtil.getYeWuBanLiIsOpen();
        if (!TextUtils.isEmpty(isOpen) && isOpen.equalsIgnoreCase("true")) {
            view_yewu.setVisibility(View.VISIBLE);
        } else {
            view_yewu.setVisibility(View.GONE);
        }
    }

    /**
     * Same fallback as showError, and it is likewise reached from every presenter's
     * success-with-no-data case.
     */
    @Override
    public void showNodata() {
        String isOpen = UserInfoUtil.getYeWuBanLiIsOpen();
        if (!TextUtils.isEmpty(isOpen) && isOpen.equalsIgnoreCase("true")) {
            view_yewu.setVisibility(View.VISIBLE);
        } else {
            view_yewu.setVisibility(View.GONE);
        }
    }

    /**
     * Indexes the menu by name; with duplicate names, the last entry wins. The list must be
     * non-null. The row for the "业务办理" entry is shown only when its disable value equals "1". That
     * decision is stored through setYeWuBanLiIsOpen so the error and no-data paths can restore it
     * later.
     */
    @Override
    public void loadMenuDataSuccess(List<Menu> list) {
        HashMap<String, Menu> map = new HashMap<>();
        for (Menu item : list) {
            Log.e("哈哈哈", item.getName() + "disable:" + item.getDisable());
            map.put(item.getName(), item);
        }
        Menu item = map.get("业务办理");
        if (item != null && !TextUtils.isEmpty(item.getName()) && item.getName().equalsIgnoreCase("业务办理")) {
            if (!TextUtils.isEmpty(item.getDisable()) && item.getDisable().equalsIgnoreCase("1")) {
                view_yewu.setVisibility(View.VISIBLE);
                UserInfoUtil.setYeWuBanLiIsOpen("true");
            } else {
                view_yewu.setVisibility(View.GONE);
                UserInfoUtil.setYeWuBanLiIsOpen("false");
            }
        } else {
            view_yewu.setVisibility(View.GONE);
            UserInfoUtil.setYeWuBanLiIsOpen("false");
        }
    }

    @Override
    public void onMenuSelected(Menu module) {

    }

    /**
     * Response envelope for the experience request. success chooses between the data and the error
     * path, and code and message are handed to showError when success is false.
     */
    public static class StudentExperienceInfo {
        private boolean success;
        private String message;
        private String code;
        private StudentExperience data;

        @Override
        public String toString() {
            return "StudentExperienceInfo{" +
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

        public StudentExperience getData() {
            return data;
        }

        public void setData(StudentExperience data) {
            this.data = data;
        }
    }

    /**
     * Inner, not static, although it only uses the view it is given. The request sends the student
     * ID only as an MD5 header and adds no query parameter.
     */
    public class StudentExperiencePresenter {
        StudentExperienceView baseView;

        public StudentExperiencePresenter(StudentExperienceView studentExperienceView) {
            this.baseView = studentExperienceView;
        }

        /**
         * showProgress is called before the request and hideProgress only in onSuccess. The error
         * path goes straight to showError.
         */
        public void loadData(String studentId) {
            baseView.showProgress();
            // tag(this) marks the request with this presenter, so OkGo can cancel it by that tag.
            OkGo.get(UrlCinfig.StudentExperience)
                    .tag(this)
                    .headers("md5", MD5Utils.toMD5Str(studentId))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            baseView.hideProgress();
                            Lg.mE(s);
                            // Three outcomes follow: success with data goes to loadDataSuccess,
                            // success without data to showNodata, and a failed envelope to
                            // showError with the server's code and message.
                            StudentExperienceInfo termInfo = GsonTools.getPerson(s, StudentExperienceInfo.class);
                            Lg.mE(termInfo.toString());
                            if (termInfo.isSuccess()) {
                                if (termInfo.getData() != null) {
                                    baseView.loadDataSuccess(termInfo.getData());
                                } else {
                                    baseView.showNodata();
                                }
                            } else {
                                baseView.showError(termInfo.getCode(), termInfo.getMessage());
                            }
                        }

                        // Transport and HTTP failures report the fixed code "12" with the
                        // load_failed string resource.
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            baseView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }
    }

    /**
     * Response envelope for the personal-info request, with the same fields and rules as
     * StudentExperienceInfo.
     */
    public static class Query2CPerInfo {
        private boolean success;
        private String message;
        private String code;
        private Query2CPersonalInfo data;

        @Override
        public String toString() {
            return "Query2CPerInfo{" +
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

        public Query2CPersonalInfo getData() {
            return data;
        }

        public void setData(Query2CPersonalInfo data) {
            this.data = data;
        }
    }

    /**
     * Static nested class, so it holds no reference to the fragment beyond the view passed in.
     */
    public static class Query2CPersonalInfoPresenter {
        Query2CPersonalInfoView mQuery2CPersonalInfoView;

        public Query2CPersonalInfoPresenter(Query2CPersonalInfoView query2CPersonalInfoView) {
            mQuery2CPersonalInfoView = query2CPersonalInfoView;
        }

        public void loadData(String studentId) {
            mQuery2CPersonalInfoView.showProgress();
            // Unlike the experience request, this one also sends the ID as the studentPassportId
            // query parameter, next to the MD5 header.
            OkGo.get(UrlCinfig.Query2CInfo)
                    .tag(this)
                    .headers("md5", MD5Utils.toMD5Str(studentId))
                    .params("studentPassportId", studentId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            mQuery2CPersonalInfoView.hideProgress();
                            Lg.mE(s);
                            // Parsed into Query2CPerInfo and routed the same way as the other
                            // presenters: data, no data, or server error.
                            Query2CPerInfo termInfo = GsonTools.getPerson(s, Query2CPerInfo.class);
                            Lg.mE(termInfo.toString());
                            if (termInfo.isSuccess()) {
                                if (termInfo.getData() != null) {
                                    mQuery2CPersonalInfoView.loadDataSuccess(termInfo.getData());
                                } else {
                                    mQuery2CPersonalInfoView.showNodata();
                                }
                            } else {
                                mQuery2CPersonalInfoView.showError(termInfo.getCode(), termInfo.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            mQuery2CPersonalInfoView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }
    }

    /**
     * Response envelope for the practice-analysis request, with the same fields and rules as the
     * other two envelopes.
     */
    public static class PracticeAnalyseWithStudentIdInfo {
        private boolean success;
        private String message;
        private String code;
        private PracticeAnalyseWithStudentId data;

        @Override
        public String toString() {
            return "PracticeAnalyseWithStudentIdInfo{" +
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

        public PracticeAnalyseWithStudentId getData() {
            return data;
        }

        public void setData(PracticeAnalyseWithStudentId data) {
            this.data = data;
        }
    }

    /**
     * Inner class like StudentExperiencePresenter; initData creates it and runs it once.
     */
    public class PracticeAnalysWithStudentIdPresenter {
        PracticeAnalysWithStudentIdView baseView;

        public PracticeAnalysWithStudentIdPresenter(PracticeAnalysWithStudentIdView practiceAnalysWithStudentIdView) {
            this.baseView = practiceAnalysWithStudentIdView;
        }

        public void loadData(String studentId) {
            baseView.showProgress();
            // Sends the ID as the studentId query parameter as well as the MD5 header.
            OkGo.get(UrlCinfig.PracticeAnalyseWithStudentId)
                    .tag(this)
                    .headers("md5", MD5Utils.toMD5Str(studentId))
                    .params("studentId", studentId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            baseView.hideProgress();
                            Lg.mE(s);
                            // Parsed into PracticeAnalyseWithStudentIdInfo. The raw body is logged
                            // again before the data reaches loadDataSuccess.
                            PracticeAnalyseWithStudentIdInfo termInfo = GsonTools.getPerson(s, PracticeAnalyseWithStudentIdInfo.class);
                            Lg.mE(termInfo.toString());
                            if (termInfo.isSuccess()) {
                                if (termInfo.getData() != null) {
                                    Log.e("金属", s);
                                    baseView.loadDataSuccess(termInfo.getData());
                                } else {
                                    baseView.showNodata();
                                }
                            } else {
                                baseView.showError(termInfo.getCode(), termInfo.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            baseView.showError("12", SampleApplicationLike.getInstance().getApplication().getString(R.string.load_failed));
                        }
                    });
        }
    }

    /**
     * Fragments toggled with hide and show do not get onResume. This override repeats the
     * study-info and personal-info reloads when the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //显示fragment时的代码
            studyInfoPresenter.loadData(UserInfoUtil.getStudentPassportId());
            mQuery2CPersonalInfoPresenter.loadData(UserInfoUtil.getStudentPassportId());
        }

    }
}
