// Stands in for MPAndroidChart: the data sets a chart shows.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    protected List<T> dataSets = new ArrayList<>();
    protected float valueTextSize;
    protected int valueTextColor;

    public ChartData() {
    }

    @SafeVarargs
    public ChartData(T... sets) {
        for (T set : sets) {
            dataSets.add(set);
        }
    }

    /**
     * Adds the set without recomputing any value range, which the library does.
     */
    public void addDataSet(T set) {
        dataSets.add(set);
    }

    public List<? extends DataSet<? extends Entry>> getDataSets() {
        return dataSets;
    }

    /** Applies to the values of every data set. */
    public void setValueTextSize(float size) {
        this.valueTextSize = size;
        for (T set : dataSets) {
            set.setValueTextSize(size);
        }
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
        for (T set : dataSets) {
            set.setValueTextColor(color);
        }
    }
}
