// Stands in for MPAndroidChart: the bar series of a chart and their bar width.
package com.github.mikephil.charting.data;

/**
 * Bar width starts at 0 here, not the library's 0.85, and nothing reads it.
 */
public class BarData extends ChartData<BarDataSet> {

    private float barWidth;

    public BarData(BarDataSet... sets) {
        super(sets);
    }

    public void setBarWidth(float width) {
        this.barWidth = width;
    }
}
