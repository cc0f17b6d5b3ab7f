/*
 * Formats the current time or a millisecond timestamp as text. It also counts whole days between
 * two date strings written in the pattern that getDateToString produces.
 */
package com.talvalia.mydaysmatters.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {
    public static String getFormatTime() {
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return format.format(new Date(time));
    }

    public static String getDateToString(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
        return sdf.format(new Date(time));
    }

    /**
     * Both arguments must match getDateToString's output, and only the part before the first space
     * is parsed, so hours and minutes are ignored. The result is time1 minus time2 in days: a
     * time1 two days after time2 gives 2, and the reverse gives -2. If either string fails to
     * parse, the method returns -1. getFormatTime output uses a different pattern and will not
     * parse here.
     */
    public static long getDays(String time1,String time2) {
        String firsttime = time1.split(" ")[0];
        String secondtime = time2.split(" ")[0];
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        // Both dates are read in UTC, which has no daylight-saving shift to make a day short.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        long secondtimes;
        try {
            Date date2 = format.parse(secondtime);
            secondtimes = date2.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
        try {
            Date date1 = format.parse(firsttime);
            long firsttimes = date1.getTime();
            // UTC midnights are exact multiples of 86,400,000 ms apart, so this division leaves no
            // remainder.
            return (firsttimes - secondtimes) / 1000 / 60 / 60 / 24;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
