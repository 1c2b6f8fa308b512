/*
 * Crude stopwatch held in static fields. start() resets both marks. Each print() logs the time
 * since start and the time since the previous print, then moves the inner mark to now.
 */
package com.zendetra.authy.util;

public class Timer {

    public static long timer;

    public static long innerTimer;

    public static void start() {
        timer = System.currentTimeMillis();
        innerTimer = timer;
    }

    public static void print(String title) {
        // The first number counts from start(); the one in parentheses counts from the last print
        // or from start.
        Log.d("Timer", title + ": " + (System.currentTimeMillis() - timer) + ", (" + (System.currentTimeMillis() - innerTimer) +")");
        innerTimer = System.currentTimeMillis();
    }


}
