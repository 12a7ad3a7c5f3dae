/*
 * Shows a child's study log as four charts: a line chart of daily totals across the last week, a
 * question bar chart, and two pie charts of time by subject and by module for one selected day.
 * The selected day is the shared static MainActivity.queryDay, derived from morenriqi (0..6,
 * mapped to seven days ago through yesterday) and changed by the two arrow buttons or by tapping a
 * line-chart point. Requests run strictly one after another, and each starts the next from both
 * its success and error callbacks: initTimeLog, then initDaTiLog, then initXueKeLog, then
 * initXueXiLog, which stops the spinner. Changing the day restarts the chain at initDaTiLog and
 * leaves the weekly line chart as already loaded.
 */
package com.talvorix.parent.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.talvorix.parent.Activity.MainActivity;
import com.talvorix.parent.AndroidApplication;
import com.talvorix.parent.Base.BaseFragment;
import com.talvorix.parent.Config.UrlCinfig;
import com.talvorix.parent.Entity.HttpMsg;
import com.talvorix.parent.Entity.ModuleTimeReport;
import com.talvorix.parent.Entity.SubjectTimeReport;
import com.talvorix.parent.Entity.TimeReport;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.BarChartDaTiMessage;
import com.talvorix.parent.Utils.GsonTools;
import com.talvorix.parent.Utils.Lg;
import com.talvorix.parent.Utils.LineChartManager;
import com.talvorix.parent.Utils.Logining;
import com.talvorix.parent.Utils.MD5Utils;
import com.talvorix.parent.Utils.PieChartXKMessage;
import com.talvorix.parent.Utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.shape.RectLightShape;

public class StudyLogFragment extends BaseFragment {
  /**
   * Held statically so the overlay built by showNextKnownTipView stays reachable after that method
   * returns; it is null until the method runs.
   */
  public static HighLight logHightLight = null;

