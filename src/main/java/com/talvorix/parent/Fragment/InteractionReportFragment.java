/*
 * Shows one student's interaction report for a class and lesson. initData turns on the refresh
 * spinner and calls onRefresh, which posts the class id, MainActivity's lesson number and the
 * merchant and student ids as JSON, signed with an MD5 header over the same four values. The
 * string callback parses the reply into InteractiveReport and hands each part to its render
 * method: score and counts, practice list, knowledge-point list, difficulty chart and the three
 * summary texts. A failed parse, an unsuccessful reply, missing data or a network error all pass
 * null to every render method, so each section shows its placeholder or hides itself, and the
 * spinner stops in every path.
 */
package com.talvorix.parent.Fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvorix.parent.Activity.MainActivity;
import com.talvorix.parent.Adapter.HdLianxiAdapter;
import com.talvorix.parent.Adapter.HdZhishidianAdapter;
import com.talvorix.parent.Base.BaseFragment;
import com.talvorix.parent.Chat.UserInfoUtil;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Entity.InteractiveReport;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.CombinedChartHDMessage;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.MD5Utils;
import com.talvorix.parent.views.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Bound fields are filled by InteractionReportFragment_ViewBinding; classId has to be set through
 * setClassId before a refresh, because it is read only when the request is built.
 */
public class InteractionReportFragment extends BaseFragment {

    /**
     * Returned from setSwipeRefreshLayout so the base class can drive the spinner that
     * setRefreshing turns on and off.
     */
    @BindView(R.id.refreshLayout_interactionreport)
    android.support.v4.widget.SwipeRefreshLayout refreshLayout;

    @BindView(R.id.textView_interactionreport_fragment_fenshu)
    TextView tx_fenshu;
    /**
     * Only displays the score: it is disabled in initData, its progress is the parsed score and
     * its thumb drawable is swapped by score band in xuanzeicon.
     */
    @BindView(R.id.seekBar_interactionreport_fragment_jindu)
    SeekBar seekBar;

    @BindView(R.id.textView_interactionreport_pinggu_zqyzts)
    TextView tx_zqzongtishu;
    @BindView(R.id.textView_interactionreport_pinggu_zqlybjpj)
    TextView tx_zql;
    @BindView(R.id.textView_interactionreport_pinggu_ctlxs)
    TextView tx_yongshi;

    /**
     * Created in initData; initZsdzw replaces its whole data set on every response.
     */
    private HdZhishidianAdapter hdZhishidianAdapter;

    @BindView(R.id.myListView_interactionreport_lianxi)
    MyListView myListView_lianxi;
    /**
     * Shown in place of the practice list whenever that list arrives null or empty.
     */
    @BindView(R.id.view_nodata_lianxi_isok)
    View v_lianxi_nodata;

    @BindView(R.id.myListView_interactionreport_zhishidian)
    MyListView myListView_zhishidian;
    @BindView(R.id.view_nodata_zshjpkshujv_isok)
    View v_zhishidian_nodata;

    /**
     * The chart and v_nandu_nodata are always set to opposite visibilities by initNdfx.
     */
    @BindView(R.id.combinedChart_interactionreport_nandu)
    CombinedChart combinedChart;
    @BindView(R.id.view_nodata_nandufenxi_isok)
    View v_nandu_nodata;

    /**
     * Each title and text pair below is shown or hidden together by initJbzw.
     */
    @BindView(R.id.textView_interactionreport_fragment_jbzw_tit)
    TextView tx_jbzw_tit;
    @BindView(R.id.textView_interactionreport_jiben)
    TextView tx_jbzw_text;
    @BindView(R.id.textView_interactionreport_fragment_dtg_tit)
    TextView tx_dtg_tit;
    @BindView(R.id.textView_interactionreport_daitigao)
    TextView tx_dtg_text;
    @BindView(R.id.textView_interactionreport_fragment_jy_tit)
    TextView tx_jy_tit;
    @BindView(R.id.textView_interactionreport_jianyi)
    TextView tx_jy_text;


    private HdLianxiAdapter hdLianxiAdapter;


