/*
 * Checked exception carrying only a text message, handed unchanged to the Exception constructor.
 */
package com.zendetra.authy.models.exceptions;

public class FileDownloadException extends Exception {
    private static final long serialVersionUID = -8754714708117783689L;

    public FileDownloadException(final String msg) {
        super(msg);
    }
}
