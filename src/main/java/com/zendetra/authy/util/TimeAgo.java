/*
 * Turns the gap between now and a past date into one localized "time ago" string, picking the
 * largest whole unit that is at least one.
 */
package com.zendetra.authy.util;

import android.content.Context;

import com.zendetra.authy.R;

import java.util.Date;

public class TimeAgo {

    public final static String get(Context context, Date relativeDate){
        // Creación de un objeto tipo Date
        Date currentDate = new Date();
        // ahora lo que queremos es obtener esta diferencia medida
        // en milisegundos
        long timeDifferenceMilliseconds = currentDate.getTime() - relativeDate.getTime();
        /* de milisegundos convertimos a segundos */
        long timeDifferenceSeconds = timeDifferenceMilliseconds / 1000;
        /* convertimos a minutos */
        long timeDifferenceMinutes = (timeDifferenceSeconds / 60);
        long timeDifferenceHours = timeDifferenceMinutes / 60;
        long timeDifferenceDays = timeDifferenceHours / 24;
        // Months are approximated as 30 days and years as 12 such months (360 days), so 45 days
        // gives 1 month and 400 days gives 1 year.
        long timeDifferenceMonths = timeDifferenceDays / 30;
        long timeDifferenceYears = timeDifferenceMonths / 12;
        String message;
        // Units are checked from largest to smallest and each count is truncated, so 3 hours 50
        // minutes reports 3 hours.
        if(timeDifferenceYears > 0 ){
            message = context.getString(R.string.time_ago___years, timeDifferenceYears);
        }
        else if(timeDifferenceMonths > 0 ){
            message = context.getString(R.string.time_ago___months, timeDifferenceMonths);
        }
        else if(timeDifferenceDays > 0){
            message = context.getString(R.string.time_ago___days, timeDifferenceDays);
        }else if(timeDifferenceHours > 0){
            message = context.getString(R.string.time_ago___hours, timeDifferenceHours);
        }else if(timeDifferenceMinutes > 0){
            message = context.getString(R.string.time_ago___mins, timeDifferenceMinutes);
        }else if(timeDifferenceSeconds > 0){
            message = context.getString(R.string.time_ago___secs, timeDifferenceSeconds);
        }else{
            // Reached for differences under one second and for any relativeDate later than now,
            // since every count is then zero or negative.
            message = context.getString(R.string.time_ago___now);
        }
        return message;
    }


}
