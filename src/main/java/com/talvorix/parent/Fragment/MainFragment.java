/*
 * Shows a parent's view of a student's classes and per-class lesson results, with a collapsible
 * class picker above a lesson list. On start it restores the last chosen class id from the "user"
 * preferences and requests the student's classes. It matches that id, or falls back to the first
 * class, and then requests that class's assessment to fill the score bar, the counts and the
 * lesson list. The chosen class is shared with other screens through the static clazzId, registId,
 * lessonId and lessonNum fields on MainActivity. Picking a class in the picker saves it and
 * reloads the lessons, and picking an opened lesson starts StudyReporActivity.
 */
package com.talvorix.parent.Fragment;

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
import com.talvorix.parent.Adapter.KeCiAdapter;
import com.talvorix.parent.AndroidApplication;
import com.talvorix.parent.Base.BaseFragment;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Entity.ClassAssessment;
import com.talvorix.parent.Entity.ClassInfo;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.Logining;
import com.talvorix.parent.Utils.MD5Utils;
import com.talvorix.parent.Utils.StringUtils;
import com.talvorix.parent.views.MyListView;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The view fields below are filled by MainFragment_ViewBinding and are null after unbind, so they
 * are used only while the view exists.
 */
public class MainFragment extends BaseFragment {

    ///================控件申明================//

