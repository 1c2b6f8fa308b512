/*
 * Turns a counter into a fixed-length digit code. The injected Signer produces the hash over the
 * counter, and codeLength sets how many digits are kept.
 */
package com.zendetra.authy.models.otp.crypto;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

/**
 * Makes the numeric code of a counter value (RFC 4226): the signature's dynamic truncation,
 * reduced to the given number of digits and zero-padded.
 */
public class PasscodeGenerator {

    private final Signer signer;
    private final int codeLength;

    public PasscodeGenerator(Signer signer, int codeLength) {
        this.signer = signer;
        this.codeLength = codeLength;
    }

    public String generateResponseCode(long state) throws GeneralSecurityException {
        // ByteBuffer is big-endian by default, so the counter is encoded as its 8 bytes, most
        // significant first.
        byte[] hash = signer.sign(ByteBuffer.allocate(8).putLong(state).array());
        // The low four bits of the last byte give an offset from 0 to 15. Since four bytes are
        // read from there, the hash must be at least 19 bytes long.
        int offset = hash[hash.length - 1] & 0xF;
        // Masking the first byte with 0x7F clears the sign bit, so truncated is never negative.
        int truncated = ((hash[offset] & 0x7F) << 24)
                | ((hash[offset + 1] & 0xFF) << 16)
                | ((hash[offset + 2] & 0xFF) << 8)
                | (hash[offset + 3] & 0xFF);
        // With codeLength 6, the modulus is 1000000, and a truncated value of 1234567 gives
        // 234567.
        int code = truncated % (int) Math.pow(10, codeLength);
        StringBuilder result = new StringBuilder(Integer.toString(code));
        // Pads small results: a code of 42 with codeLength 6 becomes "000042".
        while (result.length() < codeLength) {
            result.insert(0, '0');
        }
        return result.toString();
    }

    public interface Signer {
        byte[] sign(byte[] data) throws GeneralSecurityException;
    }
}
