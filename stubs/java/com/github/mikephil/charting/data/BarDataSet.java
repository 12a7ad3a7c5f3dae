// Stands in for MPAndroidChart: the entries of one bar series.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Highlight alpha and shadow color start at 0, unlike the library's defaults.
 */
public class BarDataSet extends DataSet<BarEntry> {

    private int highLightAlpha;
    private int barShadowColor;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void setHighLightAlpha(int alpha) {
        this.highLightAlpha = alpha;
    }

    public void setBarShadowColor(int color) {
        this.barShadowColor = color;
    }
}
