package com.zendetra.authy.models.exceptions;

/**
 * Raised when a storage update task fails; the cause is the task's own error.
 */
public class UpdateException extends Exception {

    public UpdateException(String message, Throwable cause) {
        super(message, cause);
    }
}
