// Stands in for MPAndroidChart: a chart view that keeps its data and settings and draws a plain box.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Draws only a gray outline box: data, legend, description, no-data text and marker are never
 * drawn, unlike MPAndroidChart.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected T data;
    protected Description description = new Description();
    protected Legend legend = new Legend();
    protected String noDataText = "";
    protected int noDataTextColor = Color.BLACK;
    protected float[] extraOffsets = new float[4];
    protected boolean touchEnabled = true;
    protected boolean highlightPerTapEnabled = true;
    protected boolean dragDecelerationEnabled = true;
    protected float dragDecelerationFrictionCoef;
    protected OnChartValueSelectedListener selectionListener;
    protected MarkerView marker;
    protected Highlight[] highlighted;
    private final Paint boxPaint = new Paint();

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        this.highlighted = null;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        this.noDataTextColor = color;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets = new float[]{left, top, right, bottom};
    }

    public void setExtraTopOffset(float offset) {
        extraOffsets[1] = offset;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTapEnabled = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        this.dragDecelerationEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        this.dragDecelerationFrictionCoef = coef;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** Selects the entry at x in the given data set (without telling the listener); the marker shows it. */
    public void highlightValue(float x, int dataSetIndex) {
        // Only an entry whose x equals the given x exactly is found, so an x between entries
        // clears the selection; the library picks the closest entry instead and also tells the
        // listener.
        Entry entry = findEntry(x, dataSetIndex);
        if (entry == null) {
            highlighted = null;
            return;
        }
        Highlight h = new Highlight(x, dataSetIndex);
        highlighted = new Highlight[]{h};
        if (marker != null) {
            marker.refreshContent(entry, h);
        }
        invalidate();
    }

    /** Replaces the selection; null clears it. */
    public void highlightValues(Highlight[] highs) {
        this.highlighted = highs;
        invalidate();
    }

    protected Entry findEntry(float x, int dataSetIndex) {
        if (data == null || dataSetIndex < 0 || dataSetIndex >= data.getDataSets().size()) {
            return null;
        }
        DataSet<? extends Entry> set = data.getDataSets().get(dataSetIndex);
        for (Entry e : set.getValues()) {
            if (e.getX() == x) {
                return e;
            }
        }
        return null;
    }

    /** Nothing is animated: the chart shows its final state at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.GRAY);
        canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, boxPaint);
    }
}
