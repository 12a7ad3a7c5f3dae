/*
 * Plots one point per daily time report as a white line. setLineData turns each bean's date into
 * an x label and its use time into a y value, sets the data, and only then calls initLineChart,
 * which styles the chart and installs an x formatter over those labels. Because styling runs after
 * setData, its notifyDataSetChanged picks up the new data. MyMarkerView shows a highlighted
 * point's value with no decimals and a minutes suffix.
 */
package com.talvorix.parent.Utils;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.talvorix.parent.Entity.TimeReport;
import com.talvorix.parent.R;

import java.util.ArrayList;
import java.util.List;

public class LineChartManager {


    /**
     * weeks supplies the x labels; the formatter reads it by x index modulo its size, and an empty
     * list gives empty labels.
     */
    private static void initLineChart(final LineChart lineChart, List<String> weeks) {
        //对图表进行一些基本的设置
        lineChart.setExtraOffsets(5f, 5f, 30f, 0f);

        // The built-in description is disabled and then replaced by an empty one, so no
        // description text appears.
        lineChart.getDescription().setEnabled(false);

        Description description = new Description();
        description.setText("");
        description.setTextColor(Color.RED);
        description.setTextSize(5f);
        lineChart.setDescription(description);

        // An empty no-data text means a chart with null data draws nothing at all.
        lineChart.setNoDataText("");
        lineChart.setNoDataTextColor(Color.BLUE);

        lineChart.setDrawGridBackground(false);//不绘制表格背景

        //不绘制边框
        lineChart.setDrawBorders(false);
        //设置可以触摸
        lineChart.setTouchEnabled(true);
        //设置不可以拖拽
        lineChart.setDragEnabled(false);
        //设置不可以缩放
        lineChart.setScaleEnabled(false);
        lineChart.setScaleXEnabled(false);
        lineChart.setScaleYEnabled(false);
        lineChart.setPinchZoom(false);

        // Touch stays on for highlighting and the marker, while every zoom and drag gesture is
        // switched off.
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setHighlightPerDragEnabled(false);

        //拖拽后x轴和y轴的数据点移动的速度
        lineChart.setDragDecelerationEnabled(false);
        lineChart.setDragDecelerationFrictionCoef(0.99f);


        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawLabels(true);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (weeks.isEmpty()) {
                    return "";
                }
                // The position is truncated and wrapped by the label count, so with three labels x
                // = 4 shows the second label.
                return weeks.get((int) value % weeks.size());
            }
        });
        xAxis.enableGridDashedLine(10, 10, 0);

        // The x range is fixed to 0 to 6, seven whole slots, so points from an eighth bean onward
        // lie past the maximum.
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(6);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setLabelRotationAngle(-30);  //标签旋转角度
        xAxis.setTextColor(Color.WHITE);
        xAxis.setGridColor(Color.WHITE);//设置x轴表格颜色
        xAxis.setTextSize(12f);


        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setLabelCount(10, false);

        //启用绘制Y轴网格线
        leftAxis.setDrawGridLines(true);
        // The later minimum calls all set 0 again, so the y axis starts at zero.
        leftAxis.setAxisMinimum(0f); //保持最小值为零

        leftAxis.setStartAtZero(false);
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMinValue(0);
        leftAxis.setTextColor(Color.WHITE);

        leftAxis.setGridColor(Color.WHITE);//设置y轴表格颜色
        leftAxis.enableGridDashedLine(10, 10, 0);//设置虚线样式
        leftAxis.setDrawZeroLine(true);


        Legend l = lineChart.getLegend();
        //隐藏图例
        l.setEnabled(false);

        lineChart.notifyDataSetChanged();
        lineChart.invalidate();
    }


    /**
     * Each getDateStr must split on '-' into at least three parts, since parts 1 and 2 form the
     * label; a value shaped Y-MM-DD gives MM/DD. A null list clears the data and leaves the label
     * list empty.
     */
    public static void setLineData(LineChart lineChart, List<TimeReport.DataBean> dataBeanArrayList) {
        List<String> xlist=new ArrayList<>();

        ArrayList<Entry> entries = new ArrayList<Entry>();
        if (dataBeanArrayList != null) {

            for (int i = 0; i < dataBeanArrayList.size(); i++) {
                TimeReport.DataBean bean = dataBeanArrayList.get(i);
                String[] dateList = bean.getDateStr().split("-");
                xlist.add(dateList[1]+"/"+dateList[2]);
                // x is the list index, y is the use time divided by 60, and the bean itself is
                // kept as the entry's data.
                Entry entry = new Entry(i, bean.getUsetime()/60, bean);
                entries.add(entry);

            }

            LineData d = new LineData();

            LineDataSet set = new LineDataSet(entries, "班级平均");
            set.setColor(ColorTemplate.rgb("#ffffff"));
            set.setCircleColor(ColorTemplate.rgb("#ffffff"));
            set.setFillColor(ColorTemplate.rgb("#ffffff"));
            set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set.setDrawValues(false);
            set.setValueTextColor(ColorTemplate.rgb("#3eb6f3"));
            set.setAxisDependency(YAxis.AxisDependency.LEFT);


            // These setters override the earlier colours. The red fill is never drawn because
            // filling is turned off.
            set.setColor(Color.WHITE);
            set.setCircleColor(Color.WHITE);
            set.setLineWidth(1f);
            set.setCircleRadius(2f);
            set.enableDashedHighlightLine(10, 5, 0);
            set.setHighlightLineWidth(2f);
            set.setHighlightEnabled(true);
            // Colour 0 is fully transparent, so the highlight line is enabled but not visible.
            set.setHighLightColor(0);//设置十字标注线的颜色
            set.setValueTextSize(9f);
            set.setDrawFilled(false);
            set.setFillColor(Color.RED);
            set.setFillAlpha(85);
            d.addDataSet(set);


            lineChart.setData(d);

            lineChart.setFilterTouchesWhenObscured(true);

        } else {
            lineChart.setData(null);

        }

        // Runs after the data is set, using the labels just built. For a null list the labels are
        // empty and the formatter returns empty strings.
        initLineChart(lineChart,xlist);
        lineChart.invalidate();

    }


    /**
     * The layout passed in must contain a TextView with id tvContent, which is looked up once in
     * the constructor.
     */
    public static class MyMarkerView extends MarkerView {


        private TextView tvContent;

        public MyMarkerView(Context context, int layoutResource) {
            super(context, layoutResource);
            tvContent = (TextView) findViewById(R.id.tvContent);
        }

        // callbacks every time the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {

            // A candle entry shows its high value and any other entry shows its y, each with no
            // decimals and a minutes suffix.
            if (e instanceof CandleEntry) {

                CandleEntry ce = (CandleEntry) e;
                tvContent.setText("" + Utils.formatNumber(ce.getHigh(), 0, false) + "分钟");
            } else {

                tvContent.setText("" + Utils.formatNumber(e.getY(), 0, false) + "分钟");
            }

            super.refreshContent(e, highlight);
        }

        @Override
        public MPPointF getOffset() {
            // Moves the marker left by half its width and up by its full height, so it sits
            // centred above the point.
            return new MPPointF(-(getWidth() / 2), -getHeight());
        }
    }


}
