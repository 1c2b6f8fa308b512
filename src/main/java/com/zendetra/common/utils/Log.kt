/*
 * Gives the app one logging entry point. The level helpers v, d, i, w and e pick a tag, which is
 * either given, taken from a class's simple name or a fixed default, and pass it on to log. Class
 * overloads forward to the tag overloads. Format overloads build the text with String.format
 * first. Exceptions and breadcrumb messages go to Firebase Crashlytics instead of log.
 */
package com.zendetra.common.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

object Log {
    /**
     * These are the default tags for d(message) and for the format overloads when no tag or class
     * is given.
     */
    private const val TAG_DEBUG = "DEBUG"
    private const val TAG_ERROR = "ERROR"

    /**
     * Records the throwable in Crashlytics as a non-fatal report through the private helper, and
     * does not pass through log.
     */
    fun logException(throwable: Throwable) {
        logExceptionInCrashlytics(throwable)
    }

    /**
     * Adds the message to the Crashlytics log that travels with later reports.
     */
    fun logForExceptions(message: String) = FirebaseCrashlytics.getInstance().log(message)

    fun v(tag: String, message: String) {
        log(android.util.Log.VERBOSE, tag, message)
    }

    fun d(tag: String, message: String?) {
        log(android.util.Log.DEBUG, tag, message)
    }

    fun d(message: String?) {
        d(TAG_DEBUG, message)
    }

    /**
     * Kotlin prefers the non-vararg overload, so d("x") goes to d(message) and only calls with
     * format arguments land here.
     */
    fun d(format: String, vararg objects: Any?) {
        d(TAG_DEBUG, String.format(format, *objects))
    }

    /**
     * A call like e("Net", "down") resolves to e(tag, message), so two plain strings are read as a
     * tag and a message, not as a format and an argument.
     */
    fun e(format: String, vararg objects: Any?) {
        e(TAG_ERROR, String.format(format, *objects))
    }

    fun i(tag: String, message: String) {
        log(android.util.Log.INFO, tag, message)
    }

    fun w(tag: String, message: String) {
        log(android.util.Log.WARN, tag, message)
    }

    fun w(tag: String, message: String, e: Throwable) {
    }

    fun e(tag: String, message: String) {
        log(android.util.Log.ERROR, tag, message)
    }

    fun e(tag: String, message: String, e: Throwable) {
    }

    /**
     * The class overloads use simpleName as the tag, so Foo::class.java gives "Foo".
     */
    fun v(clazz: Class<*>, message: String) {
        v(clazz.simpleName, message)
    }

    fun d(clazz: Class<*>, message: String?) {
        d(clazz.simpleName, message)
    }

    fun i(clazz: Class<*>, message: String) {
        i(clazz.simpleName, message)
    }

    fun w(clazz: Class<*>, message: String) {
        w(clazz.simpleName, message)
    }

    fun w(clazz: Class<*>, message: String, throwable: Throwable) {
        w(clazz.simpleName, message)
    }

    fun e(clazz: Class<*>, message: String) {
        e(clazz.simpleName, message)
    }

    fun e(clazz: Class<*>, message: String, throwable: Throwable) {
        e(clazz.simpleName, message, throwable)
    }

    // Output is discarded in this build
    fun log(level: Int, tag: String, message: String?) {
    }

    private fun logExceptionInCrashlytics(e: Throwable) {
        try {
            // Any Exception thrown by Crashlytics is caught and dropped, so reporting cannot crash
            // the caller.
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: Exception) {
        }
    }
}
