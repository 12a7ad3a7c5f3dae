// Stands in for MPAndroidChart: a point of two floats.
package com.github.mikephil.charting.utils;

public class MPPointF {

    /**
     * The coordinates are private here with no getters, unlike MPAndroidChart, whose x and y are
     * public fields.
     */
    private final float x;
    private final float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
