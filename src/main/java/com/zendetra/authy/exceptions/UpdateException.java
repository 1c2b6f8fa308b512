package com.zendetra.authy.exceptions;

/**
 * Raised when a storage update cannot finish; the message tells why.
 */
public class UpdateException extends Exception {

    public UpdateException(String message) {
        super(message);
    }
}
