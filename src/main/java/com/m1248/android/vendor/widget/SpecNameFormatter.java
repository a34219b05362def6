package com.m1248.android.vendor.widget;

import android.text.TextUtils;

/**
 * The text of a SKU's spec names ("名称:值;名称:值"): with valuesOnly the values joined by spaces
 * ("红色 XL"), else the pairs joined by spaces; text without ":" is kept as it is.
 */
public class SpecNameFormatter {

    public static String format(String specsName, boolean valuesOnly) {
        if (TextUtils.isEmpty(specsName)) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (String pair : specsName.split(";")) {
            String part = pair.trim();
            if (part.length() == 0) {
                continue;
            }
            int colon = part.indexOf(':');
            if (valuesOnly && colon >= 0) {
                part = part.substring(colon + 1).trim();
            }
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(part);
        }
        return text.toString();
    }
}
