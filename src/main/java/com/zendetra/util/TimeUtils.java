package com.zendetra.util;

import com.zendetra.authy.models.otp.time.TotpClock;

import java.util.Calendar;

public class TimeUtils {

	private TimeUtils() {
		
	}
	public static final long SECOND_IN_MILLIS = 1000;
	public static final long MINUTE_IN_MILLIS = 60 * SECOND_IN_MILLIS;

	/**
	 *
	 * @param timeMillis The time in milliseconds.
	 * @return The time in seconds.
	 */
	public static final long millisToSeconds( long timeMillis )
	{
	    // Truncates: 1999 ms gives 1.
	    return timeMillis / SECOND_IN_MILLIS;
	}


	public static final long secondsToMillis( long timeSeconds )
	{
		return timeSeconds * SECOND_IN_MILLIS;
	}


	/**
	 * Get the remaining seconds time to authenticate.
	 * Uses the seconds field of the clock's current minute, modulo the interval.
	 * @param timerInterval, the time interval
	 * @param clock, a TOTP clock
	 * @return the remaining seconds to authenticate.
	 *  */
	public static int getRemainingTime(int timerInterval, TotpClock clock) {
		/* Get the remaining seconds time. */
		long currentTime = clock.currentTimeMillis();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(currentTime);
		// Only seconds within the minute (0–59) count.
		int currentSeconds = cal.get(Calendar.SECOND);
		// A zero timerInterval throws ArithmeticException.
		currentSeconds = currentSeconds % timerInterval;
		// Result runs from 1 to timerInterval, never 0: second 47 with interval 30 gives 47 % 30 =
		// 17, so 13 remain.
		return timerInterval - currentSeconds;
	}
}
