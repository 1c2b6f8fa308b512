package com.zendetra.authy.models.exceptions;

/**
 * Checked exception raised when a token's secret cannot be decrypted or its OTP generated.
 */
public class CryptoException extends Exception {

    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }
}