  @BindView(R.id.pieChart_studylog_xuekexq)
  PieChart pieChart_xk;
  @BindView(R.id.barChart_studylog_datixq)
  BarChart barChart_dt;
  @BindView(R.id.pieChart_studylog_xuexixq)
  PieChart pieChart_xx;
  @BindView(R.id.lineChart_studylog)
  LineChart lineChart;
  /**
   * Each *_nodata view is a placeholder shown in place of its chart, and the request callbacks
   * switch it to visible or gone so that an empty or failed reply shows the placeholder instead of
   * stale data.
   */
  @BindView(R.id.pieChart_studylog_xuekexq_nodata)
  View pieChart_xk_nodata;
  @BindView(R.id.pieChart_studylog_datixq_nodata)
  View pieChart_dt_nodata;
  @BindView(R.id.pieChart_studylog_xuexixq_modata)
  View pieChart_xx_nodata;
  @BindView(R.id.lineChart_studylog_nodata)
  View lineChart_nodata;
  @BindView(R.id.textView_studylog_qianday)
  RadioButton rb_qianday;
  @BindView(R.id.textView_studylog_nextday)
  RadioButton rb_nextday;
  @BindView(R.id.refreshLayout_studylog)
  SwipeRefreshLayout swipeRefreshLayout;
  @Override
  protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflating with a null parent means the layout root's own layout params are not applied.
    View v = inflater.inflate(R.layout.fragment_studylog, null);
    return v;
  }

  public static StudyLogFragment newInstance() {

    return new StudyLogFragment();
  }

  public static int getFragmentId() {
    return 5;
  }
  /**
   * Returns today's date shifted by day days, formatted as yyyy-MM-dd in the device's default time
   * zone; for example, -1 gives yesterday and -7 the date a week ago. butxianshi and the selection
   * listener compare this string with equals against dateStr values from the server, so the two
   * formats have to agree.
   */
  private String zuotuanday(int day){
    Calendar cal = Calendar.getInstance();
    cal.add(Calendar.DATE, day);
    String yesterday = new SimpleDateFormat("yyyy-MM-dd")
            .format(cal.getTime());
    return yesterday;
  }
  @Override
  protected void initData() {
    // With the default morenriqi of 6 this sets queryDay to zuotuanday(-1), which is yesterday,
    // before any request reads it.
    MainActivity.queryDay=zuotuanday(morenriqi-7);
    lineChart.setOnChartValueSelectedListener(onChartValueSelectedListener);
    LineChartManager.MyMarkerView mv = new LineChartManager.MyMarkerView(getActivity(),R.layout.custom_marker_view);
    mv.setChartView(lineChart); // For bounds control

    lineChart.setMarker(mv); // Set the marker to the chart
    // onRefresh starts the whole request chain, beginning with the weekly line chart.
    setRefreshing(true);
    onRefresh();
  }

  /**
   * Index of the selected day on the line chart, clamped to 0..6. The arrow buttons set queryDay
   * to zuotuanday(morenriqi - 7), so 6 is yesterday and 0 is seven days ago.
   */
  int morenriqi = 6;
  @OnClick(R.id.textView_studylog_qianday)
  void qianyiday(View v) {
    Lg.mE("1111111111111");
    // Moves one day earlier. The clamp holds the index at 0, so pressing again on the oldest day
    // just reloads that day.
    morenriqi--;
    if(morenriqi<=0){
      morenriqi = 0;
    }
    butxianshi(morenriqi);
    setRefreshing(true);
    initDaTiLog();

  }
  @OnClick(R.id.textView_studylog_nextday)
  void nextyiday(View v) {
    Lg.mE("1111111111111");
    // Moves one day later, clamped at 6 (yesterday). Both arrow handlers reload from initDaTiLog
    // only, since the weekly line chart does not depend on the chosen day.
    morenriqi++;
    if(morenriqi>=6){
      morenriqi = 6;
    }
    butxianshi(morenriqi);
    setRefreshing(true);
    initDaTiLog();
  }

  /**
   * Sets queryDay from the index and updates the arrow buttons. At yesterday the next button is
   * unchecked and not clickable, at seven days ago the previous button is, and in between both are
   * active. For example, jiedian 3 gives zuotuanday(-4), which matches neither end, so both
   * buttons stay enabled. The last call moves the chart highlight to the same x index in data set
   * 0.
   */
  private void butxianshi(int jiedian){
    MainActivity.queryDay = zuotuanday(jiedian-7);
    if(MainActivity.queryDay.equals(zuotuanday(-1))){
      rb_qianday.setChecked(true);
      rb_qianday.setClickable(true);
      rb_nextday.setChecked(false);
      rb_nextday.setClickable(false);
    }else if(MainActivity.queryDay.equals(zuotuanday(-7))){
      rb_qianday.setClickable(false);
      rb_qianday.setChecked(false);
      rb_nextday.setChecked(true);
      rb_nextday.setClickable(true);
    }else{
      rb_qianday.setChecked(true);
      rb_qianday.setClickable(true);
      rb_nextday.setChecked(true);
      rb_nextday.setClickable(true);
    }
    lineChart.highlightValue(jiedian,0);
  }

  /**
   * Runs when a line-chart point is tapped, and reacts only to entries that carry a
   * TimeReport.DataBean. queryDay is taken from that bean's date string and morenriqi from the
   * point's x, so later arrow presses step from the tapped day. The button states follow the same
   * rule as butxianshi but skip re-highlighting, because the tap has already highlighted the
   * point.
   */
  OnChartValueSelectedListener onChartValueSelectedListener = new OnChartValueSelectedListener() {
    @Override
    public void onValueSelected(Entry e, Highlight h) {
      if (e.getData() != null) {
        Lg.mE("" + h.getX());
        TimeReport.DataBean dataBean = (TimeReport.DataBean) e.getData();
        MainActivity.queryDay = dataBean.getDateStr();
        morenriqi = (int)h.getX();
        if(MainActivity.queryDay.equals(zuotuanday(-1))){
          rb_qianday.setChecked(true);
          rb_qianday.setClickable(true);
          rb_nextday.setChecked(false);
          rb_nextday.setClickable(false);
        }else if(MainActivity.queryDay.equals(zuotuanday(-7))){
          rb_qianday.setClickable(false);
          rb_qianday.setChecked(false);
          rb_nextday.setChecked(true);
          rb_nextday.setClickable(true);
        }else{
          rb_qianday.setChecked(true);
          rb_qianday.setClickable(true);
          rb_nextday.setChecked(true);
          rb_nextday.setClickable(true);
        }
        setRefreshing(true);
        initDaTiLog();
      }
    }

    @Override
    public void onNothingSelected() {
      MainActivity.queryDay = zuotuanday(-1);
      butxianshi(6);
      setRefreshing(true);
      initDaTiLog();
    }
  };

  @Override
  protected SwipeRefreshLayout setSwipeRefreshLayout() {
    return swipeRefreshLayout;
  }

  @Override
  public void onRefresh() {
    initTimeLog();
  }

  /**
   * Loads the student's per-day usage totals (passportId, with its MD5 hash as a header) into the
   * line chart. Only a successful, non-empty reply sets showtishi and reapplies the current day
   * highlight; an unsuccessful reply or an exception clears the chart and shows the placeholder.
   * initDaTiLog is called on every outcome, including onError, so the rest of the chain continues.
   */
  private void initTimeLog() {
    OkGo.<String>get(UrlCinfig.TotalUseTimeReport).tag(this)
            .headers("md5", MD5Utils.toMD5Str(Logining.user.getData().getStudentPassportId()))
            .params("passportId", Logining.user.getData().getStudentPassportId())
            .execute(new StringCallback() {
              @Override
              public void onSuccess(String s, Call call, Response response) {
                TimeReport timeReport =  GsonTools.getPerson(s, TimeReport.class);
                if (timeReport != null) {

                  try {
                    if(timeReport.isSuccess()) {
                      if (timeReport.getData().size() > 0) {
                        LineChartManager.setLineData(lineChart, timeReport.getData());
                        lineChart_nodata.setVisibility(View.GONE);
                        showtishi=true;
                        // Reapplied after the data is set because the highlight refers to an x
                        // index in the new data.
                        butxianshi(morenriqi);
                      }else{
                        LineChartManager.setLineData(lineChart, null);
                        lineChart_nodata.setVisibility(View.VISIBLE);
                        showtishi=false;
                      }
                    }else{
                      LineChartManager.setLineData(lineChart, null);
                      lineChart_nodata.setVisibility(View.VISIBLE);
                    }
                  }catch (Exception ex){
                    LineChartManager.setLineData(lineChart, null);
                    lineChart_nodata.setVisibility(View.VISIBLE);
                  }
                }
                initDaTiLog();

              }

              @Override
              public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Clearing the chart's own no-data text leaves only the layout's placeholder
                // visible.
                lineChart.setNoDataText("");
                lineChart_nodata.setVisibility(View.VISIBLE);
                initDaTiLog();
              }
            });
  }

  /**
   * Loads per-subject usage for queryDay into the subject pie chart, then continues to
   * initXueXiLog on both success and error.
   */
  private void initXueKeLog(){
    OkGo.<String>get(UrlCinfig.SubjectUseTimeReport).tag(this)
            .headers("md5",MD5Utils.toMD5Str( Logining.user.getData().getStudentPassportId()))
            .params("passportId",Logining.user.getData().getStudentPassportId())
            .params("queryDay", MainActivity.queryDay)
            .execute(new StringCallback() {
              @Override
              public void onSuccess(String s, Call call, Response response) {
                Lg.mE("rizhi:" + s);
                SubjectTimeReport timeReport = GsonTools.getPerson(s,SubjectTimeReport.class);
                if(timeReport.isSuccess()){
                  if(timeReport.getData().size()>0){
                    Lg.mE("~~~~~~" + timeReport.getData());
                    ArrayList<PieEntry> entries = new ArrayList<>();
                    int mintime = 0;
                    for (SubjectTimeReport.DataBean dataBean : timeReport.getData()) {
                        mintime+=dataBean.getUsetime();
                    }
                      // Threshold in whole minutes: the sum of usetime divided by 60, then by 200,
                      // with integer division at each step. For example, usetimes 90000 and 30000
                      // sum to 120000, giving 2000 and then 10; an entry of 540 gives 9, which is
                      // not above 10, so it is left out of the pie.
                      mintime=(mintime/60)/200;

                    for (SubjectTimeReport.DataBean dataBean : timeReport.getData()) {
                        if(dataBean.getUsetime()/60>mintime) {
                            // The slice value and its label both use usetime/60 passed through
                            // StringUtils.roundingOff, and the label appends the minutes suffix to
                            // the subject name.
                            entries.add(new PieEntry(StringUtils.roundingOff(dataBean.getUsetime()/60),
                                    dataBean.getSubjectName()+ StringUtils.roundingOff(dataBean.getUsetime()/60) + "分钟"));
                        }
                    }
                    PieChartXKMessage.setPieChartData(pieChart_xk, entries,"");
                    // Every entry can fall below the threshold, for example when all values are
                    // under 60: each then gives 0 and the threshold is 0, and 0 is not above 0. In
                    // that case the placeholder covers the empty pie.
                    if(entries.size()==0){
                      pieChart_xk_nodata.setVisibility(View.VISIBLE);
                    }else{
                      pieChart_xk_nodata.setVisibility(View.GONE);
                    }
                  }else{
                    Lg.mE("11111111111~~~~~~~~~");
                    pieChart_xk_nodata.setVisibility(View.VISIBLE);
                    PieChartXKMessage.setPieChartData(pieChart_xk, null,"");
                  }
                }else{
                  pieChart_xk_nodata.setVisibility(View.VISIBLE);
                  PieChartXKMessage.setPieChartData(pieChart_xk, null,"");
                }
                initXueXiLog();
              }

              @Override
              public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pieChart_xk_nodata.setVisibility(View.VISIBLE);
                initXueXiLog();
              }
            });
  }

  /**
   * Posts passportId and queryDay as JSON to fetch the day's answered-question count and correct
   * rate. Its MD5 header covers passportId followed directly by queryDay, whereas the GET requests
   * hash passportId alone.
   */
  private void initDaTiLog(){
    Map<String, String> map = new HashMap<>();
    map.put("passportId",  Logining.user.getData().getStudentPassportId());
    map.put("time", MainActivity.queryDay);
    JSONObject jsonObject = new JSONObject(map);
    OkGo.<String>post(UrlCinfig.GET_DT).tag(this)
            .headers("md5",MD5Utils.toMD5Str( Logining.user.getData().getStudentPassportId()+MainActivity.queryDay))
            .upJson(jsonObject)
            .execute(new StringCallback() {
              @Override
              public void onSuccess(String s, Call call, Response response) {
                Lg.mE("rizhi:" + s);
                HttpMsg httpMsg = GsonTools.getPerson(s,HttpMsg.class);
                int questionCount=0;
                double correctRate = 0.0;
                if(httpMsg.isSuccess()){
                  try {
                    // The fields are read from the raw body rather than from HttpMsg. On a
                    // JSONException, a field read before the failure keeps its value and the rest
                    // stay at 0 or 0.0, and the bar chart is still drawn with its placeholder
                    // hidden.
                    JSONObject js = new JSONObject(s).getJSONObject("data");
                    js.getInt("finishQuestionCount");
                    questionCount = js.getInt("finishQuestionCount");
                    correctRate = js.getDouble("correctRate");
                  } catch (JSONException e) {
                    e.printStackTrace();
                  }
                  // The rate is truncated to an int, so 87.9 is drawn as 87.
                  BarChartDaTiMessage.setInitBarData(barChart_dt, (int) correctRate,
                          questionCount);
                  pieChart_dt_nodata.setVisibility(View.GONE);
                }else{
                  pieChart_dt_nodata.setVisibility(View.VISIBLE);
                  BarChartDaTiMessage.setInitBarData(barChart_dt,0,0);
                }
                initXueKeLog();
              }

              @Override
              public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pieChart_dt_nodata.setVisibility(View.VISIBLE);
                initXueKeLog();
              }
            });
  }
  /**
   * Last link of the chain. It fills the module pie chart for queryDay with the same threshold
   * rule as initXueKeLog, using raw integer minutes without the rounding helper. It then stops the
   * refresh spinner and calls tishidialog on both success and error.
   */
  private void initXueXiLog(){
    OkGo.<String>get(UrlCinfig.ModuleUseTimeReport).tag(this)
            .headers("md5",MD5Utils.toMD5Str(Logining.user.getData().getStudentPassportId()))
            .params("passportId",Logining.user.getData().getStudentPassportId())
            .params("queryDay", MainActivity.queryDay)
            .execute(new StringCallback() {
              @Override
              public void onSuccess(String s, Call call, Response response) {
                Lg.mE("学习:" + s);
                ModuleTimeReport timeReport = GsonTools.getPerson(s,ModuleTimeReport.class);
                if(timeReport.isSuccess()){

                  if(timeReport.getData().size()>0){
                    ArrayList<PieEntry> entries = new ArrayList<>();
                    int mintime =0;
                    for (ModuleTimeReport.DataBean dataBean : timeReport.getData()) {
                      mintime+=dataBean.getUsetime();  //总时长
                    }
                    mintime=(mintime/60)/200;   //超过总时长 1/200 的分钟数才显示在饼图上

                    for (ModuleTimeReport.DataBean dataBean : timeReport.getData()) {
                      if(dataBean.getUsetime()/60>mintime){
                        entries.add(new PieEntry(dataBean.getUsetime()/60, dataBean.getModuleName()+dataBean.getUsetime()/60+"分钟"));
                      }
                    }
                    if(entries.size()==0){
                      pieChart_xx_nodata.setVisibility(View.VISIBLE);
                    }else{
                      pieChart_xx_nodata.setVisibility(View.GONE);
                    }
                      PieChartXKMessage.setPieChartData(pieChart_xx, entries,"");
                  }else{
                    pieChart_xx_nodata.setVisibility(View.VISIBLE);
                    PieChartXKMessage.setPieChartData(pieChart_xx, null,"");
                  }
                }else{
                  pieChart_xx_nodata.setVisibility(View.VISIBLE);
                  PieChartXKMessage.setPieChartData(pieChart_xx, null,"");
                }
                setRefreshing(false);
                tishidialog();
              }

              @Override
              public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                pieChart_xx_nodata.setVisibility(View.VISIBLE);
                setRefreshing(false);
                tishidialog();
              }
            });
  }

  /**
   * Builds and shows a guide overlay anchored on the activity's root layout, which highlights the
   * line chart with a rectangle and places info_log_known below it. Because autoRemove is off, it
   * stays until removed. Removal stores rizhitishi as false in the user preferences with commit,
   * which writes synchronously, so a later tishidialog reads false.
   */
  public void showNextKnownTipView() {
    logHightLight = new HighLight(getActivity())
            .autoRemove(false)
            .intercept(true)
            .enableNext()
            .anchor(getActivity().findViewById(R.id.activity_main))
            .addHighLight(R.id.lineChart_studylog, R.layout.info_log_known, new OnBottomPosCallback(20f),
                    new RectLightShape())
            .setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
              @Override
              public void onRemove() {
                SharedPreferences preferences = AndroidApplication.applicationContext.getSharedPreferences("user",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("rizhitishi",false);
                editor.commit();
              }
            })
            .setOnShowCallback(new HighLightInterface.OnShowCallback() {
              @Override
              public void onShow() {
              }
            });
    logHightLight.show();
  }

  /**
   * Reads the rizhitishi flag, which defaults to true until the guide overlay has been removed,
   * and checks it together with showtishi.
   */
  private  void tishidialog(){
    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user",Context.MODE_PRIVATE);
    boolean b = sharedPreferences.getBoolean("rizhitishi",true);
    if(b && showtishi){
    }
  }
  /**
   * Set true only when the last successful line-chart load returned data. An empty reply sets it
   * false, and an unsuccessful or failed one leaves its previous value.
   */
  boolean showtishi = false;
}
