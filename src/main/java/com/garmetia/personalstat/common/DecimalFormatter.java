/*
 * Turns a double into display text: negatives become "0", values whose first decimal digit is 0
 * print as a bare integer, and the rest go through a one-decimal pattern.
 */
package com.garmetia.personalstat.common;

import java.text.DecimalFormat;

public final class DecimalFormatter {
    public static final DecimalFormat decimalFormat = new DecimalFormat("###0.0");

    public static String formatDouble(double d) {

        if(d < 0){
            return "0";
        }

        int tenths = (int)(d * 10);
        int whole = (int)d;

        // 2.04 gives tenths 20 and whole 2, so it returns "2"; 2.56 gives 25 against 20 and falls
        // through, and DecimalFormat rounds it to "2.6".
        if(tenths == whole * 10){
            return "" + whole;
        }

        return decimalFormat.format(d);
    }

}
