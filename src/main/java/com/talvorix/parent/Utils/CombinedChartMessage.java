/*
 * Draws a combined bar-and-line chart over three fixed categories, with the data points built by
 * the caller. setCombinedData resets styling through initCombinedChart, which also fixes the x
 * axis to 0 to 4 with blank labels at both ends. It then wraps the line entries and bar entries
 * into one CombinedData and draws it. Entries only get a category label when their x lies in 1 to
 * 3.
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

import java.util.ArrayList;

public class CombinedChartMessage {

    /**
     * Labels are indexed by x position: 0 and 4 are blank padding, and the three categories sit at
     * 1, 2 and 3.
     */
    private static String[] mMonths = new String[]{
            "", "预习", "作业", "巩固", ""
    };


    /**
     * Styles the chart and, since the labels are fixed, its x axis as well. The left-axis minimum
     * of 10 is replaced by the later calls that set 0, leaving a range of 0 to 100.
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


        XAxis xAxis = mChart.getXAxis();
        xAxis.setXOffset(0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        // Granularity 1 keeps labels on whole x values, so each label maps to one slot of the
        // label array.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6);

        //x轴数据定义
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(14f);
        xAxis.setTextColor(ColorTemplate.rgb("#595959"));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Truncates and wraps by the array length, so x = 5 reads slot 0, a blank label.
                return mMonths[(int) value % mMonths.length];
            }
        });
        // Together with the minimum of 0, this spans exactly the five label slots.
        xAxis.setAxisMaximum(4f);

        mChart.notifyDataSetChanged();
        mChart.invalidate();
    }

    /**
     * Returns a float in [startsfrom, startsfrom + range), since Math.random gives [0, 1).
     */
    protected static float getRandom(float range, float startsfrom) {
        return (float) (Math.random() * range) + startsfrom;
    }


    /**
     * A null list yields an empty, red, linear set on the left axis; a non-null list is used as it
     * is. Its point values are not drawn.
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


    /**
     * A null list also yields an empty set here. Bars are 0.4 x units wide, so bars one unit apart
     * keep a 0.6 gap, and their values are drawn through the percentage formatter.
     */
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

        barData.setBarWidth(0.4f);


        return barData;
    }

    /**
     * Only lineValue decides what is shown. Both sets are built first, and if lineValue is null
     * the data is dropped and the no-data text is shown even when barValue holds bars. A null
     * barValue on its own just gives an empty bar set.
     */
    public static void setCombinedData(CombinedChart mChart, ArrayList<Entry> lineValue, ArrayList<BarEntry> barValue) {

        initCombinedChart(mChart);

        CombinedData data = new CombinedData();
        data.setData(generateLineData(lineValue));
        data.setData(getBarData(barValue));

        if (lineValue != null) {

            mChart.setData(data);
        } else {

            mChart.setData(null);
            mChart.setNoDataText("暂无数据");
            mChart.setNoDataTextColor(ColorTemplate.rgb("#3eb6f3"));
        }
        mChart.invalidate();

    }

}
