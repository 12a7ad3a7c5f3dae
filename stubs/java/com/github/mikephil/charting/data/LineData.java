// Stands in for MPAndroidChart: the lines of a chart.
package com.github.mikephil.charting.data;

/**
 * Only the empty constructor, unlike the library.
 */
public class LineData extends ChartData<LineDataSet> {
}
