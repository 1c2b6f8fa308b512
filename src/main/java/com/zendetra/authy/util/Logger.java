/*
 * Offers three static log overloads: a plain message, a message with an exception, and a format
 * string with parameters.
 */
package com.zendetra.authy.util;

public class Logger {

    public static void log(final String message) {
    }

    public static void log(final String message, final Exception exception) {
    }

    public static void log(final String format, final Object... params) {
    }
}
