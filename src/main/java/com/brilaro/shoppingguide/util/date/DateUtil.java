/*
 * Parses server date strings and rush lengths into seconds, turning bad input into 0 instead of an
 * exception.
 */
package com.brilaro.shoppingguide.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Times of the server: dates as "yyyy-MM-dd HH:mm:ss", results in epoch seconds, the unit of the
 * server's server_time.
 */
public class DateUtil {

    public static long toTimestamp(String date) {
        try {
            // The date is read in the device's default time zone; dividing by 1000 turns
            // milliseconds into seconds.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The rush length qiang_sort, a count of seconds; 0 when it is not a number.
     */
    public static long sortToSeconds(String sort) {
        try {
            // trim lets surrounding spaces pass: " 30 " gives 30.
            return Long.parseLong(sort.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
