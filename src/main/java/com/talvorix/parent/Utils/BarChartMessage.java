/*
 * Configures MPAndroidChart charts for practice statistics: a bar chart of correct rate per
 * difficulty level, and per-chapter correct rate as either plain bars or bars combined with a line
 * of the chapter average. Each init method sets shared styling and clears the data, with the left
 * axis at 0–100, no touch and dashed grid lines. Each set method calls its matching init, turns
 * list items into entries on the left axis and attaches them. A null list leaves the chart empty
 * with the "暂无数据" text. The combined variant only resets its axes when the list is non-null.
 */
package com.talvorix.parent.Utils;

import android.graphics.Color;
import android.util.Log;

import com.github.mikephil.charting.charts.BarChart;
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
import com.talvorix.parent.Entity.PracticeDetails;
import com.talvorix.parent.Interactiveteaching.data.StudentChapterStatisticsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 图形显示
 */

public class BarChartMessage {
    /**
     * Indexed by integer x position: difficulty levels 1 to 5 get labels, and the blank slots 0
     * and 6 are the axis ends.
     */
    private static String[] mMonths = new String[]{
            "", "难度1", "难度2", "难度3", "难度4", "难度5", ""
    };

    /**
     * 初始化比例图表
     */
    public static void initBarChart(BarChart barChart) {
        /***图表设置***/
        barChart.setDrawBorders(false);
        // The top padding of 40 leaves space above the tallest bar for its value text.
        barChart.setExtraOffsets(10, 40, 5, 5);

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
        barChart.getAxisLeft().setAxisMinimum(10f);
        barChart.getAxisLeft().setAxisMaximum(100f);
        //y轴右侧值
        YAxis rightAxis = barChart.getAxisRight();
        // Together with the left-axis calls below, this replaces the minimum of 10 set just above,
        // so the left axis ends up spanning 0 to 100.
        barChart.getAxisLeft().setAxisMinValue(0f);
        rightAxis.setDrawGridLines(true);
        rightAxis.setAxisMinimum(0f);
        // The right axis is hidden; every data set here uses the left axis.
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
        // Grid lines are drawn dashed, 10 units on and 10 off, starting with no phase shift.
        leftAxis.enableGridDashedLine(10f, 10f, 0f);


        /*****y坐标轴end start x坐标轴*******/
        //x坐标轴
        XAxis xAxis = barChart.getXAxis();
        // The x axis runs from 0 to 6 in steps of 1, so the five difficulty bars sit on whole
        // positions between blank ends.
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
        xAxis.setLabelCount(6);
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
                // Position cast to int, then taken modulo 7: 3.0 gives "难度3", and 0 or 6 give
                // blanks.
                return mMonths[(int) value % mMonths.length];
            }
        });
        //柱状图背景是否阴影
        barChart.setDrawBarShadow(true);
        //x坐标轴的最大值
        xAxis.setAxisMaximum(6f);

        /*****x坐标轴 end*******/

        barChart.setData(null);

        /*****设置标识 start*******/
        Legend mLegend = barChart.getLegend();
        // The legend is off; the settings that follow only matter if it is shown again.
        mLegend.setEnabled(false);
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        mLegend.setForm(Legend.LegendForm.SQUARE);
        mLegend.setFormSize(12f);
        mLegend.setTextColor(Color.BLACK);
        barChart.setBorderWidth(2f);


        /*****设置标识 end*******/

        barChart.animateX(2500);
        // Recalculates the now-empty chart and redraws it, so the no-data text shows until data is
        // set.
        barChart.notifyDataSetChanged();
        barChart.invalidate();
    }


    /**
     * 初始化比例图表
     */
    public static void initBarChartTeachingChapter(BarChart barChart, int size) {
        /***图表设置***/
        barChart.setDrawBorders(false);
        // Same base styling as initBarChart, with smaller text and darker axis colours for
        // per-chapter charts.
        barChart.setExtraOffsets(10, 40, 5, 5);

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
        barChart.getAxisLeft().setAxisMinimum(10f);
        barChart.getAxisLeft().setAxisMaximum(100f);
        //y轴右侧值
        YAxis rightAxis = barChart.getAxisRight();
        barChart.getAxisLeft().setAxisMinValue(0f);
        rightAxis.setDrawGridLines(true);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(false);
        // Text size on the right axis has no visible result while that axis stays disabled.
        rightAxis.setTextSize(9f);
        rightAxis.setStartAtZero(false);
        rightAxis.setAxisMinimum(0f);
        //y坐标轴左侧的值

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setStartAtZero(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setTextSize(9f);
        leftAxis.setTextColor(ColorTemplate.rgb("#4a4a4a"));
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);


        /*****y坐标轴end start x坐标轴*******/
        //x坐标轴
        XAxis xAxis = barChart.getXAxis();
        // The x axis runs from 0 to max(6, size): 9 chapters give 0–9, and 3 chapters still give
        // 0–6, so a short list keeps a fixed minimum width.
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
        xAxis.setLabelCount(6);
        //设置x轴标签文字的大小
        xAxis.setTextSize(9f);
        //设置x轴的标签字体颜色
        xAxis.setTextColor(ColorTemplate.rgb("#4a4a4a"));
        //是否显示网格线
        xAxis.setDrawGridLines(false);
        //设置x轴的文字
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Only the origin is labelled "章节"; every other whole position shows its chapter
                // number, for example 4.0 gives "4".
                int i = (int) value;
                if (i == 0) {
                    return "章节";
                } else {
                    return i + "";
                }
            }
        });
        //柱状图背景是否阴影
        barChart.setDrawBarShadow(true);
        //x坐标轴的最大值
        xAxis.setAxisMaximum(Math.max(6f, size));

        /*****x坐标轴 end*******/

        barChart.setData(null);

        /*****设置标识 start*******/
        Legend mLegend = barChart.getLegend();
        // Unlike the other charts, the legend is shown here with line-shaped markers, so the data
        // set label "正确率" appears centred at the top.
        mLegend.setEnabled(true);
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        mLegend.setForm(Legend.LegendForm.LINE);
        mLegend.setFormSize(12f);
        mLegend.setTextColor(Color.BLACK);
        barChart.setBorderWidth(2f);


        /*****设置标识 end*******/

        barChart.animateX(2500);


        // Redraws the cleared chart so the no-data text shows until the caller sets data.
        barChart.notifyDataSetChanged();
        barChart.invalidate();
    }

    /**
     * 初始化比例图表
     */
    public static void initCombineChartTeachingChapter(CombinedChart barChart, int size) {
        /***图表设置***/
        barChart.setDrawBorders(false);
        // Mirrors initBarChartTeachingChapter for a CombinedChart, which can hold both bar and
        // line data.
        barChart.setExtraOffsets(10f, 40f, 5f, 5f);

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
        barChart.getAxisLeft().setAxisMinimum(10f);
        barChart.getAxisLeft().setAxisMaximum(100f);
        //y轴右侧值
        YAxis rightAxis = barChart.getAxisRight();
        barChart.getAxisLeft().setAxisMinValue(0f);
        rightAxis.setDrawGridLines(true);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(false);
        rightAxis.setTextSize(9f);
        rightAxis.setStartAtZero(false);
        rightAxis.setAxisMinimum(0f);
        //y坐标轴左侧的值

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setStartAtZero(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setTextSize(9f);
        leftAxis.setTextColor(ColorTemplate.rgb("#4a4a4a"));
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);


        /*****y坐标轴end start x坐标轴*******/
        //x坐标轴
        XAxis xAxis = barChart.getXAxis();
        // No value formatter is set on this x axis, so its labels are not replaced with "章节" at
        // the origin as in the bar-only chart.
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
        xAxis.setLabelCount(6);
        //设置x轴标签文字的大小
        xAxis.setTextSize(9f);
        //设置x轴的标签字体颜色
        xAxis.setTextColor(ColorTemplate.rgb("#4a4a4a"));
        //是否显示网格线
        xAxis.setDrawGridLines(false);
        //柱状图背景是否阴影
        barChart.setDrawBarShadow(true);
        //x坐标轴的最大值
        xAxis.setAxisMaximum(Math.max(6f, size));

        /*****x坐标轴 end*******/

        barChart.setData(null);

        /*****设置标识 start*******/
        Legend mLegend = barChart.getLegend();
        // The legend is hidden; the bar and line series are told apart only by colour.
        mLegend.setEnabled(false);
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        mLegend.setForm(Legend.LegendForm.LINE);
        mLegend.setFormSize(12f);
        mLegend.setTextColor(Color.BLACK);
        // Unlike the other init methods, this one does not notify or invalidate; the caller
        // redraws after setting data.
        barChart.setBorderWidth(2f);


        /*****设置标识 end*******/

        barChart.animateX(2500);
    }


    /**
     * 题目难度柱状图数据
     *
     * @param barChart
     * @param list
     */
    public static void setInitBarData(BarChart barChart, List<PracticeDetails.DataBean> list) {
        // Resets the chart before the null check, so even a null list starts from cleared data and
        // styling.
        initBarChart(barChart);
        if (list != null) {
            initBarChart(barChart);

            List<BarEntry> yValues = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                PracticeDetails.DataBean bean = list.get(i);
                // The total is held as a double so that the later division is floating point
                // rather than integer division.
                double botong = bean.getCorrectQuestionCount() + bean.getErrorQuestionCount();
                double zhao = 0;
                // A zero total leaves the rate at 0 instead of dividing by zero. Example: 3
                // correct and 1 wrong gives 3/4×100 = 75; 2 of 3 gives 66.67, which the int cast
                // below truncates to 66.
                if (botong != 0) {
                    int fenzi = bean.getCorrectQuestionCount();
                    zhao = ((fenzi / botong) * 100);
                }

                // The x position is the difficulty level, so each bar lines up with its "难度n"
                // label.
                yValues.add(new BarEntry((float) bean.getQuestionDifficulty(), (int) (zhao)));
            }
            String i = "做题正确率";


            // The label only appears in the legend, which initBarChart disabled.
            BarDataSet set = new BarDataSet(yValues, i);
            //设置柱状图柱子的颜色。
            set.setColor(Color.rgb(114, 188, 223));
            //依赖左侧y轴
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            //如果为0  不显示柱状图背景色
            set.setBarShadowColor(0);
            //设置数值文字大小
            set.setValueTextSize(12f);
            //设置数字格式
            set.setValueFormatter(new MyBaiFenBiFormatter());
            set.setValueTextColor(ColorTemplate.rgb("#595959"));


            // A bar width of 0.6 x units leaves 0.4 units between neighbouring difficulty bars.
            BarData data = new BarData(set);

            //设置柱的宽度
            data.setBarWidth(0.6f);

            barChart.setData(data);

        } else {
            // With a null list the chart stays empty and shows "暂无数据" in the given colour.
            barChart.setData(null);//如果无数据  则不显示
            barChart.setNoDataText("暂无数据");//如果无数据  则不显示
            barChart.setNoDataTextColor(ColorTemplate.rgb("#3eb6f3"));//设置没有数据的时候显示文本的颜色
        }

        //刷新
        barChart.invalidate();
    }


    /**
     * 教学互动数据
     *
     * @param barChart
     * @param list
     */
    public static void setInitBarDataTeachingChapter(BarChart barChart, List<StudentChapterStatisticsResponse> list) {

        // The list size sets the x-axis range; a null list passes 0, which falls back to the
        // minimum range of 6.
        initBarChartTeachingChapter(barChart, list == null ? 0 : list.size());
        if (list != null) {
            initBarChartTeachingChapter(barChart, list.size());

            List<BarEntry> yValues = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                StudentChapterStatisticsResponse bean = list.get(i);
                // Chapter number and rate come in as strings and are parsed here: "3" and "80.5"
                // give a bar at x=3 of height 80.5. A null or non-numeric value throws, and
                // nothing in this method catches it.
                BarEntry entry = new BarEntry(Float.parseFloat(bean.getChapterNo()), Float.parseFloat(bean.getCorrectQuestionRate()));
                yValues.add(entry);
            }
            String i = "正确率";
            BarDataSet set = new BarDataSet(yValues, i);
            //设置柱状图柱子的颜色。
            set.setColor(Color.rgb(63, 148, 243));
            //依赖左侧y轴
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            //如果为0  不显示柱状图背景色
            set.setBarShadowColor(0);
            //设置数值文字大小
            set.setValueTextSize(12f);
            //设置数字格式
            set.setValueFormatter(new MyBaiFenBiFormatter());
            set.setValueTextColor(ColorTemplate.rgb("#595959"));
            BarData data = new BarData(set);
            //设置柱的宽度
            data.setBarWidth(0.6f);
            // Replaces the cleared data; the x range was already sized from the list.
            barChart.setData(data);
        } else {
            barChart.setData(null);//如果无数据  则不显示
            barChart.setNoDataText("暂无数据");//如果无数据  则不显示
            barChart.setNoDataTextColor(ColorTemplate.rgb("#3eb6f3"));//设置没有数据的时候显示文本的颜色
        }

        //刷新
        barChart.invalidate();
    }


    /**
     * 教学互动数据
     *
     * @param barChart
     * @param list
     */
    public static void setInitCombineDataTeachingChapter(CombinedChart barChart, List<StudentChapterStatisticsResponse> list) {


        // The axes are only reset when the list is non-null; a null list clears the data but keeps
        // whatever styling the chart already had.
        if (list != null) {
            Log.e("不为空77","不为空77");

            // The list size widens the x axis so that every chapter number fits.
            initCombineChartTeachingChapter(barChart, list.size());

            List<BarEntry> yValues = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {

                StudentChapterStatisticsResponse bean = list.get(i);

                // Parsed the same way as in the bar-only chart, with chapter number as x and
                // correct rate as y.
                BarEntry entry = new BarEntry(Float.parseFloat(bean.getChapterNo()), Float.parseFloat(bean.getCorrectQuestionRate()));

                yValues.add(entry);

            }

            String i = "正确率";

            BarDataSet set = new BarDataSet(yValues, i);
            //设置柱状图柱子的颜色。
            set.setColor(Color.rgb(63, 148, 243));
            //依赖左侧y轴
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            //如果为0  不显示柱状图背景色
            set.setBarShadowColor(0);
            //设置数值文字大小
            set.setValueTextSize(12f);
            // No value formatter is set on this set, unlike the other bar sets, so its values use
            // the data set's default formatting.
            set.setValueTextColor(ColorTemplate.rgb("#595959"));
            BarData data = new BarData(set);
            //设置柱的宽度
            data.setBarWidth(0.6f);


            // CombinedData holds the bars and the average line together, and both are drawn
            // against the same 0–100 left axis.
            CombinedData comBinedata = new CombinedData();

            comBinedata.setData(data);

            // The line is built from the same list, so each average point shares its x position
            // with the chapter's bar.
            comBinedata.setData(generateLineData(list));

            barChart.setData(comBinedata);
        } else {
            barChart.setData(null);//如果无数据  则不显示
            barChart.setNoDataText("暂无数据");//如果无数据  则不显示
            barChart.setNoDataTextColor(ColorTemplate.rgb("#3eb6f3"));//设置没有数据的时候显示文本的颜色
        }

        //刷新
        barChart.invalidate();
    }

    /**
     * Returns line data for the average correct rate per chapter. An empty list returns LineData
     * with no data sets, and a null list throws.
     */
    public static LineData generateLineData(List<StudentChapterStatisticsResponse> list) {

        LineData d = new LineData();

        List<Entry> entries = new ArrayList<Entry>();

        for (int index = 0; index < list.size(); index++) {
            StudentChapterStatisticsResponse bean = list.get(index);
            // x is the chapter number and y is the parsed average rate; parsing fails in the same
            // way as for the bars on a null or non-numeric string.
            entries.add(new Entry(Float.parseFloat(bean.getChapterNo()), Float.parseFloat(bean.getAverageCorrectQuestionRate())));

            LineDataSet set = new LineDataSet(entries, "平均章节正确率");
            set.setColor(Color.rgb(76, 216, 99));
            set.setLineWidth(2f);
            set.setCircleColor(Color.rgb(76, 216, 99));
            set.setCircleRadius(2f);
            set.setFillColor(Color.rgb(76, 216, 99));
            // Cubic Bézier mode draws a smoothed curve through the points rather than straight
            // segments.
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set.setDrawValues(true);
            set.setValueTextSize(9f);
            set.setValueTextColor(Color.rgb(76, 216, 99));
            // Tied to the left axis so the average line shares its 0–100 scale with the bars.
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            d.addDataSet(set);
        }
        return d;
    }
}
