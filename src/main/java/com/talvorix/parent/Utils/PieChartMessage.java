/*
 * Configures MPAndroidChart PieChart views with a shared donut style and fills them with score
 * data. setPieChartData always calls initPieChart first, so every update resets the styling. It
 * then either binds a data set coloured by label with styled centre text, or clears the data and
 * shows the text as the no-data message. generateCenterSpannableText builds the centre text used
 * in the first case.
 */
package com.talvorix.parent.Utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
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
 * 统一公用饼图
 */

public class PieChartMessage {

    /**
     * 初始化饼图
     */
    public static void initPieChart(PieChart mPieChart) {
        // Slices carry raw values rather than percentages, and slice labels are hidden;
        // setDrawValues(false) in setPieChartData hides the values as well.
        mPieChart.setUsePercentValues(false);
        mPieChart.setDrawEntryLabels(false);
        //设置无描述内容(默认是有的)
        mPieChart.getDescription().setEnabled(false);
        //四周偏移量
        mPieChart.setExtraOffsets(5, 5, 5, 5);
        //阻尼系数
        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        //绘制中心孔
        mPieChart.setDrawHoleEnabled(true);
        //设置中心颜色
        mPieChart.setHoleColor(Color.WHITE);

        //设置环形半径的颜色
        mPieChart.setTransparentCircleColor(Color.WHITE);
        //透明度; 110/255
        mPieChart.setTransparentCircleAlpha(110);
        //设置实际大环的半径
        mPieChart.setHoleRadius(60f);
        //设置环形半径的长短大小
        mPieChart.setTransparentCircleRadius(60f);
        //显示中心文字
        mPieChart.setDrawCenterText(true);
        //起始角度
        mPieChart.setRotationAngle(-90);
        //禁止旋转
        mPieChart.setRotationEnabled(false);
        //能否点击
        mPieChart.setHighlightPerTapEnabled(false);
        //选中监听回调
        mPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });
        // The chart also animates again after data is bound, so a data update animates twice.
        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend mLegend = mPieChart.getLegend();// 设置比例图设置显示
        // The legend is disabled, so the settings below take effect only if it is enabled again.
        mLegend.setEnabled(false);
        mLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
        mLegend.setFormSize(10f);// 设置比例图的大小
        mLegend.setXEntrySpace(1f);
        mLegend.setYEntrySpace(10f);
        mLegend.setWordWrapEnabled(true);
        mLegend.setTextColor(ColorTemplate.rgb("#999999"));
        mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        mLegend.setTextSize(12f);
        mLegend.setForm(Legend.LegendForm.CIRCLE);

        //设置各个position的字体颜色和字体大小
        mPieChart.setEntryLabelColor(Color.BLACK);
        // These label settings matter only if entry labels are turned back on, since
        // setDrawEntryLabels(false) above hides them.
        mPieChart.setEntryLabelTextSize(12f);
    }

    /**
     * 设置PieChart内部显示的文字
     */
    public static SpannableString generateCenterSpannableText(String str) {

        int textchang = str.length();
        SpannableString s = new SpannableString(str);
        // Colour and the 3x size span run from 0 to str.length(), covering every character of the
        // text.
        s.setSpan(new ForegroundColorSpan(ColorTemplate.rgb("#FF8586")), 0, textchang, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new RelativeSizeSpan(3f), 0, textchang, 0);
        s.setSpan(new RelativeSizeSpan(1.25f), textchang, s.length(), 0);
        return s;


    }

    /**
     * 设置饼图数据，values 为空时显示无数据文字
     */
    public static void setPieChartData(PieChart mPieChart, ArrayList<PieEntry> values, String text) {
        // Styling is reapplied on every call before data is bound.
        initPieChart(mPieChart);
        if (values != null) {
            //设置数据
            PieDataSet dataSet = new PieDataSet(values, "");
            dataSet.setSliceSpace(3f);
            dataSet.setSelectionShift(5f);
            dataSet.setDrawValues(false);
            dataSet.setValueLinePart1Length(0.5f);
            dataSet.setValueLinePart2Length(0.5f);
            // This offset is overridden by the 0 set a few lines below, which is the value that
            // applies.
            dataSet.setValueLinePart1OffsetPercentage(500.0f);
            dataSet.setValueLineWidth(1f);//设置线宽

            ArrayList<Integer> colors = new ArrayList<Integer>();

            // Colours line up with entries by index: an entry labelled "得分" gets the highlight
            // colour and every other entry is grey, e.g. [得分, other] gives [#FF8586, grey].
            for (PieEntry c : values) {
                if ("得分".equals(c.getLabel()))
                    colors.add(ColorTemplate.rgb("#FF8586"));
                else
                    colors.add(0xFFBFBFBF);
            }

            //添加颜色
            dataSet.setColors(colors);
            dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setValueLinePart1OffsetPercentage(0.0f);
            dataSet.setValueLineColor(ColorTemplate.rgb("#3eb6f3"));
            // A single entry with a null label makes the value lines of the whole data set
            // transparent.
            for (int i = 0; i < values.size(); i++) {
                PieEntry p = dataSet.getEntryForIndex(i);
                if (p.getLabel() == null) {
                    dataSet.setValueLineColor(Color.TRANSPARENT);
                }
            }


            PieData data = new PieData(dataSet);
            //设置内部标签字体大小以及颜色
            data.setValueTextSize(14f);
            data.setValueTextColor(Color.WHITE);
            //把数据加入pieChart
            mPieChart.setCenterText(generateCenterSpannableText(text));
            mPieChart.setData(data);
            // Clears any highlight left from earlier data.
            mPieChart.highlightValues(null);
            mPieChart.invalidate();
            mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        } else {
            // Only a null list reaches this branch; an empty list takes the data branch above.
            mPieChart.setBackground(null);
            mPieChart.setNoDataText(text);
            mPieChart.setNoDataTextColor(ColorTemplate.rgb("#3eb6f3"));
            mPieChart.setData(null);
            mPieChart.highlightValues(null);
            mPieChart.invalidate();

        }
    }
}
