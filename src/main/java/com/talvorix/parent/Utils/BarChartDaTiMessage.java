/*
 * Draws a two-bar MPAndroidChart chart of one student's answering stats, with the correct rate at
 * x=1 and the question count at x=2. initBarChart resets styling, disables every gesture and
 * clears the data. setInitBarData runs that reset, then builds a single data set from the two
 * numbers and attaches it. The x labels come from the shared static mMonths array through an index
 * lookup.
 */
package com.talvorix.parent.Utils;

import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 图形显示
 */

public class BarChartDaTiMessage {
    /**
     * Indexed by the integer x value: slots 1 and 2 label the bars, and the blank slots 0 and 3
     * sit at the axis ends.
     */
    private static String[] mMonths = new String[]{
            "", "正确率", "做题数", ""
    };

    /**
     * 初始化比例图表
     */
    public static void initBarChart(BarChart barChart) {
        /***图表设置***/
        barChart.setDrawBorders(false);
        // Extra padding in the order left, top, right, bottom, which leaves room above and below
        // the bars for value text and labels.
        barChart.setExtraOffsets(10, 20, 5, 20);

        //不显示图表的说明 底部小标签
        barChart.getDescription().setEnabled(false);

        //显示文字 没有数据时
        barChart.setNoDataText("暂无数据");

        //不显示网格
        barChart.setDrawGridBackground(false);

        //禁用手势
        barChart.setTouchEnabled(false);
        //禁用缩放 拖拽
        barChart.setDragEnabled(false);
        barChart.setScaleEnabled(false);
        //是否两指 放大 缩小
        barChart.setPinchZoom(false);
        //y轴的最小值
        barChart.getAxisLeft().setAxisMinimum(0f);
        //y轴右侧值
        YAxis rightAxis = barChart.getAxisRight();
        barChart.getAxisLeft().setAxisMinValue(0f);
        rightAxis.setDrawGridLines(true);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(false);
        rightAxis.setStartAtZero(false);
        rightAxis.setAxisMinimum(0f);
        //y坐标轴左侧的值

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setStartAtZero(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setTextColor(ColorTemplate.rgb("#595959"));
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);


        /*****y坐标轴end start x坐标轴*******/
        //x坐标轴
        XAxis xAxis = barChart.getXAxis();
        // The x axis spans 0 to 3 with step 1, so only the bar positions 1 and 2 fall between
        // blank edge labels.
        xAxis.setXOffset(0);
    /*
    设置x轴上标签的位置
    XAxisPosition.BOTH_SIDED :帮助轴两侧
    XAxisPosition.BOTTOM ：帮助轴下方
    XAxisPosition.TOP：帮助轴上方
     */
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置轴最小值
        xAxis.setAxisMinimum(0);
        //设置轴间隔
        xAxis.setGranularity(1f);//这几个柱状图之间的间隔是1
        //设置x轴标签数量
        xAxis.setLabelCount(3);
        //设置x轴标签文字的大小
        xAxis.setTextSize(14f);
        //设置x轴的标签字体颜色
        xAxis.setTextColor(ColorTemplate.rgb("#595959"));
        //是否显示网格线
        xAxis.setDrawGridLines(false);
        //设置x轴的文字
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float position is cast to int and then taken modulo 4, so 2.0 gives "做题数", 0
                // and 3 give blanks, and a stray 5 would wrap to "正确率".
                return mMonths[(int) value % mMonths.length];
            }
        });
        //柱状图背景是否阴影
        barChart.setDrawBarShadow(true);
        //x坐标轴的最大值
        xAxis.setAxisMaximum(3f);

        /*****x坐标轴 end*******/

        barChart.setData(null);

        /*****设置标识 start*******/
        Legend mLegend = barChart.getLegend();
        // The legend is turned off; the alignment, form and colour set after this only show if it
        // is enabled again.
        mLegend.setEnabled(false);
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        mLegend.setForm(Legend.LegendForm.SQUARE);
        mLegend.setFormSize(12f);
        mLegend.setTextColor(Color.BLACK);
        barChart.setBorderWidth(2f);
        /*****设置标识 end*******/
        barChart.animateX(2500);
        // Recalculates after the data was cleared, so the chart draws the "暂无数据" text until
        // setInitBarData supplies data.
        barChart.notifyDataSetChanged();
        barChart.invalidate();
    }

    /**
     * 显示比率柱状图
     */
    public static void setInitBarData(BarChart barChart, int zhengquelv, int count) {
        // Resets the chart first so any earlier data and styling are replaced.
        initBarChart(barChart);
        initBarChart(barChart);

        List<BarEntry> yValues = new ArrayList<>();
        // Both bars depend on the left axis with a minimum of 0 and no maximum, so the larger of
        // the two values sets the scale, for example 80 and 120 give an axis topping near 120.
        yValues.add(new BarEntry(1, zhengquelv));
        yValues.add(new BarEntry(2, count));

        String x = "做题正确率";

        // The label only appears in the legend, which the reset turned off.
        BarDataSet set = new BarDataSet(yValues, x);
        //设置柱状图柱子的颜色。
        set.setColor(Color.rgb(114, 188, 223));
        //依赖左侧y轴
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        //如果为0  不显示柱状图背景色
        set.setBarShadowColor(0);
        //设置数值文字大小
        set.setValueTextSize(12f);
        //设置数字格式
        set.setValueFormatter(new MyDaTiFormatter());
        set.setValueTextColor(ColorTemplate.rgb("#595959"));


        // A bar width of 0.5 x units leaves a gap of half a unit between the bars at 1 and 2.
        BarData data = new BarData(set);

        //设置柱的宽度
        data.setBarWidth(0.5f);

        // Replaces the null data from the reset; the no-data text and colour set next only show if
        // the data is cleared again.
        barChart.setData(data);
        barChart.setNoDataText("暂无数据");//设置没有数据的时候显示的文字
        barChart.setNoDataTextColor(ColorTemplate.rgb("#3eb6f3"));//设置没有数据的时候显示文本的颜色

        //刷新
        barChart.invalidate();
    }
}
