/*
 * Logs an exception's origin, type and message through Logger, then prints its stack trace.
 */
package com.zendetra.authy.util;

public class ExceptionHelper {
    public static void announce(String from, Exception e) {
        Logger.log("EXCEPTION in " + from + ": " + e + "; message: " + e.getMessage());
        e.printStackTrace();
    }
}
