/*
 * Shows a student's classroom-interaction results for one class. On load it fetches the student's
 * class list and picks the class whose id was saved in the "user" preferences, or the first class
 * when none matches. It then fetches that class's score summary and lesson list. The class list is
 * a collapsible panel toggled from the class label; choosing a class there stores its id in the
 * preferences and in MainActivity's static clazzId and branchId, then reloads the results. Tapping
 * a lesson opens StudyReporActivity only when its status is 1, and pull-to-refresh repeats the
 * whole chain starting from the class list.
 */
package com.talvorix.parent.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvorix.parent.Activity.MainActivity;
import com.talvorix.parent.Activity.StudyReporActivity;
import com.talvorix.parent.Adapter.ClassInfoAdapter;
import com.talvorix.parent.Adapter.KetangKeCiAdapter;
import com.talvorix.parent.AndroidApplication;
import com.talvorix.parent.Base.BaseFragment;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Entity.ClassInfo;
import com.talvorix.parent.Entity.ClassInteractive;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.Logining;
import com.talvorix.parent.Utils.MD5Utils;
import com.talvorix.parent.Utils.StringUtils;
import com.talvorix.parent.views.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class InteractionFragment extends BaseFragment {
    public static int getFragmentId() {
        return 9;
    }
    @BindView(R.id.refreshLayout_interaction)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.textView_interaction_fragment_fenshu)
    TextView tx_fenshu;
    @BindView(R.id.textView_interaction_fragment_zqzts)
    TextView tx_zqzts;
    @BindView(R.id.textView_interaction_fragment_zqlbjpj)
    TextView tx_zqlbjpj;
    @BindView(R.id.seekBar_interaction_fragment_jindu)
    SeekBar seekBar;
    @BindView(R.id.textView_interaction_fragment_xuanzebanji)
    TextView tx_banji;
    @BindView(R.id.linearLayout_interaction_fragment_clazz)
    View v_banji;
    @BindView(R.id.recyclerView_interaction_menu_class)
    RecyclerView class_recyclerView;
    @BindView(R.id.myListView_interaction_keci)
    MyListView kclistView;
    private ClassInfoAdapter classInfoAdapter;
    /**
     * Records whether the saved clazzId was found in the latest class list; getclassdata resets it
     * before each scan so a match from an earlier refresh does not carry over.
     */
    boolean classMatched = false;
    private KetangKeCiAdapter ketangKeCiAdapter;
    /**
     * Position of the selected class in the class list, set by the saved-id match, by the fallback
     * to 0, or by a tap in the panel.
     */
    private int clickClassIndex;
    /**
     * Label of the selected class, shown in tx_banji and passed to StudyReporActivity as
     * "clazzname"; it holds the placeholder text until a class has been chosen.
     */
    String className_str = "选择班级";
    @Override protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_interaction,null);
        return v;
    }
    @Override protected void initData() {
        tx_banji.setText(className_str);
        // Disabled so the bar only displays the score and cannot be dragged.
        seekBar.setEnabled(false);
        Drawable drawable = getResources().getDrawable(R.mipmap.arrow_open);
        // setCompoundDrawables draws nothing unless the drawable already has bounds, so they are
        // set to its minimum size first; the same pattern repeats wherever the arrow changes.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tx_banji.setCompoundDrawables(null, null, drawable, null);
        // The panel starts collapsed, which matches the "open" arrow set just above.
        v_banji.setVisibility(View.GONE);
        // Starts with no data; the class request fills it through setNewData.
        classInfoAdapter = new ClassInfoAdapter(null);
        class_recyclerView.setItemAnimator(new DefaultItemAnimator());//设置增加或删除条目的动画
        class_recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));//设置Item布局样式，这里一行容纳1个Item
        class_recyclerView.setAdapter(classInfoAdapter);
        // BaseQuickAdapter's OnItemClickListener is a touch listener, so it is attached to the
        // RecyclerView rather than to the adapter.
        class_recyclerView.addOnItemTouchListener(onclassItemClickListener);
        ketangKeCiAdapter = new KetangKeCiAdapter(getActivity());
        kclistView.setFocusable(false);//设置控件不获取焦点
        kclistView.setAdapter(ketangKeCiAdapter);
        kclistView.setOnItemClickListener(onItemClickListener);
        SharedPreferences preferences = AndroidApplication.applicationContext.getSharedPreferences("user", Context.MODE_PRIVATE);
        // The saved class id is keyed by the first student-merchant entry's studentIdinMerchant,
        // the same key the class tap writes under; this line needs that list to have at least one
        // entry.
        MainActivity.clazzId = preferences.getString(Logining.studentInfo.getData().getStudentMerchantBeanList().get(0).getStudentIdinMerchant(),"");
        // The spinner started here is cleared by whichever request ends the chain: the class
        // request on failure or an empty list, otherwise the progress request.
        setRefreshing(true);
        getclassdata();
    }
    /**
     * Picks the seek bar thumb from score bands: below 60, 60 to 79, 80 to 89, and 90 or more. For
     * example, 85 selects boy_lh and 95 selects boy_yx. When the fragment has no context it only
     * logs, because resources cannot be loaded then.
     */
    private void xuanzeicon(int jindu) {
        if (getContext() == null) {
            Lg.mE("InteractionFragment    getContext()为空");
        } else {
            if (jindu < 60) {
                Drawable drawable = getResources().getDrawable(R.mipmap.boy_bjg);
                seekBar.setThumb(drawable);
            } else if (jindu >= 60 && jindu < 80) {
                Drawable drawable = getResources().getDrawable(R.mipmap.boy_db);
                seekBar.setThumb(drawable);
            } else if (jindu >= 80 && jindu < 90) {
                Drawable drawable = getResources().getDrawable(R.mipmap.boy_lh);
                seekBar.setThumb(drawable);
            } else {
                Drawable drawable = getResources().getDrawable(R.mipmap.boy_yx);
                seekBar.setThumb(drawable);
            }
            // With an offset of 0 the thumb is not allowed to extend past the ends of the track.
            seekBar.setThumbOffset(0);
        }
    }
    private void getclassdata() {
        // The md5 header is the MD5 of the same studentIdInMerchant sent as the studentId
        // parameter. Tagging the request with this fragment lets OkGo cancel it by tag.
        OkGo.get(UrlCinfig.StudentClazzs).tag(this)
                .headers("md5",MD5Utils.toMD5Str(UserInfoUtil.getStudentIdInMerchant()))
                .params("studentId",UserInfoUtil.getStudentIdInMerchant())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Lg.mE(s);
                        ClassInfo classInfo = GsonTools.getPerson(s, ClassInfo.class);
                        Lg.mE(classInfo.toString());
                        if (classInfo.isSuccess()) {
                            if (classInfo.getData() != null && classInfo.getData().size() > 0) {
                                // Cleared before matching so that a failed lookup falls through to
                                // the first class below.
                                classMatched = false;
                                if (MainActivity.clazzId != ""){
                                    for (int i = 0; i <classInfo.getData().size() ; i++) {
                                        ClassInfo.DataBean d = classInfo.getData().get(i);
                                        // The first class whose clazzId equals the saved id wins.
                                        // Its isorok flag is set so the adapter can show it as
                                        // chosen, and branchId is stored as a string through
                                        // concatenation.
                                        if (MainActivity.clazzId.equals(d.getClazzId())){
                                            clickClassIndex = i;
                                            className_str = d.getClazzName();
                                            MainActivity.branchId = d.getBranchId() + "";
                                            d.isorok = true;
                                            tx_banji.setText(className_str);
                                            classMatched = true;
                                            break;
                                        }
                                    }
                                }
                                // Fallback when there is no saved id or no match: the first class
                                // becomes the selection and MainActivity.clazzId. Unlike a tap in
                                // the panel, this choice is not written back to the preferences.
                                if (!classMatched) {
                                    clickClassIndex = 0;
                                    classInfo.getData().get(clickClassIndex).getClazzId();
                                    className_str =classInfo.getData().get(clickClassIndex).getClazzName();
                                    classInfo.getData().get(clickClassIndex).isorok = true;
                                    MainActivity.clazzId = classInfo.getData().get(clickClassIndex).getClazzId() + "";
                                    MainActivity.branchId = classInfo.getData().get(clickClassIndex).getBranchId() + "";
                                    tx_banji.setText(className_str);
                                }
                                //根据默认的班级加载进度数据
                                getjindudata(classInfo.getData().get(clickClassIndex).getRegistId());
                            } else {
                                // With an empty or missing class list no progress request follows,
                                // so the spinner has to stop here.
                                setRefreshing(false);
                            }
                            // Runs after the isorok flags are set so the chosen class is drawn as
                            // selected. It also runs for an empty or null list, which replaces any
                            // classes shown earlier.
                            classInfoAdapter.setNewData(classInfo.getData());
                        } else {
                                // The server reported failure, so the spinner stops and its
                                // message is shown.
                                setRefreshing(false);
                                Snackbar.make(kclistView, classInfo.getMessage(), Snackbar.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network or parse failure only stops the spinner; all views keep their
                        // previous values.
                        setRefreshing(false);
                    }
                });
    }
    /**
     * 返回业务SwipeRefreshLayout
     */
    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return refreshLayout;
    }
    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from the class list, so a saved class that has disappeared
        // falls back to the first class.
        getclassdata();
    }
    public static InteractionFragment newInstance() {
        return new InteractionFragment();
    }
    @OnClick(R.id.textView_interaction_fragment_xuanzebanji)
    void xzclazz(View view){
        // Toggles the panel and keeps the arrow in step with it: a visible panel is hidden and
        // gets the "open" arrow, a hidden one is shown and gets the "close" arrow.
        if (v_banji.getVisibility() == View.VISIBLE){
            Drawable drawable = getResources().getDrawable(R.mipmap.arrow_open);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tx_banji.setCompoundDrawables(null, null, drawable, null);
            v_banji.setVisibility(View.GONE);
        }else {
            v_banji.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.mipmap.arrow_close);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tx_banji.setCompoundDrawables(null, null, drawable, null);
        }
    }
    @OnClick(R.id.linearLayout_interaction_fragment_clazz)
    void ycclazz(View view){
            // A tap that lands on the panel's own layout, outside any list item, collapses it and
            // restores the "open" arrow.
            Drawable drawable = getResources().getDrawable(R.mipmap.arrow_open);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tx_banji.setCompoundDrawables(null, null, drawable, null);
            v_banji.setVisibility(View.GONE);
    }
    private OnItemClickListener onclassItemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Every entry's isorok flag is cleared first so that only the tapped class stays
            // flagged.
            clickClassIndex = position;
            for (ClassInfo.DataBean b: classInfoAdapter.getData()) {
                b.isorok = false;
            }
            className_str = classInfoAdapter.getData().get(position).getClazzName();
            tx_banji.setText(className_str);
            classInfoAdapter.getData().get(position).isorok = true;
            ClassInfo.DataBean bean = classInfoAdapter.getData().get(position);
            // Redraws every row so the cleared flags and the new flag both show.
            classInfoAdapter.notifyDataSetChanged();
            // Updates the shared statics that other screens read through MainActivity.
            MainActivity.clazzId = classInfoAdapter.getData().get(position).getClazzId() + "";
            MainActivity.branchId = classInfoAdapter.getData().get(position).getBranchId() + "";
            SharedPreferences preferences = AndroidApplication.applicationContext.getSharedPreferences("user", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=preferences.edit();
            // Persisted under the same key initData reads from, so the next load restores this
            // class; commit writes synchronously.
            editor.putString(Logining.studentInfo.getData().getStudentMerchantBeanList().get(0).getStudentIdinMerchant(),MainActivity.clazzId);
            editor.commit();
            //进度数据
            setRefreshing(true);
            getjindudata(classInfoAdapter.getData().get(position).getRegistId());
            Drawable drawable = getResources().getDrawable(R.mipmap.arrow_open);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tx_banji.setCompoundDrawables(null, null, drawable, null);
            // The panel collapses after a choice, with the arrow reset to "open".
            v_banji.setVisibility(View.GONE);
        }
    };
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Lg.mE(ketangKeCiAdapter.getData().get(position).toString());
            ketangKeCiAdapter.getData().get(position).getLessonNum();
            // The lesson id and number go into MainActivity before the status check, so they are
            // updated even when the lesson cannot be opened.
            MainActivity.lessonId =ketangKeCiAdapter.getData().get(position).getLessonId();
            MainActivity.lessonNum =ketangKeCiAdapter.getData().get(position).getLessonNum()+ "";
            //学生课次反馈
            if (ketangKeCiAdapter.getData().get(position).getStatus() == 1){
                Intent intent = new Intent(getActivity(), StudyReporActivity.class);
                intent.putExtra("type","hudong");
                intent.putExtra("clazzname",className_str);
                intent.putExtra("classId",ketangKeCiAdapter.getData().get(position).getClazzId());
                intent.putExtra("kaciname","第" + ketangKeCiAdapter.getData().get(position).getLessonNum() + "课次");
                startActivity(intent);
            }else {
                if (ketangKeCiAdapter.getData().get(position).getStatus() == 0){
                    Toast.makeText(getActivity() , "课次未开启" ,Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getActivity() , "课次未参与" ,Toast.LENGTH_SHORT	).show();
                }
            }
        }
    };
    /**
     * Loads the score summary and lesson list for one class registration. It posts a JSON body
     * with registId, passportId and merchantId. The md5 header hashes merchantId + passportId +
     * registId, concatenated in that order.
     */
    private void getjindudata(String registId) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("registId", registId);
        paramsMap.put("passportId", UserInfoUtil.getStudentPassportId());//学生
        paramsMap.put("merchantId", UserInfoUtil.getMerchantId());
        JSONObject jsonObject=new JSONObject(paramsMap);
        OkGo.post(UrlCinfig.queryAnalyseInteractivePracticeResultInfoBean).tag(this)
                .headers("md5",MD5Utils.toMD5Str(UserInfoUtil.getMerchantId() + UserInfoUtil.getStudentPassportId() + registId))
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Lg.mE(s);
                        ClassInteractive ca = GsonTools.getPerson(s, ClassInteractive.class);
                        // The results count as valid only when the response parsed, reports
                        // success and carries data; anything else goes to the reset branch below.
                        if (ca != null && ca.isSuccess() && ca.getData() != null) {
                            // Progress is reset first so no old value stays if progressInfo is
                            // missing.
                            seekBar.setProgress(0);
                            ClassInteractive.Data data = ca.getData();
                            ClassInteractive.ProgressInfo progressInfo = data.getAnalyseInteractiveBasicResultBean();
                            if (progressInfo != null){
                                // The thumb is picked before the progress is set. For example,
                                // allScore 72 gives the boy_db thumb, progress 72 and the text
                                // "72".
                                xuanzeicon(progressInfo.getAllScore());
                                seekBar.setProgress(progressInfo.getAllScore());
                                tx_fenshu.setText(progressInfo.getAllScore() + "");
                                // Shows correct answers over total questions, for example "8 /
                                // 10".
                                tx_zqzts.setText(progressInfo.getCorrectQuestionCount() + " / " + progressInfo.getAllQuestionCount());
                                // Shows the student's correct rate next to the class's, for
                                // example "85% / 70%".
                                tx_zqlbjpj.setText(progressInfo.getOwnCorrectRate() + "% / " + progressInfo.getClassCorrectRate()+ "%");
                            }else {
                                // A missing summary shows zeros, with the thumb of the lowest
                                // band.
                                xuanzeicon(0);
                                seekBar.setProgress(0);
                                tx_fenshu.setText(StringUtils.roundingOff(0.0) + "");
                                tx_zqzts.setText("0" + " / " + "0");
                                tx_zqlbjpj.setText(StringUtils.roundingOff(0.0) + "% / " + StringUtils.roundingOff(0.0) + "%");
                            }
                            List<ClassInteractive.DataBean> list = ca.getData().getInteractiveLessonAndAnalyseInfoBeans();
                            // A non-empty lesson list replaces the adapter's data. Otherwise the
                            // list is emptied and the server's message is shown.
                            if (list != null && list.size() > 0) {
                                ketangKeCiAdapter.setData(list);
                            }else {
                                ketangKeCiAdapter.setData(new ArrayList<ClassInteractive.DataBean>());
                                Snackbar.make(kclistView, ca.getMessage(), Snackbar.LENGTH_SHORT).show();
                            }
                        } else {
                            // On an invalid response the scores and the lesson list are reset to
                            // zero. The message is shown only when the response parsed, since a
                            // null result has no message.
                            xuanzeicon(0);
                            seekBar.setProgress(0);
                            tx_fenshu.setText(StringUtils.roundingOff(0.0) + "");
                            tx_zqzts.setText("0" + " / " + "0");
                            tx_zqlbjpj.setText(StringUtils.roundingOff(0.0) + "% / " + StringUtils.roundingOff(0.0) + "%");
                            ketangKeCiAdapter.setData(new ArrayList<ClassInteractive.DataBean>());
                            if (ca != null) {
                                Snackbar.make(kclistView, ca.getMessage(), Snackbar.LENGTH_SHORT).show();
                            }
                        }
                        // Reached from both branches, so the spinner always stops after a
                        // response.
                        setRefreshing(false);
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On failure only the spinner stops; the scores and lessons keep their
                        // previous values.
                        setRefreshing(false);
                    }
                });
    }
}
