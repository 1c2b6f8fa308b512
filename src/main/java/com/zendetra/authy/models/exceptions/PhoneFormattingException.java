/*
 * Checked exception that keeps its message in its own field and returns it through
 * getErrorMessage.
 */
package com.zendetra.authy.models.exceptions;

public class PhoneFormattingException extends Exception implements HasErrorMessage {
    private final String message;

    public PhoneFormattingException(String message) {
        this.message = message;
    }

    @Override
    public String getErrorMessage() {
        return message;
    }
}
