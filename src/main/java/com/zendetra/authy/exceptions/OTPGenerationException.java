/*
 * Checked exception holding just a message string, handed unchanged to Exception.
 */
package com.zendetra.authy.exceptions;

public class OTPGenerationException extends Exception {

    private static final long serialVersionUID = 2708991784926358720L;

    public OTPGenerationException(String s) {
        super(s);
    }
}
