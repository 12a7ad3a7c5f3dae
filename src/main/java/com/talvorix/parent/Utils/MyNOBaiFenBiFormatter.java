/*
 * Formats chart values and axis labels as plain grouped whole numbers with no percent sign, using
 * the same mFormat for both paths.
 */
package com.talvorix.parent.Utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class MyNOBaiFenBiFormatter implements IValueFormatter, IAxisValueFormatter {

    protected DecimalFormat mFormat;

    public MyNOBaiFenBiFormatter() {
        mFormat = new DecimalFormat("###,###,##0");
    }

    public MyNOBaiFenBiFormatter(DecimalFormat format) {
        this.mFormat = format;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                    ViewPortHandler viewPortHandler) {
        String result = "";

        // Example: 1234.5 becomes "1,234", because DecimalFormat's default half-even rounding goes
        // to the even neighbour; -1 gets no special treatment and prints "-1".
        result = "" + mFormat.format(value);

        return result;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return "" + mFormat.format(value);
    }

    public int getDecimalDigits() {
        return 1;
    }
}
