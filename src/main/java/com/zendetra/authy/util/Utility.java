package com.zendetra.authy.util;

public class Utility {

    /** The leading n decimal digits of number, e.g. (1700000123456, 9) gives 170000012. */
    public static long getFirstNDigits(long number, int n) {
        String digits = String.valueOf(number);
        return digits.length() <= n ? number : Long.parseLong(digits.substring(0, n));
    }
}
