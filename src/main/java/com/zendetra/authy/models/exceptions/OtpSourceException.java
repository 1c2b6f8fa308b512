package com.zendetra.authy.models.exceptions;

/**
 * Raised when an OTP cannot be computed from a secret.
 */
public class OtpSourceException extends Exception {

    public OtpSourceException(String message) {
        super(message);
    }

    public OtpSourceException(String message, Throwable cause) {
        super(message, cause);
    }
}
