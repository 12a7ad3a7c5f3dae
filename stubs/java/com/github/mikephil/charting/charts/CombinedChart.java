// Stands in for MPAndroidChart: a chart view showing line and bar data together.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

/**
 * The full-bar highlight flag is only stored; tap selection never reads it.
 */
public class CombinedChart extends BarLineChartBase<CombinedData> {

    private boolean drawBarShadow;
    private boolean highlightFullBarEnabled;

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        this.highlightFullBarEnabled = enabled;
    }
}