    /**
     * Null until setClassId runs; sent as is in the request body and concatenated into the MD5
     * header string.
     */
    private String classId;//学生当前对应的班级id

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_interactionreport, null);
        return v;
    }

    public InteractionReportFragment() {
    }

    /**
     * Sets no arguments; the class id arrives later through setClassId.
     */
    public static InteractionReportFragment newInstance() {
        InteractionReportFragment fragment = new InteractionReportFragment();

        return fragment;
    }

    /**
     * Static and fixed at 4; nothing in this class reads it.
     */
    public static int getFragmentId() {
        return 4;
    }


    @Override
    protected void initData() {
        // initLxqk and initZsdzw, which the response callback calls, write into the adapters
        // created below, so those must exist by the time the callback runs.
        setRefreshing(true);//第一次打开刷新
        onRefresh();//刷新方法
        hdLianxiAdapter = new HdLianxiAdapter(getActivity());
        myListView_lianxi.setAdapter(hdLianxiAdapter);
        myListView_lianxi.setFocusable(false);//让listview失去焦点
        // Both no-data views start hidden and appear only after a response or error that leaves
        // their section empty.
        v_lianxi_nodata.setVisibility(View.GONE);

        hdZhishidianAdapter = new HdZhishidianAdapter(getActivity());
        myListView_zhishidian.setAdapter(hdZhishidianAdapter);
        myListView_zhishidian.setFocusable(false);
        v_zhishidian_nodata.setVisibility(View.GONE);

        seekBar.setEnabled(false); //不能点击

    }

    /**
     * Only stores the id; no request is sent until the next onRefresh.
     */
    public void setClassId(String classId) {
        this.classId = classId;
    }

    @Override
    protected SwipeRefreshLayout setSwipeRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void onRefresh()
    {
        Lg.mE("1111" + "aaaa");
        httpinit();
    }

    /**
     * 交互报告查询接口
     */
    private void httpinit() {
        // The md5 header below hashes these same four values joined without separators in this
        // order, so a change to the body fields has to be matched there.
        HashMap<String, String> map = new HashMap<>();
        map.put("classId", classId);//班级id=班级ID
        map.put("lessonNum", MainActivity.lessonNum);//课次编号
        map.put("merchantId", UserInfoUtil.getMerchantId());//商户id
        map.put("passportId", UserInfoUtil.getStudentPassportId());//学生id
        JSONObject jsonObject = new JSONObject(map);

        // tag(this) marks the request with this fragment, so OkGo can cancel it by that tag.
        OkGo.post(UrlCinfig.parentInteractivePracticeResult)
                .tag(this)
                .headers("md5",
                        MD5Utils.toMD5Str(classId + MainActivity.lessonNum + UserInfoUtil.getMerchantId() + UserInfoUtil.getStudentPassportId()))
                .upJson(jsonObject)
                .execute(new StringCallback()
                {
                    @Override
                    public void onSuccess(String s, Call call, Response response)
                    {
                        Lg.mE("1111" + s);
                        // A null parse result, or success true without data, falls through to the
                        // empty state below.
                        InteractiveReport interactiveReport = GsonTools.getPerson(s, InteractiveReport.class);
                        if (interactiveReport != null && interactiveReport.isSuccess() && interactiveReport.getData() != null) {
                            initKtbx(interactiveReport.getData());//课堂报告
                            initLxqk(interactiveReport.getData().getStudentReportTypeDtos());//练习情况
                            initZsdzw(interactiveReport.getData().getStudentReportKnowledgePointDtos());//知识点掌握
                            initNdfx(interactiveReport.getData().getStudentReportDifficultyDtos());//难度分析
                            initJbzw(interactiveReport.getData().getBasicGrasp(),//基本掌握
                                    interactiveReport.getData().getToImprove(),//待提高
                                    interactiveReport.getData().getSuggest());//建议
                        } else {
                            initKtbx(null);//课堂报告
                            initLxqk(null);//练习情况
                            initZsdzw(null);//知识点掌握
                            initNdfx(null);//难度分析
                            initJbzw(null, null, null);//基本掌握、待提高、建议

                        }
                        // Runs after both branches, so the spinner stops whether or not data was
                        // rendered.
                        setRefreshing(false);//停止刷新
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e)
                    {
                        // Applies the same empty state as a bad reply, so a failed refresh clears
                        // a report that was shown before instead of keeping it.
                        super.onError(call, response, e);
                        initKtbx(null);//课堂报告
                        initLxqk(null);//练习情况
                        initZsdzw(null);//知识点掌握
                        initNdfx(null);//难度分析
                        initJbzw(null, null, null);//基本掌握、待提高、建议
                        setRefreshing(false);//停止刷新
                    }
                });

    }

    /**
     * 课堂报告相关
     */
    private void initKtbx(InteractiveReport.DataBean dataBean) {
        // A null bean sets placeholders: level "X", progress 0 with the lowest-band thumb, "0 /
        // 0", "0%" and "00:00:00".
        if (dataBean != null) {
            tx_fenshu.setText(dataBean.getLevelName());
            seekBar.setProgress(0);
            // The score string is parsed once for the thumb band and again for the progress, and
            // shown with a percent sign: "75" gives the 60 to 79 thumb, progress 75 and "75%". A
            // null or empty score is treated as 0.
            if (!TextUtils.isEmpty(dataBean.getScore())) {
                xuanzeicon(Integer.parseInt(dataBean.getScore()));//选择图标
                seekBar.setProgress(Integer.parseInt(dataBean.getScore()));//设置进度

                tx_zql.setText(dataBean.getScore() + "%");
            } else {
                xuanzeicon(0);//选择图标
                seekBar.setProgress(0);//设置进度
                tx_zql.setText("0%");
            }
            // Joins correct and total counts with a slash, for example 8 and 10 become "8 / 10".
            tx_zqzongtishu.setText(dataBean.getOwnCorrectQuestionCount() + " / " + dataBean.getTotalCount());//答题总数对题/总题目数量
            tx_yongshi.setText(dataBean.getUsedTime());//总用时

        } else {
            tx_fenshu.setText("X");
            seekBar.setProgress(0);
            //选择图标
            xuanzeicon(0);
            seekBar.setProgress(0);//课堂报告进度条

            tx_zqzongtishu.setText("0 / 0");//答题总数对题/总题目数量
            tx_zql.setText("0%");//正确率
            tx_yongshi.setText("00:00:00");//总用时
        }


    }

    /**
     * 练习情况相关
     */
    private void initLxqk(List<InteractiveReport.DataBean.StudentReportTypeDtosBean> data) {
        // Null and empty are handled alike: the adapter gets a new empty list and the no-data view
        // is shown; a list with items goes to the adapter directly.
        if (data != null) {
            if (data.size() > 0) {
                hdLianxiAdapter.setData(data);
                v_lianxi_nodata.setVisibility(View.GONE);
            } else {
                hdLianxiAdapter.setData(new ArrayList<InteractiveReport.DataBean.StudentReportTypeDtosBean>());
                v_lianxi_nodata.setVisibility(View.VISIBLE);
            }
        } else {
            hdLianxiAdapter.setData(new ArrayList<InteractiveReport.DataBean.StudentReportTypeDtosBean>());
            v_lianxi_nodata.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 知识点掌握相关
     */
    private void initZsdzw(List<InteractiveReport.DataBean.StudentReportKnowledgePointDtosBean> data) {
        // Same rule as initLxqk, for the knowledge-point adapter and its no-data view.
        if (data != null) {
            if (data.size() > 0) {
                hdZhishidianAdapter.setData(data);
                v_zhishidian_nodata.setVisibility(View.GONE);
            } else {
                hdZhishidianAdapter.setData(new ArrayList<InteractiveReport.DataBean.StudentReportKnowledgePointDtosBean>());
                v_zhishidian_nodata.setVisibility(View.VISIBLE);
            }
        } else {
            hdZhishidianAdapter.setData(new ArrayList<InteractiveReport.DataBean.StudentReportKnowledgePointDtosBean>());
            v_zhishidian_nodata.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 难度分析相关
     */
    private void initNdfx(List<InteractiveReport.DataBean.StudentReportDifficultyDtosBean> data) {
        // The chart is shown and filled only when at least one item exists; otherwise it is
        // hidden, CombinedChartHDMessage is given null, and the no-data view is shown.
        if (data != null) {
            if (data.size() > 0) {
                combinedChart.setVisibility(View.VISIBLE);
                CombinedChartHDMessage.setCombinedData(combinedChart, data);
                v_nandu_nodata.setVisibility(View.GONE);
            } else {
                combinedChart.setVisibility(View.GONE);
                CombinedChartHDMessage.setCombinedData(combinedChart, null);

                v_nandu_nodata.setVisibility(View.VISIBLE);
            }
        } else {
            combinedChart.setVisibility(View.GONE);
            CombinedChartHDMessage.setCombinedData(combinedChart, null);
            v_nandu_nodata.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 基本掌握相关
     */
    private void initJbzw(List<String> jiben, List<String> daitigao, String jianyi) {
        // The three parts are handled independently. Each list is joined with "、" after every
        // item, so ["A", "B"] becomes "A、B、"; a null or empty list hides its title and text.
        if (jiben != null) {
            if (jiben.size() > 0) {
                String str_jiben = "";
                for (String item : jiben) {
                    str_jiben = str_jiben + item + "、";
                }
                tx_jbzw_tit.setVisibility(View.VISIBLE);
                tx_jbzw_text.setVisibility(View.VISIBLE);

                tx_jbzw_text.setText(str_jiben);
            } else {
                tx_jbzw_tit.setVisibility(View.GONE);
                tx_jbzw_text.setVisibility(View.GONE);
            }
        } else {
            tx_jbzw_tit.setVisibility(View.GONE);
            tx_jbzw_text.setVisibility(View.GONE);
        }
        // Same joining and hiding rule as the basic-grasp list above.
        if (daitigao != null) {
            if (daitigao.size() > 0) {
                String str_daitigao = "";
                for (String item : daitigao) {
                    str_daitigao = str_daitigao + item + "、";
                }
                tx_dtg_text.setVisibility(View.VISIBLE);
                tx_dtg_tit.setVisibility(View.VISIBLE);
                tx_dtg_text.setText(str_daitigao);
            } else {
                tx_dtg_text.setVisibility(View.GONE);
                tx_dtg_tit.setVisibility(View.GONE);
            }
        } else {
            tx_dtg_text.setVisibility(View.GONE);
            tx_dtg_tit.setVisibility(View.GONE);
        }
        // Only null is checked, so an empty suggestion still shows its title with blank text.
        if (jianyi != null) {
            tx_jy_tit.setVisibility(View.VISIBLE);
            tx_jy_text.setVisibility(View.VISIBLE);
            tx_jy_text.setText(jianyi);
        } else {
            tx_jy_tit.setVisibility(View.GONE);
            tx_jy_text.setVisibility(View.GONE);
        }


    }

    /**
     * 根据进度选择进度条图标
     */

    private void xuanzeicon(int jindu) {
        // Bands: below 60, 60 to 79, 80 to 89, and 90 or more (values over 100 included). For
        // example 85 picks boy_lh and 0 picks boy_bjg.
        if (jindu < 60) {
            //不及格
            Drawable drawable = getResources().getDrawable(R.mipmap.boy_bjg);
            seekBar.setThumb(drawable);
        } else if (jindu >= 60 && jindu < 80) {
            //达标
            Drawable drawable = getResources().getDrawable(R.mipmap.boy_db);
            seekBar.setThumb(drawable);
        } else if (jindu >= 80 && jindu < 90) {
            //良好

            Drawable drawable = getResources().getDrawable(R.mipmap.boy_lh);
            seekBar.setThumb(drawable);
        } else {
            //优秀
            Drawable drawable = getResources().getDrawable(R.mipmap.boy_yx);
            seekBar.setThumb(drawable);
        }
        // Must follow setThumb, which sets its own offset from the new drawable's width; this call
        // resets it to 0 after every swap.
        seekBar.setThumbOffset(0);
    }


}
