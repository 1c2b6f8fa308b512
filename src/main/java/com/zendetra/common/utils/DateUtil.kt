/*
 * Splits a second count into days, hours, minutes and seconds by repeated floor division. Each
 * step subtracts the whole units it found from the running total before the next, smaller unit is
 * computed.
 */
package com.zendetra.common.utils

import kotlin.math.floor

object DateUtil {
    const val SECONDS_IN_DAY = 86400
    const val SECONDS_IN_HOUR = 3600
    const val SECONDS_IN_MINUTE = 60

    fun convertSecondsToTimeUnit(seconds: Long): TimeUnit {
        var days = 0
        var hours = 0
        var minutes = 0
        var remainingSeconds = 0.0
        val secondsDouble = seconds.toDouble()

        // Example: 90061 seconds gives 1 day (86400); the rest, 3661, gives 1 hour; the remaining
        // 61 gives 1 minute; 1 second is left over.
        val tempDays = floor((secondsDouble - remainingSeconds) / SECONDS_IN_DAY).toInt()
        days = tempDays
        if (tempDays > 0) {
            remainingSeconds += (days * SECONDS_IN_DAY)
        }

        val tempHours = floor((secondsDouble - remainingSeconds) / SECONDS_IN_HOUR).toInt()
        hours = tempHours
        if (tempHours > 0) {
            remainingSeconds += (hours * SECONDS_IN_HOUR)
        }

        val tempMinutes = floor((secondsDouble - remainingSeconds) / SECONDS_IN_MINUTE).toInt()
        minutes = tempMinutes
        if (tempMinutes > 0) {
            remainingSeconds += (minutes * SECONDS_IN_MINUTE)
        }

        // What remains after days, hours and minutes becomes the seconds field, which is below 60
        // for non-negative input.
        return TimeUnit(days, hours, minutes, (secondsDouble - remainingSeconds).toInt())
    }
}
