package com.talvorix.parent.Utils;

/**
 * Small text and number helpers.
 */
public class StringUtils {

    /** True for null or a text of no characters. */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** Rounds half up to a whole number (四舍五入): 59.5 gives 60. */
    public static int roundingOff(double value) {
        return (int) Math.round(value);
    }

    /** Full-width characters to half-width (the ideographic space to a space). */
    public static String toDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }
}
