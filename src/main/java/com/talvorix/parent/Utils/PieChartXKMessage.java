/*
 * Sets up an MPAndroidChart PieChart as a donut with a white centre, no description and a hidden
 * legend, then binds a list of slices to it. setPieChartData runs initPieChart first, so each call
 * resets the styling before it takes one of two paths. With slices, it builds a coloured data set
 * and sets styled centre text. Without slices, it clears the chart and shows a no-data message:
 * the caller's text for a null list, or a fixed message for an empty one.
 */
package com.talvorix.parent.Utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

/**
 * 描述：配置饼状图
 */
public class PieChartXKMessage {
    /**
     * 初始化饼图的基础配置
     *
     * @param mPieChart 要配置的饼图
     */
    public static void initPieChart(PieChart mPieChart) {
        // Slices carry raw entry values rather than percentages, but setPieChartData turns value
        // text off, so only entry labels are drawn.
        mPieChart.setUsePercentValues(false);
        mPieChart.setDrawEntryLabels(true);
        mPieChart.getDescription().setEnabled(false);
        // Extra padding is given in left, top, right, bottom order, so the larger last value
        // leaves more room under the chart.
        mPieChart.setExtraOffsets(10, 10, 10, 20);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);

        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);

        // These radii are percentages of the chart radius, so the hole covers the inner 60% and
        // the transparent circle is the same size as the hole.
        mPieChart.setHoleRadius(60f);
        mPieChart.setTransparentCircleRadius(60f);

        mPieChart.setDrawCenterText(true);

        // MPAndroidChart measures angles clockwise from the 3 o'clock position, so -90 starts the
        // first slice at 12 o'clock.
        mPieChart.setRotationAngle(-90f);
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(false);

        //添加选择监听器
        mPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });
        // setPieChartData calls this method before binding data and animates again afterwards, so
        // this animation is started on every bind as well.
        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend mLegend = mPieChart.getLegend();
        // The legend stays hidden, so the settings below only show if it is enabled later.
        mLegend.setEnabled(false);
        mLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
        mLegend.setFormSize(10f);
        mLegend.setXEntrySpace(1f);
        mLegend.setYEntrySpace(10f);
        mLegend.setWordWrapEnabled(true);
        mLegend.setTextColor(ColorTemplate.rgb("#999999"));
        mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        mLegend.setTextSize(12f);
        mLegend.setForm(Legend.LegendForm.CIRCLE);

        //设置扇区标签文字
        mPieChart.setEntryLabelColor(Color.BLACK);
        mPieChart.setEntryLabelTextSize(12f);
    }

    /**
     * 描述：生成中心文字
     *
     * @param text 第一个文字内容
     * @return 饼图中心文字
     */
    public static SpannableString generateCenterSpannableText(String text) {
        // The text must not be null, because its length is read first. The colour span and the 3x
        // size span run from 0 to that length, so they cover the whole string.
        int textchang = text.length();
        SpannableString s = new SpannableString(text);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.rgb("#FF8586")), 0, textchang, 33);
        s.setSpan(new RelativeSizeSpan(3f), 0, textchang, 0);
        s.setSpan(new RelativeSizeSpan(1.25f), textchang, s.length(), 0);
        return s;
    }

    public static void setPieChartData(PieChart mPieChart, ArrayList<PieEntry> entries, String text) {
        // Styling is reapplied on every call, so callers do not need to call initPieChart
        // themselves.
        initPieChart(mPieChart);
        if (entries != null) {
            if (entries.size() > 0) {
                // The empty string is the data-set label, which would only show in the legend, and
                // the legend is disabled.
                PieDataSet dataSet = new PieDataSet(entries, "");
                //是item之间的间隙
                dataSet.setSliceSpace(1f);
                dataSet.setSelectionShift(5f);
                dataSet.setDrawValues(false);
                dataSet.setValueLineWidth(1f);
                //饼图颜色
                ArrayList<Integer> colors = new ArrayList<Integer>();
                colors.add(ColorTemplate.rgb("#A5CFFF"));
                colors.add(ColorTemplate.rgb("#FFBDBD"));
                colors.add(ColorTemplate.rgb("#FFCC9B"));
                colors.add(ColorTemplate.rgb("#C9E598"));
                colors.add(ColorTemplate.rgb("#E4B8F2"));
                colors.add(ColorTemplate.rgb("#A2AAF3"));
                colors.add(ColorTemplate.rgb("#2B4DD5"));
                colors.add(ColorTemplate.rgb("#FFE99D"));
                colors.add(ColorTemplate.rgb("#D926B5"));
                colors.add(ColorTemplate.rgb("#A86846"));
                colors.add(ColorTemplate.rgb("#EE6911"));
                // PieDataSet picks a colour by slice index modulo the list size, so a twelfth
                // slice reuses the first of these eleven colours.
                dataSet.setColors(colors);
                dataSet.setValueLinePart1OffsetPercentage(100);
                // Entry labels are placed outside their slices and joined to them by a line, whose
                // two segment lengths and colour are set below.
                dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                dataSet.setValueLinePart1Length(0.5f);
                dataSet.setValueLinePart2Length(0.5f);
                dataSet.setValueLineColor(ColorTemplate.rgb("#3eb6f3"));
                PieData data = new PieData(dataSet);
                data.setValueTextSize(14f);
                data.setValueTextColor(Color.WHITE);
                mPieChart.setCenterText(generateCenterSpannableText(text));
                //绑定数据
                mPieChart.setData(data);
                // Passing null clears any slice highlighted from earlier data before the chart is
                // redrawn.
                mPieChart.highlightValues(null);
                mPieChart.invalidate();
                mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
            } else {
                //清除背景
                mPieChart.setBackground(null);
                mPieChart.setNoDataText("今日无数据");
                mPieChart.setNoDataTextColor(ColorTemplate.rgb("#3eb6f3"));
                // With null data the chart draws the no-data text set above in place of slices.
                // invalidate then forces the redraw.
                mPieChart.setData(null);
                mPieChart.highlightValues(null);
                mPieChart.invalidate();
            }
        } else {
            //清除背景
            mPieChart.setBackground(null);
            // On the null path the caller's text becomes the no-data message. On the data path the
            // same text is used as the centre text.
            mPieChart.setNoDataText(text);
            mPieChart.setNoDataTextColor(ColorTemplate.rgb("#3eb6f3"));
            mPieChart.setData(null);
            mPieChart.highlightValues(null);
            mPieChart.invalidate();
        }
    }
}
