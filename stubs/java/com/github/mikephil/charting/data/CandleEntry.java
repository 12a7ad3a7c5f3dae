// Stands in for MPAndroidChart: a candle point; the code only reads its high value.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    private float high;

    /**
     * Takes only the high, which is also y; the library's takes low, open and close too.
     */
    public CandleEntry(float x, float high) {
        super(x, high);
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
