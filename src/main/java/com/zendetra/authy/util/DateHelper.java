/*
 * Static helpers that give the whole-second or whole-day difference between two dates, and the
 * moment exactly 48 hours before now.
 */
package com.zendetra.authy.util;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateHelper {

    public static final int SECONDS_IN_A_DAY = 86400;

    public static long dateDiffInSeconds(Date d1, Date d2) {
        long diff = d2.getTime() - d1.getTime();
        long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);
        return seconds;
    }

    public static long dateDiffInDays(Date d1, Date d2) {
        // Integer division truncates toward zero, so 172,799 seconds gives 1 day and -90,000
        // seconds gives -1.
        long days = dateDiffInSeconds(d1, d2) / SECONDS_IN_A_DAY;
        return days;
    }

    public static Date getTwoDaysAgo() {
        Date today = new Date(); //currentDate
        long miliSconds2 = TimeUnit.SECONDS.toMillis(SECONDS_IN_A_DAY*2);
        Date dt1 = new Date(today.getTime() - miliSconds2);

        return dt1;
    }
}
