/*
 * Shows a student's study report for one class and lesson: a score on a disabled seek bar, counts
 * and correct rates, a combined chart per practice stage, a practice-detail bar chart and a
 * knowledge-point list. A refresh runs four POST requests in a fixed chain: initpinggu,
 * inithuanjiepinggu, initlianxixiangqing, then initzhishipinggu. Each step starts the next from
 * both its success and its error callback, so one failure does not stop the later sections from
 * loading. Every request reads the shared selection: this fragment's clazzId plus the static
 * MainActivity.lessonId, lessonNum and registId. The lesson grid, the picker activity's result and
 * the day-notice response each change that selection. Each then reloads, either directly or
 * through initkeci, which loads the lesson grid.
 */
package com.talvorix.parent.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.talvorix.parent.Activity.MainActivity;
import com.talvorix.parent.Activity.RankingActivity;
import com.talvorix.parent.Activity.SelectionMenuActivity;
import com.talvorix.parent.Adapter.KeciInfoAdapter;
import com.talvorix.parent.Adapter.KnowledgePointAdapter;
import com.talvorix.parent.AndroidApplication;
import com.talvorix.parent.Base.BaseFragment;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Entity.DayNotice;
import com.talvorix.parent.Entity.KeciInfo;
import com.talvorix.parent.Entity.KnowledgePoint;
import com.talvorix.parent.Entity.LessonAssessments;
import com.talvorix.parent.Entity.PracticeDetails;
import com.talvorix.parent.Entity.StudentInfo;
import com.talvorix.parent.Entity.TypeAssessments;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.BarChartMessage;
import com.talvorix.parent.Utils.CombinedChartMessage;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.Logining;
import com.talvorix.parent.Utils.MD5Utils;
import com.talvorix.parent.Utils.StringUtils;
import com.talvorix.parent.views.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.position.OnRightPosCallback;
import zhy.com.highlight.shape.RectLightShape;

/**
 * ---------------------------------------------------------------------------------------
 * 功    能: 学习报告
 */
public class StudyReporFragment extends BaseFragment {
    /**
     * Created in initData with an empty list; initzhishipinggu replaces its data after every
     * knowledge-point request.
     */
    KnowledgePointAdapter adapter;

    @BindView(R.id.textView_studyrepor_xuanzebanji)
    TextView tx_banji;
    @BindView(R.id.textView_studyrepor_xuanzekeci)
    TextView tx_keci;
    /**
     * Placeholder shown in place of barChart when practice details fail or come back empty.
     */
    @BindView(R.id.textView_lxxq_isok)
    View v_lxxq;
    /**
     * Placeholder shown in place of combinedChart when there is no class or the stage assessment
     * fails.
     */
    @BindView(R.id.textView_xxhjpg_isok)
    View v_xxhjpg;
    /**
     * Placeholder shown in place of myListView when the knowledge-point list is empty or
     * unavailable.
     */
    @BindView(R.id.textView_zshjpkshujv_isok)
    View v_zshjpg_isokshujv;

    /**
     * 待提高
     **/
    @BindView(R.id.textView_studyrepor_daitigao)
    TextView tx_daitigao;
    @BindView(R.id.textView_studyrepor_daitigao_tit)
    TextView tx_daitigao_tit;
    /**
     * 总结与建议
     **/
    @BindView(R.id.textView_studyrepor_zongjie)
    TextView tx_zongjie;

    /**
     * 得分
     **/
    @BindView(R.id.textView_studyrepor_fragment_fenshu)
    TextView tx_fenshu;
    /**
     * 掌握关卡(展示)
     **/
    @BindView(R.id.textView_studyrepor_jiben)
    TextView tx_zhangwo;
    @BindView(R.id.textView_studyrepor_jiben_tit)
    TextView tx_zhangwo_tit;
    /**
     * Display only: initData disables it, so progress changes only through code, and xuanzeicon
     * picks the thumb image from the score band.
     */
    @BindView(R.id.seekBar_studyrepor_fragment_jindu)
    SeekBar seekBar;
    /**
     * Opens the ranking screen through ckpaiming; initpinggu makes it visible when no class is
     * set.
     */
    @BindView(R.id.textView_studyrepor_chakanpaiming)
    TextView tx_paiming;
    /**
     * 评估
     **/
    @BindView(R.id.textView_studyrepor_pinggu_zqyzts)
    TextView tx_pg_zongti;
    @BindView(R.id.textView_studyrepor_pinggu_zqlybjpj)
    TextView tx_pg_zhengquelv;
    @BindView(R.id.textView_studyrepor_pinggu_ctlxs)
    TextView tx_pg_cuoti;
    /**
     * 刷新
     **/
    @BindView(R.id.refreshLayout_studyrepor)
    SwipeRefreshLayout refreshLayout;
    /**
     * 知识点评估页面
     **/
    @BindView(R.id.myListView_studyrepor_zhishidian)
    MyListView myListView;
    /**
     * 课次
     **/
    @BindView(R.id.myGridView_studyrepor_keci)
    RecyclerView keci_recyclerView;
    /**
     * Filled through BarChartMessage from the practice-detail list, or cleared with null.
     */
    @BindView(R.id.barChart_studyrepor_lianxi)
    BarChart barChart;
    /**
     * Filled through CombinedChartMessage: line entries carry the class average rate and bar
     * entries carry the student's own rate.
     */
    @BindView(R.id.combinedChart_studyrepor_huanjie)
    CombinedChart combinedChart;
    /**
     * Shown only after a score loads for a non-empty class; every failure path hides it again.
     */
    @BindView(R.id.imageView_studyrepor_huanxingbeijing)
    ImageView im_tu1_bg;

