// Stands in for MPAndroidChart: a selected x value in one data set of a chart.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private float x;
    private int dataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }
}
