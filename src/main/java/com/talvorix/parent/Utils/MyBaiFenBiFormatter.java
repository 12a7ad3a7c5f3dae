/*
 * Formats MPAndroidChart values and axis labels as whole-number percentages, with -1 used as a
 * marker for an empty label. Both the value path and the axis path apply the same rule: a value
 * that truncates to -1 gives "", anything else goes through mFormat with "%" appended.
 */
package com.talvorix.parent.Utils;

import android.util.Log;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class MyBaiFenBiFormatter implements IValueFormatter, IAxisValueFormatter {

    /**
     * The default pattern groups thousands and prints no fraction, so 12345.6 becomes "12,346".
     */
    protected DecimalFormat mFormat;

    public MyBaiFenBiFormatter() {
        mFormat = new DecimalFormat("###,###,##0");
    }

    /**
     * Lets a caller supply another pattern; getDecimalDigits still returns 1.
     */
    public MyBaiFenBiFormatter(DecimalFormat format) {
        this.mFormat = format;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                    ViewPortHandler viewPortHandler) {
        Lg.mE("value:" + value);
        Lg.mE("entry:" + entry.toString());

        Lg.mE("dataSetIndex:" + dataSetIndex);
        String result = "";

        // -1 表示不显示数值
        if ((int) value == -1) {
            Log.e("ee", "我进了啊啊 啊" + (int) value);
            result = "";
        } else {
            // Example: 85.4 becomes "85%". Since the cast truncates toward zero, any value from
            // -1.0 down to just above -2 hides its label.
            result = mFormat.format(value) + "%";
        }
        return result;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        String result = "";
        Log.e("ee", "我进了啊啊 啊hhh:" + (int) value);
        // Axis labels follow the same -1 rule as value labels.
        if ((int) value == -1) {
            Log.e("ee", "我进了啊啊 啊" + (int) value);
            result = "";
        } else {
            result = mFormat.format(value) + "%";
        }

        return result;
    }

    public int getDecimalDigits() {
        return 1;
    }
}
