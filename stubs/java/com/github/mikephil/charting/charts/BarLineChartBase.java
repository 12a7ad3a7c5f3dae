// Stands in for MPAndroidChart: the x/y-axis charts (bar, line, combined): axes, gestures, and a tap that selects the nearest x.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Axis and gesture settings are only stored: dragging, scaling, pinch, double-tap zoom and
 * highlight-per-drag do nothing here, unlike MPAndroidChart.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    protected XAxis xAxis = new XAxis();
    protected YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean drawBorders;
    protected float borderWidth;
    protected boolean drawGridBackground = true;
    protected boolean dragEnabled = true;
    protected boolean scaleXEnabled = true;
    protected boolean scaleYEnabled = true;
    protected boolean pinchZoom;
    protected boolean doubleTapToZoomEnabled = true;
    protected boolean highlightPerDragEnabled = true;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public void setBorderWidth(float width) {
        this.borderWidth = width;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
        this.scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoomEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDragEnabled = enabled;
    }

    /** A tap maps its position across the x range and selects the nearest entry, or clears the selection. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        // Any ACTION_UP counts as a tap, even after a drag, and x is mapped across the whole view
        // width with no axis offsets, unlike the library, which maps through the chart's content
        // area; e.g. with min 0, max 8, a tap at a quarter of the width gives x 2.
        if (event.getAction() == MotionEvent.ACTION_UP && highlightPerTapEnabled && getWidth() > 0) {
            float min = Float.MAX_VALUE;
            float max = -Float.MAX_VALUE;
            for (int i = 0; i < data.getDataSets().size(); i++) {
                for (Entry e : data.getDataSets().get(i).getValues()) {
                    min = Math.min(min, e.getX());
                    max = Math.max(max, e.getX());
                }
            }
            if (xAxis.isAxisMinCustom()) {
                min = xAxis.getAxisMinimum();
            }
            if (xAxis.isAxisMaxCustom()) {
                max = xAxis.getAxisMaximum();
            }
            float x = min + (max - min) * event.getX() / getWidth();
            selectNearest(x);
            performClick();
        }
        return true;
    }

    private void selectNearest(float x) {
        Entry best = null;
        int bestSet = -1;
        for (int i = 0; i < data.getDataSets().size(); i++) {
            List<? extends Entry> values = data.getDataSets().get(i).getValues();
            for (Entry e : values) {
                // The nearest entry is chosen by x alone, and tapping the value already selected
                // selects it again rather than clearing it as the library does.
                if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) {
                    best = e;
                    bestSet = i;
                }
            }
        }
        if (best == null) {
            highlightValues(null);
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
            return;
        }
        highlightValue(best.getX(), bestSet);
        if (selectionListener != null) {
            selectionListener.onValueSelected(best, new Highlight(best.getX(), bestSet));
        }
    }
}
