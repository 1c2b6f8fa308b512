/*
 * Checked exception that keeps its message both as the Throwable message and as a field returned
 * by getErrorMessage.
 */
package com.zendetra.authy.models.exceptions;

public class DebugMessageException extends Exception implements HasErrorMessage {
    private final String message;

    public DebugMessageException(String message) {
        super(message);
        this.message = message;
    }

    @Override
    public String getErrorMessage() {
        return message;
    }
}
