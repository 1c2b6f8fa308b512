/*
 * Turns Base32 text into bytes by removing separators and padding, then pushing each character's
 * 5-bit value into a bit buffer that gives out a byte whenever 8 bits are ready; isValid wraps
 * decode and turns its exception into false.
 */
package com.zendetra.authy.util;

import java.util.Locale;

/**
 * Base32 (RFC 4648 alphabet) decoding of the secrets typed or scanned for authenticator accounts.
 * Case, spaces, dashes and trailing padding are ignored.
 */
public class Base32String {

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    public static byte[] decode(String encoded) throws DecodingException {
        String text = encoded.trim().replace("-", "").replace(" ", "")
                .replaceFirst("=+$", "").toUpperCase(Locale.US);
        if (text.isEmpty()) {
            return new byte[0];
        }
        // Each character holds 5 bits and fewer than 8 left over are dropped: 16 characters give
        // 80 bits, so 10 bytes, and 7 give 35 bits, so 4 bytes.
        byte[] result = new byte[text.length() * 5 / 8];
        int buffer = 0;
        int bitsLeft = 0;
        int next = 0;
        for (char c : text.toCharArray()) {
            int value = ALPHABET.indexOf(c);
            // Padding left inside the text and the digits 0, 1, 8 and 9 end up here.
            if (value < 0) {
                throw new DecodingException("Illegal character: " + c);
            }
            buffer = (buffer << 5) | value;
            bitsLeft += 5;
            if (bitsLeft >= 8) {
                result[next++] = (byte) (buffer >> (bitsLeft - 8));
                bitsLeft -= 8;
            }
        }
        return result;
    }

    public static boolean isValid(String encoded) {
        return isValid(encoded, 0);
    }

    /**
     * True when the text decodes to at least minBytes bytes.
     */
    public static boolean isValid(String encoded, int minBytes) {
        try {
            return decode(encoded).length >= minBytes;
        } catch (DecodingException e) {
            return false;
        }
    }

    public static class DecodingException extends Exception {
        public DecodingException(String message) {
            super(message);
        }
    }
}
