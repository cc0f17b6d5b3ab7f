/* Stand-in for the loper7 date-time picker library (not available here): formats epoch milliseconds. */
package com.loper7.layout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class StringUtils {
    private StringUtils() {
    }

    /** Formats millis (local time zone) with a SimpleDateFormat pattern. */
    public static String conversionTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
