/*
 * Turns the time between the corrected current time and a given date into a localized "time ago"
 * string. It picks the largest whole unit that is non-zero, from years down to minutes, and falls
 * back to "now".
 */
package com.zendetra.authy.util;

import android.content.Context;

import com.zendetra.authy.R;
import com.zendetra.data.time_corrector.MovingFactorCorrector;

import java.util.Date;

public class TimeUnitUtils {

    private static final int decimalCorrectionForMovingFactor = 10;
    private static final int millisecondsPerSecond = 1000;

    public static final String betweenNowAndDate(Context context,  Date tokenLastUpdateDate) {
        // The difference is absolute, so dates in the future are described like past ones; integer
        // division truncates at every step.
        long diff = Math.abs(MovingFactorCorrector.INSTANCE.getCurrentTime() - tokenLastUpdateDate.getTime()) / millisecondsPerSecond; //seconds
        long diffMinutes = diff / 60; // minutes
        long diffHours = diffMinutes / 60; // hours
        long diffDays = diffHours / 24; // days
        // Months are fixed 30-day blocks and years are 12 of them, that is, 360 days; 90 minutes
        // gives diffHours 1 and the hours string.
        long diffMonths = diffDays / 30; // months
        long diffYears = diffMonths / 12; // years

        if (diffYears > 0) {
            return context.getString(R.string.time_ago___years, diffYears);
        } else if (diffMonths > 0) {
            return context.getString(R.string.time_ago___months, diffMonths);
        } else if (diffDays > 0) {
            return context.getString(R.string.time_ago___days, diffDays);
        } else if (diffHours > 0) {
            return context.getString(R.string.time_ago___hours, diffHours);
        } else if (diffMinutes > 0) {
            return context.getString(R.string.time_ago___mins, diffMinutes);
        }
        // Reached when the difference is under 60 seconds.
        return context.getString(R.string.time_ago___now);
    }

}