    @BindView(R.id.refreshLayout_main)//刷新
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.textView_main_fragment_fenshu)
    TextView tx_fenshu;

    @BindView(R.id.textView_main_fragment_zqzts)
    TextView tx_zqzts;
    @BindView(R.id.textView_main_fragment_zqlbjpj)
    TextView tx_zqlbjpj;
    @BindView(R.id.seekBar_main_fragment_jindu)
    SeekBar seekBar;

    @BindView(R.id.textView_main_fragment_xuanzebanji)
    TextView tx_banji;
    @BindView(R.id.linearLayout_main_fragment_clazz)
    View v_banji;

    @BindView(R.id.recyclerView_main_menu_class)
    RecyclerView class_recyclerView;

    @BindView(R.id.myListView_main_keci)
    MyListView kclistView;

    /////////////数据申明/////////
    private ClassInfoAdapter classInfoAdapter;
    private KeCiAdapter kcadapter;
    /**
     * Set true when the saved class id matched a class in the latest response; if it stays false,
     * the first class is chosen instead.
     */
    boolean classRestored=false;

    /**
     * Text shown on the class selector; it is also passed to StudyReporActivity as the "clazzname"
     * extra.
     */
    String className_str = "选择班级";


    ///====初始化====/////
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated without a parent, so the fragment's container does not supply
        // layout params.
        View v = inflater.inflate(R.layout.fragment_main, null);
        return v;
    }

    @Override
    protected void initData() {

        // The picker starts collapsed with the open-arrow icon; xzclazz and ycclazz later switch
        // between this state and the expanded one.
        tx_banji.setText(className_str);
        // The bar only displays the average from getkecidata, so user input is turned off.
        seekBar.setEnabled(false);
        Drawable drawable = getResources().getDrawable(R.mipmap.arrow_open);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tx_banji.setCompoundDrawables(null, null, drawable, null);
        v_banji.setVisibility(View.GONE);
        // The adapter starts empty and is filled by setNewData once the class list arrives.
        classInfoAdapter = new ClassInfoAdapter(null);

        class_recyclerView.setItemAnimator(new DefaultItemAnimator());
        class_recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        class_recyclerView.setAdapter(classInfoAdapter);
        class_recyclerView.addOnItemTouchListener(onclassItemClickListener);

        kcadapter = new KeCiAdapter(getActivity());
        // Keeps the inner list from taking focus.
        kclistView.setFocusable(false);
        kclistView.setAdapter(kcadapter);

        kclistView.setOnItemClickListener(onItemClickListener);
        // The preferences store one entry per student, keyed by the first merchant entry's student
        // id, with the last chosen class id as its value.
        SharedPreferences setPreferences = AndroidApplication.applicationContext.getSharedPreferences("user",
                AndroidApplication.applicationContext.MODE_PRIVATE);
        // With no logged-in student info, clazzId keeps whatever value it already had. The lookup
        // needs at least one merchant entry in the list.
        if (Logining.studentInfo!=null) {
            MainActivity.clazzId = setPreferences.getString(Logining.studentInfo.getData().getStudentMerchantBeanList().get(0).getStudentIdinMerchant(), "");
        }
            // The refresh indicator stays on until the lesson request finishes, or until the class
            // request fails or returns no classes.
            setRefreshing(true);
        getclassdata();
    }

    /**
     * Chooses the bar's thumb icon from a whole-number average: below 60, 60 to 79, 80 to 89, or
     * 90 and above. For example, an average of 79.9 is cast to 79 by the caller and gets boy_db.
     */
    private void xuanzeicon(int jindu) {
        if (jindu <60) {
            Drawable drawable = getResources().getDrawable(R.mipmap.boy_bjg);
            seekBar.setThumb(drawable);
        }else if (jindu >=60&& jindu <80) {
            Drawable drawable = getResources().getDrawable(R.mipmap.boy_db);
            seekBar.setThumb(drawable);
        }else if (jindu >=80&& jindu <90) {
            Drawable drawable = getResources().getDrawable(R.mipmap.boy_lh);
            seekBar.setThumb(drawable);
        }else {
            Drawable drawable = getResources().getDrawable(R.mipmap.boy_yx);
            seekBar.setThumb(drawable);
        }
        // Zero offset lets the thumb sit flush at the bar's ends.
        seekBar.setThumbOffset(0);

    }


    /**
     * 获取 班级数据
     */
    private void getclassdata() {


        // The student id is sent both as the query parameter and, as an MD5 hash, in the "md5"
        // header.
        OkGo.<String>get(UrlCinfig.StudentClazzs).tag(this)
                .headers("md5", MD5Utils.toMD5Str(UserInfoUtil.getInstance().getStudentIdInMerchant()))
                .params("studentId", UserInfoUtil.getInstance().getStudentIdInMerchant())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Lg.mE(s);

                        ClassInfo classInfo = GsonTools.getPerson(s, ClassInfo.class);
                        Lg.mE(classInfo.toString());
                        // When the server reports failure, its message is shown and the spinner is
                        // stopped. The lesson request is then not made.
                        if (classInfo.isSuccess()) {
                                if (classInfo.getData() != null && classInfo.getData().size() > 0) {
                                    classRestored = false;
                                    // Tries to restore the saved class: the first class whose id
                                    // equals clazzId is marked selected, and its registId is
                                    // stored for the lesson request.
                                    if (MainActivity.clazzId != "") {
                                        for (ClassInfo.DataBean d : classInfo.getData()) {

                                            if (MainActivity.clazzId.equals(d.getClazzId())) {
                                                className_str = d.getClazzName();
                                                MainActivity.registId = d.getRegistId()+"";
                                                d.isorok = true;
                                                tx_banji.setText(className_str);
                                                classRestored=true;
                                                break;
                                            }

                                        }
                                    }
                                    // Fallback when no class matched: the first class is selected
                                    // and its ids become the shared current class.
                                    if (!classRestored) {
                                        classInfo.getData().get(0).getClazzId();
                                         className_str = classInfo.getData().get(0).getClazzName();
                                        classInfo.getData().get(0).isorok = true;
                                         MainActivity.clazzId = classInfo.getData().get(0).getClazzId()+"";
                                         MainActivity.registId = classInfo.getData().get(0).getRegistId()+"";
                                        tx_banji.setText(className_str);
                                    }
                                    // Chained here so the lesson request always uses the class
                                    // just resolved; it is also what turns the spinner off.
                                    getkecidata(MainActivity.clazzId,MainActivity.registId);

                                } else {
                                    // No classes means no lesson request, so the spinner has to be
                                    // stopped here.
                                    setRefreshing(false);
                                }
                                // Runs for both outcomes above, so the picker shows the isorok
                                // flags set during matching.
                                classInfoAdapter.setNewData(classInfo.getData());

                        } else {
                            Snackbar.make(kclistView, classInfo.getMessage(), Snackbar.LENGTH_SHORT).show();
                            setRefreshing(false);
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Every failed request ends the refresh state so the user can pull again.
                        super.onError(call, response, e);
                        setRefreshing(false);
                    }
                });
    }


    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void onRefresh() {
        // A pull to refresh reloads the class list, which in turn reloads the lessons of the
        // resolved class.
        getclassdata();
    }

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    /**
     * Fixed value; its use by callers is not shown here.
     */
    public static int getFragmentId() {
        return 3;

    }


    /**
     * 课次列表
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
           Lg.mE(kcadapter.getData().get(position).toString());
            String tile =kcadapter.getData().get(position).getLessonNum()+"";
            MainActivity.lessonId = kcadapter.getData().get(position).getLessonId();

            MainActivity.lessonNum = kcadapter.getData().get(position).getLessonNum()+"";

            // Only status 3 opens the report screen, with type "zuoye", the class name, the
            // lesson's class id and a title built from the lesson number, e.g. lesson 5 gives
            // "第5课次". Any other status shows a toast.
            if (kcadapter.getData().get(position).getLessonStatus() == 3) {
                Intent intent = new Intent(getActivity(), StudyReporActivity.class);
                intent.putExtra("type","zuoye");
                intent.putExtra("clazzname", className_str);
                intent.putExtra("classId", kcadapter.getData().get(position).getClazzId());
                intent.putExtra("kaciname", "第" + kcadapter.getData().get(position).getLessonNum() + "课次");
                startActivity(intent);
            }else{
                Toast.makeText(getActivity(), "课次未开启", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /*班级列表展开隐藏*/
    @OnClick(R.id.textView_main_fragment_xuanzebanji)
    void xzclazz(View view) {

        if (v_banji.getVisibility() == View.VISIBLE) {
            Drawable drawable = getResources().getDrawable(R.mipmap.arrow_open);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tx_banji.setCompoundDrawables(null, null, drawable, null);
            v_banji.setVisibility(View.GONE);
        } else {
            v_banji.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.mipmap.arrow_close);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tx_banji.setCompoundDrawables(null, null, drawable, null);
        }


    }


    @OnClick(R.id.linearLayout_main_fragment_clazz)
    void ycclazz(View view) {
        Drawable drawable = getResources().getDrawable(R.mipmap.arrow_open);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tx_banji.setCompoundDrawables(null, null, drawable, null);
        v_banji.setVisibility(View.GONE);
    }

    /**
     * classInfoAdapter 的item点击事件
     */
    private OnItemClickListener onclassItemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            for (ClassInfo.DataBean b : classInfoAdapter.getData()) {
                b.isorok = false;
            }
            className_str = classInfoAdapter.getData().get(position).getClazzName();
            tx_banji.setText(className_str);
            classInfoAdapter.getData().get(position).isorok = true;
            ClassInfo.DataBean i = classInfoAdapter.getData().get(position);
            // Redraws every row so the cleared flags show, not just the tapped row.
            classInfoAdapter.notifyDataSetChanged();
            MainActivity.clazzId = classInfoAdapter.getData().get(position).getClazzId()+"";
            MainActivity.registId = classInfoAdapter.getData().get(position).getRegistId()+"";
            SharedPreferences setPreferences = AndroidApplication.applicationContext.getSharedPreferences("user",
                    AndroidApplication.applicationContext.MODE_PRIVATE);
            SharedPreferences.Editor sharedata = setPreferences.edit();
            // The choice is saved under the same key initData reads, so it is restored on the next
            // start. commit writes synchronously before the request goes out.
            if (Logining.studentInfo!=null) {
                sharedata.putString(Logining.studentInfo.getData().getStudentMerchantBeanList().get(0).getStudentIdinMerchant(), MainActivity.clazzId);
            }
            sharedata.commit();
            setRefreshing(true);
            getkecidata(MainActivity.clazzId,MainActivity.registId);

            Drawable drawable = getResources().getDrawable(R.mipmap.arrow_open);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tx_banji.setCompoundDrawables(null, null, drawable, null);
            v_banji.setVisibility(View.GONE);
        }
    };



    /**
     * Loads one class's assessment. The "md5" header hashes the class id and regist id joined with
     * no separator, e.g. "12" and "7" give the hash of "127". The class id is sent as "classId".
     */
    private void getkecidata(String clazzid,String registId) {

        HashMap<String, String> params = new HashMap<>();

        params.put("clazzId", clazzid);
        params.put("registId",registId);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>get(UrlCinfig.GET_ClassAssessment)
                .tag(this)
                .headers("md5",MD5Utils.toMD5Str(clazzid+registId))
                .params("classId",clazzid)
                .params("registId",registId)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Lg.mE(s);
                        ClassAssessment ca = GsonTools.getPerson(s, ClassAssessment.class);

                        if (ca.isSuccess()) {
                            // Sets the thumb icon, then moves the bar to the average cut to an
                            // int. The text fields show rounded values: right over total, and own
                            // rate over class rate, as percentages.
                            seekBar.setProgress(0);
                            xuanzeicon((int) ca.getData().getAverageScore());
                            seekBar.setProgress((int) ca.getData().getAverageScore());
                            tx_fenshu.setText("" + StringUtils.roundingOff(ca.getData().getAverageScore()));
                            tx_zqzts.setText(ca.getData().getRightNum()+" / "+ca.getData().getTotalNum());
                            tx_zqlbjpj.setText(StringUtils.roundingOff(ca.getData().getCorrectRate())+"% / "+StringUtils.roundingOff(ca.getData().getClassCorrectRate()) + "%");


                        // Replaces the lesson rows that onItemClickListener indexes into by
                        // position.
                        kcadapter.setData(ca.getData().getLessonAssessments());


                        } else {

                            // On failure the list is emptied so no lessons from the previous class
                            // remain tappable.
                            kcadapter.setData(new ArrayList<>());

                            Snackbar.make(kclistView, ca.getMessage(), Snackbar.LENGTH_SHORT).show();
                        }
                        // Runs on both branches, ending the refresh that initData, onRefresh or a
                        // class pick began.
                        setRefreshing(false);

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        setRefreshing(false);
                    }
                });
    }


}
