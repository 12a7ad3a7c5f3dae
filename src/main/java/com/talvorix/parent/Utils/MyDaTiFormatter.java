/*
 * Chart formatter that appends "%" to value labels only for the entry at x = 1, while axis labels
 * always get "%".
 */
package com.talvorix.parent.Utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class MyDaTiFormatter implements IValueFormatter, IAxisValueFormatter {

    /**
     * The default pattern rounds to whole numbers with thousands grouping.
     */
    protected DecimalFormat mFormat;

    public MyDaTiFormatter() {
        mFormat = new DecimalFormat("###,###,##0");
    }

    public MyDaTiFormatter(DecimalFormat format) {
        this.mFormat = format;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                    ViewPortHandler viewPortHandler) {
        // 只有 x 为 1 的条目显示百分号
        String result = "";
        // Exact float comparison: only an entry whose x is exactly 1.0 is shown as a percentage,
        // e.g. 72.4 gives "72%" at x = 1 and "72" at x = 0.
        if (entry.getX() == 1) {
            result = mFormat.format(value) + "%";
        } else {
            result = "" + mFormat.format(value);
        }

        return result;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        // Axis labels ignore x and always carry the percent sign.
        return mFormat.format(value) + "%";
    }

    public int getDecimalDigits() {
        return 1;
    }
}
