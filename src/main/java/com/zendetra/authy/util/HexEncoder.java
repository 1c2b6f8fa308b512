/*
 * Hex conversion both ways plus a SHA-256 digest written as hex; encoding goes through
 * ConvertHelper.bytesToHex.
 */
package com.zendetra.authy.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HexEncoder {

    public static String toHex(byte[] bytes) {
        return ConvertHelper.bytesToHex(bytes).toString();
    }

    /**
     * Reads two hex digits a byte, in either case.
     */
    public static byte[] toByte(String hex) {
        // Integer division ignores a trailing odd digit; "0aFF" gives two bytes, 10 and -1 after
        // the cast from 255.
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return result;
    }

    /**
     * The SHA-256 hash of the text, as hex.
     */
    public static String computeHash(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The 32-byte digest always becomes 64 lowercase hex characters.
            return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
