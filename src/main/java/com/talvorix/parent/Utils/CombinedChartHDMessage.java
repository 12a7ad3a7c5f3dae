/*
 * Fills a combined chart with one bar and one line point per difficulty bean: bars carry the
 * bean's self rate and the line carries its class rate, both on the left axis. setCombinedData
 * first resets styling through initCombinedChart, then builds both data sets, takes the x-axis
 * labels from the bean names and refreshes the chart. A null list clears the data and shows a
 * no-data text instead.
 */
package com.talvorix.parent.Utils;

import android.graphics.Color;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.talvorix.parent.Entity.InteractiveReport;

import java.util.ArrayList;
import java.util.List;

public class CombinedChartHDMessage {

    /**
     * X-axis labels shared by every chart this class fills. setCombinedData replaces the list, and
     * the installed formatter reads this field at draw time, so the labels from the latest call
     * are the ones shown.
     */
    private static ArrayList<String> mMonths = new ArrayList<>();


    /**
     * Only resets styling and never sets data, so setCombinedData calls it first and then adds the
     * data and the x axis.
     */
    public static void initCombinedChart(CombinedChart mChart) {

        mChart.getDescription().setEnabled(false);

        mChart.setBackgroundColor(Color.WHITE);
        mChart.setDrawGridBackground(false);
        mChart.setTouchEnabled(false);

        mChart.setDrawBarShadow(false);
        mChart.setHighlightFullBarEnabled(false);

        mChart.setExtraOffsets(10, 40, 5, 5);
        mChart.setScaleEnabled(false);

        mChart.setDoubleTapToZoomEnabled(false);

        // The minimum of 10 does not last, because the later minimum calls below all set 0, so the
        // left axis spans 0 to 100.
        mChart.getAxisLeft().setAxisMinimum(10);
        mChart.getAxisLeft().setAxisMaximum(100);


        Legend l = mChart.getLegend();
        l.setEnabled(false);
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setDrawInside(false);


        YAxis rightAxis = mChart.getAxisRight();
        mChart.getAxisLeft().setAxisMinValue(0);
        rightAxis.setDrawGridLines(true);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(false);
        rightAxis.setStartAtZero(false);
        rightAxis.setAxisMinimum(0);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f); //保持最小值为零
        leftAxis.setStartAtZero(false);
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMinValue(0);

        leftAxis.setTextColor(ColorTemplate.rgb("#595959") );

        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10,10,0);//设置虚线样式


        mChart.notifyDataSetChanged();
        mChart.invalidate();
    }

    /**
     * Math.random gives [0, 1), so the result lies in [startsfrom, startsfrom + range); for
     * example, range 50 and start 10 give 10 up to but not including 60.
     */
    protected static float getRandom(float range, float startsfrom) {
        return (float) (Math.random() * range) + startsfrom;
    }


    /**
     * A null list gives an empty data set; otherwise the caller's list itself backs the set. Point
     * values are not drawn, so the percentage formatter only shows if value drawing is turned on.
     */
    private static LineData generateLineData(ArrayList<Entry> value) {

        ArrayList<Entry> entries = new ArrayList<Entry>();

        if (value == null) {
            entries = new ArrayList<Entry>();
        } else {
            entries = value;
        }

        LineData d = new LineData();


        LineDataSet set = new LineDataSet(entries, "班级平均");


        set.setColor(ColorTemplate.rgb("#ED4A4B"));
        set.setLineWidth(2f);
        set.setCircleColor(ColorTemplate.rgb("#ED4A4B"));
        set.setDrawCircleHole(false);
        set.setDrawCircles(true);
        set.setCircleRadius(2f);
        set.setFillColor(ColorTemplate.rgb("#ED4A4B"));
        set.setValueFormatter(new MyBaiFenBiFormatter());

        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawValues(false);
        set.setValueTextSize(12f);
        set.setValueTextColor(ColorTemplate.rgb("#ED4A4B"));
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        d.addDataSet(set);

        return d;
    }


    private static BarData getBarData(ArrayList<BarEntry> value) {


        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        if (value == null) {
            entries = new ArrayList<BarEntry>();
        } else {
            entries = value;
        }

        BarDataSet barDataSet = new BarDataSet(entries, "我的正确率");
        barDataSet.setHighLightAlpha(1);
        barDataSet.setColor(Color.rgb(114, 188, 223));
        barDataSet.setValueTextSize(12f);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setValueFormatter(new MyBaiFenBiFormatter());
        barDataSet.setValueTextColor(ColorTemplate.rgb("#595959"));

        BarData barData = new BarData(barDataSet);

        // Bar width is in x units, so with entries one unit apart a width of 0.4 leaves a 0.6 gap
        // between neighbouring bars.
        barData.setBarWidth(0.4f);


        return barData;
    }

    /**
     * Each bean's class rate and self rate strings go through Float.parseFloat, so a non-numeric
     * string throws NumberFormatException and a null one throws NullPointerException. A non-null
     * empty list still shows an empty chart with an axis from 0 to 1 and two blank labels.
     */
    public static void setCombinedData(CombinedChart mChart, List<InteractiveReport.DataBean.StudentReportDifficultyDtosBean> list) {

        if (list != null) {

            initCombinedChart(mChart);

            CombinedData data = new CombinedData();


            ArrayList<Entry> entries = new ArrayList<Entry>();
            ArrayList<BarEntry> barEntrys = new ArrayList<BarEntry>();

            // Slot 0 of the label list is blank, so positions start at 1. With three beans the
            // entries sit at x 1, 2 and 3, and the labels read blank, the three names, blank.
            int index = 1;
            ArrayList<String> xAsix = new ArrayList<>();
            xAsix.add(0,"");
            for (InteractiveReport.DataBean.StudentReportDifficultyDtosBean bean : list) {
                xAsix.add(bean.getDifficultyName());
                entries.add(new Entry(index, Float.parseFloat(bean.getClassRate())));
                barEntrys.add(new BarEntry(index, Float.parseFloat(bean.getSelfRate())));
                index++;
            }
            // The trailing blank label fills x = n + 1, which is where index ends and where the
            // axis maximum is set, leaving an empty slot on each side of the bars.
            xAsix.add("");

            data.setData(generateLineData(entries));
            data.setData(getBarData(barEntrys));

            if (entries != null) {

                mChart.setData(data);
            } else {

                mChart.setData(null);
                mChart.setNoDataText("暂无数据");
                mChart.setNoDataTextColor(ColorTemplate.rgb("#3eb6f3"));
            }

            mMonths = xAsix;
            XAxis xAxis = mChart.getXAxis();
            xAxis.setXOffset(0f);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setAxisMinimum(0f);
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(index);
            //x轴数据定义
            xAxis.setDrawGridLines(false);
            xAxis.setTextSize(14f);
            xAxis.setTextColor(ColorTemplate.rgb("#595959"));
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The float position is truncated and then wrapped by the list size, so with
                    // five labels x = 6 reads slot 1.
                    return mMonths.get((int) value % mMonths.size());
                }
            });
            xAxis.setAxisMaximum(index);
        } else {
            mChart.setData(null);
            mChart.setNoDataText("暂无数据");
            mChart.setNoDataTextColor(ColorTemplate.rgb("#3eb6f3"));
        }
        mChart.notifyDataSetChanged();
        mChart.invalidate();

    }

}
