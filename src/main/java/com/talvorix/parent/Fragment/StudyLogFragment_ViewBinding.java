/*
 * Connects StudyLogFragment's annotated fields to views in the inflated layout and routes the two
 * arrow buttons to qianyiday and nextyiday through debounced listeners. The fragment's fields are
 * valid only between this constructor and unbind, which clears them and detaches both listeners.
 * The arrow views are kept here only for that detach step.
 */
package com.talvorix.parent.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.talvorix.parent.R;

public class StudyLogFragment_ViewBinding<T extends StudyLogFragment> implements Unbinder {
  protected T target;

  private View qianydayView;

  private View nextdayView;

  @UiThread
  public StudyLogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails fast if the id is missing or, for the typed lookups, if the view is not of
    // the expected class. A layout change therefore surfaces as an exception at bind time rather
    // than later as a null field.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_studylog, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart_studylog, "field 'lineChart'", LineChart.class);
    target.pieChart_xk = Utils.findRequiredViewAsType(source, R.id.pieChart_studylog_xuekexq, "field 'pieChart_xk'", PieChart.class);
    target.barChart_dt = Utils.findRequiredViewAsType(source, R.id.barChart_studylog_datixq, "field 'barChart_dt'", BarChart.class);
    target.pieChart_xx = Utils.findRequiredViewAsType(source, R.id.pieChart_studylog_xuexixq, "field 'pieChart_xx'", PieChart.class);
    target.lineChart_nodata = Utils.findRequiredView(source, R.id.lineChart_studylog_nodata, "field 'lineChart_nodata'");
    target.pieChart_xk_nodata = Utils.findRequiredView(source, R.id.pieChart_studylog_xuekexq_nodata, "field 'pieChart_xk_nodata'");
    target.pieChart_dt_nodata = Utils.findRequiredView(source, R.id.pieChart_studylog_datixq_nodata, "field 'pieChart_dt_nodata'");
    target.pieChart_xx_nodata = Utils.findRequiredView(source, R.id.pieChart_studylog_xuexixq_modata, "field 'pieChart_xx_nodata'");
    // Found once as a plain View for the listener, then cast to RadioButton for the field, so both
    // refer to the same object.
    view = Utils.findRequiredView(source, R.id.textView_studylog_qianday, "field 'rb_qianday' and method 'qianyiday'");
    target.rb_qianday = Utils.castView(view, R.id.textView_studylog_qianday, "field 'rb_qianday'", RadioButton.class);
    qianydayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qianyiday(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_studylog_nextday, "field 'rb_nextday' and method 'nextyiday'");
    target.rb_nextday = Utils.castView(view, R.id.textView_studylog_nextday, "field 'rb_nextday'", RadioButton.class);
    nextdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextyiday(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.lineChart = null;
    target.pieChart_xk = null;
    target.barChart_dt = null;
    target.pieChart_xx = null;
    target.lineChart_nodata = null;
    target.pieChart_xk_nodata = null;
    target.pieChart_dt_nodata = null;
    target.pieChart_xx_nodata = null;
    target.rb_qianday = null;
    target.rb_nextday = null;

    // The listeners are removed so that the views no longer hold the anonymous classes that
    // reference the fragment.
    qianydayView.setOnClickListener(null);
    qianydayView = null;
    nextdayView.setOnClickListener(null);
    nextdayView = null;

    this.target = null;
  }
}
