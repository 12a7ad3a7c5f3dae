/*
 * Shows an amount as a yuan sign followed by a whole number, and falls back to ￥0 when the text
 * cannot be parsed.
 */
package com.talvorix.parent.Utils;

import android.util.Log;
import android.widget.TextView;

public class AccountUtils {

    public static void setAcountInt(TextView tvm, String moneyTotal) {
        try {
            // The int cast truncates toward zero, so "12.9" shows ￥12 and "-3.7" shows ￥-3.
            tvm.setText("￥" + (int) Double.parseDouble(moneyTotal));
        } catch (Exception e) {
            Log.e("转换金额报错", e.getMessage());
            tvm.setText("￥0");
        }
    }

}
