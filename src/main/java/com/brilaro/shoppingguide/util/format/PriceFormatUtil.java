/*
 * Uses US symbols so the separator is always a dot, whatever the device's locale; 3.456 rounds to
 * 3.46.
 */
package com.brilaro.shoppingguide.util.format;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Prices with at most two decimals and no trailing zeros: 9.90 shows as 9.9, 10.00 as 10.
 */
public class PriceFormatUtil {

    public static String format(double price) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(price);
    }
}
