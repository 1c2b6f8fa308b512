/*
 * Sends logged exceptions and breadcrumb text to Firebase Crashlytics. The leveled methods v, d,
 * i, w and e produce no output: they either end in log, whose body is empty, or have empty bodies.
 * Overloads that take a Class use its simple name as the tag, and the format overloads run
 * String.format first.
 */
package com.zendetra.authy.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class Log {

	public static void logException(Throwable error) {
	    logExceptionInCrashlytics(error);
	}

	/**
	 * Any exception from Crashlytics, for example when it is not initialized, is swallowed, so
	 * logException does not throw.
	 */
	private static void logExceptionInCrashlytics(Throwable error) {
		try {
			FirebaseCrashlytics.getInstance().recordException(error);
		} catch (Exception e) {
		}
	}

	/**
	 * Unlike logException, this call has no guard, so an exception from Crashlytics reaches the
	 * caller.
	 */
	public static void logForExceptions(String text) {
		FirebaseCrashlytics.getInstance().log(text);
	}

	public static void v(Class<?> clazz, String msg) {
		v(clazz.getSimpleName(), msg);
	}

	public static void v(String tag, String message) {
		log(android.util.Log.VERBOSE, tag, message);
	}

	public static void d(String msg) {
		d("DEBUG", msg);
	}

	/**
	 * A call with exactly two String arguments resolves to d(String tag, String message), not to
	 * this varargs overload.
	 */
	public static void d(String format, Object... args) {
		d("DEBUG", String.format(format, args));
	}

	public static void d(String tag, String message) {
		log(android.util.Log.DEBUG, tag, message);
	}

	public static void d(Class<?> clazz, String msg) {
		d(clazz.getSimpleName(), msg);
	}

    /**
     * As with d, two String arguments select e(String tag, String message) instead of this format
     * overload.
     */
    public static void e(String format, Object... args) {
        e("ERROR", String.format(format, args));
    }

	public static void i(String tag, String message) {
		log(android.util.Log.INFO, tag, message);
	}

	public static void w(String tag, String message) {
		log(android.util.Log.WARN, tag, message);
	}

	public static void w(String tag, String message, Throwable exception) {
	}

	public static void e(String tag, String message) {
		log(android.util.Log.ERROR, tag, message);
	}

	public static void e(String tag, String message, Throwable exception) {
	}

	public static void i(Class<?> clazz, String msg) {
		i(clazz.getSimpleName(), msg);
	}

	public static void w(Class<?> clazz, String msg) {
		w(clazz.getSimpleName(), msg);
	}

	/**
	 * The throwable is dropped; only the tag and message are passed to log.
	 */
	public static void w(Class<?> clazz, String msg, Throwable t) {
		log(android.util.Log.WARN, clazz.getSimpleName(), msg);
	}

	public static void e(Class<?> clazz, String msg) {
		e(clazz.getSimpleName(), msg);
	}

	public static void e(Class<?> clazz, String msg, Throwable t) {
		e(clazz.getSimpleName(), msg, t);
	}

	// Log output is disabled.
	public static void log(int type, String tag, String str) {
	}

}
