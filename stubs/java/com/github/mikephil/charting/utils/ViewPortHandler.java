// Stands in for MPAndroidChart: the drawing area handed to value formatters (the stand-in draws no values, so it holds nothing).
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