    /**
     * Backs the four-column lesson grid; the isorok flag on each item marks the selected lesson.
     */
    private KeciInfoAdapter keciAdapter;

    /**
     * Null until a selection arrives; the callbacks treat only the empty string as "no class", so
     * a null value takes the normal display path.
     */
    private String clazzId;//班级Id
    /**
     * Marks the tapped lesson as the only selected one and makes it the current selection in
     * clazzId and the static lesson id and number. It then collapses the grid and reloads the
     * whole report.
     */
    private OnItemClickListener onkeciItemClickListener = new OnItemClickListener() {//课次选择点击事件

        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Clearing every flag first keeps exactly one item marked after the tap.
            for (KeciInfo.DataBean dataBean : keciAdapter.getData()) {
                dataBean.isorok = false;
            }
            keciAdapter.getData().get(position).isorok = true;
            KeciInfo.DataBean bean = keciAdapter.getData().get(position);
            keciAdapter.notifyDataSetChanged();
            // The tapped item's class id replaces the current clazzId, so later requests use the
            // lesson's own class.
            clazzId = keciAdapter.getData().get(position).getClazzId() + "";
            MainActivity.lessonId = keciAdapter.getData().get(position).getLessonId() + "";
            MainActivity.lessonNum = keciAdapter.getData().get(position).getLessonNum() + "";
            // Builds the lesson label from the number, e.g. lessonNum 3 gives "第3课次".
            lessonName = "第" + keciAdapter.getData().get(position).getLessonNum() + "课次";
            tx_keci.setText(lessonName);
            keci_recyclerView.setVisibility(View.GONE);
            // setCompoundDrawables draws with the drawable's current bounds, so setBounds must run
            // first or the arrow has no size.
            Drawable image = getResources().getDrawable(R.mipmap.down);
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            tx_keci.setCompoundDrawables(null, null, image, null);
            // Restarts the four-request chain with the new lesson.
            initpinggu();//选择后刷新页面数据
        }
    };
    /**
     * Default labels shown until the day notice or the picker supplies real names.
     */
    String clazzName = "选择班级";
    String lessonName = "班级课次设置";

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_studyrepor, null);
        return v;
    }

    public static StudyReporFragment newInstance() {
        return new StudyReporFragment();
    }

    /**
     * Fixed value returned without any instance state.
     */
    public static int getFragmentId() {
        return 4;
    }

    @Override
    protected void initData() {
        // Stops the user from dragging the score; progress is set only from the report data.
        seekBar.setEnabled(false);
        // Kept hidden until initpinggu has a score for a real class.
        im_tu1_bg.setVisibility(View.INVISIBLE);
        adapter = new KnowledgePointAdapter(getActivity());
        myListView.setAdapter(adapter);
        myListView.setFocusable(false);
        // Starts without data; initkeci supplies the lesson list later.
        keciAdapter = new KeciInfoAdapter(null);
        keci_recyclerView.setItemAnimator(new DefaultItemAnimator());
        keci_recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        keci_recyclerView.setAdapter(keciAdapter);
        // The listener is an item touch listener, so it is registered on the RecyclerView rather
        // than on the adapter.
        keci_recyclerView.addOnItemTouchListener(onkeciItemClickListener);
        // The spinner is turned off again by the report callbacks, at the latest when
        // initzhishipinggu finishes.
        setRefreshing(true);
        initpinggu();
    }

    /**
     * Static, so the latest guide is reachable across instances until another replaces it.
     */
    public static HighLight mHightLight;

    //选择班级、课次的高亮引导提示
    public void showNextKnownTipView() {
        mHightLight = new HighLight(getActivity())
                .autoRemove(false)//设置高亮布局点击后是否自动消失
                .intercept(true)//是否拦截非高亮区域的点击
                .enableNext()//开启高亮view的切换功能，下一处高亮view
                .anchor(getActivity().findViewById(R.id.activity_main))//设置高亮的锚View, 若你的高亮控件添加代码不在Activity的setContentView中,而在其他的ViewGroup中，为了防止高亮控件的位置和宽高初始化错误，可以设置锚布局，在该View mLayout=findViewById(R.id.activity_main);之后加入mHight.anchor(mLayout);即可
                .addHighLight(R.id.textView_studyrepor_xuanzebanji, R.layout.info_known, new OnRightPosCallback(60), new RectLightShape())
                .addHighLight(R.id.textView_studyrepor_xuanzekeci, R.layout.info_known_rit, new OnBottomPosCallback(20), new RectLightShape())//添加更多高亮view
                .setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {//监听高亮布局移除回调
                    @Override
                    public void onRemove() {
                        //设置高亮提示不再显示
                        if (AndroidApplication.applicationContext != null) {
                            SharedPreferences sp = AndroidApplication.applicationContext.getSharedPreferences("user", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit(); //获取编辑器
                            editor.putBoolean("tishi", false);
                            // commit writes synchronously and returns only after the preference is
                            // stored.
                            editor.commit();
                        }
                    }
                })
                .setOnShowCallback(new HighLightInterface.OnShowCallback() {
                    @Override
                    public void onShow() {

                    }
                })
        ;
        mHightLight.show();
    }

    @OnClick(R.id.textView_studyrepor_xuanzebanji)
    void xzclass(View view) {
        // The request is started on the host activity with INTENT_MAIN_SELECTMENU, so this
        // fragment's onActivityResult sees the picker's answer only when the activity passes it
        // on.
        getActivity().startActivityForResult(new Intent(getActivity(), SelectionMenuActivity.class), INTENT_MAIN_SELECTMENU);
    }

    @OnClick(R.id.textView_studyrepor_xuanzekeci)
    void xzkeci(View view) {
        // Toggles the lesson grid and swaps the arrow icon to match: a down arrow when collapsed,
        // an up arrow when expanded.
        if (keci_recyclerView.getVisibility() == View.VISIBLE) {
            keci_recyclerView.setVisibility(View.GONE);
            Drawable image = getResources().getDrawable(R.mipmap.down);
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            tx_keci.setCompoundDrawables(null, null, image, null);
        } else {
            keci_recyclerView.setVisibility(View.VISIBLE);
            Drawable image = getResources().getDrawable(R.mipmap.up);
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            tx_keci.setCompoundDrawables(null, null, image, null);
        }

    }

    @OnClick(R.id.textView_studyrepor_chakanpaiming)
    void ckpaiming(View view) {
        // Checks the static MainActivity.clazzId, not this fragment's clazzId field; an empty
        // string counts as no class chosen.
        if (MainActivity.clazzId.equals("")) {
            Snackbar.make(refreshLayout, "请选择班级后查看", Snackbar.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(getActivity(), RankingActivity.class);
            getActivity().startActivity(intent);
        }
    }

    /**
     * 每日提示弹出框
     *
     * @param com
     */
    private void setXianShiTiShi(DayNotice com) {
        // Fills the daily notice dialog with the last, this and next class. Each text is set only
        // when the value exists: a non-null name, a non-zero lesson number or a non-null score.
        // Otherwise the layout's default text stays. The next class has no score field.
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen);//创建Dialog并设置样式主题
        dialog.setContentView(R.layout.dialog_main_zhemu);
        TextView[] dia_texts = new TextView[]{
                (TextView) dialog.findViewById(R.id.textView_dialog_meiri_last_clazz),
                (TextView) dialog.findViewById(R.id.textView_dialog_meiri_last_lesson),
                (TextView) dialog.findViewById(R.id.textView_dialog_meiri_last_number),
                (TextView) dialog.findViewById(R.id.textView_dialog_meiri_this_clazz),
                (TextView) dialog.findViewById(R.id.textView_dialog_meiri_this_lesson),
                (TextView) dialog.findViewById(R.id.textView_dialog_meiri_this_number),
                (TextView) dialog.findViewById(R.id.textView_dialog_meiri_next_clazz),
                (TextView) dialog.findViewById(R.id.textView_dialog_meiri_next_lesson)
        };
        // All eight texts follow the same skip rule, so a missing value leaves that line blank
        // rather than showing "null" or "第0课次".
        if (com.getData().getTheLastClazz().getClazzName() != null) {
            dia_texts[0].setText(com.getData().getTheLastClazz().getClazzName());
        }
        if (com.getData().getTheLastClazz().getLessonNum() != 0) {
            dia_texts[1].setText("第" + com.getData().getTheLastClazz().getLessonNum() + "课次");
        }
        if (com.getData().getTheLastClazz().getAcademicRecord() != null) {
            dia_texts[2].setText(com.getData().getTheLastClazz().getAcademicRecord() + "分");
        }
        if (com.getData().getThisClazz().getClazzName() != null) {
            dia_texts[3].setText(com.getData().getThisClazz().getClazzName());
        }
        if (com.getData().getThisClazz().getLessonNum() != 0) {
            dia_texts[4].setText("第" + com.getData().getThisClazz().getLessonNum() + "课次");
        }
        if (com.getData().getThisClazz().getAcademicRecord() != null) {
            dia_texts[5].setText(com.getData().getThisClazz().getAcademicRecord() + "分");
        }
        if (com.getData().getTheNextClazz().getClazzName() != null) {
            dia_texts[6].setText(com.getData().getTheNextClazz().getClazzName());
        }
        if (com.getData().getTheNextClazz().getLessonNum() != 0) {
            dia_texts[7].setText("第" + com.getData().getTheNextClazz().getLessonNum() + "课次");
        }
        // Any dismissal, by the close icon or otherwise, runs tishidialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tishidialog();
            }
        });
        ImageView imageView = (ImageView) dialog.findViewById(R.id.imageView_dialog_main_guanbi);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();//显示对话框
    }

    /**
     * Fetches today's notice with a GET whose md5 header hashes an empty string. On success it
     * copies this class's ids and labels into the shared selection, then loads the lesson grid and
     * the report.
     */
    private void getMRClass() {
        GetRequest mr = OkGo.get(UrlCinfig.GET_QueryToDayNotice).tag(this).headers("md5", MD5Utils.toMD5Str(""));
        mr.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Lg.mE(s);
                DayNotice com = GsonTools.getPerson(s, DayNotice.class);
                if (com.isSuccess()) {//成功
                    // Both branches update the selection the same way; only the bFirst branch also
                    // opens the daily notice dialog.
                    if (com.getData().isBFirst()) {//显示最近今日课程
                        // Each id is copied only when present, so a missing one keeps the previous
                        // selection.
                        if (com.getData().getThisClazz().getClazzId() != null) {
                            clazzId = com.getData().getThisClazz().getClazzId();
                        }
                        if (com.getData().getThisClazz().getLessonId() != null) {
                            MainActivity.lessonId = com.getData().getThisClazz().getLessonId();
                        }
                        if (com.getData().getThisClazz().getRegistId() != null) {
                            MainActivity.registId = com.getData().getThisClazz().getRegistId();
                        }
                        // Set without a check, so a lesson number of 0 shows as "第0课次".
                        lessonName = "第" + com.getData().getThisClazz().getLessonNum() + "课次";
                        if (com.getData().getThisClazz().getClazzName() != null) {
                            clazzName = (com.getData().getThisClazz().getClazzName());
                        }
                        // Loads the lesson grid; if the chosen lesson is not in that list,
                        // initkeci selects the first lesson and starts its own report load.
                        initkeci(clazzId, MainActivity.registId);
                        setXianShiTiShi(com);
                    } else {
                        if (com.getData().getThisClazz().getClazzId() != null) {
                            clazzId = com.getData().getThisClazz().getClazzId();
                        }
                        if (com.getData().getThisClazz().getLessonId() != null) {
                            MainActivity.lessonId = com.getData().getThisClazz().getLessonId();
                        }
                        if (com.getData().getThisClazz().getRegistId() != null) {
                            MainActivity.registId = com.getData().getThisClazz().getRegistId();
                        }
                        lessonName = "第" + com.getData().getThisClazz().getLessonNum() + "课次";
                        if (com.getData().getThisClazz().getClazzName() != null) {
                            clazzName = (com.getData().getThisClazz().getClazzName());
                        }
                        initkeci(clazzId, MainActivity.registId);
                    }
                } else {
                    // On a failed response the message is shown and the existing selection stays.
                    Snackbar.make(refreshLayout, com.getMessage(), Snackbar.LENGTH_SHORT).show();
                }
                // Runs on both outcomes, so the labels and the report reflect whatever selection
                // is current.
                tx_banji.setText(clazzName);
                tx_keci.setText(lessonName);
                initpinggu();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only the spinner is stopped; no report request follows a failed notice.
                setRefreshing(false);
            }
        });
    }

    public String getClassId() {
        return clazzId;
    }

    /**
     * Replaces the class id without reloading; the caller must trigger a refresh.
     */
    public void setClassId(String classId) {
        clazzId = classId;
    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return refreshLayout;
    }


    /**
     * A pull restarts the full chain from the score section.
     */
    @Override
    public void onRefresh() {
        setRefreshing(true);
        initpinggu();
    }

    /**
     * 学习报告评估部分初始化
     */
    public void initpinggu() {
        Map<String, String> params = new HashMap<String, String>();
        // The student id comes from the first merchant entry, so the logged-in student info must
        // be loaded and that list non-empty.
        String stuId = Logining.studentInfo.getData().getStudentMerchantBeanList().get(0).getStudentIdinMerchant();
        params.put("studentId", stuId);
        params.put("clazzId", clazzId);
        params.put("lessonId", MainActivity.lessonId);
        params.put("lessonNum", MainActivity.lessonNum);
        JSONObject jsonObject = new JSONObject(params);
        PostRequest xxpg = OkGo.post(UrlCinfig.GET_XXPG).headers("md5", MD5Utils.toMD5Str(stuId + clazzId + MainActivity.lessonId)).upJson(jsonObject.toString());
        xxpg.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Stops the spinner early; initzhishipinggu stops it again at the end of the
                // chain.
                setRefreshing(false);
                LessonAssessments lessonAssessments = GsonTools.getPerson(s, LessonAssessments.class);
                if (lessonAssessments.isSuccess()) {
                    // The score arrives as a string and is parsed to a double, then converted to
                    // an int by StringUtils.roundingOff.
                    int dedou = StringUtils.roundingOff(Double.parseDouble(lessonAssessments.getData().getAcademicRecord()));//评估分数
                    // No class: the score shows 0 with the lowest-band thumb, the ring background
                    // stays hidden and the ranking link is shown.
                    if ("".equals(clazzId)) {//没有班课
                        tx_fenshu.setText("0");
                        seekBar.setProgress(0);
                        xuanzeicon(0);
                        im_tu1_bg.setVisibility(View.INVISIBLE);
                        tx_paiming.setVisibility(View.VISIBLE);
                    } else {
                        ArrayList<PieEntry> pieEntries = new ArrayList<>();
                        pieEntries.add(new PieEntry(dedou, "得分"));//添加得分项
                        pieEntries.add(new PieEntry((100 - dedou), "未得分"));//添加未得分项
                        im_tu1_bg.setVisibility(View.VISIBLE);
                        tx_fenshu.setText(dedou + "");
                        // Progress is reset to 0, the thumb is swapped for the score's band, then
                        // the real score is set; e.g. 85 selects boy_lh and moves the bar to 85.
                        seekBar.setProgress(0);
                        xuanzeicon(dedou);
                        seekBar.setProgress(dedou);
                    }
                    // Shown as correct over total, e.g. 8 of 10 questions gives "8/10".
                    tx_pg_zongti.setText(lessonAssessments.getData().getCorrectQuestionsCount() + "/" + lessonAssessments.getData().getAllQuestionsCount());
                    // Own rate then class average, each rounded, e.g. 75.4 and 68.2 become
                    // "75%/68%" if roundingOff rounds to the nearest integer.
                    tx_pg_zhengquelv.setText(StringUtils.roundingOff(Double.valueOf(lessonAssessments.getData().getCorrectAnswerRate())) + "%/" + StringUtils.roundingOff(Double.valueOf(lessonAssessments.getData().getClassAvgCorrectAnswerRate())) + "%");
                    tx_pg_cuoti.setText(lessonAssessments.getData().getWrongPracticeCount());
                    tx_zongjie.setText(lessonAssessments.getData().getSummaryAndSuggestion());
                    // Joins the list with commas; the last comma is then cut, e.g. ["a","b"] gives
                    // "a,b".
                    String zw = "";
                    for (String strings : lessonAssessments.getData().getBasicGrasp()) {
                        zw += (strings + ",");
                    }
                    // The cut runs only on a non-empty string, so substring never gets a negative
                    // end index.
                    if (!zw.equals("")) {
                        zw = zw.substring(0, zw.length() - 1);
                    }
                    // An empty list hides both the title and the text, so no empty section
                    // appears.
                    if (zw.equals("")) {
                        tx_zhangwo_tit.setVisibility(View.GONE);
                        tx_zhangwo.setVisibility(View.GONE);
                    } else {
                        tx_zhangwo_tit.setVisibility(View.VISIBLE);
                        tx_zhangwo.setVisibility(View.VISIBLE);
                        tx_zhangwo.setText(zw);
                    }

                    // Same join, trim and hide rule as the grasped list above.
                    String dtg = "";
                    for (String strings : lessonAssessments.getData().getToImprove()) {
                        dtg += (strings + ",");
                    }
                    Lg.mE(dtg);
                    if (!dtg.equals("")) {
                        dtg = dtg.substring(0, dtg.length() - 1);
                    }
                    if (dtg.equals("")) {
                        tx_daitigao_tit.setVisibility(View.GONE);
                        tx_daitigao.setVisibility(View.GONE);
                    } else {
                        tx_daitigao_tit.setVisibility(View.VISIBLE);
                        tx_daitigao.setVisibility(View.VISIBLE);
                        tx_daitigao.setText(dtg);
                    }

                } else {
                    // On a failed response only the score, seek bar and counts are reset; the
                    // summary and the two lists keep their previous text.
                    im_tu1_bg.setVisibility(View.INVISIBLE);
                    tx_fenshu.setText("0");
                    seekBar.setProgress(0);
                    xuanzeicon(0);
                    tx_pg_zongti.setText("0/0");
                    tx_pg_zhengquelv.setText("0%/0%");
                    tx_pg_cuoti.setText("0");
                }
                Lg.mE(s);
                // Continues the chain whatever the outcome.
                inithuanjiepinggu();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network failure resets the same fields as a failed response and still moves on
                // to the next section.
                im_tu1_bg.setVisibility(View.INVISIBLE);
                tx_fenshu.setText("0");
                seekBar.setProgress(0);
                xuanzeicon(0);
                tx_pg_zongti.setText("0/0");
                tx_pg_zhengquelv.setText("0%/0%");
                tx_pg_cuoti.setText("0");
                inithuanjiepinggu();
            }
        });
    }

    /**
     * 环节评估部分
     */
    private void inithuanjiepinggu() {
        Map<String, String> map = new HashMap<String, String>();
        String stuId = Logining.studentInfo.getData().getStudentMerchantBeanList().get(0).getStudentIdinMerchant();
        map.put("studentId", stuId);
        map.put("clazzId", clazzId);
        map.put("lessonId", MainActivity.lessonId);
        map.put("lessonNum", MainActivity.lessonNum);
        JSONObject jsonObject = new JSONObject(map);
        PostRequest hjpg = OkGo.post(UrlCinfig.GET_HJPG).headers("md5", MD5Utils.toMD5Str(stuId
                + clazzId + MainActivity.lessonId)).upJson(jsonObject);
        hjpg.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The next request starts before this response is parsed, so the practice-detail
                // load does not wait on chart work here.
                initlianxixiangqing();//请求下一个（练习详情）
                TypeAssessments ta = GsonTools.getPerson(s, TypeAssessments.class);
                if (ta.isSuccess()) {//成功
                    // With an empty clazzId the chart is cleared by passing null data and the
                    // placeholder is shown.
                    if ("".equals(clazzId)) {//没有任何班级
                        combinedChart.setVisibility(View.GONE);
                        v_xxhjpg.setVisibility(View.VISIBLE);
                        CombinedChartMessage.setCombinedData(combinedChart, null, null);
                    } else {
                        combinedChart.setVisibility(View.VISIBLE);
                        v_xxhjpg.setVisibility(View.GONE);
                        // valus holds the class averages for the line; values holds the student's
                        // rates for the bars, cast to int, so 72.9 becomes 72.
                        ArrayList<Entry> valus = new ArrayList<Entry>();
                        ArrayList<BarEntry> values = new ArrayList<>();
                        for (TypeAssessments.DataBean.PracticeTypeAssessmentsBean practiceTypeAssessmentsBean : ta.getData().getPracticeTypeAssessments()) {
                            // Each stage name has a fixed x position (1, 2 or 3), so the server's
                            // order does not matter and unmatched names add nothing.
                            if (practiceTypeAssessmentsBean.getPracticeTypeName().equals("预习关")) {
                                valus.add(new Entry(1f, (float) practiceTypeAssessmentsBean.getClassAvgCorrectAnswerRate()));
                                values.add(new BarEntry(1f, (int) practiceTypeAssessmentsBean.getOwnCorrectAnswerRate()));
                            }
                            if (practiceTypeAssessmentsBean.getPracticeTypeName().equals("作业关")) {
                                valus.add(new Entry(2f, (float) practiceTypeAssessmentsBean.getClassAvgCorrectAnswerRate()));
                                values.add(new BarEntry(2f, (int) practiceTypeAssessmentsBean.getOwnCorrectAnswerRate()));
                            }
                            if (practiceTypeAssessmentsBean.getPracticeTypeName().equals("巩固关")) {
                                valus.add(new Entry(3f, (float) practiceTypeAssessmentsBean.getClassAvgCorrectAnswerRate()));
                                values.add(new BarEntry(3f, (int) practiceTypeAssessmentsBean.getOwnCorrectAnswerRate()));
                            }
                            // Runs once per item, so the chart is redrawn with the entries
                            // gathered so far; the last pass draws all of them, and an empty list
                            // draws nothing.
                            combinedChart.setExtraTopOffset(30f);
                            CombinedChartMessage.setCombinedData(combinedChart, valus, values);
                        }
                    }
                } else {
                    // A failed response hides the chart, shows its placeholder and clears the
                    // data, as a network error does.
                    combinedChart.setVisibility(View.GONE);
                    v_xxhjpg.setVisibility(View.VISIBLE);
                    CombinedChartMessage.setCombinedData(combinedChart, null, null);
                }
                Lg.mE(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                combinedChart.setVisibility(View.GONE);
                v_xxhjpg.setVisibility(View.VISIBLE);
                CombinedChartMessage.setCombinedData(combinedChart, null, null);
                initlianxixiangqing();
            }
        });
    }

    /**
     * 练习详情
     */
    private void initlianxixiangqing() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("clazzId", clazzId);
        params.put("lessonId", MainActivity.lessonId);
        params.put("lessonNum", MainActivity.lessonNum);
        JSONObject jsonObject = new JSONObject(params);
        PostRequest detail = OkGo.post(UrlCinfig.GET_detail).tag(this)
                .headers("studentId", Logining.studentInfo.getData().getStudentMerchantBeanList().get(0).getStudentIdinMerchant())
                .headers("passportId", Logining.user.getData().getStudentPassportId())
                .headers("merchantId", Logining.studentInfo.getData().getStudentMerchantBeanList().get(0).getMerchantId())
                .headers("md5", MD5Utils.toMD5Str(clazzId + MainActivity.lessonId)).upJson(jsonObject.toString());
        detail.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Starts the knowledge-point request first, so the last section loads whatever
                // happens to this response.
                initzhishipinggu();//请求知识点评估
                PracticeDetails practiceDetails = GsonTools.getPerson(s, PracticeDetails.class);
                if (practiceDetails.isSuccess()) {//正常加载
                    // A non-empty list shows the bar chart; an empty list or a failure clears it
                    // with null and shows the placeholder.
                    if (practiceDetails.getData().size() > 0) {//有数据
                        barChart.setVisibility(View.VISIBLE);
                        v_lxxq.setVisibility(View.GONE);
                        BarChartMessage.setInitBarData(barChart, practiceDetails.getData());
                    } else {//null表示没有数据
                        barChart.setVisibility(View.GONE);
                        v_lxxq.setVisibility(View.VISIBLE);
                        BarChartMessage.setInitBarData(barChart, null);
                    }
                } else {//返回出错
                    barChart.setVisibility(View.GONE);
                    v_lxxq.setVisibility(View.VISIBLE);
                    BarChartMessage.setInitBarData(barChart, null);
                }
                Lg.mE(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                barChart.setVisibility(View.GONE);
                v_lxxq.setVisibility(View.VISIBLE);
                BarChartMessage.setInitBarData(barChart, null);
                initzhishipinggu();
            }
        });
    }

    /**
     * 知识点评估
     */
    private void initzhishipinggu() {
        v_zshjpg_isokshujv.setVisibility(View.GONE);
        myListView.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("clazzId", clazzId);
        params.put("lessonId", MainActivity.lessonId);
        params.put("lessonNum", MainActivity.lessonNum);
        JSONObject jsonObject = new JSONObject(params);
        PostRequest knowledge = OkGo.post(UrlCinfig.GET_Knowledge).tag(this).headers("md5", MD5Utils.toMD5Str(clazzId + MainActivity.lessonId)).upJson(jsonObject.toString());
        knowledge.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                KnowledgePoint knowledgePoint = GsonTools.getPerson(s, KnowledgePoint.class);
                if (knowledgePoint.isSuccess()) {
                    if (knowledgePoint.getData().size() > 0) {
                        v_zshjpg_isokshujv.setVisibility(View.GONE);
                        myListView.setVisibility(View.VISIBLE);
                        // The adapter gets the server list in every success branch, including the
                        // empty and failed ones, so old points are replaced.
                        adapter.setData(knowledgePoint.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        v_zshjpg_isokshujv.setVisibility(View.VISIBLE);
                        myListView.setVisibility(View.GONE);
                        adapter.setData(knowledgePoint.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    v_zshjpg_isokshujv.setVisibility(View.VISIBLE);
                    myListView.setVisibility(View.GONE);
                    adapter.setData(knowledgePoint.getData());
                    adapter.notifyDataSetChanged();
                }
                setRefreshing(false);
                tishidialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                v_zshjpg_isokshujv.setVisibility(View.VISIBLE);
                myListView.setVisibility(View.GONE);
                // On a network error an empty list replaces the old points.
                List<KnowledgePoint.DataBean> dataBeans = new ArrayList<KnowledgePoint.DataBean>();
                adapter.setData(dataBeans);
                adapter.notifyDataSetChanged();
                setRefreshing(false);
                tishidialog();
            }
        });
    }

    /**
     * Loads the lesson grid for a class. The body holds clazzId, registId and studentId, and the
     * md5 header hashes registId + clazzId + studentId in that order. Only success is handled.
     * When data is present, the current lesson is marked and the grid collapsed; null data empties
     * the grid and shows the server message.
     */
    private void initkeci(String clazzId, String registId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("clazzId", clazzId);
        map.put("registId", registId);
        String stuId = Logining.studentInfo.getData().getStudentMerchantBeanList().get(0).getStudentIdinMerchant();
        map.put("studentId", stuId);
        JSONObject jsonObject = new JSONObject(map);
        PostRequest keci = OkGo.post(UrlCinfig.Kecilist).tag(this).headers("md5", MD5Utils.toMD5Str(registId + clazzId + stuId))
                .upJson(jsonObject.toString());
        keci.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Lg.mE(s);
                KeciInfo keciInfo = GsonTools.getPerson(s, KeciInfo.class);
                // An empty list still takes this branch: the grid is cleared and no fallback
                // selection happens.
                if (keciInfo.getData() != null) {
                    keci_recyclerView.setVisibility(View.GONE);
                    Drawable image = getResources().getDrawable(R.mipmap.down);
                    image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                    tx_keci.setCompoundDrawables(null, null, image, null);
                    Lg.mE(keciInfo.getData().toString());
                    // The lesson matching the current MainActivity.lessonId is preselected. If
                    // none matches, the first lesson is marked and becomes the current one, and
                    // its report is loaded.
                    boolean isbj = false;
                    for (KeciInfo.DataBean dataBean : keciInfo.getData()) {
                        // Every item whose id matches is marked, so duplicate ids would all show
                        // as selected.
                        if (dataBean.getLessonId().equals(MainActivity.lessonId)) {
                            dataBean.isorok = true;
                            isbj = true;
                        }
                    }
                    if (isbj == false && !keciInfo.getData().isEmpty()) {
                        keciInfo.getData().get(0).isorok = true;
                        MainActivity.lessonId = keciInfo.getData().get(0).getLessonId();
                        MainActivity.lessonNum = keciInfo.getData().get(0).getLessonNum() + "";
                        // The current lesson changed, so the report is reloaded; when a match
                        // exists no reload happens here.
                        initpinggu();
                    }
                    // Data is set after the flags, so the grid draws with the selection already
                    // marked.
                    keciAdapter.setNewData(keciInfo.getData());
                } else {
                    keciAdapter.setNewData(null);
                    Snackbar.make(keci_recyclerView, keciInfo.getMessage(), Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 根据分数选择进度条滑块图标
     */
    private void xuanzeicon(int jindu) {
        if (jindu < 60) {
            Drawable drawable = AndroidApplication.applicationContext.getResources().getDrawable(R.mipmap.boy_bjg);
            seekBar.setThumb(drawable);
        } else if (jindu >= 60 && jindu < 80) {
            Drawable drawable = AndroidApplication.applicationContext.getResources().getDrawable(R.mipmap.boy_db);
            seekBar.setThumb(drawable);
        } else if (jindu >= 80 && jindu < 90) {
            Drawable drawable = AndroidApplication.applicationContext.getResources().getDrawable(R.mipmap.boy_lh);
            seekBar.setThumb(drawable);
        } else {
            Drawable drawable = AndroidApplication.applicationContext.getResources().getDrawable(R.mipmap.boy_yx);
            seekBar.setThumb(drawable);
        }
        // Zero offset keeps the thumb image inside the bar's bounds.
        seekBar.setThumbOffset(0);
    }

    /**
     * Reads the tishi flag from the "user" preferences, with a default of true when it has never
     * been written.
     */
    private void tishidialog() {
        // Called from network and dialog callbacks; getActivity() returns null once the fragment
        // is detached, so the read is skipped then.
        if (getActivity() != null) {
            SharedPreferences sp = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE); //私有数据
            if (sp != null) {
                sp.getBoolean("tishi", true);
            }
        }
    }

    /**
     * Request code used when opening the picker; onActivityResult handles only this code.
     */
    public static final int INTENT_MAIN_SELECTMENU = 1;// 菜单类请求值
    /**
     * Result code the picker must return for its selection to be applied.
     */
    public static final int INTENT_SELECTMENU_MAIN_OK = 1000; // 菜单处理的返回值

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case INTENT_MAIN_SELECTMENU:  //选择完班级和课次后返回值
                if (resultCode == INTENT_SELECTMENU_MAIN_OK) {
                    if (intent != null) {
                        clazzName = intent.getStringExtra("clazzName");//选择的班级
                        clazzId = intent.getStringExtra("clazzId");
                        // registId is static in MainActivity, so other screens see the new value
                        // too.
                        MainActivity.registId = intent.getStringExtra("registId");
                        lessonName = intent.getStringExtra("lessonName");
                        tx_banji.setText(clazzName);
                        tx_keci.setText(lessonName);
                        // The picker names the class's first lesson, so no earlier lesson is kept.
                        MainActivity.lessonId = "";
                        // With lessonId empty, initkeci marks the first lesson and calls
                        // initpinggu, which reloads the report after a picker result; an empty
                        // lesson list leaves the report as it was.
                        initkeci(clazzId, MainActivity.registId);
                    }
                }
                break;
        }
    }
}
