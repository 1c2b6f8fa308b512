/*
 * Checked exception carrying only a text message, passed unchanged to the Exception constructor.
 */
package com.zendetra.authy.models.exceptions;

public class OTPGenerationException extends Exception {
    private static final long serialVersionUID = 2708991784926358720L;

    public OTPGenerationException(final String msg) {
        super(msg);
    }
}
