/*
 * Static time helpers: unit conversions, clamped differences between dates, and date formatting
 * adjusted by the app's time corrector. Timestamps in the moving-factor helpers are in seconds.
 * getCurrentDateWithMovingFactor shifts a timestamp by the corrector's moving factor.
 * getDateFromTimestamp then turns it into a Date, and getSimpleDateFormatForDate formats it in the
 * device locale. The public "Current" formatters add the factor, while
 * getDateStringFormattedWithMovingFactor subtracts it.
 */
package com.zendetra.authy.util;

import com.zendetra.data.time_corrector.MovingFactorCorrector;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeUtils {

    public static final long SECOND_IN_MILLIS = 1000L;

    public static final long MINUTE_IN_MILLIS = SECOND_IN_MILLIS * 60L;

    /**
     * HTTP-style date pattern; parseDate pairs it with Locale.US so English day and month names
     * parse regardless of the device locale.
     */
    public static final String PATTERN_RFC1123 = "EEE, dd MMM yyyy HH:mm:ss zzz";

    public static final String LONG_FORMAT = "MMMM dd, yyyy 'at' HH:mm";

    public static final String SHORT_FORMAT = "HH:mm";

    public static final DateFormat SHORT_DATETIME_FORMAT = new SimpleDateFormat("MMM d, yyyy HH:mm:ss", Locale.US);

    private TimeUtils() {
        // the utility class is not supposed to be instantiated
    }

    public static final long secondsToMillis(long seconds) {
        return seconds * SECOND_IN_MILLIS;
    }

    public static final long millisToSeconds(long millis) {
        return millis / SECOND_IN_MILLIS;
    }


    /**
     *  return remaining time for a integer time in seconds passed
     */
    public static int getRemainingTime(int time) {
        long currentTime = MovingFactorCorrector.INSTANCE.getCurrentTime();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);

        return time - calendar.get(Calendar.SECOND) % time;
    }

    public static long secondsBetween(Date date, Date otherDate) {
        long millis = millisBetween(date, otherDate);
        // Negative spans, where date is earlier than otherDate, are clamped to 0 here and in the
        // hours and minutes helpers.
        if (millis < 0) return 0;
        return TimeUnit.MILLISECONDS.toSeconds(millis);
    }

    public static final long daysBetween(Date date, Date otherDate) {
        long millis = millisBetween(date, otherDate);
        // Unlike its siblings, this one does not clamp, so a negative span gives a negative day
        // count truncated toward zero.
        return TimeUnit.MILLISECONDS.toDays(millis);
    }

    public static long hoursBetween(Date date, Date otherDate) {
        long millis = millisBetween(date, otherDate);
        if (millis < 0) return 0;
        return TimeUnit.MILLISECONDS.toHours(millis);
    }

    public static long minutesBetween(Date date, Date otherDate) {
        long millis = millisBetween(date, otherDate);
        if (millis < 0) return 0;
        return TimeUnit.MILLISECONDS.toMinutes(millis);
    }

    /**
     * Positive when date is later than otherDate.
     */
    public static long millisBetween(Date date, Date otherDate) {
        return date.getTime() - otherDate.getTime();
    }

    public static long differenceWithMovingFactorToDate(long dateTime) {
        // Both the corrected current time and dateTime are in seconds here.
        long movingFactor = MovingFactorCorrector.INSTANCE.getCurrentTime(java.util.concurrent.TimeUnit.SECONDS);
        return movingFactor - dateTime;
    }

    public static String getSimpleDateFormatForDate(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(date);
    }

    public static long getCurrentDateWithMovingFactor(long dateTime, boolean isServerTime) {
        // With a factor of 5, dateTime 1000 becomes 1005 when isServerTime is true and 995 when it
        // is false.
        long actualDatetime = isServerTime ? MovingFactorCorrector.INSTANCE.getMovingFactor(java.util.concurrent.TimeUnit.SECONDS)*1 : MovingFactorCorrector.INSTANCE.getMovingFactor(java.util.concurrent.TimeUnit.SECONDS)*-1;
        actualDatetime += dateTime;
        return actualDatetime;
    }

    public static Date getDateFromTimestamp(long dateTime) {
        Calendar calendar = Calendar.getInstance();
        // dateTime is read as seconds and scaled to milliseconds before going to the Calendar.
        calendar.setTimeInMillis(secondsToMillis(dateTime));
        return calendar.getTime();
    }

    private static Date getDateFromTimeStampWithMovingFactor(long dateTime, boolean isServerTime) {
        return getDateFromTimestamp(getCurrentDateWithMovingFactor(dateTime, isServerTime));
    }

    private static String getDateFormatWithMovingFactor(long dateTimeMs, boolean addTime, String dateFormat) {
        // addTime is passed on as isServerTime, so it only chooses whether the factor is added or
        // subtracted.
        Date date = getDateFromTimeStampWithMovingFactor(dateTimeMs, addTime);
        return getSimpleDateFormatForDate(date, dateFormat);
    }

    public static String getCurrentDateStringFormattedWithMovingFactor(long currentDatetime, String dateFormat) {
        // An empty format falls back to LONG_FORMAT; a null format would throw on isEmpty.
        return getDateFormatWithMovingFactor(currentDatetime, true, dateFormat.isEmpty() ? LONG_FORMAT : dateFormat);
    }

    public static String getCurrentHourStringFormattedWithMovingFactor(long currentDatetime) {
        return getDateFormatWithMovingFactor(currentDatetime, true, SHORT_FORMAT);
    }

    public static String getDateStringFormattedWithMovingFactor(long currentDatetime, String dateFormat) {
        return getDateFormatWithMovingFactor(currentDatetime, false, dateFormat.isEmpty() ? LONG_FORMAT : dateFormat);
    }

    public static Date parseDate(String date) throws ParseException {
        // A new formatter is created per call, so no parsing state is shared between callers.
        SimpleDateFormat timeFormat = new SimpleDateFormat(PATTERN_RFC1123, Locale.US);
        return timeFormat.parse(date);
    }
}
