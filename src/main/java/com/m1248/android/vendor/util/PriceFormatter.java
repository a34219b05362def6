/*
 * Formats amounts given in hundredths as decimal strings. Each method divides by 100, wraps the
 * double in a BigDecimal, and hands it to one of four shared DecimalFormat patterns.
 * formatWithYuan and prefixYuan put a currency sign in front.
 */
package com.m1248.android.vendor.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class PriceFormatter {

    /**
     * Traced on 123456: AMOUNT gives 1,234.56, DECIMAL gives 1234.56, INTEGER gives 1,235 and
     * TRIMMED gives 1234.56. TRIMMED drops zero decimals, so 12300 gives 123.
     */
    static DecimalFormat AMOUNT_FORMAT = new DecimalFormat("#,##0.00");
    static DecimalFormat DECIMAL_FORMAT = new DecimalFormat("###0.00");
    static DecimalFormat INTEGER_FORMAT = new DecimalFormat("#,##0");
    static DecimalFormat TRIMMED_FORMAT = new DecimalFormat("###0.##");

    public static String formatWithYuan(double amount) {
        return String.valueOf('\u00A5') + formatAmount(amount);
    }

    public static String prefixYuan(String formattedAmount) {
        return String.valueOf('\u00A5') + formattedAmount;
    }

    public static String formatAmount(double amount) {
        return AMOUNT_FORMAT.format(new BigDecimal(amount / 100));
    }

    public static String formatAmountPlain(double amount) {
        return DECIMAL_FORMAT.format(new BigDecimal(amount / 100));
    }


    /**
     * Rounding uses DecimalFormat's default half-even mode, so 12250 (122.5) gives 122 while 12350
     * (123.5) gives 124.
     */
    public static String formatAmountInteger(double amount) {
        return INTEGER_FORMAT.format(new BigDecimal(amount / 100));
    }

    public static String formatAmountTrimmed(double amount) {
        return TRIMMED_FORMAT.format(new BigDecimal(amount / 100));
    }
}
